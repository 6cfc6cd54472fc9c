/*
 * Stand-in for the app's backend servers, which can't be had: the account and open API at
 * HttpConstant.BASE_URL (UserService, OpenService, com.fx.api.TranslateApi, com.fx.api.AiApi) and the
 * text-to-voice service at HttpConstant.TRANS_HOME_URL (com.elbelor.tts.api.TtsApi).
 * A small HTTP server on loopback written from the app's Retrofit interfaces: it keeps accounts,
 * e-mail codes, login tokens and feedback in memory and computes every answer from the request.
 * It cannot translate, recognise speech or think: translations are tagged with both languages,
 * recognised text tells the audio's length, the AI answer is built from the question and speech is
 * a tone whose length follows the text. The licence endpoints (expiryDate, activeDevice) always
 * refuse. E-mail codes go to an outbox that is printed to stdout and read with lastCodeFor(email).
 */
package com.elbelor.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    /** The app's success code (HttpConstant.CODE_SUCCESS). */
    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int NOT_LOGGED_IN = 401;
    static final int WRONG_CODE = 403;
    static final int NO_ACCOUNT = 404;
    static final int EXISTS = 409;
    static final int WRONG_PASSWORD = 410;
    static final int NO_LICENCE = 451;

    /** One feedback as sent: the question, the contact, the package and the images' names and sizes. */
    public static final class Feedback {
        public final String question;
        public final String contact;
        public final String pkgname;
        public final List<String> imageNames = new ArrayList<>();
        public final List<Integer> imageSizes = new ArrayList<>();

        Feedback(String question, String contact, String pkgname) {
            this.question = question;
            this.contact = contact;
            this.pkgname = pkgname;
        }
    }

    private static final class Account {
        final String email;
        final String realName;
        String password;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
            this.realName = realNameOf(email);
        }
    }

    private static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> pendingCodes = new LinkedHashMap<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private volatile String latestVersion = System.getProperty("yunboat.latestVersion", "1.0.3");
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts a server on loopback; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code mailed to this address, or null. */
    public synchronized String lastCodeFor(String email) {
        return outbox.get(key(email));
    }

    public synchronized boolean hasAccount(String email) {
        return accounts.containsKey(key(email));
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The version checkUpdate offers; a client sending an older one gets it. */
    public void setLatestVersion(String version) {
        latestVersion = version;
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server running at " + server.url());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            String route = method + " " + path;
            switch (route) {
                case "GET /common/sendMailCode": reply(ex, sendMailCode(q.get("email"))); break;
                case "POST /user/register": reply(ex, register(json(ex))); break;
                case "POST /user/login": reply(ex, login(json(ex))); break;
                case "POST /user/forgetPwd": reply(ex, forgetPwd(json(ex))); break;
                case "POST /user/resetPwd": reply(ex, resetPwd(token(ex), json(ex))); break;
                case "POST /user/logout": reply(ex, logout(token(ex))); break;
                case "POST /user/logoff": reply(ex, logoff(token(ex))); break;
                case "POST /common/translate/text": reply(ex, translateText(parseForm(body(ex)))); break;
                case "POST /common/translate/voice": reply(ex, translateVoice(multipart(ex))); break;
                case "POST /common/feedback": reply(ex, feedback(multipart(ex))); break;
                case "GET /common/gettingStarted": reply(ex, gettingStarted(q)); break;
                case "GET /common/contactUs": reply(ex, contactUs(q)); break;
                case "GET /common/protocol": reply(ex, protocol(q)); break;
                case "GET /common/checkUpdate": reply(ex, checkUpdate(q, ex.getRequestHeaders().getFirst("Host"))); break;
                case "GET /common/expiryDate": reply(ex, expiryDate(q.get("mac"))); break;
                case "GET /common/activeDevice": reply(ex, activeDevice(q.get("mac"))); break;
                case "POST /common/ai": ai(ex, json(ex)); break;
                case "POST /api/voice/textToVoice": reply(ex, textToVoice(q.get("token"), parseForm(body(ex)))); break;
                default:
                    if (method.equals("GET") && path.startsWith("/download/")) {
                        download(ex, path.substring("/download/".length()));
                    } else {
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put("code", 404);
                        r.put("message", "no endpoint " + route);
                        send(ex, 404, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            log(method + " " + ex.getRequestURI() + " -> " + ex.getResponseCode());
            ex.close();
        }
    }

    // ---------------------------------------------------------------- accounts

    private synchronized Map<String, Object> sendMailCode(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(BAD_REQUEST, "invalid e-mail address: " + email);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pendingCodes.put(key(email), code);
        outbox.put(key(email), code);
        log("mail to " + email + ": your verification code is " + code);
        return ok("code sent to " + email);
    }

    /** A code is good once, for the address it was mailed to. */
    private boolean takeCode(String email, String code) {
        String expected = pendingCodes.get(key(email));
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        pendingCodes.remove(key(email));
        return true;
    }

    private synchronized Map<String, Object> register(JsonObject req) {
        String account = str(req, "account"), password = str(req, "password"), code = str(req, "code");
        if (account.isEmpty() || password.isEmpty() || code.isEmpty()) {
            return fail(BAD_REQUEST, "account, password and code are required");
        }
        if (accounts.containsKey(key(account))) {
            return fail(EXISTS, "account already registered: " + account);
        }
        if (!takeCode(account, code)) {
            return fail(WRONG_CODE, "wrong verification code");
        }
        accounts.put(key(account), new Account(account, password));
        return ok(null);
    }

    private synchronized Map<String, Object> login(JsonObject req) {
        Account a = accounts.get(key(str(req, "account")));
        if (a == null) {
            return fail(NO_ACCOUNT, "no such account: " + str(req, "account"));
        }
        if (!a.password.equals(str(req, "password"))) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, key(a.email));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("account", a.email);
        data.put("realName", a.realName);
        data.put("token", token);
        return ok(data);
    }

    private synchronized Map<String, Object> forgetPwd(JsonObject req) {
        String account = str(req, "account"), password = str(req, "password"), code = str(req, "code");
        if (account.isEmpty() || password.isEmpty() || code.isEmpty()) {
            return fail(BAD_REQUEST, "account, password and code are required");
        }
        Account a = accounts.get(key(account));
        if (a == null) {
            return fail(NO_ACCOUNT, "no such account: " + account);
        }
        if (!takeCode(account, code)) {
            return fail(WRONG_CODE, "wrong verification code");
        }
        a.password = password;
        return ok(null);
    }

    private synchronized Map<String, Object> resetPwd(String token, JsonObject req) {
        Account a = token == null ? null : accounts.get(tokens.get(token));
        if (a == null) {
            return notLoggedIn();
        }
        String oldPassword = str(req, "oldPassword"), password = str(req, "password"), code = str(req, "code");
        if (oldPassword.isEmpty() || password.isEmpty() || code.isEmpty()) {
            return fail(BAD_REQUEST, "oldPassword, password and code are required");
        }
        if (!a.password.equals(oldPassword)) {
            return fail(WRONG_PASSWORD, "wrong old password");
        }
        if (!takeCode(a.email, code)) {
            return fail(WRONG_CODE, "wrong verification code");
        }
        a.password = password;
        return ok(null);
    }

    private synchronized Map<String, Object> logout(String token) {
        if (token == null || tokens.remove(token) == null) {
            return notLoggedIn();
        }
        return ok(null);
    }

    private synchronized Map<String, Object> logoff(String token) {
        String account = token == null ? null : tokens.get(token);
        if (account == null) {
            return notLoggedIn();
        }
        accounts.remove(account);
        pendingCodes.remove(account);
        tokens.values().removeIf(account::equals);
        return ok(null);
    }

    /** Token failures answer in "message", the other failures in "msg". */
    private Map<String, Object> notLoggedIn() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", NOT_LOGGED_IN);
        r.put("message", "not logged in or token expired");
        return r;
    }

    /** "first.last@host" gives "First Last". */
    static String realNameOf(String email) {
        StringBuilder name = new StringBuilder();
        for (String word : email.substring(0, email.indexOf('@')).split("[._\\-+]+")) {
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    // ---------------------------------------------------------------- open API

    private Map<String, Object> translateText(Map<String, String> form) {
        String keywords = form.getOrDefault("keywords", "");
        if (keywords.trim().isEmpty()) {
            return fail(BAD_REQUEST, "keywords is empty");
        }
        String from = form.getOrDefault("sourceLanguage", "auto"), to = form.getOrDefault("targetLanguage", "");
        if (to.isEmpty()) {
            return fail(BAD_REQUEST, "targetLanguage is empty");
        }
        return ok(text("[" + from + "→" + to + "] " + keywords));
    }

    private Map<String, Object> translateVoice(Map<String, List<Part>> parts) {
        Part file = first(parts, "file");
        if (file == null || file.data.length == 0) {
            return fail(BAD_REQUEST, "no audio uploaded");
        }
        Part seconds = first(parts, "seconds"), source = first(parts, "sourceLanguage");
        StringBuilder text = new StringBuilder("voice of ").append(file.data.length).append(" bytes");
        if (seconds != null) text.append(", ").append(seconds.text()).append(" s");
        if (source != null) text.append(" (").append(source.text()).append(")");
        return ok(text(text.toString()));
    }

    private synchronized Map<String, Object> feedback(Map<String, List<Part>> parts) {
        Part question = first(parts, "question");
        if (question == null || question.text().trim().isEmpty()) {
            return fail(BAD_REQUEST, "question is empty");
        }
        Part email = first(parts, "email"), pkgname = first(parts, "pkgname");
        Feedback f = new Feedback(question.text(), email == null ? "" : email.text(), pkgname == null ? "" : pkgname.text());
        for (Part image : parts.getOrDefault("file", Collections.emptyList())) {
            f.imageNames.add(image.filename);
            f.imageSizes.add(image.data.length);
        }
        feedback.add(f);
        return ok("feedback " + feedback.size() + " received with " + f.imageNames.size() + " image(s)");
    }

    private Map<String, Object> gettingStarted(Map<String, String> q) {
        String app = appName(q.get("pkgname"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", "<h1>" + app + ": getting started</h1><p lang=\"" + q.get("language") + "\">"
                + "Guide of " + q.get("pkgname") + " for language " + q.get("language") + ".</p>");
        return ok(data);
    }

    private Map<String, Object> contactUs(Map<String, String> q) {
        String pkg = q.getOrDefault("pkgname", "");
        if (pkg.isEmpty()) {
            return fail(BAD_REQUEST, "pkgname is empty");
        }
        List<String> parts = new ArrayList<>(List.of(pkg.split("\\.")));
        Collections.reverse(parts);
        return ok("service@" + String.join(".", parts));
    }

    private Map<String, Object> protocol(Map<String, String> q) {
        String type = q.getOrDefault("type", "");
        String title = type.equals("0") ? "User Agreement" : type.equals("1") ? "Privacy Policy" : null;
        if (title == null) {
            return fail(BAD_REQUEST, "unknown protocol type: " + type);
        }
        return ok("<h1>" + appName(q.get("pkgname")) + " " + title + "</h1><p lang=\"" + q.get("language") + "\">"
                + title + " of " + q.get("pkgname") + " for language " + q.get("language") + ".</p>");
    }

    private Map<String, Object> checkUpdate(Map<String, String> q, String host) {
        String version = q.getOrDefault("version", "");
        if (version.isEmpty()) {
            return fail(BAD_REQUEST, "version is empty");
        }
        String latest = latestVersion;
        if (compareVersions(version, latest) >= 0) {
            return ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", latest);
        data.put("url", "http://" + host + "/download/" + latest + "/app-release.apk");
        return ok(data);
    }

    /** The APK of the latest version: a small zip naming it. */
    private void download(HttpExchange ex, String rest) throws IOException {
        String latest = latestVersion;
        if (!rest.equals(latest + "/app-release.apk")) {
            send(ex, 404, "text/plain", ("no such file: " + rest).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(latest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    /** The licence server's stand-in: no device has an expiry date. */
    private Map<String, Object> expiryDate(String mac) {
        log("licence: no expiry date for " + mac);
        return ok(null);
    }

    /** The licence server's stand-in: activation always fails. */
    private Map<String, Object> activeDevice(String mac) {
        return fail(NO_LICENCE, "activation refused for device " + mac);
    }

    // ---------------------------------------------------------------- AI stream

    private void ai(HttpExchange ex, JsonObject req) throws IOException {
        String question = str(req, "content").trim();
        if (question.isEmpty()) {
            send(ex, 400, "application/json; charset=utf-8", gson.toJson(fail(BAD_REQUEST, "content is empty")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int words = question.split("\\s+").length;
        String answer = "**You asked:** " + question + "\n\n"
                + "- characters: " + question.codePointCount(0, question.length()) + "\n"
                + "- words: " + words + "\n\n"
                + "_This stand-in server has no AI; it only describes the question._";
        String id = UUID.randomUUID().toString();
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (int i = 0; i < answer.length(); ) {
            int end = answer.offsetByCodePoints(i, Math.min(12, answer.codePointCount(i, answer.length())));
            writeEvent(out, id, answer.substring(i, end), false);
            i = end;
        }
        writeEvent(out, id, "", true);
        out.close();
    }

    private void writeEvent(OutputStream out, String id, String content, boolean end) throws IOException {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("content", content);
        event.put("end", end);
        event.put("id", id);
        event.put("status", end ? 2 : 1);
        event.put("typeCode", "text");
        out.write(("data: " + gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // ---------------------------------------------------------------- text to voice

    private Map<String, Object> textToVoice(String token, Map<String, String> form) {
        if (token == null || token.isEmpty()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", NOT_LOGGED_IN);
            r.put("message", "token is required");
            return r;
        }
        String text = form.getOrDefault("text", "");
        if (text.trim().isEmpty()) {
            return fail(BAD_REQUEST, "text is empty");
        }
        int rate = Math.max(1, parseInt(form.get("speaking_rate"), 1));
        return ok(Base64.getEncoder().encodeToString(wav(text, rate)));
    }

    /** 16 kHz mono 16-bit PCM: 80 ms of tone per character, pitched by the character. */
    static byte[] wav(String text, int rate) {
        int sampleRate = 16000, perChar = sampleRate * 80 / 1000 / rate;
        int[] chars = text.codePoints().toArray();
        int samples = chars.length * perChar;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int c = 0; c < chars.length; c++) {
            double freq = Character.isWhitespace(chars[c]) ? 0 : 200 + (chars[c] % 40) * 15;
            for (int i = 0; i < perChar; i++) {
                b.putShort((short) (8000 * Math.sin(2 * Math.PI * freq * i / sampleRate)));
            }
        }
        return b.array();
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", OK);
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> text(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("text", text);
        return data;
    }

    private void reply(HttpExchange ex, Map<String, Object> response) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] bytes(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(bytes(ex), StandardCharsets.UTF_8);
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseString(body(ex));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String token(HttpExchange ex) {
        return ex.getRequestHeaders().getFirst("token");
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String appName(String pkgname) {
        return pkgname == null || pkgname.isEmpty() ? "app" : pkgname.substring(pkgname.lastIndexOf('.') + 1);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Part first(Map<String, List<Part>> parts, String name) {
        List<Part> list = parts.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** multipart/form-data: parts by field name, in order. */
    private static Map<String, List<Part>> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, List<Part>> parts = new LinkedHashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] body = bytes(ex);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int contentStart = start + delimiter.length;
            if (contentStart + 1 < body.length && body[contentStart] == '-' && body[contentStart + 1] == '-') break;
            contentStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), contentStart);
            String headers = new String(body, contentStart, headersEnd - contentStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                name = param(line, "name");
                part.filename = param(line, "filename");
            }
            if (name != null) parts.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
            start = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
