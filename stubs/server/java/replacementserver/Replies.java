/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): the reply shapes
 * of the "status" family. status is always the JSON string "1" (success) or "0" (failure, with message).
 */
package replacementserver;

import com.google.gson.JsonObject;

final class Replies {

    private Replies() {
    }

    /** {"status":"1"}; the handler adds its fields (lists always present). */
    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }

    /** {"status":"0","message":message} */
    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", message);
        return reply;
    }
}
