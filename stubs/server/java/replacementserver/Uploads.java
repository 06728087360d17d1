/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): uploaded files,
 * kept in memory and served back by GET at the URL store() returns
 * (http://127.0.0.1:PORT/GY_RESC/upload/N/FILENAME; N finds the file).
 */
package replacementserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Uploads {

    static final String PATH = "/GY_RESC/upload/";

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String origin;
    private final List<StoredFile> files = new ArrayList<>();

    Uploads(String origin) {
        this.origin = origin;
    }

    /** Keeps a file and returns the absolute URL it is served at. */
    synchronized String store(String fileName, String contentType, byte[] bytes) {
        files.add(new StoredFile(contentType, bytes));
        return origin + PATH + files.size() + "/"
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The file a request path under PATH names, or null. */
    synchronized StoredFile get(String path) {
        String rest = path.substring(PATH.length());
        int slash = rest.indexOf('/');
        try {
            int n = Integer.parseInt(slash < 0 ? rest : rest.substring(0, slash));
            return n >= 1 && n <= files.size() ? files.get(n - 1) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
