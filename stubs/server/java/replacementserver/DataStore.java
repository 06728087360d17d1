/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): the data it serves,
 * held in memory as JSON and seeded at start from the resource replacementserver/data.json. Each area is a
 * top-level member of that file (users, departments, enterprises, ...); an area's own records may come from
 * its own seed file (seed), whose lists are added to the stored ones.
 * Handlers run one at a time (the server locks this store around each), so no further locking is needed.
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

final class DataStore {

    static final String RESOURCE = "replacementserver/data.json";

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
}
