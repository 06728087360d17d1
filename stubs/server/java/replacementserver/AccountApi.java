/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): account endpoints.
 * loadUser checks the typed login (account name, phone or e-mail) and the upper-case hex MD5 password
 * against the stored users. A forgotten password is reset with a code that getBackPassCodeMobile prints
 * to stdout (the stand-in for the SMS) and checkCode accepts; updatePassword needs the old password.
 * getUserinfo and uploadHeadUrl show and change the user's profile and avatar.
 */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class AccountApi {

    /** Upper-case hex MD5 of "", what the app sends for an empty password field. */
    private static final String EMPTY_MD5 = "D41D8CD98F00B204E9800998ECF8427E";

    private final DataStore data;
    private final Uploads uploads;
    private final Random random = new Random();
    /** The last code sent to each phone number (or e-mail) that asked for one. */
    private final Map<String, String> codes = new HashMap<>();
    /** Phone numbers whose code was checked and that may now set a new password. */
    private final Set<String> verified = new HashSet<>();

    private AccountApi(DataStore data, Uploads uploads) {
        this.data = data;
        this.uploads = uploads;
    }

    static void register(ReplacementServer server) {
        AccountApi api = new AccountApi(server.data(), server.uploads());
        server.route("loadUser", api::loadUser);
        server.route("getBackPassCodeMobile", api::getBackPassCodeMobile);
        server.route("checkCode", api::checkCode);
        server.route("getBackPassword", api::getBackPassword);
        server.route("updatePassword", api::updatePassword);
        server.route("getUserinfo", api::getUserinfo);
        server.route("uploadHeadUrl", api::uploadHeadUrl);
    }

    /**
     * Params username (account, phone or e-mail), password (upper-case hex MD5), detail (device).
     * Reply {"status":"1","user":{"userId","username","departmentId"}} or status "0" with message.
     */
    JsonElement loadUser(Request request) {
        String password = request.param("password");
        JsonObject user = findByLogin(request.text("username").trim());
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

    /** Param phoneNum (phone or e-mail of a user). Makes a 6-digit code and "sends" it: prints it to stdout. */
    JsonElement getBackPassCodeMobile(Request request) {
        String phone = request.text("phoneNum").trim();
        if (findByContact(phone) == null) {
            return Replies.fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        verified.remove(phone);
        System.out.println("[replacementserver] SMS to " + phone + ": 您的验证码是 " + code);
        return message(Replies.ok(), "验证码已发送");
    }

    /** Params phoneNum, vetificationCode: the code last sent to that number. */
    JsonElement checkCode(Request request) {
        String phone = request.text("phoneNum").trim();
        String code = request.text("vetificationCode").trim();
        if (code.isEmpty()) {
            return Replies.fail("请输入验证码");
        }
        if (!code.equals(codes.get(phone))) {
            return Replies.fail("验证码错误");
        }
        verified.add(phone);
        return message(Replies.ok(), "验证成功");
    }

    /** Params phoneNum (its code checked), newPass and newPass2 (MD5, equal): sets the new password. */
    JsonElement getBackPassword(Request request) {
        String phone = request.text("phoneNum").trim();
        JsonObject user = findByContact(phone);
        if (user == null || !verified.contains(phone)) {
            return Replies.fail("请先验证手机号");
        }
        JsonObject failed = checkNewPassword(request);
        if (failed != null) {
            return failed;
        }
        user.addProperty("password", request.param("newPass"));
        codes.remove(phone);
        verified.remove(phone);
        return message(Replies.ok(), "密码重置成功");
    }

    /** Params userId, oldPass (MD5 of the current password), newPass and newPass2 (MD5, equal). */
    JsonElement updatePassword(Request request) {
        JsonObject user = data.find("users", "userId", request.param("userId"));
        if (user == null) {
            return Replies.fail("用户不存在");
        }
        String oldPass = request.text("oldPass").trim();
        if (oldPass.isEmpty() || EMPTY_MD5.equals(oldPass)) {
            return Replies.fail("请输入原密码");
        }
        if (!oldPass.equals(DataStore.str(user, "password"))) {
            return Replies.fail("原密码错误");
        }
        JsonObject failed = checkNewPassword(request);
        if (failed != null) {
            return failed;
        }
        user.addProperty("password", request.param("newPass"));
        return message(Replies.ok(), "修改成功");
    }

    /**
     * Param userid. Reply {"status":"1","info":{"username","departmentName":"公司/部门","position","phone",
     * "headUrl"}}; the company is the top department, and a user of the top department has only its name.
     */
    JsonElement getUserinfo(Request request) {
        JsonObject user = data.find("users", "userId", request.param("userid"));
        if (user == null) {
            return Replies.fail("用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("username", DataStore.str(user, "username"));
        info.addProperty("departmentName", departmentPath(DataStore.str(user, "departmentId")));
        info.addProperty("position", DataStore.str(user, "position"));
        info.addProperty("phone", DataStore.str(user, "phone"));
        info.addProperty("headUrl", DataStore.str(user, "headUrl"));
        JsonObject reply = Replies.ok();
        reply.add("info", info);
        return reply;
    }

    /** Multipart userid + file "is": keeps the picture as the user's avatar. Reply {"status":"1","headUrl":url}. */
    JsonElement uploadHeadUrl(Request request) {
        JsonObject user = data.find("users", "userId", request.param("userid"));
        if (user == null) {
            return Replies.fail("用户不存在");
        }
        Request.FilePart file = request.file("is");
        if (file == null || file.bytes.length == 0) {
            return Replies.fail("请选择图片");
        }
        String url = uploads.store(file.fileName, file.contentType, file.bytes);
        user.addProperty("headUrl", url);
        JsonObject reply = Replies.ok();
        reply.addProperty("headUrl", url);
        return reply;
    }

    /** The failure for newPass/newPass2 (empty or different), or null when they are fine. */
    private static JsonObject checkNewPassword(Request request) {
        String newPass = request.text("newPass").trim();
        if (newPass.isEmpty() || EMPTY_MD5.equals(newPass)) {
            return Replies.fail("请输入新密码");
        }
        if (!newPass.equals(request.text("newPass2").trim())) {
            return Replies.fail("两次输入的密码不一致");
        }
        return null;
    }

    /** "top department/own department"; a top department (fid "0") stands on both sides. */
    private String departmentPath(String departmentId) {
        JsonObject dept = data.find("departments", "departmentId", departmentId);
        if (dept == null) {
            return "";
        }
        JsonObject top = dept;
        while (!"0".equals(DataStore.str(top, "fid"))) {
            JsonObject parent = data.find("departments", "departmentId", DataStore.str(top, "fid"));
            if (parent == null) {
                break;
            }
            top = parent;
        }
        return DataStore.str(top, "departmentName") + "/" + DataStore.str(dept, "departmentName");
    }

    private static JsonObject message(JsonObject reply, String message) {
        reply.addProperty("message", message);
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

    /** The user with this phone number or e-mail (where a code can be sent), or null. */
    private JsonObject findByContact(String contact) {
        if (contact.isEmpty()) {
            return null;
        }
        JsonObject user = data.find("users", "phone", contact);
        return user != null ? user : data.find("users", "email", contact);
    }
}
