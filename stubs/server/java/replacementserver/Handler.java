/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): one endpoint.
 * It answers a request from the stored data; the server sends the reply with HTTP 200 as JSON, except a
 * reply that is a JSON string primitive (new JsonPrimitive(html)), which is sent as text/html (web pages).
 */
package replacementserver;

import com.google.gson.JsonElement;

@FunctionalInterface
interface Handler {
    JsonElement handle(Request request) throws Exception;
}
