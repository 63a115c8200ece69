package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's REST backend (ApiClientImpl.API_PROD_URL) and its ETH/USD price feed
 * (ApiClientImpl.API_ETHEREUM_EXCHANGE_RATE), which can't be had on these machines. It serves every
 * endpoint of data/rest/services on loopback, with accounts, sessions, cars, reports, orders, wallet
 * and news held in memory; vehicles and news come from the data files in stubs/. The app is
 * pointed at it by the system properties valvodex.api.url and valvodex.rate.url.
 */
public class BackendServer {
    public static final double START_BALANCE = 20;
    public static final int REPORT_PRICE = 10;
    public static final long SESSION_SECONDS = 24 * 60 * 60;
    public static final String API_VERSION = "1.1";

    static class Account {
        String email, password, name;
        double tokens = START_BALANCE;
        String icoWallet;
        List<String> cars = new ArrayList<>();
        Map<String, String> reportPages = new LinkedHashMap<>();
        List<Map<String, Object>> wallet = new ArrayList<>();
        List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final double usdRate;
    private final Map<String, String[]> vehicles = new LinkedHashMap<>();
    private final List<String[]> news = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Long> sessionEnds = new HashMap<>();
    private final Map<String, String> reportPageVins = new HashMap<>();

    /**
     * Reads vehicles.tsv and news.tsv from dataDir and listens on a free loopback port.
     */
    public BackendServer(Path dataDir, double usdRate) throws IOException {
        this.usdRate = usdRate;
        for (String[] vehicle : readTable(dataDir.resolve("vehicles.tsv"))) vehicles.put(vehicle[0], vehicle);
        news.addAll(readTable(dataDir.resolve("news.tsv")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static List<String[]> readTable(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t", -1));
        }
        return rows;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(body + "&" + (query == null ? "" : query));
        String type = "application/json";
        String answer;
        if (path.startsWith("report/page/")) {
            type = "text/html";
            answer = reportPage(path.substring("report/page/".length()));
        } else {
            answer = gson.toJson(answer(path, form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private Object answer(String path, Map<String, String> form, String baseUrl) {
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("password", "");
        switch (path) {
            case "data/price":
                return map("USD", usdRate);
            case "version":
                return map("version", API_VERSION);
            case "news":
                return news(Integer.parseInt(form.getOrDefault("page", "1")), Integer.parseInt(form.getOrDefault("per_page", "5")));
            case "user/register":
                return register(email, password, form.getOrDefault("name", "").trim(), form.getOrDefault("gender", ""));
            case "user/login":
                return login(form.getOrDefault("type", ""), email, password, form.getOrDefault("token", ""));
            case "user/reset-password":
                return accounts.containsKey(email) ? map("success", true) : fail("No account with this email");
            case "report/check":
                return checkReport(form.getOrDefault("vin", "").trim());
            default:
        }
        String token = form.getOrDefault("token", "");
        Account account = sessions.get(token);
        if (account == null) return fail("Unknown session, please log in");
        String vin = form.getOrDefault("vin", "").trim();
        switch (path) {
            case "user/check-token":
                long left = Math.max(0, (sessionEnds.get(token) - System.currentTimeMillis()) / 1000);
                return ok(map("valid", left > 0, "expiration", left));
            case "user/change-password":
                if (password.isEmpty()) return fail("The password is empty");
                account.password = password;
                return map("success", true);
            case "user/cars":
                List<Object> cars = new ArrayList<>();
                for (String car : account.cars) cars.add(map("vin", car, "report", account.reportPages.containsKey(car)));
                return ok(map("cars", cars, "tokens", account.tokens));
            case "user/add-car":
                if (!vehicles.containsKey(vin)) return fail("Vin not found!");
                if (!account.cars.contains(vin)) account.cars.add(vin);
                return map("success", true);
            case "report/get":
                return getReport(account, vin, baseUrl);
            case "report/user-reports":
                return ok(new ArrayList<>(account.reportPages.keySet()));
            case "report/tokens":
                return ok(map("tokens", account.tokens, "ico_tokens", 0.0, "ico_wallet", account.icoWallet));
            case "wallet":
                return ok(map("wallet", account.wallet));
            case "orders":
                return ok(map("orders", account.orders));
            default:
                return fail("Unknown method " + path);
        }
    }

    private Object register(String email, String password, String name, String gender) {
        if (email.isEmpty() || password.isEmpty() || name.isEmpty() || gender.isEmpty()) return fail("Fill in every field");
        if (accounts.containsKey(email)) return fail("This email is already registered");
        return session(newAccount(email, email, password, name));
    }

    private Object login(String type, String email, String password, String providerToken) {
        if (type.equals("simple")) {
            Account account = accounts.get(email);
            if (account == null || !account.password.equals(password)) return fail("Wrong email or password");
            return session(account);
        }
        if (!type.equals("google") && !type.equals("facebook")) return fail("Unknown login type");
        if (providerToken.isEmpty()) return fail("No " + type + " token");
        String key = type + ":" + providerToken;
        Account account = accounts.get(key);
        if (account == null) account = newAccount(key, "", "", type.equals("google") ? "Google user" : "Facebook user");
        return session(account);
    }

    private Account newAccount(String key, String email, String password, String name) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.name = name;
        account.icoWallet = "0x" + sha1(key);
        account.wallet.add(0, map("comment", "Welcome tokens", "tokens", START_BALANCE, "created", now()));
        accounts.put(key, account);
        return account;
    }

    private Object session(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        sessionEnds.put(token, System.currentTimeMillis() + SESSION_SECONDS * 1000);
        return ok(map("token", token, "user_name", account.name));
    }

    private Object checkReport(String vin) {
        String[] vehicle = vehicles.get(vin);
        if (vehicle == null) return fail("Vin not found!");
        return ok(map("vin_data", map("auctions", map("make", vehicle[1], "model", vehicle[2], "year", vehicle[3],
                "engine", vehicle[4], "manufactured", vehicle[5], "thumb", vehicle[6]))));
    }

    /**
     * The first request for a VIN charges REPORT_PRICE tokens and records the order and the wallet
     * entry; later ones return the same link.
     */
    private Object getReport(Account account, String vin, String baseUrl) {
        if (!vehicles.containsKey(vin)) return fail("Vin not found!");
        String page = account.reportPages.get(vin);
        if (page == null) {
            if (account.tokens < REPORT_PRICE) return fail("Not enough tokens: a report costs " + REPORT_PRICE);
            account.tokens -= REPORT_PRICE;
            page = UUID.randomUUID().toString();
            account.reportPages.put(vin, page);
            reportPageVins.put(page, vin);
            account.wallet.add(0, map("comment", "History report for VIN " + vin, "tokens", -REPORT_PRICE, "created", now()));
            account.orders.add(0, map("type", "VHR", "created", now(), "tokens", REPORT_PRICE, "vin", vin));
        }
        return ok(map("link", baseUrl + "report/page/" + page));
    }

    private String reportPage(String page) {
        String[] vehicle = vehicles.get(reportPageVins.get(page));
        if (vehicle == null) return null;
        return "<html><body><h1>History report</h1><p>VIN " + vehicle[0] + "</p><p>" + vehicle[1] + " " + vehicle[2]
                + " " + vehicle[3] + ", " + vehicle[4] + ", made in " + vehicle[5] + "</p></body></html>";
    }

    private Object news(int page, int perPage) {
        List<Object> items = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * perPage); i < Math.min(news.size(), page * perPage); i++) {
            String[] item = news.get(i);
            items.add(map("title", item[0], "content", item[1], "tmb", item[2], "img", item[3]));
        }
        return ok(map("news", items, "total", news.size()));
    }

    private static Map<String, Object> ok(Object data) {
        return map("success", true, "data", data);
    }

    private static Map<String, Object> fail(String error) {
        return map("success", false, "error", error);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
