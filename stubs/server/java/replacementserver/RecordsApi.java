/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): enterprise records: court, credit, intellectual property, websites, news.
 * Each kind of record is an area of records keyed by company_id (seeded from records.json); the lists page
 * them 10 at a time, newest first, and the detail endpoints return one record by id. The news text and the
 * companies' websites are pages of HTML (a website record's website_url names its page here, relative to
 * the app's base address, and is sent absolute).
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RecordsApi {

    private final DataStore data;
    private final String baseUrl;

    private RecordsApi(DataStore data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/records.json");
        RecordsApi api = new RecordsApi(server.data(), server.baseUrl());
        server.route("getEnterUnpromiseInfo", api::getEnterUnpromiseInfo);
        server.route("getEnterDocList", r -> api.page(r, "adjudicative_documents", "adjudicative_document_publish_time",
                "enterprise_adjudicative_document_list"));
        server.route("getEnterDocInfo", r -> api.one(r, "adjudicative_documents", "enterprise_adjudicative_document_Info",
                "没有找到该裁判文书"));
        server.route("getEnterCourtList", r -> api.page(r, "court_announcements", "court_announcement_time",
                "enterprise_court_announcement_list"));
        server.route("getEnterCourtInfo", r -> api.one(r, "court_announcements", "enterprise_court_announcement_info",
                "没有找到该法院公告"));
        server.route("getEnterAbnormal", r -> api.page(r, "operating_abnormals", "operating_abnormal_enrol_time",
                "enterprise_operating_abnormal"));
        server.route("getEnterBrand", r -> api.page(r, "brands", null, "enterprise_brand"));
        server.route("getEnterPatent", r -> api.page(r, "patents", "patent_apply_time", "enterprise_patent"));
        server.route("getEnterCertificate", r -> api.page(r, "certificates", "certificate_issue_time",
                "enterprise_certificate"));
        server.route("getEnterCopyright", r -> api.page(r, "copyrights", "copyright_register_time", "enterprise_copyright"));
        server.route("getEnterSoft", r -> api.page(r, "software_copyrights", "software_ratify_time",
                "enterprise_software_copyright"));
        server.route("getEnterWebsite", api::getEnterWebsite);
        server.route("enterWebsitePage", api::enterWebsitePage);
        server.route("getEnterNewsList", api::getEnterNewsList);
        server.route("getEnterNewsDetail", api::getEnterNewsDetail);
    }

    /**
     * Param company_id. Reply status and the first page of both lists: enterprise_unpromise_person (dishonesty
     * records) and enterprise_lawsuit_subject_person (as a person subject to enforcement); nextEnterInfo pages on.
     */
    JsonElement getEnterUnpromiseInfo(Request request) {
        String companyId = request.param("company_id");
        if (data.find("enterprises", "company_id", companyId) == null) {
            return Replies.fail("没有找到该企业");
        }
        JsonObject reply = Replies.ok();
        reply.add("enterprise_unpromise_person",
                pageOf(records("unpromise_persons", companyId, "unpromise_person_filing_time"), "1"));
        reply.add("enterprise_lawsuit_subject_person",
                pageOf(records("lawsuit_subject_persons", companyId, "lawsuit_subject_person_filing_time"), "1"));
        return reply;
    }

    /** Params company_id, pageNum (1-based). Reply status and, under listName, that page of the company's records. */
    JsonElement page(Request request, String area, String timeField, String listName) {
        JsonObject reply = Replies.ok();
        reply.add(listName, pageOf(records(area, request.param("company_id"), timeField), request.param("pageNum")));
        return reply;
    }

    /** Param id. Reply status and, under listName, a list holding that record; status "0" for an unknown id. */
    JsonElement one(Request request, String area, String listName, String notFound) {
        JsonObject record = data.find(area, "id", request.param("id"));
        if (record == null) {
            return Replies.fail(notFound);
        }
        JsonArray list = new JsonArray();
        list.add(record);
        JsonObject reply = Replies.ok();
        reply.add(listName, list);
        return reply;
    }

    /** As page, with each website_url made absolute (the pages are served here). */
    JsonElement getEnterWebsite(Request request) {
        JsonArray sites = new JsonArray();
        for (JsonObject record : DataStore.page(records("websites", request.param("company_id"), "website_audit_time"),
                request.param("pageNum"))) {
            JsonObject site = record.deepCopy();
            String url = DataStore.str(site, "website_url");
            if (!url.startsWith("http")) {
                site.addProperty("website_url", baseUrl + url);
            }
            sites.add(site);
        }
        JsonObject reply = Replies.ok();
        reply.add("enterprise_website", sites);
        return reply;
    }

    /** Param id (a website record). The site's home page, HTML: its name, company, licence and audit date. */
    JsonElement enterWebsitePage(Request request) {
        JsonObject site = data.find("websites", "id", request.param("id"));
        if (site == null) {
            return new JsonPrimitive(html("网站不存在", "<p>没有找到该网站。</p>"));
        }
        JsonObject enterprise = data.find("enterprises", "company_id", DataStore.str(site, "company_id"));
        String company = enterprise == null ? "" : DataStore.str(enterprise, "company_name");
        return new JsonPrimitive(html(DataStore.str(site, "website_name"),
                "<p>" + escape(company) + "</p>"
                        + (enterprise == null ? "" : "<p>" + escape(DataStore.str(enterprise, "business_scope")) + "</p>"
                                + "<p>地址：" + escape(DataStore.str(enterprise, "registration_address")) + "</p>"
                                + "<p>电话：" + escape(DataStore.str(enterprise, "phone_number")) + "</p>")
                        + "<p>" + escape(DataStore.str(site, "website_license_number")) + "</p>"));
    }

    /**
     * Params companyName, pageNum. Reply status, numFound (the company's news count) and newsResults, that page
     * of its news newest first {id, news_title, news_source, news_time}.
     */
    JsonElement getEnterNewsList(Request request) {
        JsonObject enterprise = data.find("enterprises", "company_name", request.param("companyName"));
        List<JsonObject> news = enterprise == null ? new ArrayList<>()
                : records("news", DataStore.str(enterprise, "company_id"), "news_time");
        JsonArray results = new JsonArray();
        for (JsonObject item : DataStore.page(news, request.param("pageNum"))) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "news_title", "news_source", "news_time"}) {
                row.addProperty(field, DataStore.str(item, field));
            }
            results.add(row);
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("numFound", String.valueOf(news.size()));
        reply.add("newsResults", results);
        return reply;
    }

    /** Param id. The news article as an HTML page: title, source and date, then its text. */
    JsonElement getEnterNewsDetail(Request request) {
        JsonObject news = data.find("news", "id", request.param("id"));
        if (news == null) {
            return new JsonPrimitive(html("新闻不存在", "<p>没有找到该新闻。</p>"));
        }
        return new JsonPrimitive(html(DataStore.str(news, "news_title"),
                "<p>" + escape(DataStore.str(news, "news_source")) + " " + escape(DataStore.str(news, "news_time")) + "</p>"
                        + DataStore.str(news, "news_content")));
    }

    /** The records of an area that belong to a company, newest first by timeField (stored order when null). */
    private List<JsonObject> records(String area, String companyId, String timeField) {
        List<JsonObject> records = data.recordsOf(area, companyId);
        if (timeField != null) {
            records.sort(Comparator.comparing((JsonObject r) -> DataStore.str(r, timeField)).reversed());
        }
        return records;
    }

    /** Page pageNum (1-based; absent or unreadable = 1) of the records. */
    private static JsonArray pageOf(List<JsonObject> records, String pageNum) {
        return DataStore.array(DataStore.page(records, pageNum));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escape(title)
                + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
