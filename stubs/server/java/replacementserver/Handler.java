/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): one endpoint.
 * It answers a request from the stored data; the server sends the reply with HTTP 200 as JSON.
 */
package replacementserver;

import com.google.gson.JsonElement;

@FunctionalInterface
interface Handler {
    JsonElement handle(Request request) throws Exception;
}
