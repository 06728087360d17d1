/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): note details, publishing, contacts, labels, pickers, note history.
 * Notes live in the shared "notes" area (one record per note, fields as the app's NotesDetailsBean.Datadetails plus
 * userid, user_name, bumenId); attachments are kept in fu_file as "name;url," pieces and served as photo[].
 * The enterprise labels come from this area's seed, notedetails.json ("note_labels").
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class NoteDetailsApi {

    private final DataStore data;

    private NoteDetailsApi(DataStore data) {
        this.data = data;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/notedetails.json");
        NoteDetailsApi api = new NoteDetailsApi(server.data());
        server.route("notepadDetail", api::notepadDetail);
        server.route("addNotepad", api::addNotepad);
        server.route("findContacts", api::findContacts);
        server.route("findLikeContacts", api::findLikeContacts);
        server.route("notepad/labelData", api::labelData);
        server.route("departmentList", api::departmentList);
        server.route("userList", api::userList);
        server.route("findNotepadOfCompany", api::findNotepadOfCompany);
    }

    /** Param id. Reply {"detail":{note fields, "photo":[{"photoName","photoUrl"}]}} (no status), or status "0". */
    JsonElement notepadDetail(Request request) {
        JsonObject note = data.find("notes", "id", request.param("id"));
        if (note == null) {
            return Replies.fail("笔记不存在");
        }
        JsonObject detail = note.deepCopy();
        for (String score : new String[] {"shangye_score", "team_score", "yewu_score"}) {
            detail.addProperty(score, number(DataStore.str(note, score)));
        }
        detail.add("photo", photos(DataStore.str(note, "fu_file")));
        JsonObject reply = new JsonObject();
        reply.add("detail", detail);
        return reply;
    }

    /**
     * The full-form publish: with the id of a stored note it changes that note's sent fields, without one it
     * creates a published note by userid. Reply {"status":"1","id"} or status "0" with message.
     */
    JsonElement addNotepad(Request request) {
        JsonObject user = data.find("users", "userId", request.param("userid"));
        if (user == null) {
            return Replies.fail("用户不存在");
        }
        String id = request.text("id");
        JsonObject note;
        if (!id.isEmpty()) {
            note = data.find("notes", "id", id);
            if (note == null) {
                return Replies.fail("笔记不存在");
            }
        } else {
            if (request.text("company_name").trim().isEmpty()) {
                return Replies.fail("公司名称不能为空");
            }
            note = new JsonObject();
            note.addProperty("id", nextNoteId());
            note.addProperty("userid", DataStore.str(user, "userId"));
            note.addProperty("user_name", DataStore.str(user, "username"));
            note.addProperty("bumenId", DataStore.str(user, "departmentId"));
            note.addProperty("createtime", now());
            note.addProperty("updatetime", "");
            for (String field : new String[] {"company_id", "company_from", "plate"}) {
                note.addProperty(field, "");
            }
            data.list("notes").add(note);
        }
        String companyId = request.text("company_id").trim();
        if (!companyId.isEmpty()) {
            note.addProperty("company_id", companyId);
        }
        for (String field : new String[] {"company_name", "company_from", "contact", "contact_tel",
                "content", "subject", "meet_time", "meet_address", "other_person", "my_person", "demand",
                "enterprise_one_label", "enterprise_two_label", "description"}) {
            String value = request.param(field);
            if (value != null) {
                note.addProperty(field, value.trim());
            }
        }
        note.addProperty("fu_file", addFiles(DataStore.str(note, "fu_file"), request.text("fu_file")));
        if (DataStore.str(note, "company_id").isEmpty()) {
            JsonObject enterprise = data.find("enterprises", "company_name", DataStore.str(note, "company_name"));
            if (enterprise != null) {
                note.addProperty("company_id", DataStore.str(enterprise, "company_id"));
            }
        }
        for (String score : new String[] {"shangye_score", "team_score", "yewu_score"}) {
            String value = request.param(score);
            if (value != null) {
                note.addProperty(score, number(value));
            }
        }
        note.addProperty("all_score", String.format(Locale.ROOT, "%.1f", (number(DataStore.str(note, "shangye_score"))
                + number(DataStore.str(note, "team_score")) + number(DataStore.str(note, "yewu_score"))) / 3.0));
        if (!id.isEmpty()) {
            note.addProperty("updatetime", now());
        }
        note.addProperty("notepad_status", "1");
        JsonObject reply = Replies.ok();
        reply.addProperty("id", DataStore.str(note, "id"));
        return reply;
    }

    /** Param company_name. Reply {"result":[{"contact","contact_tel"}]}: the contacts of that company's notes. */
    JsonElement findContacts(Request request) {
        return contacts(request, "");
    }

    /** Params company_name, contact (typed text). Reply as findContacts, only contacts whose name holds the text. */
    JsonElement findLikeContacts(Request request) {
        return contacts(request, request.text("contact").trim());
    }

    /** The contacts of the notes about the company of param company_name whose name holds typed. */
    private JsonElement contacts(Request request, String typed) {
        JsonArray result = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject note : notesOf("", request.text("company_name").trim())) {
            String contact = DataStore.str(note, "contact");
            String tel = DataStore.str(note, "contact_tel");
            if (contact.isEmpty() || !contact.contains(typed) || !seen.add(contact + "\n" + tel)) {
                continue;
            }
            JsonObject person = new JsonObject();
            person.addProperty("contact", contact);
            person.addProperty("contact_tel", tel);
            result.add(person);
        }
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    /** No params. Reply: a bare array [{"title","label":[{"title"}]}] of the two label levels. */
    JsonElement labelData(Request request) {
        return data.list("note_labels").deepCopy();
    }

    /** No params. Reply {"departmentList":[{"departmentId","fid","departmentName","select":false}]}. */
    JsonElement departmentList(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("departments")) {
            JsonObject dept = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[] {"departmentId", "fid", "departmentName"}) {
                item.addProperty(field, DataStore.str(dept, field));
            }
            item.addProperty("select", false);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("departmentList", list);
        return reply;
    }

    /** No params. Reply {"userList":[{"userId","departmentId","username","position","functionid","select":false}]}. */
    JsonElement userList(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[] {"userId", "departmentId", "username", "position", "functionid"}) {
                item.addProperty(field, DataStore.str(user, field));
            }
            item.addProperty("select", false);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("userList", list);
        return reply;
    }

    /**
     * Params id (company_id), name (company name; either may be absent). Reply {"company":{...} or null,
     * "history":[published notes, newest first], "historyScore":[the same notes], "score":{the mean scores}}.
     */
    JsonElement findNotepadOfCompany(Request request) {
        String id = request.text("id");
        String name = request.text("name");
        JsonObject enterprise = id.isEmpty() ? null : data.find("enterprises", "company_id", id);
        if (enterprise == null && !name.isEmpty()) {
            enterprise = data.find("enterprises", "company_name", name);
        }
        if (enterprise != null) {
            id = DataStore.str(enterprise, "company_id");
            name = DataStore.str(enterprise, "company_name");
        }
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : notesOf(id, name)) {
            if ("1".equals(DataStore.str(note, "notepad_status"))) {
                notes.add(note);
            }
        }
        notes.sort((a, b) -> DataStore.str(b, "createtime").compareTo(DataStore.str(a, "createtime")));

        JsonArray history = new JsonArray();
        String companyFrom = "";
        double shangye = 0, team = 0, yewu = 0, all = 0;
        for (JsonObject note : notes) {
            JsonObject item = note.deepCopy();
            item.addProperty("companyid", DataStore.str(note, "company_id"));
            history.add(item);
            if (companyFrom.isEmpty()) {
                companyFrom = DataStore.str(note, "company_from");
            }
            shangye += number(DataStore.str(note, "shangye_score"));
            team += number(DataStore.str(note, "team_score"));
            yewu += number(DataStore.str(note, "yewu_score"));
            all += decimal(DataStore.str(note, "all_score"));
        }
        JsonObject score = new JsonObject();
        score.addProperty("all_score", mean(all, notes.size()));
        score.addProperty("shangye_score", mean(shangye, notes.size()));
        score.addProperty("team_score", mean(team, notes.size()));
        score.addProperty("yewu_score", mean(yewu, notes.size()));

        JsonObject reply = new JsonObject();
        if (enterprise != null) {
            JsonObject company = new JsonObject();
            company.addProperty("legal_person", DataStore.str(enterprise, "legal_representative"));
            company.addProperty("register_capital", DataStore.str(enterprise, "register_capital"));
            company.addProperty("registerDate", DataStore.str(enterprise, "registerDate"));
            company.addProperty("company_from", companyFrom);
            company.addProperty("office_address", DataStore.str(enterprise, "registration_address"));
            reply.add("company", company);
        }
        reply.add("history", history);
        reply.add("historyScore", history.deepCopy());
        reply.add("score", score);
        return reply;
    }

    /** The stored notes about a company: its company_id equals id, or its company_name equals name. */
    private List<JsonObject> notesOf(String id, String name) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : data.list("notes")) {
            JsonObject note = e.getAsJsonObject();
            if ((!id.isEmpty() && id.equals(DataStore.str(note, "company_id")))
                    || (!name.isEmpty() && name.equals(DataStore.str(note, "company_name")))) {
                notes.add(note);
            }
        }
        return notes;
    }

    /** fu_file "name;url,name;url," as photo[] of {"photoName","photoUrl"}; a piece without ";" is its own name. */
    private static JsonArray photos(String fuFile) {
        JsonArray photos = new JsonArray();
        for (String piece : fuFile.split(",")) {
            if (piece.trim().isEmpty()) {
                continue;
            }
            int semi = piece.indexOf(';');
            String url = semi < 0 ? piece : piece.substring(semi + 1);
            JsonObject photo = new JsonObject();
            photo.addProperty("photoName", semi < 0 ? url.substring(url.lastIndexOf('/') + 1) : piece.substring(0, semi));
            photo.addProperty("photoUrl", url);
            photos.add(photo);
        }
        return photos;
    }

    /**
     * The note's attachments with the sent ones added: no caller removes a picture, and a draft published from
     * the draft box sends only its new uploads, so the stored ones are kept.
     */
    private static String addFiles(String stored, String sent) {
        Set<String> pieces = new LinkedHashSet<>();
        for (String piece : (stored + "," + sent).split(",")) {
            if (!piece.trim().isEmpty()) {
                pieces.add(piece.trim());
            }
        }
        StringBuilder files = new StringBuilder();
        for (String piece : pieces) {
            files.append(piece).append(',');
        }
        return files.toString();
    }

    private String nextNoteId() {
        long max = 0;
        for (JsonElement e : data.list("notes")) {
            try {
                max = Math.max(max, Long.parseLong(DataStore.str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids of another form are left alone
            }
        }
        return String.valueOf(max + 1);
    }

    /** A score as a whole number; "" or text gives 0. */
    private static int number(String value) {
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double decimal(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The mean to one decimal, "" when there is nothing to average. */
    private static String mean(double sum, int count) {
        return count == 0 ? "" : String.format(Locale.ROOT, "%.1f", sum / count);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
