/*
 * Stand-in for the app's backend (https://api.service.example/ and the developer API), which can't
 * be had here: a small HTTP server on 127.0.0.1 (ephemeral port) that serves the endpoints of
 * ApiClientJson, ApiClientJsonTime, ApiClientText and ApiClientDeveloper from state held in memory,
 * seeded from one content file (stubs/backend/content.json), with the page images and audio made
 * by code. The app reaches it through its base-URL setting; README's start command and the tests
 * call start(seedFile), url() and stop().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Each request passes through handle, which runs route under the server's own lock, so the maps,
 * lists and seed are changed by one request at a time. Any RuntimeException from bad input (a
 * missing query field, a non-number, JSON of the wrong shape) becomes a 400. Only register, the
 * event sink and media GETs skip the bearer check. register hands out a fresh UUID token on every
 * call and reuses the account already tied to the same credentials. Pages, content and messages
 * are picked by the languages query, a day window of day and count, and type or module lists.
 * Their HEAD and GET replies carry a Last-Modified from the highest ts, while themes carry an
 * ETag. Media names in returned items become this server's media/ URLs, where PNGs and WAVs are
 * generated from the name. start stops any previous instance first, so at most one server holds
 * the static slot.
 */
public final class BackendServer {

    private static BackendServer running;

    /** Fields the app sends in a profile PUT and reads back in a profile GET. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("firstname", "lastname", "email",
            "mobilenumber", "location", "marketing", "children", "has_velveto", "usertype");
    /** Fields of pages and themes that name media files this server serves under media/. */
    private static final List<String> MEDIA_FIELDS = Arrays.asList("image", "images", "media", "logo");

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final JsonArray velvetos;
    private final long loadedSeconds = System.currentTimeMillis() / 1000L;
    private final Map<String, Integer> userByCredentials = new HashMap<>();
    private final Map<String, Integer> userByToken = new HashMap<>();
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final List<JsonObject> mailbox = new ArrayList<>();
    private final List<JsonElement> events = new ArrayList<>();
    private int nextUserId = 1;

    private static final class Account {
        JsonObject profile;
        final Map<Integer, JsonObject> states = new LinkedHashMap<>();
        final Map<Integer, JsonObject> bookmarks = new LinkedHashMap<>();
        final List<String> analytics = new ArrayList<>();
        JsonObject device;
        JsonObject pushToken;
    }

