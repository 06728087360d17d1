/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): the data it serves,
 * held in memory as JSON and seeded at start from the resource replacementserver/data.json. Each area is a
 * top-level member of that file (users, departments, enterprises, ...); an area's own records may come from
 * its own seed file (seed), whose lists are added to the stored ones.
 * Handlers run one at a time (the server locks this store around each), so no further locking is needed.
 * Also the helpers the areas share: paging (10 rows a page) and a few lookups across areas.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class DataStore {

    static final String RESOURCE = "replacementserver/data.json";
    /** Rows a page of any list holds. */
    static final int PAGE_SIZE = 10;

    private final JsonObject root;

    private DataStore(JsonObject root) {
        this.root = root;
    }

    /** A fresh copy of the seed data, read through the class loader. */
    static DataStore load() throws IOException {
        return new DataStore(read(RESOURCE));
    }

    /** Adds the lists of another seed resource (e.g. replacementserver/notes.json) to the stored ones. */
    void seed(String resource) {
        try {
            for (java.util.Map.Entry<String, JsonElement> area : read(resource).entrySet()) {
                if (area.getValue().isJsonArray()) {
                    list(area.getKey()).addAll(area.getValue().getAsJsonArray());
                } else {
                    root.add(area.getKey(), area.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject read(String resource) throws IOException {
        InputStream in = DataStore.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("resource " + resource + " not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The stored list of an area, e.g. "users"; created empty if the seed has none. */
    JsonArray list(String area) {
        JsonElement list = root.get(area);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            root.add(area, list);
        }
        return list.getAsJsonArray();
    }

    /** The first record of an area whose field has the given value (compared as text), or null. */
    JsonObject find(String area, String field, String value) {
        for (JsonElement e : list(area)) {
            JsonObject record = e.getAsJsonObject();
            if (value != null && value.equals(str(record, field))) {
                return record;
            }
        }
        return null;
    }

    /** A field of a record as text; "" when missing or null. */
    static String str(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The records of an area as a list of their own (the area may change while it is walked). */
    List<JsonObject> records(String area) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : list(area)) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }

    /** The records of an area that belong to a company (its company_id), in stored order; a list of their own. */
    List<JsonObject> recordsOf(String area, String companyId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : records(area)) {
            if (companyId != null && companyId.equals(str(record, "company_id"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** Whether department id is the department top or lies under it (by the fid chain). */
    boolean isUnder(String id, String top) {
        for (int depth = 0; !id.isEmpty() && depth < 20; depth++) {
            if (id.equals(top)) {
                return true;
            }
            JsonObject department = find("departments", "departmentId", id);
            id = department == null ? "" : str(department, "fid");
        }
        return false;
    }

    /** The enterprise of the library that a startup belongs to. */
    JsonObject companyOf(JsonObject startup) {
        return find("enterprises", "company_id", str(startup, "company_id"));
    }

    // ---------------------------------------------------------------- paging

    /**
     * A 1-based page number as sent; absent, unreadable or below 1 gives 1. It is not trimmed (" 2" gives 1):
     * the areas that allow spaces trim it first.
     */
    static int pageNumber(String text) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 1; // also null and ""
        }
    }

    /** Page pageNum (as pageNumber reads it) of the rows. */
    static <T> List<T> page(List<T> rows, String pageNum) {
        return page(rows, pageNumber(pageNum));
    }

    /** Page page (1-based) of the rows, PAGE_SIZE of them; empty past the end. */
    static <T> List<T> page(List<T> rows, int page) {
        int from = (int) Math.min(rows.size(), (page - 1L) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The rows as a JSON array. */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
