// Stand-in: part of the replacement of the rail REST API (outside code). Accounts and sign-in: a
// plain token service (oauth/token with the password, refresh_token and client_credentials grants)
// that accepts the users this server registered, the users' data, travel mates, pocket-timetable
// entries, devices, password resets and the contact form.
package railapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import railapi.RailApiServer.ApiError;
import railapi.RailApiServer.Reply;
import railapi.RailApiServer.Req;

import static railapi.RailApiServer.obj;
import static railapi.RailApiServer.str;

final class Accounts {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The S_UserData members that PUT user/shop-preferences may change. */
    private static final String[] PROFILE = {"name", "invoiceTaxCountry", "invoiceTaxNumber", "invoiceTaxName",
            "discountPreferenceId", "idCardType", "idCardNumber", "corportateDiscount"};

    /** An access token: its user (null for an anonymous client token) and when it expires. */
    static final class Token {
        /**
         * Null for a token from the client_credentials grant.
         */
        final String user;
        /**
         * Epoch milliseconds; session drops the token once the clock has passed this.
         */
        final long expires;

        Token(String user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /**
     * Source of the configured lists, rules and localized errors.
     */
    private final RailData data;
    /** The users by lower-case user name, each as the S_UserData the app reads. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Passwords as sent at registration, keyed like users by the lower-case user name.
     */
    private final Map<String, String> passwords = new HashMap<>();
    /**
     * Access token to Token; an entry leaves the map only when session finds it expired.
     */
    final Map<String, Token> tokens = new HashMap<>();
    /**
     * Refresh token to lower-case user name; token removes each one when it is used, so a refresh
     * token works once.
     */
    final Map<String, String> refreshTokens = new HashMap<>();
    /**
     * Keyed by deviceId, so a second registration of the same device replaces the first.
     */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final List<String> passwordResets = new ArrayList<>();
    /**
     * One counter for the mates of every user, so mate ids are not repeated across users within a
     * run.
     */
    private int nextMate = 1;

    Accounts(RailData data) {
        this.data = data;
    }

    /**
     * Null gives false instead of throwing.
     */
    static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * Text of only whitespace counts as empty.
     */
    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Portuguese tax number: nine digits, the last a mod-11 check digit. */
    static boolean validNif(String nif) {
        // Rejects null and anything other than exactly nine ASCII digits.
        if (nif == null || !nif.matches("\\d{9}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            // The first eight digits are weighted 9 down to 2.
            sum += (nif.charAt(i) - '0') * (9 - i);
        }
        // Remainder 0 or 1 gives check digit 0. For 123456789 the sum is 156, 156 % 11 is 2, the
        // check is 9, and the last digit 9 matches.
        int check = sum % 11 < 2 ? 0 : 11 - sum % 11;
        return check == nif.charAt(8) - '0';
    }

    /**
     * A 400 bad_request whose message key is given, passing the request's language.
     */
    private ApiError bad(String key, Req r) {
        return data.error(400, "bad_request", key, r.lang());
    }

    /**
     * An empty or absent code is allowed; any other must be found in items, else 400 with key
     * "code".
     */
    private void code(List<JsonObject> items, String code, Req r) {
        if (!empty(code) && RailData.find(items, code) == null) {
            throw bad("code", r);
        }
    }

    /** The valid token named by an Authorization header, or null. */
    Token session(String authorization) {
        // Only the exact, case-sensitive "Bearer " prefix is accepted.
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String key = authorization.substring("Bearer ".length()).trim();
        Token token = tokens.get(key);
        // Expired tokens are removed only here, when they are presented again.
        if (token != null && token.expires < System.currentTimeMillis()) {
            tokens.remove(key);
            return null;
        }
        return token;
    }

    /**
     * With copy the caller gets a deep copy, so a reply built from it cannot change the stored
     * user; without, it gets the stored object to edit in place.
     */
    private JsonObject user(Req r, boolean copy) {
        JsonObject user = users.get(r.user().toLowerCase());
        return copy ? user.deepCopy() : user;
    }

    // ---------------------------------------------------------------- sign-in

    /** POST oauth/token, a form with grant_type and its values, Basic client credentials. */
    Object token(Req r) {
        // The expected client is the Base64 of the root's "client" string in UTF-8, compared with
        // the whole header, "Basic " included.
        String client = Base64.getEncoder().encodeToString(str(data.root, "client").getBytes(StandardCharsets.UTF_8));
        if (!("Basic " + client).equals(r.header("Authorization"))) {
            throw data.error(401, "invalid_client", "client", r.lang());
        }
        Map<String, String> form = RailApiServer.form(r.body);
        // String.valueOf turns an absent grant_type into the text "null", which matches no grant
        // and ends as unsupported_grant_type.
        String grant = String.valueOf(form.get("grant_type"));
        String user = null;
        if (grant.equals("password")) {
            // An absent username becomes "null", which registration can never store since it needs
            // an email.
            user = String.valueOf(form.get("username")).toLowerCase();
            if (!users.containsKey(user) || !passwords.get(user).equals(form.get("password"))) {
                throw data.error(400, "invalid_grant", "login", r.lang());
            }
        } else if (grant.equals("refresh_token")) {
            // remove consumes the refresh token, so a replay fails; the user must also still
            // exist.
            user = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (user == null || !users.containsKey(user)) {
                throw data.error(400, "invalid_grant", "grant", r.lang());
            }
        } else if (!grant.equals("client_credentials")) {
            throw data.error(400, "unsupported_grant_type", "grant", r.lang());
        }
        int seconds = data.integer("tokenSeconds");
        String access = UUID.randomUUID().toString();
        // The long multiply keeps large lifetimes from overflowing int; 3600 seconds gives
        // 3,600,000 ms.
        tokens.put(access, new Token(user, System.currentTimeMillis() + seconds * 1000L));
        String refresh = null;
        if (user != null) {
            refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, user);
        }
        return obj("access_token", access, "refresh_token", refresh, "token_type", "bearer",
                "expires_in", seconds, "scope", user == null ? "read" : "read write");
    }

    // ---------------------------------------------------------------- account

    /** POST user {name, username, password}: 201 when created, 200 when the user exists already. */
    Object register(Req r) {
        JsonObject body = r.json();
        String username = str(body, "username");
        if (!isEmail(username)) {
            throw bad("email", r);
        }
        // An existing user, matched case-insensitively, gets 200 before the password and name
        // checks, and its stored password stays unchanged.
        if (users.containsKey(username.toLowerCase())) {
            return Reply.empty(200);
        }
        String password = str(body, "password");
        // Passwords need at least six characters.
        if (password == null || password.length() < 6) {
            throw bad("password", r);
        }
        if (empty(str(body, "name"))) {
            throw bad("name", r);
        }
        // The CRM id comes from the user count: the first user gets C000001, the tenth C000010.
        JsonObject user = obj("username", username, "crmClientID", String.format("C%06d", users.size() + 1),
                "name", str(body, "name").trim(), "corporate", false, "needSync", false,
                "notificationSettings", obj("enabled", true, "segments", new JsonArray(), "services", new JsonArray()),
                "travelMates", new JsonArray(), "pocketTimetables", new JsonArray());
        // The key is lower-case, but the stored username keeps the case as sent.
        users.put(username.toLowerCase(), user);
        passwords.put(username.toLowerCase(), password);
        return Reply.empty(201);
    }

    Object user(Req r) {
        return user(r, true);
    }

    /** PUT user/shop-preferences: the profile part of S_UserData. */
    Object shopPreferences(Req r) {
        JsonObject body = r.json();
        if (empty(str(body, "name"))) {
            throw bad("name", r);
        }
        // All codes are checked before the user is touched, so a rejected request changes nothing.
        code(data.list("idTypes"), str(body, "idCardType"), r);
        code(data.list("discounts"), str(body, "discountPreferenceId"), r);
        String country = str(body, "invoiceTaxCountry");
        code(data.list("fiscalCountries"), country, r);
        String nif = str(body, "invoiceTaxNumber");
        // The NIF is checked only when the country is absent or PT; numbers for other countries
        // are kept as sent.
        if (!empty(nif) && (country == null || country.equals("PT")) && !validNif(nif)) {
            throw bad("nif", r);
        }
        JsonObject user = user(r, false);
        // Each profile member is removed and re-added only when the body has a non-null value, so
        // a member left out is cleared: the PUT replaces the whole profile but leaves other
        // members alone.
        for (String name : PROFILE) {
            user.remove(name);
            if (body.has(name) && !body.get(name).isJsonNull()) {
                user.add(name, body.get(name));
            }
        }
        return null;
    }

    /** The ids of the alert types (the values S_NotificationSettings.services may hold). */
    private Set<Integer> alertTypeIds() {
        // Gathers the type ids of every service in every alert group; duplicates collapse in the
        // set.
        Set<Integer> ids = new HashSet<>();
        for (JsonElement group : data.alertGroups()) {
            for (JsonElement service : group.getAsJsonObject().getAsJsonArray("services")) {
                for (JsonElement type : service.getAsJsonObject().getAsJsonArray("types")) {
                    ids.add(type.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        return ids;
    }

    Object notificationSettings(Req r) {
        JsonObject body = r.json();
        // Absent services count as none; every id sent must be a known alert type.
        JsonArray services = body.has("services") ? body.getAsJsonArray("services") : new JsonArray();
        Set<Integer> known = alertTypeIds();
        for (JsonElement id : services) {
            if (!known.contains(id.getAsInt())) {
                throw bad("code", r);
            }
        }
        // The whole settings object is replaced: absent enabled means false, absent segments an
        // empty list.
        user(r, false).add("notificationSettings", obj("enabled", body.has("enabled") && body.get("enabled").getAsBoolean(),
                "segments", body.has("segments") ? body.get("segments") : new JsonArray(), "services", services));
        return null;
    }

    /** POST user/reset-password {username}: records the request for a known user. */
    Object resetPassword(Req r) {
        String username = str(r.json(), "username");
        if (!isEmail(username)) {
            throw bad("email", r);
        }
        if (!users.containsKey(username.toLowerCase())) {
            throw data.error(404, "not_found", "unknownUser", r.lang());
        }
        // Repeated requests for one user add repeated entries.
        passwordResets.add(username.toLowerCase());
        return null;
    }

    // ---------------------------------------------------------------- travel mates

    private JsonObject mate(JsonObject body, String id, Req r) {
        // Shared by addMate and editMate; only the name is trimmed, the other values are kept as
        // sent.
        if (empty(str(body, "name"))) {
            throw bad("name", r);
        }
        code(data.list("idTypes"), str(body, "idCardType"), r);
        code(data.list("discounts"), str(body, "discountPreferenceId"), r);
        return obj("id", id, "name", str(body, "name").trim(), "idCardType", str(body, "idCardType"),
                "idCardNumber", str(body, "idCardNumber"), "discountPreferenceId", str(body, "discountPreferenceId"));
    }

    /** POST user/travel-mate: adds a mate with a new id and answers the user's data. */
    Object addMate(Req r) {
        JsonArray mates = user(r, false).getAsJsonArray("travelMates");
        // With a MAX_COMPANIONS rule of 5, a sixth mate is refused with key "mates".
        if (mates.size() >= data.ruleInt("MAX_COMPANIONS")) {
            throw bad("mates", r);
        }
        // The counter advances before mate validates the body, so a refused mate still uses up an
        // id.
        mates.add(mate(r.json(), String.valueOf(nextMate++), r));
        // Answers a copy of the user that already holds the new mate.
        return user(r, true);
    }

    /** The index of a mate in a user's list, or -1. */
    private static int mateIndex(JsonObject user, String id) {
        JsonArray mates = user.getAsJsonArray("travelMates");
        for (int i = 0; i < mates.size(); i++) {
            // Mate ids are compared as strings.
            if (mates.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** PUT user/travel-mate: replaces one of the user's mates, found by its id. */
    Object editMate(Req r) {
        JsonObject body = r.json();
        String id = str(body, "id");
        JsonObject user = user(r, false);
        // The id in the body selects the mate and is kept on the replacement.
        int i = mateIndex(user, id);
        if (i < 0) {
            throw data.error(404, "not_found", "notFound", r.lang());
        }
        user.getAsJsonArray("travelMates").set(i, mate(body, id, r));
        return null;
    }

    Object deleteMate(Req r) {
        JsonObject user = user(r, false);
        // The id comes from the path variable, not the body.
        int i = mateIndex(user, r.var("id"));
        if (i < 0) {
            throw data.error(404, "not_found", "notFound", r.lang());
        }
        user.getAsJsonArray("travelMates").remove(i);
        return null;
    }

    // ---------------------------------------------------------------- company

    /** POST user/corporate-preferences {corporateName, corporateTaxNumber}: the user travels for a company. */
    Object setCorporate(Req r) {
        JsonObject body = r.json();
        if (empty(str(body, "corporateName"))) {
            throw bad("name", r);
        }
        String nif = str(body, "corporateTaxNumber");
        // Unlike shopPreferences, the company NIF is always checked, whatever the country; an
        // absent one fails.
        if (!validNif(nif)) {
            throw bad("nif", r);
        }
        JsonObject user = user(r, false);
        user.addProperty("corporate", true);
        user.addProperty("corporateName", str(body, "corporateName").trim());
        user.addProperty("corporateTaxNumber", nif);
        // The discount is the CORPORATE_ITEM_CODE rule followed by the NIF, e.g. a rule K and NIF
        // 123456789 give K123456789; shopPreferences also sets or clears this member, since
        // PROFILE names it.
        user.addProperty("corportateDiscount", data.rule("CORPORATE_ITEM_CODE") + nif);
        return user(r, true);
    }

    Object deleteCorporate(Req r) {
        JsonObject user = user(r, false);
        user.addProperty("corporate", false);
        user.remove("corporateName");
        user.remove("corporateTaxNumber");
        user.remove("corportateDiscount");
        return null;
    }

    // ---------------------------------------------------------------- pocket timetables

    private static int pocketIndex(JsonArray items, long code) {
        for (int i = 0; i < items.size(); i++) {
            // Codes are compared as longs.
            if (items.get(i).getAsJsonObject().get("code").getAsLong() == code) {
                return i;
            }
        }
        return -1;
    }

    /** POST (add) or PUT (edit) user/pocket-timetable, body S_PocketScheduleItem. */
    Object savePocket(Req r, boolean add) {
        JsonObject body = r.json();
        // Both station codes go through data.stationCode before the name and code checks.
        data.stationCode(str(body, "originCode"), r.lang());
        data.stationCode(str(body, "destinationCode"), r.lang());
        if (empty(str(body, "name")) || !body.has("code")) {
            throw bad("name", r);
        }
        JsonArray items = user(r, false).getAsJsonArray("pocketTimetables");
        int i = pocketIndex(items, body.get("code").getAsLong());
        // A known code is replaced by the body for both POST and PUT; a new code is added only by
        // POST, and PUT answers 404.
        if (i >= 0) {
            items.set(i, body);
        } else if (add) {
            items.add(body);
        } else {
            throw data.error(404, "not_found", "notFound", r.lang());
        }
        return null;
    }

    Object deletePocket(Req r) {
        JsonArray items = user(r, false).getAsJsonArray("pocketTimetables");
        int i;
        try {
            // A path id that is not a number answers 404, like an unknown code.
            i = pocketIndex(items, Long.parseLong(r.var("id")));
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0) {
            throw data.error(404, "not_found", "notFound", r.lang());
        }
        items.remove(i);
        return null;
    }

    // ---------------------------------------------------------------- device and contacts

    /** POST device: a push registration {deviceId, registrationId, deviceType, username, lang}. */
    Object device(Req r) {
        JsonObject body = r.json();
        if (empty(str(body, "deviceId")) || empty(str(body, "registrationId"))) {
            throw bad("code", r);
        }
        // The stored copy takes the username from the request, overriding any username in the
        // body.
        JsonObject device = body.deepCopy();
        device.addProperty("username", r.user());
        devices.put(str(body, "deviceId"), device);
        return null;
    }

    /** POST client-contact: the contact form (ContactTypeRequest). */
    Object contact(Req r) {
        JsonObject body = r.json();
        boolean known = false;
        for (JsonObject type : data.list("contactTypes")) {
            // Every contact type is checked and |= keeps a match once found; an absent
            // contactTypeId matches none.
            known |= body.has("contactTypeId") && type.get("id").getAsInt() == body.get("contactTypeId").getAsInt();
        }
        if (!known) {
            throw bad("code", r);
        }
        if (!isEmail(str(body, "email"))) {
            throw bad("email", r);
        }
        if (empty(str(body, "message"))) {
            throw bad("message", r);
        }
        contactMessages.add(body);
        return null;
    }
}
