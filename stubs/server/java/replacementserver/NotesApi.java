/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): visit notes: list, search, writing a new note.
 * Seeds "notes" (one record per note, shared with the other areas), "needs" (demand tags, "全部" first) and
 * "enterprise_sources" from replacementserver/notes.json. A published note (notepad_status "1") is seen by the
 * author's department and the departments above it; an unpublished one only by its author.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class NotesApi {

    /** The fields newUpdateNotepad may change: page 1 and page 2 of the note form. */
    private static final String[] EDITABLE = {"company_name", "subject", "createtime", "meet_address", "content",
        "fu_file", "contact", "contact_tel", "other_person", "my_person", "company_from", "demand", "notepad_status"};

    private final DataStore data;
    private final Uploads uploads;

    private NotesApi(DataStore data, Uploads uploads) {
        this.data = data;
        this.uploads = uploads;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/notes.json");
        NotesApi api = new NotesApi(server.data(), server.uploads());
        server.route("needList", api::needList);
        server.route("enterSourceList", api::enterSourceList);
        server.route("findNotepad", api::findNotepad);
        server.route("myNotePad", api::myNotePad);
        server.route("enterAutoComplete", api::enterAutoComplete);
        server.route("newAddNotepad", api::newAddNotepad);
        server.route("newUpdateNotepad", api::newUpdateNotepad);
        server.route("notepad/detail", api::detail);
        server.route("uploadFile", api::uploadFile);
    }

    /** No params. Reply {"status":"1","message":"","needs":[{"name","code"}]}. */
    JsonElement needList(Request request) {
        JsonObject reply = Replies.ok();
        reply.addProperty("message", "");
        reply.add("needs", data.list("needs").deepCopy());
        return reply;
    }

    /** No params. Reply {"data":[{"name"}]}. */
    JsonElement enterSourceList(Request request) {
        JsonObject reply = new JsonObject();
        reply.add("data", data.list("enterprise_sources").deepCopy());
        return reply;
    }

    /**
     * Params userid, bumenId (the user's department; "" or absent = all), pageNo, demand ("" or "全部" = all),
     * score (all_score; "" = all), notepad_status ("1" published, the default; "0" the user's own drafts),
     * company_name (part of the name; search only). Reply FindnotesBean: the page of notes with that status,
     * allCount (their number), publishedCount and unpublishedCount (the same filter in each status).
     */
    JsonElement findNotepad(Request request) {
        String userid = request.text("userid");
        String bumenId = request.text("bumenId");
        String demand = request.text("demand");
        String score = request.text("score");
        String company = request.text("company_name");
        String status = request.text("notepad_status").isEmpty() ? "1" : request.text("notepad_status");
        List<JsonObject> published = new ArrayList<>();
        List<JsonObject> unpublished = new ArrayList<>();
        for (JsonElement e : data.list("notes")) {
            JsonObject note = e.getAsJsonObject();
            if (!demand.isEmpty() && !"全部".equals(demand) && !hasDemand(note, demand)
                    || !score.isEmpty() && !score.equals(DataStore.str(note, "all_score"))
                    || !DataStore.str(note, "company_name").contains(company)) {
                continue;
            }
            if ("1".equals(DataStore.str(note, "notepad_status"))) {
                if (bumenId.isEmpty() || data.isUnder(DataStore.str(note, "bumenId"), bumenId)) {
                    published.add(note);
                }
            } else if (userid.equals(DataStore.str(note, "userid"))) {
                unpublished.add(note);
            }
        }
        JsonObject reply = page("0".equals(status) ? unpublished : published, request.text("pageNo"));
        reply.addProperty("publishedCount", published.size());
        reply.addProperty("unpublishedCount", unpublished.size());
        return reply;
    }

    /** Params userid, pageNo. Reply FindnotesBean with the notes (both statuses) that userid wrote. */
    JsonElement myNotePad(Request request) {
        String userid = request.text("userid");
        List<JsonObject> mine = new ArrayList<>();
        int published = 0;
        for (JsonElement e : data.list("notes")) {
            JsonObject note = e.getAsJsonObject();
            if (!userid.isEmpty() && userid.equals(DataStore.str(note, "userid"))) {
                mine.add(note);
                published += "1".equals(DataStore.str(note, "notepad_status")) ? 1 : 0;
            }
        }
        JsonObject reply = page(mine, request.text("pageNo"));
        reply.addProperty("publishedCount", published);
        reply.addProperty("unpublishedCount", mine.size() - published);
        return reply;
    }

    /**
     * Params companyName (typed text), company_id (last pick, unused). Reply {"status":"1","enterpriseList":
     * [{"company_id","company_name"}]}: up to 10 enterprises whose name or former name holds the text.
     */
    JsonElement enterAutoComplete(Request request) {
        String typed = request.text("companyName").trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("enterprises")) {
            JsonObject enterprise = e.getAsJsonObject();
            if (list.size() < DataStore.PAGE_SIZE && !typed.isEmpty()
                    && (DataStore.str(enterprise, "company_name").contains(typed)
                    || DataStore.str(enterprise, "company_old_name").contains(typed))) {
                JsonObject item = new JsonObject();
                item.addProperty("company_id", DataStore.str(enterprise, "company_id"));
                item.addProperty("company_name", DataStore.str(enterprise, "company_name"));
                list.add(item);
            }
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("message", "");
        reply.add("enterpriseList", list);
        return reply;
    }

    /**
     * Params userid, company_id ("" for a new enterprise), company_name. Creates an unpublished note of
     * that user and replies {"success":true,"data":{"detail":{the note}}}.
     */
    JsonElement newAddNotepad(Request request) {
        JsonObject user = data.find("users", "userId", request.text("userid"));
        if (user == null) {
            return Replies.result(false, "用户不存在");
        }
        String now = now();
        JsonObject note = new JsonObject();
        note.addProperty("id", nextId());
        note.addProperty("company_name", request.text("company_name"));
        note.addProperty("company_id", request.text("company_id"));
        for (String field : new String[] {"company_from", "contact", "contact_tel", "content"}) {
            note.addProperty(field, "");
        }
        note.addProperty("createtime", now);
        note.addProperty("updatetime", "");
        for (String field : new String[] {"demand", "description", "enterprise_one_label", "enterprise_two_label",
            "meet_address"}) {
            note.addProperty(field, "");
        }
        note.addProperty("meet_time", now);
        for (String field : new String[] {"my_person", "other_person", "fu_file", "plate", "subject"}) {
            note.addProperty(field, "");
        }
        note.addProperty("shangye_score", 0);
        note.addProperty("team_score", 0);
        note.addProperty("yewu_score", 0);
        note.addProperty("all_score", "");
        note.addProperty("notepad_status", "0");
        note.addProperty("userid", DataStore.str(user, "userId"));
        note.addProperty("user_name", DataStore.str(user, "username"));
        note.addProperty("bumenId", DataStore.str(user, "departmentId"));
        data.list("notes").add(note);
        return detailReply(note);
    }

    /**
     * Params id and any of EDITABLE; changes only the fields sent (createtime also sets meet_time). A change
     * to a note already published stamps updatetime. Reply {"success","data":{"message"}}.
     */
    JsonElement newUpdateNotepad(Request request) {
        JsonObject note = data.find("notes", "id", request.text("id"));
        if (note == null) {
            return Replies.result(false, "笔记不存在");
        }
        boolean wasPublished = "1".equals(DataStore.str(note, "notepad_status"));
        for (String field : EDITABLE) {
            String value = request.param(field);
            if (value != null) {
                note.addProperty(field, value);
            }
        }
        if (request.param("createtime") != null) {
            note.addProperty("meet_time", request.param("createtime"));
        }
        if (wasPublished) {
            note.addProperty("updatetime", now());
        }
        boolean publishing = !wasPublished && "1".equals(DataStore.str(note, "notepad_status"));
        return Replies.result(true, publishing ? "发布成功" : "保存成功");
    }

    /** Params id. Reply {"success":true,"data":{"detail":{the note, "photo":[{"photoName","photoUrl"}]}}}. */
    JsonElement detail(Request request) {
        JsonObject note = data.find("notes", "id", request.text("id"));
        return note == null ? Replies.result(false, "笔记不存在") : detailReply(note);
    }

    /**
     * A photo in multipart field "is" (or, from EditNotesActivity, the raw image as the body). Keeps it and
     * replies {"status":"1","url":"<file name>;<file url>"}.
     */
    JsonElement uploadFile(Request request) {
        Request.FilePart file = request.file("is");
        String name;
        String url;
        if (file != null) {
            name = file.fileName.isEmpty() ? "图片.jpg" : file.fileName;
            url = uploads.store(name, file.contentType, file.bytes);
        } else if (request.body().length > 0) {
            name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
            url = uploads.store(name, request.contentType(), request.body());
        } else {
            return Replies.fail("没有收到图片");
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("url", name + ";" + url);
        return reply;
    }

    /** Newest first (by the later of createtime and updatetime), then the page pageNo (1-based; "" the first). */
    private JsonObject page(List<JsonObject> notes, String pageNo) {
        notes.sort((a, b) -> latest(b).compareTo(latest(a)));
        JsonArray rows = new JsonArray();
        for (JsonObject note : DataStore.page(notes, pageNo)) {
            JsonObject row = note.deepCopy();
            JsonObject enterprise = data.find("enterprises", "company_id", DataStore.str(row, "company_id"));
            row.addProperty("company_logo", enterprise == null ? "" : DataStore.str(enterprise, "company_logo"));
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("allCount", notes.size());
        reply.add("data", rows);
        return reply;
    }

    private static String latest(JsonObject note) {
        String created = DataStore.str(note, "createtime");
        String updated = DataStore.str(note, "updatetime");
        return updated.compareTo(created) > 0 ? updated : created;
    }

    private JsonObject detailReply(JsonObject note) {
        JsonObject detail = note.deepCopy();
        JsonArray photos = new JsonArray();
        for (String file : DataStore.str(note, "fu_file").split(",")) {
            int semicolon = file.indexOf(';');
            if (semicolon > 0) {
                JsonObject photo = new JsonObject();
                photo.addProperty("photoName", file.substring(0, semicolon));
                photo.addProperty("photoUrl", file.substring(semicolon + 1));
                photos.add(photo);
            }
        }
        detail.add("photo", photos);
        JsonObject wrapped = new JsonObject();
        wrapped.add("detail", detail);
        return Replies.success(true, wrapped);
    }

    /** Whether the note's demand list ("a,b,") holds the demand. */
    private static boolean hasDemand(JsonObject note, String demand) {
        for (String d : DataStore.str(note, "demand").split(",")) {
            if (d.trim().equals(demand)) {
                return true;
            }
        }
        return false;
    }

    /** One more than the largest numeric note id. */
    private String nextId() {
        long max = 100;
        for (JsonElement e : data.list("notes")) {
            try {
                max = Math.max(max, Long.parseLong(DataStore.str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
