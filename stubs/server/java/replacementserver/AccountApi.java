/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): account endpoints.
 * loadUser checks the typed login (account name, phone or e-mail) and the upper-case hex MD5 password
 * against the stored users.
 */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {

    private final DataStore data;

    private AccountApi(DataStore data) {
        this.data = data;
    }

    static void register(ReplacementServer server) {
        AccountApi api = new AccountApi(server.data());
        server.route("loadUser", api::loadUser);
    }

    /**
     * Params username (account, phone or e-mail), password (upper-case hex MD5), detail (device).
     * Reply {"status":"1","user":{"userId","username","departmentId"}} or status "0" with message.
     */
    JsonElement loadUser(Request request) {
        String login = request.param("username");
        String password = request.param("password");
        JsonObject user = findByLogin(login == null ? "" : login.trim());
        if (user == null || password == null || !password.equals(DataStore.str(user, "password"))) {
            return Replies.fail("用户名或密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("userId", DataStore.str(user, "userId"));
        info.addProperty("username", DataStore.str(user, "username"));
        info.addProperty("departmentId", DataStore.str(user, "departmentId"));
        JsonObject reply = Replies.ok();
        reply.addProperty("message", "登录成功");
        reply.add("user", info);
        return reply;
    }

    private JsonObject findByLogin(String login) {
        if (login.isEmpty()) {
            return null;
        }
        for (String field : new String[] {"account", "phone", "email"}) {
            JsonObject user = data.find("users", field, login);
            if (user != null) {
                return user;
            }
        }
        return null;
    }
}
