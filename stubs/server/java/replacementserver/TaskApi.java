/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): investment tasks.
 * The stored area "tasks" (seeded from replacementserver/tasks.json) holds one record per task with the
 * fields of the app's task list and project beans, the responsible users' ids (charge_person, ";"-joined)
 * and names (charge_names), the progress in percent and the progress records. A user's tasks are those
 * naming them as responsible; updating adds a record and moves the status (2 not contacted -> 1 in
 * contact -> 3 done); forwarding adds responsible users. Also the department and user lists the forward
 * picker is built from, and the upload of a record's photos.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class TaskApi {

    static final String AREA = "tasks";
    private static final String ATTACHMENT_PREFIX = "fujian&&&";
    /** Seeded photos name their file as "seed:NAME"; register() stores a placeholder image for each. */
    private static final String SEED_PHOTO = "seed:";
    /** A small grey PNG, the placeholder for seeded photos. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mPYQCJgGNUwqmH4agAAsmgQHxNmo0IAAAAASUVORK5CYII=");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final DataStore data;
    private final Uploads uploads;

    private TaskApi(DataStore data, Uploads uploads) {
        this.data = data;
        this.uploads = uploads;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/tasks.json");
        TaskApi api = new TaskApi(server.data(), server.uploads());
        api.storeSeedPhotos();
        server.route("investment/task/list/byUser", api::listByUser);
        server.route("investment/task/getTaskParticulars", api::taskParticulars);
        server.route("investment/task/update", api::update);
        server.route("investment/task/forward", api::forward);
        server.route("myZhaoshangCount", api::count);
        server.route("uploadFileImg", api::uploadFileImg);
        server.route("getDeptListByDeptId", api::deptListByDeptId);
        server.route("getUserListByDeptId", api::userListByDeptId);
    }

    /**
     * Params userId (the fragment) or userid (MerchantsTaskListActivity), pageNum (1-based).
     * Reply {"success":true,"data":{"totalCount","pageNumFound","list":[task…]}}, newest first.
     */
    JsonElement listByUser(Request request) {
        String userId = request.param("userId") != null ? request.param("userId") : request.param("userid");
        if (userId == null || userId.trim().isEmpty()) {
            return Replies.result(false, "请先登录");
        }
        List<JsonObject> tasks = tasksOf(userId.trim());
        JsonArray list = new JsonArray();
        for (JsonObject task : DataStore.page(tasks, request.text("pageNum").trim())) {
            list.add(listItem(task));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", tasks.size());
        page.addProperty("pageNumFound", tasks.size());
        page.add("list", list);
        return Replies.success(true, page);
    }

    /** Params userid. Reply {"status":"1","size":"N"}: how many tasks the user is responsible for. */
    JsonElement count(Request request) {
        String userId = request.param("userid");
        if (userId == null || userId.trim().isEmpty()) {
            return Replies.fail("请先登录");
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("size", String.valueOf(tasksOf(userId.trim()).size()));
        return reply;
    }

    /**
     * Params taskId (the task details) or target_enterprise_id (NowProjectActivity; also a task id).
     * The details go both under "data" (with "success") and at the top level, which NowProjectActivity
     * reads; status "1" means found, the task's own status is enter_status.
     */
    JsonElement taskParticulars(Request request) {
        String id = request.param("taskId") != null ? request.param("taskId") : request.param("target_enterprise_id");
        JsonObject task = data.find(AREA, "id", id);
        if (task == null) {
            JsonObject reply = Replies.result(false, "任务不存在");
            reply.addProperty("status", "0");
            return reply;
        }
        JsonObject details = new JsonObject();
        details.addProperty("status", "1");
        details.addProperty("enter_status", DataStore.str(task, "status"));
        details.addProperty("zhaoshang_process", DataStore.str(task, "progress"));
        String content = DataStore.str(task, "content");
        details.addProperty("task_desc", content.isEmpty() ? "" : DataStore.str(task, "createUserName") + "&&&" + content);
        details.addProperty("forword_desc", DataStore.str(task, "forword_desc"));
        details.addProperty("enterprise_id", DataStore.str(task, "enterprise_id"));
        details.addProperty("charge_dept_id", DataStore.str(task, "charge_dept_id"));
        details.addProperty("remark", DataStore.str(task, "remark"));
        JsonObject remover = data.find("users", "userId", DataStore.str(task, "remove_userid"));
        details.addProperty("remove_username", remover == null ? "" : DataStore.str(remover, "username"));
        JsonArray records = new JsonArray();
        JsonArray stored = records(task);
        for (int i = stored.size() - 1; i >= 0; i--) {
            records.add(stored.get(i));
        }
        details.addProperty("pageNumFound", records.size());
        details.add("recordList", records);
        JsonArray persons = new JsonArray();
        for (String userId : chargePersons(task)) {
            JsonObject user = data.find("users", "userId", userId);
            JsonObject person = new JsonObject();
            person.addProperty("userId", userId);
            person.addProperty("username", user == null ? "" : DataStore.str(user, "username"));
            persons.add(person);
        }
        details.add("list", persons);

        JsonObject reply = details.deepCopy();
        reply.addProperty("success", true);
        reply.add("data", details);
        return reply;
    }

    /**
     * Params taskId, taskStatus ("0" progress, "1" the task is done), userId (a responsible user), title,
     * content, attachment ("fujian&&&" + "name&&&url" entries joined with ";"), progress (percent, optional).
     * Adds a progress record; a task not yet contacted becomes in contact, a done one gets 100%.
     * Reply {"success":true} or {"success":false,"data":{"message"}}.
     */
    JsonElement update(Request request) {
        JsonObject task = data.find(AREA, "id", request.param("taskId"));
        if (task == null) {
            return Replies.result(false, "任务不存在");
        }
        String status = DataStore.str(task, "status");
        if (!status.equals("1") && !status.equals("2")) {
            return Replies.result(false, "任务已结束");
        }
        String userId = request.param("userId");
        JsonObject user = data.find("users", "userId", userId);
        if (user == null || !chargePersons(task).contains(userId)) {
            return Replies.result(false, "不是该任务的责任人");
        }
        String title = request.text("title").trim();
        String content = request.text("content").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return Replies.result(false, "主题和内容不能为空");
        }
        String attachment = request.text("attachment").trim();
        if (attachment.startsWith(ATTACHMENT_PREFIX)) {
            attachment = attachment.substring(ATTACHMENT_PREFIX.length());
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextRecordId());
        record.addProperty("subject", title);
        record.addProperty("content", content);
        record.addProperty("userid", userId);
        record.addProperty("username", DataStore.str(user, "username"));
        record.addProperty("createtime", LocalDateTime.now().format(TIME));
        record.addProperty("fu_file", attachment);
        records(task).add(record);

        String progress = request.text("progress").trim();
        if (progress.matches("\\d{1,3}") && Integer.parseInt(progress) <= 100) {
            task.addProperty("progress", progress);
        }
        if ("1".equals(request.param("taskStatus"))) {
            task.addProperty("status", "3");
            task.addProperty("progress", "100");
        } else if (status.equals("2")) {
            task.addProperty("status", "1");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return reply;
    }

    /**
     * Params taskId, enterpriseId, userId (a responsible user, the forwarder), forwardPersonIds (user ids
     * joined with ";"; empty when none was picked), forwardDesc. Only a task not yet contacted
     * is forwarded: the picked users become responsible too and the note shows as "name&&&text".
     */
    JsonElement forward(Request request) {
        JsonObject task = data.find(AREA, "id", request.param("taskId"));
        if (task == null) {
            return Replies.result(false, "任务不存在");
        }
        if (!"2".equals(DataStore.str(task, "status"))) {
            return Replies.result(false, "只有未对接的任务可以转发");
        }
        String userId = request.param("userId");
        JsonObject forwarder = data.find("users", "userId", userId);
        Set<String> persons = chargePersons(task);
        if (forwarder == null || !persons.contains(userId)) {
            return Replies.result(false, "不是该任务的责任人");
        }
        String desc = request.text("forwardDesc").trim();
        if (desc.isEmpty()) {
            return Replies.result(false, "转发说明不能为空");
        }
        List<String> added = new ArrayList<>();
        for (String id : request.text("forwardPersonIds").trim().split(";")) {
            if (data.find("users", "userId", id.trim()) != null && persons.add(id.trim())) {
                added.add(id.trim());
            }
        }
        if (added.isEmpty()) {
            return Replies.result(false, "请选择转发人");
        }
        List<String> names = new ArrayList<>();
        for (String id : persons) {
            names.add(DataStore.str(data.find("users", "userId", id), "username"));
        }
        task.addProperty("charge_person", String.join(";", persons));
        task.addProperty("charge_names", String.join(";", names));
        task.addProperty("forword_desc", DataStore.str(forwarder, "username") + "&&&" + desc);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return reply;
    }

    /** Multipart file "is". Reply {"status":"1","fileInfo":"name&&&url"} (url served back by GET). */
    JsonElement uploadFileImg(Request request) {
        Request.FilePart file = request.file("is");
        if (file == null || file.bytes.length == 0) {
            return Replies.fail("没有收到图片");
        }
        String name = file.fileName == null || file.fileName.isEmpty() ? "image.jpg" : file.fileName;
        JsonObject reply = Replies.ok();
        reply.addProperty("fileInfo", name + "&&&" + uploads.store(name, file.contentType, file.bytes));
        return reply;
    }

    /** Param deptId. Reply {"departmentList":[…]}: that department and every department under it. */
    JsonElement deptListByDeptId(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject dept : departmentTree(request.param("deptId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("departmentId", DataStore.str(dept, "departmentId"));
            item.addProperty("fid", DataStore.str(dept, "fid"));
            item.addProperty("departmentName", DataStore.str(dept, "departmentName"));
            item.addProperty("select", false);
            item.addProperty("isSelect", false);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("departmentList", list);
        return reply;
    }

    /**
     * Params deptId, targetEnterpriseId (the task id). Reply {"userList":[…]}: the users of that department
     * and those under it; the task's responsible users come selected (the picker shows them locked).
     */
    JsonElement userListByDeptId(Request request) {
        Set<String> deptIds = new LinkedHashSet<>();
        for (JsonObject dept : departmentTree(request.param("deptId"))) {
            deptIds.add(DataStore.str(dept, "departmentId"));
        }
        JsonObject task = data.find(AREA, "id", request.param("targetEnterpriseId"));
        Set<String> responsible = task == null ? Set.of() : chargePersons(task);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!deptIds.contains(DataStore.str(user, "departmentId"))) {
                continue;
            }
            boolean selected = responsible.contains(DataStore.str(user, "userId"));
            JsonObject item = new JsonObject();
            for (String field : new String[] {"userId", "departmentId", "username", "position", "functionid"}) {
                item.addProperty(field, DataStore.str(user, field));
            }
            item.addProperty("select", selected);
            item.addProperty("isSelect", selected);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("userList", list);
        return reply;
    }

    /** The tasks naming the user as responsible, newest first. */
    private List<JsonObject> tasksOf(String userId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : data.list(AREA)) {
            if (chargePersons(e.getAsJsonObject()).contains(userId)) {
                tasks.add(e.getAsJsonObject());
            }
        }
        tasks.sort((a, b) -> DataStore.str(b, "createtime").compareTo(DataStore.str(a, "createtime")));
        return tasks;
    }

    private static JsonObject listItem(JsonObject task) {
        JsonObject item = new JsonObject();
        for (String field : new String[] {"id", "enterprise_id", "enterprise_name", "status", "investment_project",
                "username", "deptname", "createtime", "charge_dept"}) {
            item.addProperty(field, DataStore.str(task, field));
        }
        return item;
    }

    private static Set<String> chargePersons(JsonObject task) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : DataStore.str(task, "charge_person").split(";")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonArray records(JsonObject task) {
        if (!task.has("records") || !task.get("records").isJsonArray()) {
            task.add("records", new JsonArray());
        }
        return task.getAsJsonArray("records");
    }

    private String nextRecordId() {
        long max = 5000;
        for (JsonElement e : data.list(AREA)) {
            for (JsonElement r : records(e.getAsJsonObject())) {
                try {
                    max = Math.max(max, Long.parseLong(DataStore.str(r.getAsJsonObject(), "id")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in numbering
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** The department with that id and all below it (by fid); empty when there is no such department. */
    private List<JsonObject> departmentTree(String deptId) {
        List<JsonObject> tree = new ArrayList<>();
        JsonObject root = data.find("departments", "departmentId", deptId);
        if (root != null) {
            tree.add(root);
        }
        for (int i = 0; i < tree.size(); i++) {
            String parent = DataStore.str(tree.get(i), "departmentId");
            for (JsonElement e : data.list("departments")) {
                JsonObject dept = e.getAsJsonObject();
                if (parent.equals(DataStore.str(dept, "fid")) && !tree.contains(dept)) {
                    tree.add(dept);
                }
            }
        }
        return tree;
    }

    /** Gives each seeded "name&&&seed:FILE" photo a stored placeholder image and its real URL. */
    private void storeSeedPhotos() {
        for (JsonElement e : data.list(AREA)) {
            for (JsonElement r : records(e.getAsJsonObject())) {
                JsonObject record = r.getAsJsonObject();
                List<String> files = new ArrayList<>(Arrays.asList(DataStore.str(record, "fu_file").split(";")));
                boolean changed = false;
                for (int i = 0; i < files.size(); i++) {
                    int at = files.get(i).indexOf("&&&" + SEED_PHOTO);
                    if (at >= 0) {
                        String name = files.get(i).substring(at + 3 + SEED_PHOTO.length());
                        files.set(i, files.get(i).substring(0, at) + "&&&"
                                + uploads.store(name, "image/png", PLACEHOLDER_PNG));
                        changed = true;
                    }
                }
                if (changed) {
                    record.addProperty("fu_file", String.join(";", files));
                }
            }
        }
    }
}
