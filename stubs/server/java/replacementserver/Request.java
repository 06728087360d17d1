/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): one request as the
 * handlers see it. Parameters come from the query string and the body, which is read as
 * application/x-www-form-urlencoded (UTF-8) or multipart/form-data (text fields and files, kept in
 * memory); any other body (xUtils sends a lone File param as the raw bytes) is kept as it came.
 */
package replacementserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    /** A file part of a multipart body. */
    static final class FilePart {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        FilePart(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String contentType;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();

    private Request(String method, String contentType, byte[] body) {
        this.method = method;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
    }

    static Request read(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Request request = new Request(exchange.getRequestMethod(),
                exchange.getRequestHeaders().getFirst("Content-Type"), body);
        request.parseForm(exchange.getRequestURI().getRawQuery());
        String type = request.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            request.parseForm(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/form-data")) {
            request.parseMultipart();
        }
        return request;
    }

    /** The first value of a parameter, or null when it was not sent. */
    String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    /** The first value of a parameter, or "" when it was not sent. */
    String text(String name) {
        String value = param(name);
        return value == null ? "" : value;
    }

    /** All values of a parameter (empty when it was not sent). */
    List<String> params(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    /** The file sent in a multipart field, or null. */
    FilePart file(String field) {
        return files.get(field);
    }

    /** The body as it came (for a raw, non-form upload). */
    byte[] body() {
        return body;
    }

    String contentType() {
        return contentType;
    }

    String method() {
        return method;
    }

    /** For the log: the parameters and the files' sizes. */
    String describe() {
        StringBuilder s = new StringBuilder(params.toString());
        for (FilePart f : files.values()) {
            s.append(' ').append(f.field).append("=<").append(f.fileName).append(", ")
                    .append(f.bytes.length).append(" bytes>");
        }
        if (params.isEmpty() && files.isEmpty() && body.length > 0) {
            s.append(" <").append(contentType).append(", ").append(body.length).append(" bytes>");
        }
        return s.toString();
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    private void parseMultipart() {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            parsePart(start, end);
            pos = next;
        }
    }

    private void parsePart(int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            dataStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
        }
        String disposition = "";
        String partType = "";
        // Header values are read as UTF-8 so that Chinese file names survive.
        for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (header.equals("content-disposition")) {
                disposition = line.substring(colon + 1);
            } else if (header.equals("content-type")) {
                partType = line.substring(colon + 1).trim();
            }
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
        Matcher fileName = FILENAME.matcher(disposition);
        if (fileName.find()) {
            files.put(name.group(1), new FilePart(name.group(1), fileName.group(1),
                    partType.isEmpty() ? "application/octet-stream" : partType, data));
        } else {
            Charset charset = StandardCharsets.UTF_8;
            Matcher cs = CHARSET.matcher(partType);
            if (cs.find() && Charset.isSupported(cs.group(1))) {
                charset = Charset.forName(cs.group(1));
            }
            add(name.group(1), new String(data, charset));
        }
    }

    private int skipLineEnd(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