    private BackendServer(String seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        velvetos = seed.getAsJsonArray("velvetos");
        // Items carry the time they reached the server; seeded ones reached it now.
        for (String kind : new String[] {"themes", "categories", "pages", "messages"}) {
            for (JsonElement item : seed.getAsJsonArray(kind)) {
                if (!item.getAsJsonObject().has("ts")) item.getAsJsonObject().addProperty("ts", loadedSeconds);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
    }

    /** Starts the server seeded from the given content file and returns its base URL. */
    public static synchronized String start(String seedFile) throws IOException {
        stop();
        running = new BackendServer(seedFile);
        return running.base;
    }

    /** The base URL ("http://127.0.0.1:port/") of the running server, or null. */
    public static synchronized String url() {
        return running == null ? null : running.base;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    // region routing

    private static final class Reply {
        int code;
        byte[] body;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        Reply(int code) {
            this.code = code;
        }

        Reply(JsonElement json) {
            code = 200;
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
        } catch (RuntimeException e) {
            reply = new Reply(400);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = reply.body == null || "HEAD".equals(ex.getRequestMethod()) || reply.code == 304;
        if (!noBody) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String key = method + " " + path;

        // Open to all: sign-in, the developer sink (no auth header on that client) and media (fetched
        // by bare OkHttp and Glide).
        if (key.equals("POST register")) return register(body(ex).getAsJsonObject());
        if (key.equals("POST event")) {
            events.add(body(ex));
            return new Reply(200);
        }
        if (method.equals("GET") && path.startsWith("media/")) return media(path.substring(6));

        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Integer userId = auth != null && auth.startsWith("Bearer ") ? userByToken.get(auth.substring(7)) : null;
        if (userId == null) return new Reply(401);
        Account account = accounts.get(userId);
        String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
        String[] parts = path.split("/");

        switch (key) {
            case "GET profile":
                if (!q.containsKey("contentStartDateOnly")) return new Reply(account.profile);
                JsonObject startOnly = new JsonObject();
                startOnly.add("startdate", account.profile.get("startdate"));
                return new Reply(startOnly);
            case "PUT profile":
                return saveProfile(account, body(ex).getAsJsonObject());
            case "PUT profile/device":
                account.device = body(ex).getAsJsonObject();
                return new Reply(200);
            case "POST token":
                account.pushToken = body(ex).getAsJsonObject();
                return new Reply(200);
            case "DELETE account":
                accounts.remove(userId);
                userByToken.values().removeIf(userId::equals);
                userByCredentials.values().removeIf(userId::equals);
                return new Reply(200);
            case "GET themes":
            case "HEAD themes": {
                JsonArray themes = select("themes", q, item -> true);
                Reply reply = new Reply(withMedia(themes));
                reply.headers.put("ETag", "\"" + Integer.toHexString(themes.toString().hashCode()) + "\"");
                return reply;
            }
            case "GET categories":
                return new Reply(select("categories", q, item -> true));
            case "GET pages":
            case "HEAD pages": {
                List<String> types = list(q.get("types"));
                return conditional("pages", q, since, item -> num(item, "day") == 0
                        && (types.isEmpty() || types.contains(item.get("type").getAsString())));
            }
            case "GET content":
            case "HEAD content":
                return conditional("pages", q, since, item -> num(item, "day") > 0 && inWindow(item, q));
            case "GET messages":
            case "HEAD messages":
                return conditional("messages", q, since, item -> inWindow(item, q));
            case "GET state/content": {
                JsonArray states = new JsonArray();
                for (JsonObject state : account.states.values()) {
                    JsonObject page = find(seed.getAsJsonArray("pages"), "id", num(state, "id"));
                    if (page != null && list(q.get("languages")).contains(page.get("language").getAsString())
                            && (num(page, "day") == 0 || windowHolds(num(page, "day"), q))) states.add(state);
                }
                return new Reply(states);
            }
            case "PUT state/content":
                for (JsonElement state : body(ex).getAsJsonArray()) {
                    account.states.put(num(state.getAsJsonObject(), "id"), state.getAsJsonObject());
                }
                return new Reply(200);
            case "GET v2/bookmarks":
                return new Reply(toArray(account.bookmarks.values()));
            case "PUT mailbox/message": {
                if ((num(account.profile, "permissions") & 1) == 0) return new Reply(403);
                JsonObject message = body(ex).getAsJsonObject();
                message.addProperty("from", userId);
                message.addProperty("ts", System.currentTimeMillis() / 1000L);
                mailbox.add(message);
                return new Reply(200);
            }
            case "PUT velveto":
                return saveVelveto(body(ex).getAsJsonObject());
            case "GET velveto":
                return new Reply(page(matchVelvetos(q, null), q));
            case "GET nearby/velveto":
                return new Reply(page(matchVelvetos(q, nearby(q)), q));
            case "GET location/city":
                return new Reply(page(cities(matchVelvetos(q, null)), q));
            case "GET nearby/city":
                return new Reply(page(cities(matchVelvetos(q, nearby(q))), q));
            case "POST analytics":
                return analytics(account, ex);
            default:
                break;
        }
        if (parts.length == 3 && parts[0].equals("v2") && parts[1].equals("bookmark")) {
            int group = Integer.parseInt(parts[2]);
            if (method.equals("DELETE")) {
                account.bookmarks.remove(group);
                return new Reply(200);
            }
            if (method.equals("PUT")) {
                JsonObject bookmark = new JsonObject();
                bookmark.addProperty("ts", System.currentTimeMillis() / 1000L);
                bookmark.addProperty("group", group);
                JsonObject page = find(seed.getAsJsonArray("pages"), "group", group);
                if (page != null) bookmark.add("title", page.get("title"));
                account.bookmarks.put(group, bookmark);
                return new Reply(200);
            }
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("message")) {
            JsonObject message = find(seed.getAsJsonArray("messages"), "id", Integer.parseInt(parts[1]));
            return message == null ? new Reply(404) : new Reply(message);
        }
        return new Reply(404);
    }

    // endregion

    // region account and profile

    private Reply register(JsonObject request) {
        String credentials = request.has("credentials") ? request.get("credentials").getAsString() : "";
        if (credentials.isEmpty()) return new Reply(401);
        Integer userId = userByCredentials.get(credentials);
        if (userId == null) {
            userId = nextUserId++;
            Account account = new Account();
            account.profile = seed.getAsJsonObject("profile").deepCopy();
            accounts.put(userId, account);
            userByCredentials.put(credentials, userId);
        }
        String token = UUID.randomUUID().toString();
        userByToken.put(token, userId);
        JsonObject response = new JsonObject();
        response.addProperty("token", token);
        response.addProperty("userid", userId);
        return new Reply(response);
    }

    private Reply saveProfile(Account account, JsonObject request) {
        JsonObject profile = account.profile;
        for (String field : PROFILE_FIELDS) {
            if (request.has(field)) profile.add(field, request.get(field));
        }
        // A profile always keeps at least one language: the first is the app's current language.
        String languages = request.has("languages") && !request.get("languages").isJsonNull()
                ? request.get("languages").getAsString() : "";
        if (!languages.isEmpty()) profile.addProperty("languages", languages);
        int velvetoId = request.has("crecheid") ? request.get("crecheid").getAsInt() : 0;
        JsonObject velveto = find(velvetos, "id", velvetoId);
        if (velveto != null) {
            JsonObject chosen = new JsonObject();
            for (String field : new String[] {"id", "name", "provider"}) chosen.add(field, velveto.get(field));
            profile.add("velveto", chosen);
        } else {
            profile.remove("velveto");
        }
        // Content starts on the day the profile first reaches the server.
        if (!profile.has("startdate")) profile.addProperty("startdate", format("yyyy-MM-dd", new Date()));
        return new Reply(200);
    }

    // endregion

    // region content

    /** Items of a kind in the requested languages that pass the filter. */
    private JsonArray select(String kind, Map<String, String> q, Predicate<JsonObject> filter) {
        List<String> languages = list(q.get("languages"));
        JsonArray result = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject();
            if (languages.contains(item.get("language").getAsString()) && filter.test(item)) result.add(item);
        }
        return result;
    }

    /**
     * Answers with Last-Modified, the latest "ts" of the kind in the requested languages: 304 when
     * that is not after If-Modified-Since, 204 when nothing falls in the request (the app's status
     * check on HEAD content and messages tells from 200 that there is more to fetch).
     */
    private Reply conditional(String kind, Map<String, String> q, String since, Predicate<JsonObject> filter) {
        long lastModified = 0;
        for (JsonElement item : select(kind, q, item -> true)) {
            lastModified = Math.max(lastModified, num(item.getAsJsonObject(), "ts"));
        }
        Date sinceDate = parseHttpDate(since);
        JsonArray items = select(kind, q, filter);
        Reply reply = sinceDate != null && lastModified <= sinceDate.getTime() / 1000L ? new Reply(304)
                : items.size() == 0 ? new Reply(204) : new Reply(withMedia(items));
        reply.headers.put("Last-Modified", format("EEE, dd MMM yyyy HH:mm:ss zzz", new Date(lastModified * 1000L)));
        return reply;
    }

    /** Day window of the query: days from "day" on, "count" of them; modules when given. */
    private static boolean inWindow(JsonObject item, Map<String, String> q) {
        List<String> modules = list(q.get("modules"));
        int module = num(item, "module");
        return windowHolds(num(item, "day"), q) && (module == 0 || modules.isEmpty() || modules.contains(String.valueOf(module)));
    }

    private static boolean windowHolds(int day, Map<String, String> q) {
        int from = Integer.parseInt(q.get("day"));
        return day >= from && day < from + Integer.parseInt(q.get("count"));
    }

    /** Copies the items with media names made into URLs on this server. */
    private JsonArray withMedia(JsonArray items) {
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (String field : MEDIA_FIELDS) {
                JsonElement value = item.get(field);
                if (value instanceof JsonPrimitive) item.addProperty(field, mediaUrl(value.getAsString()));
                if (value instanceof JsonArray) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement name : value.getAsJsonArray()) urls.add(mediaUrl(name.getAsString()));
                    item.add(field, urls);
                }
            }
            result.add(item);
        }
        return result;
    }

