/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): discovery feed, articles, enterprise search, startups.
 * Seeds discover.json: "keywords" (hot keywords, keyword_url = company_id), "headlines" (industry-chain essays,
 * sequence "2", module "9"), "events" (investment events, sequence "1"), "startups" (with their financing, team and
 * milestones; company_id names the startup's enterprise in the library),
 * "industry_chains" {company_id, chain_first, chain_second}, "hot_searches" {input_condition, count}, and the
 * filter dictionaries "provinces", "industries", "register_date_ranges", plus "app_versions".
 * Articles and events are served as web pages under app/article?id=..&sequence=..; their url / investment_source
 * fields are made absolute when the area registers. Writes "collections" {userId, id, kind "essay"|"event"} and
 * "attentions" {userId, startup_id}.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class DiscoverApi {

    /** Essays shown per block on the feed (the app shows at most three). */
    private static final int BATCH = 3;
    private static final String EVENT_SEQUENCE = "1";

    private final DataStore data;
    private final String baseUrl;
    private final Random random = new Random();
    /** Ids of the essays last handed out per module, so that "change batch" gives another set. */
    private final Map<String, List<String>> lastBatch = new HashMap<>();

    private DiscoverApi(DataStore data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    static void register(ReplacementServer server) {
        server.data().seed("replacementserver/discover.json");
        DiscoverApi api = new DiscoverApi(server.data(), server.baseUrl());
        api.linkArticles();
        server.route("index", api::index);
        server.route("nextRandom", api::nextRandom);
        server.route("getLatestVersion", api::getLatestVersion);
        server.route("headlineInfo", api::headlineInfo);
        server.route("collectHeadline", api::collectHeadline);
        server.route("article", api::article);
        server.route("hotSearch", api::hotSearch);
        server.route("enterList", api::enterList);
        server.route("filterSearch", api::enterList);
        server.route("getStartupInfo", api::getStartupInfo);
        server.route("attentionStartup", api::attentionStartup);
    }

    /** Gives each essay and event the absolute address of its page on this server. */
    private void linkArticles() {
        for (JsonElement e : data.list("headlines")) {
            JsonObject essay = e.getAsJsonObject();
            essay.addProperty("url", articleUrl(essay));
        }
        for (JsonElement e : data.list("events")) {
            JsonObject event = e.getAsJsonObject();
            event.addProperty("investment_source", articleUrl(event));
        }
    }

    private String articleUrl(JsonObject record) {
        return baseUrl + "article?id=" + DataStore.str(record, "id") + "&sequence=" + DataStore.str(record, "sequence");
    }

    // ---------------------------------------------------------------- feed

    /**
     * Param module, e.g. "0,9,10". Reply {"status":"1","timestamp":"…", "0":[keywords], "10":[events, newest first],
     * other codes: [the first essays of that module]}; status and timestamp are JSON strings.
     */
    JsonElement index(Request r) {
        JsonObject reply = Replies.ok();
        reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        for (String code : r.text("module").split(",")) {
            code = code.trim();
            if (code.isEmpty()) {
                continue;
            }
            if (code.equals("0")) {
                JsonArray keywords = new JsonArray();
                for (JsonElement e : data.list("keywords")) {
                    JsonObject k = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("keyword_name", DataStore.str(k, "keyword_name"));
                    row.addProperty("keyword_url", DataStore.str(k, "keyword_url"));
                    keywords.add(row);
                }
                reply.add(code, keywords);
            } else if (code.equals("10")) {
                List<JsonObject> events = data.records("events");
                events.sort((a, b) -> DataStore.str(b, "investment_time").compareTo(DataStore.str(a, "investment_time")));
                JsonArray rows = new JsonArray();
                for (JsonObject event : events) {
                    rows.add(eventRow(event));
                }
                reply.add(code, rows);
            } else {
                List<JsonObject> essays = essaysOf(code);
                reply.add(code, essayRows(essays.subList(0, Math.min(BATCH, essays.size())), code));
            }
        }
        return reply;
    }

    /** Param module (an essay block code). Reply {"status":"1", module: [another random batch of its essays]}. */
    JsonElement nextRandom(Request r) {
        String module = r.text("module");
        List<JsonObject> essays = essaysOf(module);
        if (essays.isEmpty()) {
            return Replies.fail("没有该栏目的文章");
        }
        List<String> previous = lastBatch.getOrDefault(module, Collections.emptyList());
        List<JsonObject> batch;
        do {
            Collections.shuffle(essays, random);
            batch = new ArrayList<>(essays.subList(0, Math.min(BATCH, essays.size())));
        } while (essays.size() > BATCH && !previous.isEmpty() && ids(batch).containsAll(previous));
        JsonObject reply = Replies.ok();
        reply.add(module, essayRows(batch, module));
        return reply;
    }

    /** Reply {"status":"1","appVersion":{"app_version"}} with the newest stored version. */
    JsonElement getLatestVersion(Request r) {
        JsonArray versions = data.list("app_versions");
        if (versions.size() == 0) {
            return Replies.fail("没有版本信息");
        }
        JsonObject latest = versions.get(versions.size() - 1).getAsJsonObject();
        JsonObject version = new JsonObject();
        version.addProperty("app_version", DataStore.str(latest, "app_version"));
        JsonObject reply = Replies.ok();
        reply.addProperty("message", "");
        reply.add("appVersion", version);
        return reply;
    }

    private List<JsonObject> essaysOf(String module) {
        List<JsonObject> essays = new ArrayList<>();
        for (JsonObject essay : data.records("headlines")) {
            if (module.equals(DataStore.str(essay, "module"))) {
                essays.add(essay);
            }
        }
        return essays;
    }

    private JsonArray essayRows(List<JsonObject> essays, String module) {
        JsonArray rows = new JsonArray();
        for (JsonObject essay : essays) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"id", "sequence", "title", "logo", "url"}) {
                row.addProperty(field, DataStore.str(essay, field));
            }
            rows.add(row);
        }
        lastBatch.put(module, ids(essays));
        return rows;
    }

    private static JsonObject eventRow(JsonObject event) {
        JsonObject row = new JsonObject();
        for (String field : new String[] {"id", "sequence", "investment_brief", "investment_company_logo",
                "investment_id", "investment_keyword", "investment_source", "investment_time"}) {
            row.addProperty(field, DataStore.str(event, field));
        }
        return row;
    }

    private static List<String> ids(List<JsonObject> records) {
        List<String> ids = new ArrayList<>();
        for (JsonObject record : records) {
            ids.add(DataStore.str(record, "id"));
        }
        return ids;
    }

    // ---------------------------------------------------------------- articles and collections

    /** An essay (any sequence but "1") or an investment event (sequence "1"), or null. */
    private JsonObject article(String id, String sequence) {
        return data.find(EVENT_SEQUENCE.equals(sequence) ? "events" : "headlines", "id", id);
    }

    private static String kind(String sequence) {
        return EVENT_SEQUENCE.equals(sequence) ? "event" : "essay";
    }

    private JsonObject collection(String userId, String id, String kind) {
        for (JsonObject c : data.records("collections")) {
            if (userId.equals(DataStore.str(c, "userId")) && id.equals(DataStore.str(c, "id"))
                    && kind.equals(DataStore.str(c, "kind"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * Params id, sequence, userId. Counts a reading of an essay. Reply {"status":"1","name": title or event brief,
     * "handle": "1" when the user has collected it, else "0"}.
     */
    JsonElement headlineInfo(Request r) {
        String sequence = r.text("sequence");
        JsonObject item = article(r.text("id"), sequence);
        if (item == null) {
            return Replies.fail("资讯不存在");
        }
        if (item.has("read_num")) {
            item.addProperty("read_num", item.get("read_num").getAsInt() + 1);
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("name", DataStore.str(item, EVENT_SEQUENCE.equals(sequence) ? "investment_brief" : "title"));
        String kind = kind(sequence);
        reply.addProperty("handle", collection(r.text("userId"), DataStore.str(item, "id"), kind) != null ? "1" : "0");
        return reply;
    }

    /** Params id, sequence, userId: collects the item, or drops the collection when it is there. Reply {"status":"1","handle":"1"|"0"}. */
    JsonElement collectHeadline(Request r) {
        String userId = r.text("userId");
        if (userId.isEmpty() || data.find("users", "userId", userId) == null) {
            return Replies.fail("请先登录");
        }
        String sequence = r.text("sequence");
        JsonObject item = article(r.text("id"), sequence);
        if (item == null) {
            return Replies.fail("资讯不存在");
        }
        String id = DataStore.str(item, "id");
        String kind = kind(sequence);
        JsonObject existing = collection(userId, id, kind);
        boolean collected = existing == null;
        if (collected) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("id", id);
            c.addProperty("kind", kind);
            data.list("collections").add(c);
        } else {
            data.list("collections").remove(existing);
        }
        if (item.has("collect_num")) {
            item.addProperty("collect_num", Math.max(0, item.get("collect_num").getAsInt() + (collected ? 1 : -1)));
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("handle", collected ? "1" : "0");
        return reply;
    }

    /** GET article?id=..&sequence=..: the page the app's WebView shows. */
    JsonElement article(Request r) {
        JsonObject item = article(r.text("id"), r.text("sequence"));
        if (item == null) {
            return new JsonPrimitive(page("资讯不存在", "", "该资讯不存在或已删除。"));
        }
        boolean event = item.has("investment_brief");
        String title = DataStore.str(item, event ? "investment_brief" : "title");
        String meta = event ? DataStore.str(item, "investment_time") + " " + DataStore.str(item, "investment_keyword")
                : "阅读 " + DataStore.str(item, "read_num") + " · 收藏 " + DataStore.str(item, "collect_num");
        return new JsonPrimitive(page(title, meta, DataStore.str(item, "content")));
    }

    private static String page(String title, String meta, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body><h2>" + html(title) + "</h2><p style=\"color:#888\">"
                + html(meta) + "</p><p>" + html(content) + "</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- search

    /** Reply {"status":"1","hotSearch":[{"input_condition"}]}: the ten most searched words. */
    JsonElement hotSearch(Request r) {
        List<JsonObject> words = data.records("hot_searches");
        words.sort((a, b) -> Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("input_condition", DataStore.str(w, "input_condition"));
            rows.add(row);
        }
        JsonObject reply = Replies.ok();
        reply.add("hotSearch", rows);
        return reply;
    }

    /**
     * enterList and filterSearch. Params: selectType "1" enterprises only, "2" startups only, none: with
     * inputCondition both kinds (search), without it the enterprises that run a startup (startup companies list);
     * inputCondition (words in the name, highlighted in red); pageNum (1-based, 10 a page); selectCondition
     * "key:value," fragments: industry_chain_first, industry_chain_second (names), industry / startup_label_first
     * (industry code), region_first / startup_region_first (2-digit province code), registerDate (age range code).
     * Reply {"status":"1","numFound","resultList":[rows, label "1" enterprise or "2" startup],
     * "industryChainFirstDict":[{name, childList:[{name}]}], "allIndustryJson", "allProvinceJson" (code → name,
     * "0a" all), "registerDateJson" (name → code, "0a" all)}.
     */
    JsonElement enterList(Request r) {
        String words = r.text("inputCondition").trim();
        String selectType = r.text("selectType");
        Map<String, String> conditions = conditions(r.text("selectCondition"));
        int pageNum = DataStore.pageNumber(r.text("pageNum").trim());
        List<JsonObject> rows = new ArrayList<>();
        boolean enterprises = !selectType.equals("2");
        boolean startups = selectType.equals("2") || (selectType.isEmpty() && !words.isEmpty());
        boolean startupCompaniesOnly = selectType.isEmpty() && words.isEmpty();
        if (enterprises) {
            for (JsonObject company : data.records("enterprises")) {
                if (startupCompaniesOnly && firstStartupOf(company) == null) {
                    continue;
                }
                if (matches(words, DataStore.str(company, "company_name"), DataStore.str(company, "company_old_name"))
                        && matchesCompany(company, conditions)) {
                    rows.add(enterpriseRow(company, words));
                }
            }
        }
        if (startups) {
            for (JsonObject startup : data.records("startups")) {
                JsonObject company = data.companyOf(startup);
                if (matches(words, DataStore.str(startup, "startup_shortname"), DataStore.str(company, "company_name"))
                        && matchesStartup(startup, conditions)) {
                    rows.add(startupRow(startup, words));
                }
            }
        }
        if (pageNum == 1 && !words.isEmpty()) {
            countSearch(words);
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("numFound", String.valueOf(rows.size()));
        reply.add("resultList", DataStore.array(DataStore.page(rows, pageNum)));
        reply.add("industryChainFirstDict", chainDict());
        reply.add("allIndustryJson", dict("industries", "code", "name", false));
        reply.add("allProvinceJson", dict("provinces", "code", "name", false));
        reply.add("registerDateJson", dict("register_date_ranges", "name", "code", true));
        return reply;
    }

    private static Map<String, String> conditions(String selectCondition) {
        Map<String, String> conditions = new LinkedHashMap<>();
        for (String part : selectCondition.split(",")) {
            int colon = part.indexOf(':');
            if (colon > 0 && colon < part.length() - 1) {
                conditions.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
        return conditions;
    }

    private static boolean matches(String words, String... texts) {
        if (words.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text.contains(words)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesCompany(JsonObject company, Map<String, String> conditions) {
        String first = conditions.get("industry_chain_first");
        String second = conditions.get("industry_chain_second");
        if (first != null || second != null) {
            boolean inChain = false;
            for (JsonObject chain : data.records("industry_chains")) {
                if (DataStore.str(chain, "company_id").equals(DataStore.str(company, "company_id"))
                        && (first == null || first.equals(DataStore.str(chain, "chain_first")))
                        && (second == null || second.equals(DataStore.str(chain, "chain_second")))) {
                    inChain = true;
                }
            }
            if (!inChain) {
                return false;
            }
        }
        return matchesCommon(conditions.get("industry"), conditions.get("region_first"), conditions.get("registerDate"),
                DataStore.str(company, "industry_code"), DataStore.str(company, "province_code"),
                DataStore.str(company, "registerDate"));
    }

    private boolean matchesStartup(JsonObject startup, Map<String, String> conditions) {
        String industry = conditions.containsKey("startup_label_first") ? conditions.get("startup_label_first")
                : conditions.get("industry");
        String region = conditions.containsKey("startup_region_first") ? conditions.get("startup_region_first")
                : conditions.get("region_first");
        return matchesCommon(industry, region, conditions.get("registerDate"), DataStore.str(startup, "industry_code"),
                DataStore.str(startup, "province_code"), DataStore.str(startup, "startup_registerDate"));
    }

    /** Industry code, the province's first two digits and the age range; a null condition lets everything in. */
    private boolean matchesCommon(String industry, String region, String dateRange, String industryCode,
            String provinceCode, String registerDate) {
        if (industry != null && !industry.equals(industryCode)) {
            return false;
        }
        if (region != null && !provinceCode.startsWith(region.length() > 2 ? region.substring(0, 2) : region)) {
            return false;
        }
        if (dateRange != null) {
            JsonObject range = data.find("register_date_ranges", "code", dateRange);
            if (range == null) {
                return false;
            }
            int years;
            try {
                years = Period.between(LocalDate.parse(registerDate), LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                return false;
            }
            return years >= range.get("min_years").getAsInt() && years < range.get("max_years").getAsInt();
        }
        return true;
    }

    private JsonObject enterpriseRow(JsonObject company, String words) {
        JsonObject row = companyFields(company, words);
        JsonObject startup = firstStartupOf(company);
        if (startup != null) {
            addStartupFields(row, startup, words);
        }
        row.addProperty("label", "1");
        return row;
    }

    private JsonObject startupRow(JsonObject startup, String words) {
        JsonObject row = companyFields(data.companyOf(startup), words);
        addStartupFields(row, startup, words);
        row.addProperty("label", "2");
        return row;
    }

    private static JsonObject companyFields(JsonObject company, String words) {
        JsonObject row = new JsonObject();
        for (String field : new String[] {"company_id", "company_old_name", "company_logo", "legal_representative",
                "register_capital", "enterprise_region", "registerDate"}) {
            row.addProperty(field, DataStore.str(company, field));
        }
        row.addProperty("company_name", highlight(DataStore.str(company, "company_name"), words));
        return row;
    }

    private static void addStartupFields(JsonObject row, JsonObject startup, String words) {
        for (String field : new String[] {"startup_id", "startup_label", "startup_financing", "startup_registerDate",
                "startup_region", "startup_logo"}) {
            row.addProperty(field, DataStore.str(startup, field));
        }
        row.addProperty("startup_shortname", highlight(DataStore.str(startup, "startup_shortname"), words));
    }

    /** The searched words in a name, marked red for the result list (its adapter shows names as HTML). */
    private static String highlight(String name, String words) {
        return words.isEmpty() ? name : name.replace(words, "<font color=\"#e53935\">" + words + "</font>");
    }

    private JsonObject firstStartupOf(JsonObject company) {
        return data.find("startups", "company_id", DataStore.str(company, "company_id"));
    }

    private void countSearch(String words) {
        JsonObject hot = data.find("hot_searches", "input_condition", words);
        if (hot == null) {
            hot = new JsonObject();
            hot.addProperty("input_condition", words);
            hot.addProperty("count", 0);
            data.list("hot_searches").add(hot);
        }
        hot.addProperty("count", hot.get("count").getAsInt() + 1);
    }

    /** The first-level chains in stored order, each with its distinct second-level names. */
    private JsonArray chainDict() {
        Map<String, List<String>> chains = new LinkedHashMap<>();
        for (JsonObject chain : data.records("industry_chains")) {
            List<String> children = chains.computeIfAbsent(DataStore.str(chain, "chain_first"), k -> new ArrayList<>());
            String second = DataStore.str(chain, "chain_second");
            if (!second.isEmpty() && !children.contains(second)) {
                children.add(second);
            }
        }
        JsonArray dict = new JsonArray();
        for (Map.Entry<String, List<String>> e : chains.entrySet()) {
            JsonObject first = new JsonObject();
            first.addProperty("name", e.getKey());
            JsonArray childList = new JsonArray();
            for (String name : e.getValue()) {
                JsonObject child = new JsonObject();
                child.addProperty("name", name);
                childList.add(child);
            }
            first.add("childList", childList);
            dict.add(first);
        }
        return dict;
    }

    /** A filter dictionary with "全部" first: key field → value field, or reversed (name → code, "0a"). */
    private JsonObject dict(String area, String keyField, String valueField, boolean nameFirst) {
        JsonObject dict = new JsonObject();
        if (nameFirst) {
            dict.addProperty("全部", "0a");
        } else {
            dict.addProperty("0a", "全部");
        }
        for (JsonObject record : data.records(area)) {
            dict.addProperty(DataStore.str(record, keyField), DataStore.str(record, valueField));
        }
        return dict;
    }

    // ---------------------------------------------------------------- startups

    /**
     * Params startup_id, userId. Reply {"status":"1","attention_status":"1"|"0","baseJson":[base info],
     * "financingJson","teamJson","milepostJson","similarJson" (other startups of its industry, at most five)}.
     */
    JsonElement getStartupInfo(Request r) {
        JsonObject startup = data.find("startups", "startup_id", r.text("startup_id"));
        if (startup == null) {
            return Replies.fail("创业公司不存在");
        }
        String startupId = DataStore.str(startup, "startup_id");
        JsonObject base = new JsonObject();
        for (String field : new String[] {"startup_id", "startup_logo", "startup_shortname", "startup_tag",
                "startup_brief", "startup_brief_picture", "startup_label", "startup_contact_phone",
                "startup_contact_mail", "startup_contact_address", "startup_url", "updatetime"}) {
            base.addProperty(field, DataStore.str(startup, field));
        }
        JsonObject company = data.companyOf(startup);
        base.addProperty("company_id", DataStore.str(startup, "company_id"));
        base.addProperty("company_name", DataStore.str(company, "company_name"));
        JsonArray baseJson = new JsonArray();
        baseJson.add(base);
        JsonArray similar = new JsonArray();
        for (JsonObject other : data.records("startups")) {
            if (similar.size() < 5 && !other.equals(startup)
                    && DataStore.str(other, "industry_code").equals(DataStore.str(startup, "industry_code"))) {
                JsonObject row = new JsonObject();
                row.addProperty("startup_id", startupId);
                row.addProperty("similar_startup_id", DataStore.str(other, "startup_id"));
                row.addProperty("similar_name", DataStore.str(other, "startup_shortname"));
                row.addProperty("similar_logo", DataStore.str(other, "startup_logo"));
                similar.add(row);
            }
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("attention_status", attention(r.text("userId"), startupId) != null ? "1" : "0");
        reply.add("baseJson", baseJson);
        reply.add("financingJson", listOf(startup, "financing"));
        reply.add("teamJson", listOf(startup, "team"));
        reply.add("milepostJson", listOf(startup, "milestones"));
        reply.add("similarJson", similar);
        return reply;
    }

    /** Params startup_id, userId: follows the startup, or stops following it. Reply {"status":"1","handle":"1"|"0"}. */
    JsonElement attentionStartup(Request r) {
        String userId = r.text("userId");
        if (userId.isEmpty() || data.find("users", "userId", userId) == null) {
            return Replies.fail("请先登录");
        }
        String startupId = r.text("startup_id");
        if (data.find("startups", "startup_id", startupId) == null) {
            return Replies.fail("创业公司不存在");
        }
        JsonObject existing = attention(userId, startupId);
        if (existing == null) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("startup_id", startupId);
            data.list("attentions").add(a);
        } else {
            data.list("attentions").remove(existing);
        }
        JsonObject reply = Replies.ok();
        reply.addProperty("handle", existing == null ? "1" : "0");
        return reply;
    }

    private JsonObject attention(String userId, String startupId) {
        for (JsonObject a : data.records("attentions")) {
            if (userId.equals(DataStore.str(a, "userId")) && startupId.equals(DataStore.str(a, "startup_id"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonArray listOf(JsonObject record, String field) {
        JsonElement list = record.get(field);
        return list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
