// Stand-in: the replacement of the rail REST API (outside code, not part of the app). A small HTTP
// server (JDK HttpServer + Gson) that answers every endpoint the app calls under /rail-api/, from
// the data set railapi/data.json and from its own state. RailApiServer.start(port) runs it in the
// current process (stop() ends it); main runs it alone on PORT.
package railapi;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RailApiServer {

    /** The port of the app's setting (url_staging, http://localhost:18080/rail-api/). */
    public static final int PORT = 18080;
    static final String BASE = "/rail-api/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Who may call a route: anybody, any valid token (anonymous or user), or a user token. */
    enum Auth { NONE, ANY, USER }

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    final RailData data;
    final Accounts accounts;
    final Sales sales;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private RailApiServer(int port) throws IOException {
        data = RailData.load();
        accounts = new Accounts(data);
        sales = new Sales(data, accounts);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + BASE;
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext(BASE, this::serve);
        addRoutes();
        http.start();
    }

    /** Starts a server in this process on the given port (0 picks a free one). */
    public static RailApiServer start(int port) {
        try {
            return new RailApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the rail API stand-in on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL the app's clients use, e.g. http://localhost:18080/rail-api/. */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Billing: marks a sale paid (or not), so that its confirmation succeeds. Package-private on
     * purpose: only test code in package railapi may call it; no HTTP endpoint does.
     */
    void setPaid(long saleID, boolean paid) {
        synchronized (this) {
            sales.sales.get(saleID).paid = paid;
        }
    }

    /**
     * The network: while offline, every connection is dropped unanswered, as when the device has no
     * network. Package-private on purpose: only test code in package railapi may switch it.
     */
    volatile boolean offline;

    public static void main(String[] args) {
        RailApiServer server = start(PORT);
        System.out.println("Rail API stand-in running on " + server.baseUrl());
    }

    private void addRoutes() {
        // Sign-in, account and device
        route("POST", "oauth/token", Auth.NONE, accounts::token);
        route("POST", "user", Auth.ANY, accounts::register);
        route("GET", "user", Auth.USER, accounts::user);
        route("PUT", "user/shop-preferences", Auth.USER, accounts::shopPreferences);
        route("PUT", "user/notification-settings", Auth.USER, accounts::notificationSettings);
        route("POST", "user/reset-password", Auth.ANY, accounts::resetPassword);
        route("POST", "user/travel-mate", Auth.USER, accounts::addMate);
        route("PUT", "user/travel-mate", Auth.USER, accounts::editMate);
        route("DELETE", "user/travel-mate/{id}", Auth.USER, accounts::deleteMate);
        route("POST", "user/corporate-preferences", Auth.USER, accounts::setCorporate);
        route("DELETE", "user/corporate-preferences", Auth.USER, accounts::deleteCorporate);
        route("POST", "user/pocket-timetable", Auth.USER, r -> accounts.savePocket(r, true));
        route("PUT", "user/pocket-timetable", Auth.USER, r -> accounts.savePocket(r, false));
        route("DELETE", "user/pocket-timetable/{id}", Auth.USER, accounts::deletePocket);
        route("POST", "device", Auth.USER, accounts::device);
        // Contacts and base data
        route("GET", "client-contact/types", Auth.ANY, r -> data.root.get("contactTypes"));
        route("GET", "client-contact/contact-service", Auth.ANY, r -> data.root.get("contactService"));
        route("POST", "client-contact", Auth.ANY, accounts::contact);
        route("GET", "services", Auth.ANY, r -> data.alertGroups());
        route("GET", "static-contents", Auth.ANY, r -> data.staticContents());
        route("GET", "siv/stations", Auth.ANY, r -> data.stationsJson());
        route("GET", "siv/stations/{code}", Auth.ANY, r -> data.station(r.var("code")));
        route("GET", "siv/codes/services", Auth.ANY, r -> data.servicesJson());
        route("GET", "siv/codes/classes", Auth.ANY, r -> data.classesJson());
        route("GET", "siv/sale/configuration/id-types", Auth.ANY, r -> data.codes(RailData.ID_TYPE, data.list("idTypes"), r.lang()));
        route("GET", "siv/sale/codes/my-cp", Auth.ANY, r -> data.myCpCodes(r.lang()));
        route("GET", "siv/sale/configuration/rules", Auth.ANY, r -> data.root.get("rules"));
        route("GET", "siv/sale/configuration", Auth.ANY, r -> data.saleConfiguration(r.lang()));
        route("GET", "siv/sale/configuration/discounts", Auth.ANY, r -> sales.discounts(null, r.lang()));
        route("GET", "siv/data/update", Auth.ANY, r -> RailApiServer.obj("lastUpdateDate", data.root.get("dataUpdate"),
                "appDataUpdateDate", data.root.get("dataUpdate")));
        // Timetables
        route("POST", "siv/travel/search", Auth.ANY, r -> data.search(r.json(), r.lang()));
        route("GET", "siv/stations/{code}/timetable/{date}", Auth.ANY, data::stationTimetable);
        route("GET", "siv/trains/{number}/timetable/{date}", Auth.ANY, data::trainTimetable);
        route("POST", "siv/timetables", Auth.ANY, r -> data.pocket(r.json(), r.lang()));
        // Sale
        route("POST", "siv/sale/new", Auth.ANY, sales::create);
        route("GET", "siv/sale/{sid}", Auth.ANY, r -> sales.json(sales.get(r, false), r.lang()));
        route("PUT", "siv/sale/{sid}/client", Auth.ANY, sales::client);
        route("PUT", "siv/sale/{sid}/passengers", Auth.ANY, sales::passengers);
        route("GET", "siv/sale/{sid}/items/available", Auth.ANY, r -> sales.available(sales.get(r, true), r.lang()));
        route("PUT", "siv/sale/{sid}/items", Auth.ANY, sales::items);
        route("GET", "siv/sale/{sid}/trains/{train}", Auth.ANY, sales::seatMap);
        route("PUT", "siv/sale/{sid}/seats", Auth.ANY, sales::moveSeats);
        route("PUT", "siv/sale/{sid}/fiscal", Auth.ANY, sales::fiscal);
        route("PUT", "siv/sale/{sid}/payment", Auth.ANY, sales::payment);
        route("GET", "siv/sale/{sid}/payment/tokens", Auth.ANY, sales::paymentTokens);
        route("PUT", "siv/sale/{sid}/confirm", Auth.ANY, sales::confirm);
        route("GET", "siv/sale/{sid}/cancel", Auth.ANY, sales::cancel);
        route("PUT", "siv/sale/{sid}/dispatch", Auth.ANY, sales::dispatch);
        route("PUT", "siv/e-ticket/{sid}/{index}/{ticket}", Auth.ANY, sales::emailTicket);
        route("GET", "siv/e-ticket/{sid}/{index}/{ticket}", Auth.NONE, sales::eTicket);
        route("GET", "siv/travels", Auth.USER, sales::tickets);
        // The billing stand-in's payment page (a browser page, no token)
        route("GET", "pay/{sid}", Auth.NONE, sales::paymentPage);
    }

    private void route(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** A request: path values, query, body and the caller's token. */
    final class Req {
        final String method;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query;
        final String body;
        final Map<String, List<String>> headers;
        Accounts.Token token;

        Req(HttpExchange ex, String body) {
            this.method = ex.getRequestMethod();
            this.query = form(ex.getRequestURI().getRawQuery());
            this.body = body;
            this.headers = ex.getRequestHeaders();
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The user name of a user token, null for an anonymous one. */
        String user() {
            return token == null ? null : token.user;
        }

        /** "PT" or "EN" from the lang query value (any other language is PT). */
        String lang() {
            String lang = q("lang");
            return lang != null && lang.equalsIgnoreCase("EN") ? "EN" : "PT";
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new ApiError(400, "bad_request", "JSON object expected");
        }

        String base() {
            return baseUrl;
        }
    }

    /** An answer other than 200 JSON: a status, and a JSON or HTML body (or none). */
    static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body));
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }
    }

    /** An error answered as {"error","status","description"}; description is what the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        ApiError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        Reply reply;
        try {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String path = ex.getRequestURI().getRawPath().substring(BASE.length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Req req = new Req(ex, body);
            Route route = match(req, path.split("/"));
            Object result;
            synchronized (this) {
                if (route.auth != Auth.NONE) {
                    req.token = accounts.session(req.header("Authorization"));
                    if (req.token == null || (route.auth == Auth.USER && req.token.user == null)) {
                        throw new ApiError(401, "invalid_token", data.text("token", req.lang()));
                    }
                }
                result = route.handler.handle(req);
            }
            if (result instanceof Reply) {
                reply = (Reply) result;
            } else if (result == null) {
                reply = Reply.empty(200);
            } else {
                reply = Reply.json(200, GSON.toJsonTree(result));
            }
        } catch (ApiError e) {
            reply = Reply.json(e.status, obj("error", e.error, "status", e.status, "description", e.getMessage()));
        } catch (RuntimeException e) {
            reply = Reply.json(500, obj("error", "server_error", "status", 500, "description", String.valueOf(e)));
        }
        byte[] bytes = reply.body == null ? null : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        ex.sendResponseHeaders(reply.status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Route match(Req req, String[] parts) {
        boolean pathFound = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) {
                    vars.put(p.substring(1, p.length() - 1), decode(parts[i]));
                } else {
                    same = p.equals(parts[i]);
                }
            }
            // Literal routes come before the ones with a value in the same place (sale/new, sale/{sid}).
            if (same) {
                pathFound = true;
                if (route.method.equals(req.method)) {
                    req.vars.putAll(vars);
                    return route;
                }
            }
        }
        throw pathFound ? new ApiError(405, "method_not_allowed", req.method + " not allowed here")
                : new ApiError(404, "not_found", "No such endpoint");
    }

    /** Parses a query string or a form body (a=1&b=2). */
    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(GSON.toJsonTree(item));
        }
        return a;
    }

    /** The string value of a member, or null when absent or JSON null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
