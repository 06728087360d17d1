/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): messages, collections, follows, statistics.
 * Seeds "messages" {id, userId, title, content, createtime, isRead "0"|"1"} and a few "collections" and "attentions"
 * from replacementserver/my.json. Collections {userId, id, kind "essay"|"event"} point at the "headlines" and
 * "events" of DiscoverApi; follows {userId, company_id} or {userId, startup_id} at the "enterprises" and "startups".
 * The statistics count the published "notes" (notepad_status "1"), except the person tab, which counts all of a
 * person's notes as the list behind it (myNotePad) shows them. A department's figures take in the departments
 * under it.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyApi {

    /** The essay fields and the event fields of a collectList row. */
    private static final String[] ESSAY_FIELDS = {"title", "logo", "url", "read_num", "collect_num"};
    private static final String[] EVENT_FIELDS = {"investment_source", "investment_brief", "investment_time",
            "investment_company_logo", "investment_keyword"};
    private static final String[] COMPANY_FIELDS = {"company_id", "company_name", "company_old_name", "company_logo",
            "legal_representative", "register_capital", "enterprise_region", "registerDate"};
    private static final String[] STARTUP_FIELDS = {"startup_id", "startup_shortname", "startup_label",
            "startup_registerDate", "startup_region", "startup_logo", "startup_financing"};

    private final DataStore data;

    private MyApi(DataStore data) {
        this.data = data;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/my.json");
        MyApi api = new MyApi(server.data());
        server.route("messageList", api::messageList);
        server.route("readMessage", api::readMessage);
        server.route("collectList", api::collectList);
        server.route("deleteCollect", api::deleteCollect);
        server.route("attentionList", api::attentionList);
        server.route("deleteAttention", api::deleteAttention);
        server.route("tongjiNotepad", api::tongjiNotepad);
        server.route("getChildDeptAndNotepad", api::getChildDeptAndNotepad);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Params userid, status ("" all, "0" unread only), pageNum, keyword (part of the title or content; "" all).
     * Reply {"success":true,"data":{"totalCount":N,"messageList":[{"id","title","content","createtime","isRead"}]}},
     * newest first.
     */
    JsonElement messageList(Request r) {
        String userId = r.text("userid");
        String status = r.text("status");
        String keyword = r.text("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : data.records("messages")) {
            if (userId.equals(DataStore.str(m, "userId"))
                    && (status.isEmpty() || status.equals(DataStore.str(m, "isRead")))
                    && (DataStore.str(m, "title").contains(keyword) || DataStore.str(m, "content").contains(keyword))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> DataStore.str(b, "createtime").compareTo(DataStore.str(a, "createtime")));
        JsonArray rows = new JsonArray();
        for (JsonObject m : DataStore.page(found, r.text("pageNum").trim())) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "title", "content", "createtime", "isRead"}) {
                row.addProperty(field, DataStore.str(m, field));
            }
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", found.size());
        body.add("messageList", rows);
        return Replies.success(true, body);
    }

    /** Params id, userId: marks the user's message read. Reply {"success":true,"data":{"unreadCount":"N"}} (still unread). */
    JsonElement readMessage(Request r) {
        String userId = r.text("userId");
        JsonObject message = data.find("messages", "id", r.text("id"));
        if (message == null || !userId.equals(DataStore.str(message, "userId"))) {
            return Replies.result(false, "消息不存在");
        }
        message.addProperty("isRead", "1");
        int unread = 0;
        for (JsonObject m : data.records("messages")) {
            if (userId.equals(DataStore.str(m, "userId")) && "0".equals(DataStore.str(m, "isRead"))) {
                unread++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("unreadCount", String.valueOf(unread));
        return Replies.success(true, body);
    }

    // ---------------------------------------------------------------- collections

    /**
     * Params userId, pageNum (none: the first page). Reply {"status":"1","numFound","collectList":[rows]}, the latest
     * collected first: an event (sequence "1") with its investment_* fields, an essay with title, logo, url,
     * read_num, collect_num.
     */
    JsonElement collectList(Request r) {
        String userId = r.text("userId");
        if (data.find("users", "userId", userId) == null) {
            return Replies.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : data.records("collections")) {
            if (userId.equals(DataStore.str(c, "userId"))) {
                boolean event = "event".equals(DataStore.str(c, "kind"));
                JsonObject item = data.find(event ? "events" : "headlines", "id", DataStore.str(c, "id"));
                if (item != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", DataStore.str(item, "id"));
                    row.addProperty("sequence", DataStore.str(item, "sequence"));
                    for (String field : event ? EVENT_FIELDS : ESSAY_FIELDS) {
                        row.addProperty(field, DataStore.str(item, field));
                    }
                    rows.add(row);
                }
            }
        }
        Collections.reverse(rows);
        JsonObject reply = Replies.ok();
        reply.addProperty("numFound", String.valueOf(rows.size()));
        reply.add("collectList", DataStore.array(DataStore.page(rows, r.text("pageNum").trim())));
        return reply;
    }

    /** Params id, sequence ("1" event, else essay), userId: drops that collection. Reply {"status":"1","handle":"0"}. */
    JsonElement deleteCollect(Request r) {
        String userId = r.text("userId");
        String id = r.text("id");
        boolean event = "1".equals(r.param("sequence"));
        String kind = event ? "event" : "essay";
        for (JsonObject c : data.records("collections")) {
            if (userId.equals(DataStore.str(c, "userId")) && id.equals(DataStore.str(c, "id"))
                    && kind.equals(DataStore.str(c, "kind"))) {
                data.list("collections").remove(c);
                JsonObject item = data.find(event ? "events" : "headlines", "id", id);
                if (item != null && item.has("collect_num")) {
                    item.addProperty("collect_num", Math.max(0, item.get("collect_num").getAsInt() - 1));
                }
                JsonObject reply = Replies.ok();
                reply.addProperty("handle", "0");
                return reply;
            }
        }
        return Replies.fail("没有该收藏");
    }

    // ---------------------------------------------------------------- follows

    /**
     * Params userId, pageNum (none: the first page). Reply {"status":"1","numFound","attentionList":[rows]}, the
     * latest followed first: an enterprise (label "1") with its company_* fields, a startup (label "2") with its
     * startup_* fields and the company_* fields of its enterprise.
     */
    JsonElement attentionList(Request r) {
        String userId = r.text("userId");
        if (data.find("users", "userId", userId) == null) {
            return Replies.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : data.records("attentions")) {
            if (!userId.equals(DataStore.str(a, "userId"))) {
                continue;
            }
            JsonObject startup = a.has("startup_id") ? data.find("startups", "startup_id", DataStore.str(a, "startup_id")) : null;
            JsonObject company = startup != null ? data.companyOf(startup)
                    : data.find("enterprises", "company_id", DataStore.str(a, "company_id"));
            if (company == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : COMPANY_FIELDS) {
                row.addProperty(field, DataStore.str(company, field));
            }
            if (startup != null) {
                for (String field : STARTUP_FIELDS) {
                    row.addProperty(field, DataStore.str(startup, field));
                }
            }
            row.addProperty("label", startup != null ? "2" : "1");
            rows.add(row);
        }
        Collections.reverse(rows);
        JsonObject reply = Replies.ok();
        reply.addProperty("numFound", String.valueOf(rows.size()));
        reply.add("attentionList", DataStore.array(DataStore.page(rows, r.text("pageNum").trim())));
        return reply;
    }

    /** Params userId, label ("1" enterprise, else startup), company_id (the company or startup id): stops following it. */
    JsonElement deleteAttention(Request r) {
        String userId = r.text("userId");
        String field = "1".equals(r.param("label")) ? "company_id" : "startup_id";
        String id = r.text("company_id");
        for (JsonObject a : data.records("attentions")) {
            if (userId.equals(DataStore.str(a, "userId")) && a.has(field) && id.equals(DataStore.str(a, field))) {
                data.list("attentions").remove(a);
                return Replies.ok();
            }
        }
        return Replies.fail("没有关注该企业");
    }

    // ---------------------------------------------------------------- statistics

    /**
     * Params userid, type ("user_name" or "demand"), pageNo. Reply {"allCount":N,"data":[{"user_name","bumen_name",
     * "userid","demand","count"}]}: every user with the number of notes they wrote, or every demand with the number
     * of published notes that name it; most first.
     */
    JsonElement tongjiNotepad(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        if ("user_name".equals(r.param("type"))) {
            for (JsonObject user : data.records("users")) {
                String userId = DataStore.str(user, "userId");
                int count = 0;
                for (JsonObject note : data.records("notes")) {
                    count += userId.equals(DataStore.str(note, "userid")) ? 1 : 0;
                }
                JsonObject department = data.find("departments", "departmentId", DataStore.str(user, "departmentId"));
                JsonObject row = new JsonObject();
                row.addProperty("userid", userId);
                row.addProperty("user_name", DataStore.str(user, "username"));
                row.addProperty("bumen_name", department == null ? "" : DataStore.str(department, "departmentName"));
                row.addProperty("count", String.valueOf(count));
                rows.add(row);
            }
        } else {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject need : data.records("needs")) {
                if (!"0".equals(DataStore.str(need, "code"))) {
                    counts.put(DataStore.str(need, "name"), 0);
                }
            }
            for (JsonObject note : published()) {
                for (String demand : DataStore.str(note, "demand").split(",")) {
                    if (!demand.trim().isEmpty()) {
                        counts.merge(demand.trim(), 1, Integer::sum);
                    }
                }
            }
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("demand", e.getKey());
                row.addProperty("count", String.valueOf(e.getValue()));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt()));
        JsonObject reply = new JsonObject();
        reply.addProperty("allCount", rows.size());
        reply.add("data", DataStore.array(DataStore.page(rows, r.text("pageNo").trim())));
        return reply;
    }

    /**
     * Params userId, departmentId ("" = the top department), pageNo. Reply {"data":{"departmentCount","childDepartment":
     * [{"departmentId","departmentName","count"}],"notepadCount","notepadList":[notes]}}: the department itself and
     * the departments right under it, each with the published notes of it and the departments under it; and those
     * notes of the department, newest first. Both lists are paged by pageNo.
     */
    JsonElement getChildDeptAndNotepad(Request r) {
        String departmentId = r.text("departmentId");
        JsonObject department = departmentId.isEmpty() ? data.find("departments", "fid", "0")
                : data.find("departments", "departmentId", departmentId);
        List<JsonObject> departments = new ArrayList<>();
        List<JsonObject> notes = new ArrayList<>();
        if (department != null) {
            departments.add(department);
            for (JsonObject child : data.records("departments")) {
                if (DataStore.str(department, "departmentId").equals(DataStore.str(child, "fid"))) {
                    departments.add(child);
                }
            }
            notes = notesOf(DataStore.str(department, "departmentId"));
        }
        JsonArray children = new JsonArray();
        for (JsonObject d : DataStore.page(departments, r.text("pageNo").trim())) {
            JsonObject row = new JsonObject();
            row.addProperty("departmentId", DataStore.str(d, "departmentId"));
            row.addProperty("departmentName", DataStore.str(d, "departmentName"));
            row.addProperty("count", String.valueOf(notesOf(DataStore.str(d, "departmentId")).size()));
            children.add(row);
        }
        notes.sort((a, b) -> DataStore.str(b, "createtime").compareTo(DataStore.str(a, "createtime")));
        JsonArray noteRows = new JsonArray();
        for (JsonObject note : DataStore.page(notes, r.text("pageNo").trim())) {
            JsonObject row = note.deepCopy();
            JsonObject enterprise = data.find("enterprises", "company_id", DataStore.str(note, "company_id"));
            row.addProperty("company_logo", enterprise == null ? "" : DataStore.str(enterprise, "company_logo"));
            noteRows.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("departmentCount", String.valueOf(departments.size()));
        body.add("childDepartment", children);
        body.addProperty("notepadCount", String.valueOf(notes.size()));
        body.add("notepadList", noteRows);
        JsonObject reply = new JsonObject();
        reply.add("data", body);
        return reply;
    }

    /** The published notes written in the department or a department under it. */
    private List<JsonObject> notesOf(String departmentId) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : published()) {
            if (data.isUnder(DataStore.str(note, "bumenId"), departmentId)) {
                notes.add(note);
            }
        }
        return notes;
    }

    private List<JsonObject> published() {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : data.records("notes")) {
            if ("1".equals(DataStore.str(note, "notepad_status"))) {
                notes.add(note);
            }
        }
        return notes;
    }
}
