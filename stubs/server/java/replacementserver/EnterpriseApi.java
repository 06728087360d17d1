/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): enterprise details hub,
 * registration, relations, annual reports, communication records.
 * The enterprise itself is the "enterprises" record (data.json); its other records live in areas keyed by
 * company_id (this area's enterprise.json seeds registrations, shareholders, key persons, change records,
 * branches, outbound investments and annual reports; RecordsApi seeds the court, IP and news records).
 * The record counts of the details page are counted from those areas; the score and the communication
 * records come from the published "notes" about the company, the projects from the "tasks" about it.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class EnterpriseApi {

    /** The counts of company_number_app and the area each one counts. */
    private static final String[][] COUNTS = {
            {"change_record", "change_records"},
            {"affiliate", "affiliates"},
            {"foreign_investment", "foreign_investments"},
            {"adjudicative_document", "adjudicative_documents"},
            {"court_announcement", "court_announcements"},
            {"operating_abnormal", "operating_abnormals"},
            {"brand", "brands"},
            {"patent", "patents"},
            {"certificate", "certificates"},
            {"copyright", "copyrights"},
            {"software_copyright", "software_copyrights"},
            {"website", "websites"},
            {"lawsuit_subject_person", "lawsuit_subject_persons"},
            {"unpromise_record", "unpromise_persons"},
    };

    /** The fields of the details page's baseJson, as the enterprise record holds them. */
    private static final String[] BASE_FIELDS = {"company_id", "company_name", "company_logo", "operating_status", "tag",
            "updatetime", "legal_representative", "register_capital", "registerDate", "phone_number", "industry",
            "company_type", "business_scope", "email", "registration_address", "website"};

    /** Registration fields kept in "enterprise_registrations" (the rest come from the enterprise record). */
    private static final String[] REGISTRATION_FIELDS = {"unity_social_credit_code", "organization_code",
            "registration_code", "operation_term", "registration_authority", "license_time"};

    private final DataStore data;

    private EnterpriseApi(DataStore data) {
        this.data = data;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/enterprise.json");
        EnterpriseApi api = new EnterpriseApi(server.data());
        server.route("getEnterInfo", api::getEnterInfo);
        server.route("getAppEnterInfo", api::getAppEnterInfo);
        server.route("findNotepadCount", api::findNotepadCount);
        server.route("query_investionsOfEnterprise", api::queryInvestionsOfEnterprise);
        server.route("attentionEnter", api::attentionEnter);
        server.route("getEnterICInfo", api::getEnterICInfo);
        server.route("getEnterRelationInfo", api::getEnterRelationInfo);
        server.route("nextEnterInfo", api::nextEnterInfo);
        server.route("getEnterAnnualInfo", api::getEnterAnnualInfo);
        server.route("findHistoryNotepad", api::findHistoryNotepad);
    }

    /**
     * Params company_id, userId. Reply status, attention_status (the user follows it: "1"), annual_report
     * {annual_report_year: the report years, comma separated}, baseJson [enterprise], company_number_app [counts],
     * newsResults (newest first); status "0" for an unknown company.
     */
    JsonElement getEnterInfo(Request request) {
        String companyId = request.param("company_id");
        JsonObject enterprise = data.find("enterprises", "company_id", companyId);
        if (enterprise == null) {
            return Replies.fail("没有找到该企业");
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("attention_status", findAttention(request.param("userId"), companyId) == null ? "0" : "1");
        JsonObject annualReport = new JsonObject();
        annualReport.addProperty("annual_report_year", String.join(",", reportYears(companyId)));
        reply.add("annual_report", annualReport);
        JsonArray base = new JsonArray();
        base.add(baseOf(enterprise));
        reply.add("baseJson", base);
        JsonArray numbers = new JsonArray();
        numbers.add(counts(enterprise));
        reply.add("company_number_app", numbers);
        reply.add("newsResults", news(companyId));
        return reply;
    }

    /**
     * Params companyId (or companyname), userId. Reply (no status) with the base data double encoded:
     * baseJson = "{RESULTDATA:[…]}", baseInfoJson = "{response:{docs:[…]}}", annualReport {…}, newsJsonStr;
     * JSON null for an unknown company (the app then keeps its error view).
     */
    JsonElement getAppEnterInfo(Request request) {
        JsonObject enterprise = data.find("enterprises", "company_id", request.param("companyId"));
        if (enterprise == null) {
            enterprise = data.find("enterprises", "company_name", request.param("companyname"));
        }
        if (enterprise == null) {
            return JsonNull.INSTANCE;
        }
        String companyId = DataStore.str(enterprise, "company_id");
        JsonObject registration = registrationOf(enterprise);
        JsonObject result = new JsonObject();
        result.addProperty("ENTNAME", DataStore.str(enterprise, "company_name"));
        result.addProperty("OLDNAME", DataStore.str(enterprise, "company_old_name"));
        result.addProperty("FRDB", DataStore.str(enterprise, "legal_representative"));
        result.addProperty("REGCAP", DataStore.str(enterprise, "register_capital"));
        result.addProperty("REGCAPCUR", "人民币");
        result.addProperty("ESDATE", DataStore.str(enterprise, "registerDate"));
        result.addProperty("OPFROM", DataStore.str(enterprise, "registerDate"));
        result.addProperty("INDUSTRY", DataStore.str(enterprise, "industry"));
        result.addProperty("ENTTYPE", DataStore.str(enterprise, "company_type"));
        result.addProperty("ENTSTATUS", DataStore.str(enterprise, "operating_status"));
        result.addProperty("OPSCOPE", DataStore.str(enterprise, "business_scope"));
        result.addProperty("DOM", DataStore.str(enterprise, "registration_address"));
        result.addProperty("ZZJGDM", DataStore.str(registration, "organization_code"));
        result.addProperty("SHXYDM", DataStore.str(registration, "unity_social_credit_code"));
        result.addProperty("REGORG", DataStore.str(registration, "registration_authority"));
        result.addProperty("APPRDATE", DataStore.str(registration, "license_time"));
        JsonArray resultData = new JsonArray();
        resultData.add(result);
        JsonObject baseJson = new JsonObject();
        baseJson.add("RESULTDATA", resultData);

        JsonObject doc = new JsonObject();
        for (String field : new String[] {"company_id", "company_logo", "tag", "phone_number", "email",
                "registration_address", "website"}) {
            doc.addProperty(field, DataStore.str(enterprise, field));
        }
        JsonArray docs = new JsonArray();
        docs.add(doc);
        JsonObject response = new JsonObject();
        response.add("docs", docs);
        JsonObject baseInfoJson = new JsonObject();
        baseInfoJson.add("response", response);

        JsonObject annualReport = new JsonObject();
        annualReport.addProperty("baseJson", baseJson.toString());
        annualReport.addProperty("recordStatistic", counts(enterprise).toString());
        annualReport.addProperty("shareHolderStr", of("shareholders", companyId).toString());
        annualReport.addProperty("keyPersonStr", of("key_persons", companyId).toString());
        annualReport.addProperty("changeStr", of("change_records", companyId).toString());

        JsonObject reply = new JsonObject();
        reply.addProperty("baseJson", baseJson.toString());
        reply.addProperty("baseInfoJson", baseInfoJson.toString());
        reply.add("annualReport", annualReport);
        reply.addProperty("newsJsonStr", news(companyId).toString());
        return reply;
    }

    /** Params name (company name), userId. Reply {"score"}: the mean all_score of the published notes about it. */
    JsonElement findNotepadCount(Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("score", mean(publishedNotes(request.param("name")), "all_score"));
        return reply;
    }

    /**
     * Params enterpriseName, pageNum (1-based; absent = 1). Reply {"size": how many tasks are about the
     * enterprise, "list": that page, newest first, as NowProjectListBean}. No status.
     */
    JsonElement queryInvestionsOfEnterprise(Request request) {
        String name = request.param("enterpriseName");
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : data.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (name != null && name.equals(DataStore.str(task, "enterprise_name"))) {
                tasks.add(task);
            }
        }
        tasks.sort(Comparator.comparing((JsonObject t) -> DataStore.str(t, "createtime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject task : DataStore.page(tasks, request.param("pageNum"))) {
            list.add(projectOf(task));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("size", String.valueOf(tasks.size()));
        reply.add("list", list);
        return reply;
    }

    /** Params company_id, userId. Toggles the user's follow of the enterprise: handle "1" now followed, "0" not. */
    JsonElement attentionEnter(Request request) {
        String userId = request.param("userId");
        String companyId = request.param("company_id");
        if (userId == null || userId.isEmpty() || data.find("users", "userId", userId) == null) {
            return Replies.fail("请先登录");
        }
        if (data.find("enterprises", "company_id", companyId) == null) {
            return Replies.fail("没有找到该企业");
        }
        JsonObject reply = Replies.ok();
        JsonObject attention = findAttention(userId, companyId);
        if (attention != null) {
            data.list("attentions").remove(attention);
            reply.addProperty("handle", "0");
        } else {
            attention = new JsonObject();
            attention.addProperty("userId", userId);
            attention.addProperty("company_id", companyId);
            data.list("attentions").add(attention);
            reply.addProperty("handle", "1");
        }
        return reply;
    }

    /**
     * Param company_id. Reply status, enterprise_base [registration], enterprise_shareholder_person,
     * enterprise_key_person, enterprise_change_record (newest first); status "0" for an unknown company.
     */
    JsonElement getEnterICInfo(Request request) {
        String companyId = request.param("company_id");
        JsonObject enterprise = data.find("enterprises", "company_id", companyId);
        if (enterprise == null) {
            return Replies.fail("没有找到该企业的工商信息");
        }
        JsonObject registration = registrationOf(enterprise);
        JsonObject base = new JsonObject();
        for (String field : new String[] {"legal_representative", "register_capital", "registerDate",
                "operating_status", "company_old_name", "company_type", "industry", "business_scope"}) {
            base.addProperty(field, DataStore.str(enterprise, field));
        }
        for (String field : REGISTRATION_FIELDS) {
            base.addProperty(field, DataStore.str(registration, field));
        }
        base.addProperty("domicile", DataStore.str(enterprise, "registration_address"));
        JsonArray bases = new JsonArray();
        bases.add(base);
        JsonObject reply = Replies.ok();
        reply.add("enterprise_base", bases);
        reply.add("enterprise_shareholder_person", of("shareholders", companyId));
        reply.add("enterprise_key_person", of("key_persons", companyId));
        reply.add("enterprise_change_record", newestFirst("change_records", companyId, "change_record_time"));
        return reply;
    }

    /** Param company_id. Reply status and the first page of enterprise_foreign_investment and enterprise_affiliate. */
    JsonElement getEnterRelationInfo(Request request) {
        String companyId = request.param("company_id");
        if (data.find("enterprises", "company_id", companyId) == null) {
            return Replies.fail("没有找到该企业");
        }
        JsonObject reply = Replies.ok();
        reply.add("enterprise_foreign_investment", pageOf("foreign_investments", companyId, "1"));
        reply.add("enterprise_affiliate", pageOf("affiliates", companyId, "1"));
        return reply;
    }

    /**
     * Params company_id, pageNum, pageName: affiliate / foreignInvestment (reply as getEnterRelationInfo) or
     * unpromisePerson / lawsuitSubjectPerson (reply enterprise_unpromise_person, enterprise_lawsuit_subject_person);
     * the named list holds that page, the other one is empty.
     */
    JsonElement nextEnterInfo(Request request) {
        String companyId = request.param("company_id");
        String pageNum = request.param("pageNum");
        String pageName = request.param("pageName");
        String[][] pages = {
                {"affiliate", "affiliates", "enterprise_affiliate", "enterprise_foreign_investment"},
                {"foreignInvestment", "foreign_investments", "enterprise_foreign_investment", "enterprise_affiliate"},
                {"unpromisePerson", "unpromise_persons", "enterprise_unpromise_person", "enterprise_lawsuit_subject_person"},
                {"lawsuitSubjectPerson", "lawsuit_subject_persons", "enterprise_lawsuit_subject_person", "enterprise_unpromise_person"},
        };
        for (String[] p : pages) {
            if (p[0].equals(pageName)) {
                JsonObject reply = Replies.ok();
                reply.add(p[2], pageOf(p[1], companyId, pageNum));
                reply.add(p[3], new JsonArray());
                return reply;
            }
        }
        return Replies.fail("未知的分页名称 " + pageName);
    }

    /** Param company_id. Reply status and the annual report rows of every year (the app picks a year's rows). */
    JsonElement getEnterAnnualInfo(Request request) {
        String companyId = request.param("company_id");
        if (data.find("enterprises", "company_id", companyId) == null) {
            return Replies.fail("没有找到该企业的年报");
        }
        JsonObject reply = Replies.ok();
        reply.add("enterprise_annual_report_base", of("annual_report_bases", companyId));
        reply.add("enterprise_annual_report_shareholder", of("annual_report_shareholders", companyId));
        reply.add("enterprise_annual_report_change_record", of("annual_report_change_records", companyId));
        reply.add("enterprise_annual_report_foreign_investment", of("annual_report_foreign_investments", companyId));
        reply.add("enterprise_annual_report_share_change", of("annual_report_share_changes", companyId));
        return reply;
    }

    /**
     * Params name (company name), userId. Reply (no status) score {the means of the four scores}, history [the
     * published notes about it, newest first: id, company_name, demand, user_name, all_score, createtime] and
     * historyScore [the same notes with all their fields, companyid and bumen_name].
     */
    JsonElement findHistoryNotepad(Request request) {
        List<JsonObject> notes = publishedNotes(request.param("name"));
        notes.sort(Comparator.comparing((JsonObject n) -> DataStore.str(n, "createtime")).reversed());
        JsonObject score = new JsonObject();
        for (String field : new String[] {"yewu_score", "shangye_score", "team_score", "all_score"}) {
            score.addProperty(field, mean(notes, field));
        }
        JsonArray history = new JsonArray();
        JsonArray historyScore = new JsonArray();
        for (JsonObject note : notes) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "company_name", "demand", "user_name", "all_score", "createtime"}) {
                row.addProperty(field, DataStore.str(note, field));
            }
            history.add(row);
            JsonObject scoreRow = note.deepCopy();
            scoreRow.addProperty("companyid", DataStore.str(note, "company_id"));
            JsonObject department = data.find("departments", "departmentId", DataStore.str(note, "bumenId"));
            scoreRow.addProperty("bumen_name", department == null ? "" : DataStore.str(department, "departmentName"));
            historyScore.add(scoreRow);
        }
        JsonObject reply = new JsonObject();
        reply.add("score", score);
        reply.add("history", history);
        reply.add("historyScore", historyScore);
        return reply;
    }

    private JsonObject baseOf(JsonObject enterprise) {
        JsonObject base = new JsonObject();
        for (String field : BASE_FIELDS) {
            base.addProperty(field, DataStore.str(enterprise, field));
        }
        return base;
    }

    private JsonObject registrationOf(JsonObject enterprise) {
        JsonObject registration = data.find("enterprise_registrations", "company_id", DataStore.str(enterprise, "company_id"));
        return registration == null ? new JsonObject() : registration;
    }

    private JsonObject counts(JsonObject enterprise) {
        String companyId = DataStore.str(enterprise, "company_id");
        JsonObject counts = new JsonObject();
        counts.addProperty("company_id", companyId);
        for (String[] count : COUNTS) {
            counts.addProperty(count[0], String.valueOf(of(count[1], companyId).size()));
        }
        counts.addProperty("updatetime", DataStore.str(enterprise, "updatetime"));
        return counts;
    }

    /** The years that have an annual report, oldest first. */
    private List<String> reportYears(String companyId) {
        TreeSet<String> years = new TreeSet<>();
        for (JsonElement e : of("annual_report_bases", companyId)) {
            years.add(DataStore.str(e.getAsJsonObject(), "annual_report_year"));
        }
        return new ArrayList<>(years);
    }

    private JsonArray news(String companyId) {
        JsonArray news = new JsonArray();
        for (JsonElement e : newestFirst("news", companyId, "news_time")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "news_title", "news_source", "news_time"}) {
                row.addProperty(field, DataStore.str(item, field));
            }
            news.add(row);
        }
        return news;
    }

    private JsonObject findAttention(String userId, String companyId) {
        for (JsonElement e : data.list("attentions")) {
            JsonObject attention = e.getAsJsonObject();
            if (userId != null && companyId != null && userId.equals(DataStore.str(attention, "userId"))
                    && companyId.equals(DataStore.str(attention, "company_id"))) {
                return attention;
            }
        }
        return null;
    }

    /** The records of an area that belong to a company, in stored order. */
    private JsonArray of(String area, String companyId) {
        return DataStore.array(data.recordsOf(area, companyId));
    }

    /** Page pageNum (1-based; absent or unreadable = 1) of the records of an area that belong to a company. */
    private JsonArray pageOf(String area, String companyId, String pageNum) {
        return DataStore.array(DataStore.page(data.recordsOf(area, companyId), pageNum));
    }

    /** The records of an area that belong to a company, newest first by timeField. */
    private JsonArray newestFirst(String area, String companyId, String timeField) {
        List<JsonObject> records = data.recordsOf(area, companyId);
        records.sort(Comparator.comparing((JsonObject r) -> DataStore.str(r, timeField)).reversed());
        return DataStore.array(records);
    }

    /** The published notes (notepad_status "1") about the company of that name. */
    private List<JsonObject> publishedNotes(String companyName) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : data.list("notes")) {
            JsonObject note = e.getAsJsonObject();
            if (companyName != null && companyName.equals(DataStore.str(note, "company_name"))
                    && "1".equals(DataStore.str(note, "notepad_status"))) {
                notes.add(note);
            }
        }
        return notes;
    }

    /** The mean of a numeric field over the records, one decimal ("0" when there are none). */
    private static String mean(List<JsonObject> records, String field) {
        double sum = 0;
        int n = 0;
        for (JsonObject record : records) {
            try {
                sum += Double.parseDouble(DataStore.str(record, field));
                n++;
            } catch (NumberFormatException e) {
                // an unscored note does not count
            }
        }
        return n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / n);
    }

    /** A task as the enterprise's project row (NowProjectListBean). */
    private JsonObject projectOf(JsonObject task) {
        JsonObject project = new JsonObject();
        for (String field : new String[] {"id", "enterprise_name", "status", "investment_project", "createUserName",
                "create_userid", "createtime", "charge_dept", "charge_names", "charge_person", "match", "progress",
                "remark", "remove_time", "remove_userid", "content", "subject"}) {
            project.addProperty(field, DataStore.str(task, field));
        }
        return project;
    }
}