    private String mediaUrl(String name) {
        return name.startsWith("http") ? name : base + "media/" + name;
    }

    /** A solid square PNG in a colour taken from the name, or a short tone as WAV. */
    private static Reply media(String name) throws IOException {
        Reply reply = new Reply(200);
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
            for (int i = 0; i < 96 * 96; i++) image.setRGB(i % 96, i / 96, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            reply.body = out.toByteArray();
            reply.type = "image/png";
        } else if (name.endsWith(".wav")) {
            int samples = 4000; // half a second, 8 kHz, 8-bit mono
            ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
            for (int i = 0; i < samples; i++) wav.put((byte) ((i / 9) % 2 == 0 ? 0xA0 : 0x60));
            reply.body = wav.array();
            reply.type = "audio/wav";
        } else {
            return new Reply(404);
        }
        return reply;
    }

    // endregion

    // region velvetos

    private Reply saveVelveto(JsonObject request) {
        String name = request.get("name").getAsString().trim();
        for (JsonElement velveto : velvetos) {
            if (velveto.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return new Reply(406);
        }
        int id = 1;
        for (JsonElement velveto : velvetos) id = Math.max(id, num(velveto.getAsJsonObject(), "id") + 1);
        JsonObject location = new JsonObject();
        for (String field : new String[] {"city", "countrycode", "regioncode", "latitude", "longitude"}) {
            location.add(field, request.get(field));
        }
        JsonObject velveto = new JsonObject();
        velveto.addProperty("id", id);
        velveto.addProperty("name", name);
        velveto.addProperty("provider", 0);
        velveto.add("location", location);
        velvetos.add(velveto);
        return new Reply(new JsonPrimitive(id));
    }

    /** Velvetos matching country, region and search text, nearest first when a place is given. */
    private List<JsonObject> matchVelvetos(Map<String, String> q, double[] near) {
        String search = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonElement element : velvetos) {
            JsonObject velveto = element.getAsJsonObject();
            JsonObject location = velveto.getAsJsonObject("location");
            if (!matches(q, "countrycode", location) || !matches(q, "regioncode", location)
                    || !velveto.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search)) continue;
            double distance = near == null ? 0 : metres(near, location);
            if (near != null && distance > near[2]) continue;
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) at++;
            distances.add(at, distance);
            result.add(at, velveto);
        }
        return result;
    }

    private static boolean matches(Map<String, String> q, String field, JsonObject location) {
        String wanted = q.get(field);
        return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(location.get(field).getAsString());
    }

    private static double[] nearby(Map<String, String> q) {
        return new double[] {Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")),
                Double.parseDouble(q.get("distance"))};
    }

    private static double metres(double[] from, JsonObject to) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLon = Math.toRadians(to.get("longitude").getAsDouble() - from[1]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The distinct places (by city and region) of the given velvetos. */
    private static List<JsonObject> cities(List<JsonObject> velvetos) {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject velveto : velvetos) {
            JsonObject location = velveto.getAsJsonObject("location");
            cities.putIfAbsent(location.get("regioncode").getAsString() + "/" + location.get("city").getAsString(), location);
        }
        return new ArrayList<>(cities.values());
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int count = Integer.parseInt(q.getOrDefault("count", String.valueOf(items.size())));
        return toArray(items.subList(Math.min(offset, items.size()), Math.min(offset + count, items.size())));
    }

    // endregion

    /**
     * Keeps the uploaded CSV rows and answers with the highest row sequence (first column)
     * received, up to which the app drops its rows.
     */
    private static Reply analytics(Account account, HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        long sequence = 0;
        for (String row : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
            if (row.isEmpty()) continue;
            account.analytics.add(row);
            String first = row.split(",", -1)[0];
            if (!first.isEmpty()) sequence = Math.max(sequence, Long.parseLong(first));
        }
        Reply reply = new Reply(200);
        reply.body = (sequence > 0 ? String.valueOf(sequence) : "").getBytes(StandardCharsets.UTF_8);
        reply.type = "text/plain; charset=utf-8";
        return reply;
    }

    // region helpers

    private static JsonElement body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static List<String> list(String csv) {
        List<String> items = new ArrayList<>();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
        }
        return items;
    }

    private static int num(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static JsonObject find(JsonArray items, String field, int value) {
        for (JsonElement item : items) {
            if (num(item.getAsJsonObject(), field) == value) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray toArray(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static Date parseHttpDate(String text) {
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // endregion
}
