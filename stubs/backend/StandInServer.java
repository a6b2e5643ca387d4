/*
 * Stands in for the app's backend, which can't be had here: the client REST API
 * (network/ApiClientInterface) and the core traveler API (order-traveler-api/api/...), both served
 * on one port of 127.0.0.1. State is kept in memory; every answer is computed from that state, the
 * data files next to this class (read from the class path) and what the request carries.
 * Run on its own with main (port from the first argument or -Dbackend.port, default 18080), or
 * in-process with start(port) / stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    /** Server times carry their offset ("+01:00", never "Z"), as DateUtil.createFromApi parses them. */
    static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject config = load("/backend/config.json");
    final Places places = new Places(this);
    final Accounts accounts = new Accounts(this);
    final Trips trips = new Trips(this);
    /** Length of one step of a booking's status machine. */
    volatile long stepMillis = Long.getLong("backend.stepMillis", 4000L);
    private final Map<String, JsonElement> configOverrides = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- for tests and main ----------------------------------------------------------------

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public static StandInServer start() {
        return start(Integer.getInteger("backend.port", DEFAULT_PORT));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Sets one client-config key (e.g. "AppVersionOutdated", true); null removes the override. */
    public synchronized void setClientConfig(String key, Object value) {
        if (value == null) configOverrides.remove(key); else configOverrides.put(key, tree(value));
    }

    public void setStepMillis(long millis) {
        stepMillis = millis;
    }

    public synchronized void setTokenLifetimeSeconds(long seconds) {
        accounts.tokenSeconds = seconds;
    }

    /** The last SMS code "sent" to this E.164 number, or null. */
    public synchronized String smsCode(String phoneNumber) {
        return accounts.smsCodes.get(phoneNumber);
    }

    /** What the server received for an order: cancellation reasons, feedback, receipt requests (as JSON objects). */
    public synchronized List<JsonObject> cancellationReasons(String orderId) {
        return ofOrder(trips.cancellationReasons, orderId);
    }

    public synchronized List<JsonObject> feedback(String orderId) {
        return ofOrder(trips.feedback, orderId);
    }

    public synchronized List<JsonObject> receipts(String orderId) {
        return ofOrder(trips.receipts, orderId);
    }

    private static List<JsonObject> ofOrder(List<JsonObject> received, String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : received) if (orderId.equals(str(j, "OrderId"))) out.add(j.deepCopy());
        return out;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        StandInServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in backend listening on " + server.baseUrl() + " (SMS codes are printed here)");
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** An answer other than 2xx: status, the Warning header code the app's transformers read, body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String warning;
        final JsonElement body;

        Fail(int status, String warning) {
            this(status, warning, null);
        }

        Fail(int status, String warning, JsonElement body) {
            super(warning, null, false, false);
            this.status = status;
            this.warning = warning;
            this.body = body;
        }
    }

    /** One request: method, path segments, query (keys lower-cased), headers and JSON body. */
    static final class Call {
        final String method;
        final List<String> seg;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        final JsonObject body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        String q(String key) {
            String v = query.get(key.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() ? null : v;
        }

        Double dq(String key) {
            String v = q(key);
            try {
                return v == null ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, null);
            }
        }

        double d(String key) {
            Double v = dq(key);
            if (v == null) throw new Fail(400, null, o("Message", "missing " + key));
            return v;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String warning = null;
        Object out;
        try {
            Call c = new Call(ex);
            synchronized (this) {
                out = route(c);
            }
            if (out == null) out = new JsonObject();
        } catch (Fail f) {
            status = f.status;
            warning = f.warning;
            out = f.body != null ? f.body : o("Message", f.warning != null ? f.warning : "status " + f.status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = o("Message", String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status
                + (warning != null ? " (" + warning + ")" : ""));
        boolean html = out instanceof String;
        byte[] bytes = (html ? (String) out : GSON.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (warning != null) ex.getResponseHeaders().set("Warning", warning);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(Call c) {
        String first = c.seg(0).toLowerCase(Locale.ROOT);
        if (first.equals("order-traveler-api") && c.seg(1).equals("api")) {
            return accounts.core(c, String.join("/", c.seg.subList(2, c.seg.size())).toLowerCase(Locale.ROOT));
        }
        boolean one = c.seg.size() == 1;
        return switch (c.method + " " + first) {
            case "GET clientconfig" -> clientConfig(c);
            case "GET pages" -> "<html><body><h1>" + c.seg(1) + "</h1><p>Page of the local stand-in backend.</p></body></html>";
            case "GET exist" -> accounts.exists(c);
            case "POST socialcreate", "POST socialcreatenoauth" -> accounts.socialCreate(c);
            case "POST sociallogin" -> accounts.socialLogin(c);
            case "GET user" -> accounts.userJson(accounts.caller(c));
            case "POST user" -> accounts.createUser(c);
            case "PUT user" -> accounts.updateUser(c);
            case "POST forgotpassword" -> accounts.forgotPassword(c);
            case "GET verifydevice" -> accounts.verifyDevice(c);
            case "POST userverification" -> accounts.sendSmsCode(c);
            case "POST smsverification" -> accounts.verifySmsCode(c);
            case "GET terms" -> accounts.terms(c);
            case "POST terms" -> accounts.acceptTerms(c);
            case "GET paymentclienttoken" -> accounts.paymentClientToken(c);
            case "GET paymentmethod" -> accounts.payments(accounts.caller(c));
            case "POST paymentmethod" -> accounts.addPayment(c);
            case "PUT paymentmethod" -> accounts.updatePayment(c);
            case "DELETE paymentmethod" -> accounts.deletePayment(c);
            case "GET favorite" -> accounts.favourites(c);
            case "POST favorite" -> accounts.saveFavourite(c);
            case "DELETE favorite" -> accounts.deleteFavourite(c);
            case "GET vouchers" -> accounts.vouchers(c);
            case "POST vouchers" -> accounts.redeemVoucher(c);
            case "GET discount" -> accounts.discount(c);
            case "PUT discount" -> accounts.activateDiscount(c);
            case "POST recruitmenttip" -> accounts.recruitmentTip(c);
            case "GET booking" -> one ? trips.list(c) : trips.get(c);
            case "POST booking" -> trips.create(c);
            case "PUT booking" -> trips.update(c);
            case "DELETE booking" -> trips.cancel(c);
            case "POST tripcalculation" -> trips.calculate(accounts.caller(c), c.body);
            case "POST searchpartialbookings" -> trips.search(c);
            case "POST bookingconfirmation" -> trips.confirmation(c);
            case "POST cancellationreason" -> trips.cancellationReason(c);
            case "POST feedback" -> trips.feedback(c);
            case "GET regiondata" -> places.regionData(c);
            case "GET attributes" -> places.attributes(c);
            case "GET closeto" -> places.closeTo(c);
            case "POST addresses" -> places.addresses(c);
            case "GET vehicles" -> places.vehicles(c);
            case "GET directions" -> places.directions(c);
            case "GET timezone" -> places.timeZone(c);
            default -> throw new Fail(404, null);
        };
    }

    /**
     * The client config of config.json with the page URLs on this server. AppVersionOutdated is
     * decided from the APP-VERSION header ("5683/3.15.1") against MinimumAppVersionCode, unless a
     * test has set it.
     */
    private JsonObject clientConfig(Call c) {
        JsonObject cc = config.getAsJsonObject("clientConfig").deepCopy();
        for (String page : List.of("FaqUrl", "TermsUrl", "TravelTermsUrl", "BusinessSignUpUrl")) {
            cc.addProperty(page, baseUrl() + "pages/" + cc.get(page).getAsString());
        }
        String version = c.header("APP-VERSION");
        int code = 0;
        try {
            if (version != null) code = Integer.parseInt(version.split("/")[0].trim());
        } catch (NumberFormatException ignored) {
            // no version code: not judged outdated
        }
        cc.addProperty("AppVersionOutdated", version != null && code < config.get("minimumAppVersionCode").getAsInt());
        configOverrides.forEach(cc::add);
        return cc;
    }

    /** A client-config key as the app gets it: a test's override, else config.json's. */
    JsonElement clientConfig(String key) {
        return configOverrides.containsKey(key) ? configOverrides.get(key) : config.getAsJsonObject("clientConfig").get(key);
    }

    boolean inServiceArea(double lat, double lon) {
        JsonObject box = config.getAsJsonObject("clientConfig").getAsJsonObject("MapBoundingBox");
        return lat >= box.get("SouthLatitude").getAsDouble() && lat <= box.get("NorthLatitude").getAsDouble()
                && lon >= box.get("WestLongitude").getAsDouble() && lon <= box.get("EastLongitude").getAsDouble();
    }

    // ---- JSON and time helpers shared by the other classes ----------------------------------

    static JsonObject load(String resource) {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing class-path resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** A JSON object from key/value pairs; null values are left out, as the app's Gson does. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        }
        return j;
    }

    static JsonArray a(Iterable<? extends JsonElement> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        return arr;
    }

    /** A member looked up without regard to case, JSON null read as absent. */
    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue().isJsonNull() ? null : e.getValue();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Double num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = get(o, key);
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    static String apiTime(Instant t) {
        return API_TIME.format(t.atZone(ZONE));
    }

    /** A request time: "yyyy-MM-dd'T'HH:mm:ss" in the region's zone, or with an offset. */
    static Instant requestTime(String s) {
        if (blank(s)) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException notOffset) {
            try {
                return LocalDateTime.parse(s).atZone(ZONE).toInstant();
            } catch (RuntimeException e) {
                throw new Fail(400, null, o("Message", "bad time " + s));
            }
        }
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }
}
