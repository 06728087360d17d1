/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): the reply shapes
 * of the "status" family, where status is always the JSON string "1" (success) or "0" (failure, with
 * message), and of the "success" family, where success is a JSON boolean and the payload sits under "data".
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

    /** {"success":success,"data":data} */
    static JsonObject success(boolean success, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.add("data", data);
        return reply;
    }

    /** {"success":success,"data":{"message":message}} */
    static JsonObject result(boolean success, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return success(success, data);
    }
}
