/*
 * Stand-in replacement for the link-tracking API server that the Fenvodex app talks to (the real
 * server can't be had here), speaking the API as the app's request and response classes use it. All state
 * (accounts, tokens, loggers, visits) is kept in memory, and every answer is computed from the
 * request and what is stored; a GET of a logger's link records a visit. The page-screenshot
 * service (GET /shot?<url-encoded page url>) is a plain stand-in answering a small PNG.
 *
 * Run:   java stubs/server/linktracker/ApiServer.java 8080
 * Tests: HttpServer server = ApiServer.start(0); ... server.stop(0);
 * Requests are signed with the system property api.secret (default "YOUR_API_SECRET").
 */
package linktracker;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final int MAX_HOPS = 10;
    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** An API failure, answered as {"error": [reason]} with a name from the app's ApiErrorReason. */
    private static class Fail extends RuntimeException {
        final String reason;

        Fail(String reason) {
            super(reason);
            this.reason = reason;
        }
    }

    private static class Account {
        String password;
        long joined;
    }

    private static class Logger {
        String id, link, url, comment;
        long created;
        int type, favorite;
        Account owner;
        final List<Visit> visits = new ArrayList<>();  // oldest first
    }

    private record Visit(String ip, long date) {
    }

    private final String secret = System.getProperty("api.secret", "YOUR_API_SECRET");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Logger> loggersById = new LinkedHashMap<>();
    private final Map<String, Logger> loggersByLink = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Link-tracker API stand-in at http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with fresh state on the given port (0 = any free port). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new ApiServer()::handle);
        // several threads, so that a whois call can request this same server's links
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestMethod().equals("POST")) {
                Object answer;
                try {
                    answer = call(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)),
                            ex.getRequestHeaders());
                } catch (Fail fail) {
                    answer = obj("error", List.of(fail.reason));
                }
                send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) {
                get(ex);
            } else {
                send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- GET: the screenshot stand-in, and visits to logger links (/<link> or /<link>.<ext>) ----

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/shot")) {
            String page = decode(Objects.requireNonNullElse(ex.getRequestURI().getRawQuery(), ""));
            send(ex, 200, "image/png", png(64, 48, page.hashCode() & 0xFFFFFF));
            return;
        }
        String link = path.substring(1).replaceFirst("\\..*", "");
        String redirect;
        synchronized (this) {
            Logger logger = loggersByLink.get(link);
            if (logger == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            logger.visits.add(new Visit(ex.getRemoteAddress().getAddress().getHostAddress(), now()));
            redirect = logger.url;
        }
        if (redirect.isEmpty()) {
            send(ex, 200, "image/png", png(1, 1, 0xFFFFFF));
        } else {
            ex.getResponseHeaders().set("Location", redirect);
            ex.sendResponseHeaders(302, -1);
        }
    }

    // ---- POST: API calls ----

    private Object call(Map<String, String> params, Headers headers) {
        require(sign(params).equals(headers.getFirst("X-Auth-Key")), "BAD_DATA");
        String token = headers.getFirst("X-Auth-Token");
        token = token == null || token.isEmpty() ? null : token;
        String action = params.getOrDefault("go", "");
        switch (params.getOrDefault("a", "")) {
            case "logger":
                synchronized (this) {
                    return logger(action, params, token);
                }
            case "account":
                synchronized (this) {
                    return account(action, params, token);
                }
            case "whois":  // no stored state; unlocked, as it may request this server's own links
                require(action.equals("getinfo"), "BAD_QUERY");
                return obj("data", whois(params.getOrDefault("url", "")));
            default:
                throw new Fail("BAD_MODULE");
        }
    }

    private Object logger(String action, Map<String, String> params, String token) {
        if (action.equals("create")) {
            Logger logger = new Logger();
            logger.owner = token == null ? null : account(token);
            String type = params.getOrDefault("type", "");
            require(!type.isEmpty(), "SELECT_TYPE");
            require(type.matches("-?\\d{1,9}"), "BAD_TYPE");
            logger.type = Integer.parseInt(type);
            logger.url = checkUrl(params.getOrDefault("url", ""));
            logger.comment = params.getOrDefault("comment", "");
            logger.created = now();
            logger.id = newCode(8);
            loggersById.put(logger.id, logger);
            logger.link = newCode(6);
            loggersByLink.put(logger.link, logger);
            return obj("logger", loggerJson(logger));
        }
        require(List.of("update", "getinfo", "drop").contains(action), "BAD_QUERY");
        require(!params.getOrDefault("id", "").isEmpty(), "NO_ID");
        Logger logger = loggersById.get(params.get("id"));
        require(logger != null, "BAD_ID");
        switch (action) {
            case "update":
                logger.url = checkUrl(params.getOrDefault("url", logger.url));
                logger.comment = params.getOrDefault("comment", logger.comment);
                if (params.containsKey("favorite")) {
                    logger.favorite = params.get("favorite").equals("1") ? 1 : 0;
                }
                return obj("logger", loggerJson(logger));
            case "drop":
                logger.visits.clear();
                return obj("logger", logger.id);
            default:
                return getInfo(logger, params);
        }
    }

    private Object getInfo(Logger logger, Map<String, String> params) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate start = day(params.get("sdate"));
        LocalDate end = day(params.get("edate"));
        long from = start == null ? Long.MIN_VALUE : start.atStartOfDay(zone).toEpochSecond();
        long until = end == null ? Long.MAX_VALUE : end.plusDays(1).atStartOfDay(zone).toEpochSecond();
        List<Visit> visits = new ArrayList<>();
        for (Visit visit : logger.visits) {
            if (visit.date() >= from && visit.date() < until) {
                visits.add(visit);
            }
        }
        if ("1".equals(params.get("unique"))) {  // one visit per IP: the latest
            Map<String, Visit> latest = new LinkedHashMap<>();
            visits.forEach(visit -> latest.put(visit.ip(), visit));
            visits = new ArrayList<>(latest.values());
        }
        Comparator<Visit> order = Comparator.comparingLong(Visit::date);
        if ("ip".equals(params.get("sort"))) {
            order = Comparator.comparing(Visit::ip).thenComparing(order);
        }
        visits.sort("asc".equals(params.get("ord")) ? order : order.reversed());
        int limit = positive(params.get("limit"), 25);
        int first = (int) Math.min(visits.size(), (positive(params.get("page"), 1) - 1L) * limit);
        List<Object> data = new ArrayList<>();
        for (Visit visit : visits.subList(first, Math.min(visits.size(), first + limit))) {
            data.add(obj("ip", visit.ip(), "date", visit.date(), "country", "", "city", "", "ccode", ""));
        }
        return obj("data", data, "logger", loggerJson(logger), "total", visits.size());
    }

    private Object account(String action, Map<String, String> params, String token) {
        String email = params.getOrDefault("email", "");
        String password = params.getOrDefault("password", "");
        switch (action) {
            case "register": {
                require(email.matches("(?s).+@.+"), "BAD_EMAIL");
                require(password.length() >= 6, "BAD_PASSWORD");
                require(!accountsByEmail.containsKey(email), "EMAIL_EXISTS");
                Account account = new Account();
                account.password = password;
                account.joined = now();
                accountsByEmail.put(email, account);
                return obj("token", newToken(account));
            }
            case "login": {
                Account account = accountsByEmail.get(email);
                require(account != null && account.password.equals(password), "BAD_AUTH");
                return obj("token", newToken(account));
            }
            case "userdata": {
                Account account = account(params.getOrDefault("token", ""));
                List<Object> loggers = new ArrayList<>();
                for (Logger logger : loggersById.values()) {
                    if (logger.owner == account) {
                        loggers.add(loggerJson(logger));
                    }
                }
                Object user = obj("joined", account.joined, "timezone", ZoneId.systemDefault().getId());
                return obj("user", user, "loggers", loggers);
            }
            case "attachlogger":
            case "detachlogger": {
                require(token != null, "NO_AUTH");
                Account account = account(token);
                boolean attach = action.equals("attachlogger");
                List<Object> done = new ArrayList<>();
                List<Object> failure = new ArrayList<>();
                List<Object> loggers = new ArrayList<>();
                for (String id : params.getOrDefault("loggers", "").split(",")) {
                    Logger logger = loggersById.get(id.trim());
                    if (id.isBlank()) {
                        continue;
                    } else if (logger == null || logger.owner != account && !(attach && logger.owner == null)) {
                        failure.add(id.trim());
                    } else {
                        logger.owner = attach ? account : null;
                        done.add(logger.id);
                        loggers.add(loggerJson(logger));
                    }
                }
                return attach ? obj("attached", done, "failure", failure, "loggers", loggers)
                        : obj("detached", done, "failure", failure);
            }
            default:
                throw new Fail("BAD_QUERY");
        }
    }

    private Account account(String token) {
        Account account = accountsByToken.get(token);
        require(account != null, "BAD_TOKEN");
        return account;
    }

    private String newToken(Account account) {
        String token = randomString(32);
        accountsByToken.put(token, account);
        return token;
    }

    /** A random code that is neither a logger id nor a logger link yet. */
    private String newCode(int length) {
        String code = randomString(length);
        return loggersById.containsKey(code) || loggersByLink.containsKey(code) ? newCode(length) : code;
    }

    private String randomString(int length) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            result.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return result.toString();
    }

    private static Map<String, Object> loggerJson(Logger logger) {
        return obj("id", logger.id, "link", logger.link, "in_link", logger.url, "created", logger.created,
                "comment", logger.comment, "counter", logger.visits.size(), "googl", "", "type", logger.type,
                "favorite", logger.favorite);
    }

    // ---- whois: the redirect chain of a URL, one hop per request ----

    private static List<Object> whois(String url) {
        require(!url.isEmpty(), "NO_URL");
        URL current;
        try {
            current = new URL(checkUrl(url));
        } catch (IOException e) {
            throw new Fail("BAD_HOST");
        }
        List<Object> hops = new ArrayList<>();
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            int code;
            String location;
            try {
                HttpURLConnection connection = (HttpURLConnection) current.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                code = connection.getResponseCode();
                location = connection.getHeaderField("Location");
                connection.disconnect();
            } catch (IOException | ClassCastException e) {  // unreachable, or not an http(s) URL
                hops.add(hop(current.getHost(), 0));
                return hops;
            }
            hops.add(hop(current.getHost(), code));
            if (code < 300 || code > 399 || location == null) {
                return hops;
            }
            try {
                current = new URL(current, location);
            } catch (IOException e) {
                return hops;
            }
        }
        hops.add(hop(current.getHost(), 310));  // still redirecting: too many redirects
        return hops;
    }

    private static Object hop(String host, int code) {
        String ip;
        try {
            ip = InetAddress.getByName(host).getHostAddress();
        } catch (IOException e) {
            ip = "";
        }
        return obj("host", host, "ip", ip, "http_code", code, "country", "", "city", "", "ccode", "");
    }

    /** An http/https URL with a host passes (else BAD_SCHEME, BAD_HOST); "" (no URL) passes too. */
    private static String checkUrl(String url) {
        if (!url.isEmpty()) {
            require(url.matches("(?is)https?:.*"), "BAD_SCHEME");
            try {
                String host = new URI(url).getHost();
                require(host != null && !host.isEmpty(), "BAD_HOST");
            } catch (URISyntaxException e) {
                throw new Fail("BAD_HOST");
            }
        }
        return url;
    }

    // ---- small helpers ----

    private static void require(boolean condition, String reason) {
        if (!condition) {
            throw new Fail(reason);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new TreeMap<>();  // sorted by key, as the signature needs
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** As the app's RequestSigner: md5 hex of the secret followed by the values in key order. */
    private String sign(Map<String, String> sortedParams) {
        StringBuilder text = new StringBuilder(secret);
        sortedParams.values().forEach(text::append);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return HexFormat.of().formatHex(md5.digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A date as the app sends it, "day/month/year"; null when absent or unreadable. */
    private static LocalDate day(String text) {
        try {
            return text == null || text.isBlank() ? null : LocalDate.parse(text.trim(), DAY_MONTH_YEAR);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int positive(String text, int fallback) {
        return text != null && text.matches("0*[1-9]\\d{0,8}") ? Integer.parseInt(text) : fallback;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value == null) {
            return "null";
        } else if (value instanceof Map<?, ?> map) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                out.append(out.length() == 0 ? "{" : ", ").append(quote(entry.getKey().toString()));
                out.append(": ").append(json(entry.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append("}").toString();
        } else if (value instanceof Collection<?> list) {
            for (Object item : list) {
                out.append(out.length() == 0 ? "[" : ", ").append(json(item));
            }
            return out.length() == 0 ? "[]" : out.append("]").toString();
        }
        return value instanceof Number ? value.toString() : quote(String.valueOf(value));
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                case '\r' -> out.append("\\r");
                case '\t' -> out.append("\\t");
                default -> out.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
