/*
 * Part of the stand-in for the app's server (see StubServer): one request. Query parameters and
 * form fields (urlencoded or multipart) are merged; the accessors below turn them into the values
 * a handler needs and refuse (ApiError) what is missing or malformed.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    /** A file part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path below the route's prefix, e.g. "login". */
    public final String path;
    public final Db db;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();

    Req(Db db, String method, String path, String query, String contentType, byte[] body) {
        this.db = db;
        this.method = method;
        this.path = path;
        this.body = body;
        parseUrlencoded(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The first value of a field, or null when it was not sent. */
    public String str(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The value of a field, or def when it is absent or empty. */
    public String str(String name, String def) {
        String value = str(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** A field that must be sent and not empty. */
    public String need(String name) {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("缺少参数 " + name);
        }
        return value.trim();
    }

    /** Every value of a field (e.g. ids[]). */
    public List<String> all(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** All fields, first value each (for free records such as feedback or error logs). */
    public Map<String, String> fields() {
        Map<String, String> out = new LinkedHashMap<>();
        for (String name : params.keySet()) {
            out.put(name, str(name));
        }
        return out;
    }

    /** An integer field that must be sent ("3", also "3.0"). */
    public int num(String name) {
        return toInt(name, need(name));
    }

    /** An integer field, def when absent or empty. */
    public int num(String name, int def) {
        String value = str(name, null);
        return value == null ? def : toInt(name, value.trim());
    }

    /** A money amount that must be sent, not negative. */
    public BigDecimal money(String name) {
        String value = need(name);
        try {
            BigDecimal amount = new BigDecimal(value);
            if (amount.signum() < 0) {
                throw new ApiError("金额不正确");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new ApiError("金额不正确");
        }
    }

    /** The page index: offset (or page), 0 when absent. */
    public int page() {
        return Math.max(0, num(str("offset", null) != null ? "offset" : "page", 0));
    }

    /** The page size: limit (or pagesize), 10 when absent, empty or 0. */
    public int limit() {
        int limit = num(str("limit", null) != null ? "limit" : "pagesize", 10);
        return limit <= 0 ? 10 : limit;
    }

    /** The rows of the requested page. */
    public <T> List<T> page(List<T> rows) {
        int from = (int) Math.min((long) page() * limit(), rows.size());
        int to = Math.min(from + limit(), rows.size());
        return new ArrayList<>(rows.subList(from, to));
    }

    /** The user whose id is in the field uid; refused when there is none. */
    public Db.User user() {
        return user("uid");
    }

    /** The user whose id is in the given field (the app sends its stored id as uid, id, did, fid…). */
    public Db.User user(String field) {
        String value = str(field, null);
        Db.User user = null;
        if (value != null) {
            try {
                user = db.users.get(Integer.parseInt(value.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    /** A file part of a multipart body, or null. */
    public Part file(String name) {
        return files.get(name);
    }

    /** The first file part of a multipart body, or null. */
    public Part anyFile() {
        return files.isEmpty() ? null : files.values().iterator().next();
    }

    /** The raw request body. */
    public byte[] body() {
        return body;
    }

    private int toInt(String name, String value) {
        try {
            return new BigDecimal(value).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new ApiError("参数 " + name + " 不正确");
        }
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseUrlencoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                throw new ApiError("参数格式不正确");
            }
        }
    }

    private void parseMultipart(String contentType) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                return;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the delimiter
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, contentEnd - headerEnd - 4);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, headerValue(headers, "content-type"), content.toByteArray()));
                } else {
                    add(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(param + "=")) {
                    String value = p.substring(param.length() + 1);
                    return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
                }
            }
        }
        return null;
    }

    private static String headerValue(String headers, String header) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith(header + ":")) {
                return line.substring(header.length() + 1).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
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
