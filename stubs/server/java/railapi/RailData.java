// Stand-in: part of the replacement of the rail REST API (outside code). The data set
// (railapi/data.json) and what is computed from it: stations, services, codes, trains and their
// stops, journeys with at most one change, station timetables, pocket timetables, prices and the
// seats of each train on each date.
package railapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static railapi.RailApiServer.obj;
import static railapi.RailApiServer.str;

final class RailData {

    // Codes shared with the app's resources (code types, item types, rule keys).
    static final String ID_TYPE = "ID_TYPE";
    static final String DISCOUNT = "DISCOUNT";
    static final String PROMOTION = "PROMOTION";
    static final String SEAT = "SEAT";
    static final String TRAVEL_CLASS = "TRAVEL_CLASS";
    static final String FISCAL_COUNTRY = "FISCAL_COUNTRY";
    static final String SERVICE = "SERVICE";
    static final String ALLOWS_PROMOTION = "ALLOWS_PROMOTION";

    final JsonObject root;
    final Map<String, JsonObject> stations = new LinkedHashMap<>();
    final Map<Integer, Run> runs = new LinkedHashMap<>();
    /** Seats sold, by seatKey, with the sale that holds each. */
    final Map<String, Long> sold = new HashMap<>();

    /** A line: its stops with minutes from the first stop and platforms, prices, carriages. */
    static final class Line {
        JsonObject json;
        String service;
        String[] codes;
        int[] minutes;
        String[] platforms;
    }

    /** One train of a line: its number, direction, days and departure from its first stop. */
    static final class Run {
        int number;
        Line line;
        boolean reverse;
        int start;
        String days;

        int size() {
            return line.codes.length;
        }

        private int index(int k) {
            return reverse ? size() - 1 - k : k;
        }

        String code(int k) {
            return line.codes[index(k)];
        }

        String platform(int k) {
            return line.platforms[index(k)];
        }

        int arr(int k) {
            int total = line.minutes[size() - 1];
            return start + (reverse ? total - line.minutes[index(k)] : line.minutes[k]);
        }

        /** Departure from stop k: a minute after the arrival at an intermediate stop. */
        int dep(int k) {
            return k == 0 ? start : arr(k) + (k == size() - 1 ? 0 : 1);
        }

        int stop(String code) {
            for (int k = 0; k < size(); k++) {
                if (code(k).equals(code)) {
                    return k;
                }
            }
            return -1;
        }

        boolean runsOn(LocalDate date) {
            return days == null || days.indexOf('0' + date.getDayOfWeek().getValue()) >= 0;
        }
    }

    /** A part of a run on a date, boarding at stop from and leaving at stop to. */
    static final class Leg {
        final Run run;
        final LocalDate date;
        final int from;
        final int to;

        Leg(Run run, LocalDate date, int from, int to) {
            this.run = run;
            this.date = date;
            this.from = from;
            this.to = to;
        }

        int dep() {
            return run.dep(from);
        }

        int arr() {
            return run.arr(to);
        }

        String service() {
            return run.line.service;
        }
    }

    private RailData(JsonObject root) {
        this.root = root;
        for (JsonObject s : list("stations")) {
            stations.put(str(s, "code"), s);
        }
        for (JsonObject l : list("lines")) {
            Line line = new Line();
            line.json = l;
            line.service = str(l, "service");
            JsonArray stops = l.getAsJsonArray("stops");
            line.codes = new String[stops.size()];
            line.minutes = new int[stops.size()];
            line.platforms = new String[stops.size()];
            for (int i = 0; i < stops.size(); i++) {
                JsonArray stop = stops.get(i).getAsJsonArray();
                line.codes[i] = stop.get(0).getAsString();
                line.minutes[i] = stop.get(1).getAsInt();
                line.platforms[i] = stop.get(2).getAsString();
            }
            for (JsonElement t : l.getAsJsonArray("trains")) {
                JsonObject train = t.getAsJsonObject();
                int every = train.has("every") ? train.get("every").getAsInt() : 0;
                int until = every > 0 ? minutes(str(train, "until")) : minutes(str(train, "time"));
                int number = train.get("number").getAsInt();
                for (int time = minutes(str(train, "time")); time <= until; time += Math.max(every, 1), number += 2) {
                    Run run = new Run();
                    run.number = number;
                    run.line = line;
                    run.reverse = train.has("reverse") && train.get("reverse").getAsBoolean();
                    run.start = time;
                    run.days = str(train, "days");
                    runs.put(number, run);
                }
            }
        }
    }

    static RailData load() {
        try (InputStream in = RailData.class.getResourceAsStream("/railapi/data.json")) {
            if (in == null) {
                throw new IllegalStateException("railapi/data.json is not on the class path");
            }
            return new RailData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    List<JsonObject> list(String name) {
        return list(root.getAsJsonArray(name));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    static JsonObject find(List<JsonObject> items, String code) {
        for (JsonObject item : items) {
            if (code != null && code.equals(str(item, "code"))) {
                return item;
            }
        }
        return null;
    }

    /** The text of a {"pt","en"} object in the language. */
    static String tr(JsonObject item, String member, String lang) {
        JsonObject texts = item.getAsJsonObject(member);
        return str(texts, lang.toLowerCase());
    }

    String text(String key, String lang) {
        return tr(root.getAsJsonObject("messages"), key, lang);
    }

    RailApiServer.ApiError error(int status, String error, String key, String lang) {
        return new RailApiServer.ApiError(status, error, text(key, lang));
    }

    int integer(String name) {
        return root.get(name).getAsInt();
    }

    String rule(String key) {
        for (JsonObject rule : list("rules")) {
            if (key.equals(str(rule, "ruleKey"))) {
                return str(rule, "value");
            }
        }
        return null;
    }

    int ruleInt(String key) {
        return Integer.parseInt(rule(key));
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    static String duration(int minutes) {
        return String.format("%dh%02d", minutes / 60, minutes % 60);
    }

    /** A date-time as the app reads it: the local time written in ISO form with a zero offset. */
    static String iso(LocalDate date, int minutes) {
        return date + "T" + hhmm(minutes) + ":00.000Z";
    }

    LocalDate date(String text, String lang) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw error(400, "bad_request", "date", lang);
        }
    }

    JsonObject stationRef(String code) {
        return obj("code", code, "designation", str(stations.get(code), "designation"));
    }

    String stationCode(String code, String lang) {
        if (code == null || !stations.containsKey(code)) {
            throw error(404, "not_found", "station", lang);
        }
        return code;
    }

    JsonObject serviceRef(String code, String lang) {
        return obj("code", code, "designation", tr(find(list("services"), code), "name", lang));
    }

    String group(String service) {
        return str(find(list("services"), service), "group");
    }

    // ---------------------------------------------------------------- base data

    JsonArray stationsJson() {
        return RailApiServer.arr(stations.values());
    }

    JsonObject station(String code) {
        return stations.get(stationCode(code, "PT"));
    }

    /** The services and their groups, in both languages (Service rows). */
    JsonArray servicesJson() {
        JsonArray out = new JsonArray();
        for (String lang : new String[]{"PT", "EN"}) {
            for (JsonObject s : list("services")) {
                out.add(obj("code", str(s, "code"), "lang", lang, "codeType", SERVICE,
                        "shortDescription", str(s, "code"), "longDescription", tr(s, "name", lang)));
            }
            for (JsonObject g : list("serviceGroups")) {
                out.add(obj("code", str(g, "code"), "lang", lang, "codeType", "SERVICE_GROUP",
                        "shortDescription", str(g, "code"), "longDescription", tr(g, "name", lang)));
            }
        }
        return out;
    }

    JsonArray classesJson() {
        JsonArray out = new JsonArray();
        for (String lang : new String[]{"PT", "EN"}) {
            for (JsonObject c : list("classes")) {
                out.add(obj("code", Integer.parseInt(str(c, "code")), "lang", lang, "codeType", "CLASS",
                        "shortDescription", tr(c, "short", lang), "longDescription", tr(c, "name", lang)));
            }
        }
        return out;
    }

    /** Codes rows {type, code, designation, listOrder, isDefault} of one type. */
    JsonArray codes(String type, List<JsonObject> items, String lang) {
        JsonArray out = new JsonArray();
        int order = 1;
        for (JsonObject item : items) {
            boolean isDefault = item.has("default") && item.get("default").getAsBoolean();
            out.add(obj("type", type, "code", str(item, "code"), "designation", tr(item, "name", lang),
                    "listOrder", order++, "isDefault", isDefault));
        }
        return out;
    }

    /** The account's codes: discounts a profile may prefer, and the fiscal countries. */
    JsonArray myCpCodes(String lang) {
        List<JsonObject> discounts = new ArrayList<>();
        for (JsonObject d : list("discounts")) {
            if (!d.has("corporate")) {
                discounts.add(d);
            }
        }
        JsonArray out = codes(DISCOUNT, discounts, lang);
        out.addAll(codes(FISCAL_COUNTRY, list("fiscalCountries"), lang));
        return out;
    }

    JsonObject saleConfiguration(String lang) {
        JsonArray codes = codes(TRAVEL_CLASS, list("classes"), lang);
        codes.addAll(codes(ID_TYPE, list("idTypes"), lang));
        codes.addAll(codes(FISCAL_COUNTRY, list("fiscalCountries"), lang));
        codes.addAll(codes(SEAT, list("seatOptions"), lang));
        for (JsonObject s : list("services")) {
            codes.add(obj("type", SERVICE, "code", str(s, "code"), "designation", tr(s, "name", lang),
                    "listOrder", codes.size(), "isDefault", false));
        }
        JsonArray payments = new JsonArray();
        for (JsonObject p : list("paymentSystems")) {
            JsonObject system = p.deepCopy();
            system.remove("name");
            system.remove("text");
            system.addProperty("designation", tr(p, "name", lang));
            system.addProperty("text", tr(p, "text", lang));
            payments.add(system);
        }
        LocalDate today = LocalDate.now();
        return obj("groupID", 1, "configurationID", 1, "designation", "Venda online",
                "startSale", iso(today, 0), "endSale", iso(today.plusDays(ruleInt("CALENDAR_LIMIT")), 0),
                "configCodes", codes, "rules", root.get("rules"), "paymentSystems", payments,
                "tripDates", new JsonArray(), "trains", new JsonArray());
    }

    JsonArray staticContents() {
        JsonArray out = new JsonArray();
        long modified = java.time.Instant.parse(str(root, "dataUpdate")).toEpochMilli();
        int id = 1;
        for (JsonObject c : list("staticContents")) {
            JsonObject row = c.deepCopy();
            row.addProperty("id", id++);
            row.addProperty("lastModifiedDate", modified);
            out.add(row);
        }
        return out;
    }

    /** The alert topics: one group per service group, its services, and the alert types of each. */
    JsonArray alertGroups() {
        JsonArray groups = new JsonArray();
        int g = 0;
        for (JsonObject group : list("serviceGroups")) {
            g++;
            JsonArray services = new JsonArray();
            int s = 0;
            for (JsonObject service : list("services")) {
                if (str(group, "code").equals(str(service, "group"))) {
                    int serviceId = g * 10 + ++s;
                    JsonArray types = new JsonArray();
                    int t = 0;
                    for (JsonObject type : list("alertTypes")) {
                        types.add(obj("id", serviceId * 10 + ++t, "name", str(type, "pt"),
                                "nameTranslation", str(type, "en"), "order", t));
                    }
                    services.add(obj("id", serviceId, "name", tr(service, "name", "pt"),
                            "nameTranslation", tr(service, "name", "en"), "order", s, "types", types));
                }
            }
            groups.add(obj("id", g, "name", tr(group, "name", "pt"), "nameTranslation", tr(group, "name", "en"),
                    "order", g, "services", services));
        }
        return groups;
    }

    // ---------------------------------------------------------------- journeys

    /**
     * Journeys from one station to another on a date, leaving between min and max (minutes of the
     * day): direct trains, and two trains with one change where their lines meet. services, when
     * not empty, holds the service or group codes allowed.
     */
    List<List<Leg>> journeys(String from, String to, LocalDate date, int min, int max, Set<String> services) {
        List<List<Leg>> found = new ArrayList<>();
        int change = integer("changeMinutes");
        int maxWait = integer("maxWaitMinutes");
        for (Run a : runs.values()) {
            int i = a.stop(from);
            if (i < 0 || !a.runsOn(date) || a.dep(i) < min || a.dep(i) > max || !allowed(a, services)) {
                continue;
            }
            int j = a.stop(to);
            if (j > i) {
                found.add(List.of(new Leg(a, date, i, j)));
                continue;
            }
            for (int k = i + 1; k < a.size(); k++) {
                for (Run b : runs.values()) {
                    int p = b.stop(a.code(k));
                    int q = b.stop(to);
                    if (b.line != a.line && p >= 0 && q > p && b.runsOn(date) && allowed(b, services)
                            && b.dep(p) >= a.arr(k) + change && b.dep(p) <= a.arr(k) + maxWait) {
                        found.add(List.of(new Leg(a, date, i, k), new Leg(b, date, p, q)));
                    }
                }
            }
        }
        // Keep the journeys that no other one beats: none leaves later and arrives earlier or at
        // the same time with no more changes.
        List<List<Leg>> kept = new ArrayList<>();
        for (List<Leg> x : found) {
            boolean beaten = false;
            for (List<Leg> y : found) {
                if (y != x && dep(y) >= dep(x) && arr(y) <= arr(x) && y.size() <= x.size()
                        && (dep(y) > dep(x) || arr(y) < arr(x) || y.size() < x.size() || found.indexOf(y) < found.indexOf(x))) {
                    beaten = true;
                    break;
                }
            }
            if (!beaten) {
                kept.add(x);
            }
        }
        kept.sort((x, y) -> dep(x) != dep(y) ? dep(x) - dep(y) : arr(x) - arr(y));
        return kept;
    }

    private boolean allowed(Run run, Set<String> services) {
        return services == null || services.isEmpty() || services.contains(run.line.service)
                || services.contains(group(run.line.service));
    }

    static int dep(List<Leg> legs) {
        return legs.get(0).dep();
    }

    static int arr(List<Leg> legs) {
        return legs.get(legs.size() - 1).arr();
    }

    /** The leg of train number from one station to another on a date, or null. */
    Leg leg(long number, String from, String to, LocalDate date) {
        Run run = runs.get((int) number);
        if (run == null || !run.runsOn(date)) {
            return null;
        }
        int i = run.stop(from);
        int j = run.stop(to);
        return i >= 0 && j > i ? new Leg(run, date, i, j) : null;
    }

    /** The fare of a leg in a class, in cents, or -1 when the train has no such class. */
    long fare(Leg leg, String cls) {
        JsonObject rates = leg.run.line.json.getAsJsonObject("rates");
        if (!rates.has(cls)) {
            return -1;
        }
        long cents = Math.max(leg.run.line.json.get("minFare").getAsLong(),
                rates.get(cls).getAsLong() * (leg.arr() - leg.dep()));
        return round5(cents);
    }

    /** The fare in a class, or in 2nd class on a train that has no such class. */
    long classFare(Leg leg, String cls) {
        long fare = fare(leg, cls);
        return fare < 0 ? fare(leg, "2") : fare;
    }

    static long round5(long cents) {
        return (cents + 2) / 5 * 5;
    }

    /** The promotion's price rules: enough days ahead, and every leg of a service it covers. */
    boolean promotionApplies(JsonObject promotion, List<Leg> legs) {
        if (promotion.has("daysAhead")
                && legs.get(0).date.isBefore(LocalDate.now().plusDays(promotion.get("daysAhead").getAsInt()))) {
            return false;
        }
        JsonArray services = promotion.getAsJsonArray("services");
        for (Leg leg : legs) {
            if (services != null && !services.contains(new com.google.gson.JsonPrimitive(leg.service()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * S_BasePrice rows: normal (type 1) per class some leg has (2nd class on the others), and
     * promotional (type 4) when a promotion applies.
     */
    JsonArray basePrices(List<Leg> legs) {
        int best = 0;
        for (JsonObject promotion : list("promotions")) {
            if (promotionApplies(promotion, legs)) {
                best = Math.max(best, promotion.get("percent").getAsInt());
            }
        }
        JsonArray prices = new JsonArray();
        for (JsonObject c : list("classes")) {
            String cls = str(c, "code");
            long total = 0;
            boolean offered = false;
            for (Leg leg : legs) {
                offered |= fare(leg, cls) >= 0;
                total += classFare(leg, cls);
            }
            if (offered) {
                prices.add(obj("travelClass", Integer.parseInt(cls), "priceType", 1, "centsValue", total, "constraints", new JsonArray()));
                if (best > 0) {
                    prices.add(obj("travelClass", Integer.parseInt(cls), "priceType", 4,
                            "centsValue", round5(total * (100 - best) / 100), "constraints", new JsonArray()));
                }
            }
        }
        return prices;
    }

    JsonArray stops(Run run, int from, int to) {
        JsonArray stops = new JsonArray();
        for (int k = from; k <= to; k++) {
            stops.add(obj("station", stationRef(run.code(k)),
                    "departure", k < run.size() - 1 ? hhmm(run.dep(k)) : null,
                    "arrival", k > 0 ? hhmm(run.arr(k)) : null));
        }
        return stops;
    }

    /** S_TravelSection of a leg. */
    JsonObject section(Leg leg, int sequence, String lang) {
        Run run = leg.run;
        return obj("sequenceNr", sequence, "trainNumber", run.number, "serviceCode", serviceRef(leg.service(), lang),
                "departureStation", stationRef(run.code(leg.from)), "arrivalStation", stationRef(run.code(leg.to)),
                "departureTime", hhmm(leg.dep()), "arrivalTime", hhmm(leg.arr()),
                "departurePlatform", run.platform(leg.from), "arrivalPlatform", run.platform(leg.to),
                "duration", duration(leg.arr() - leg.dep()), "trainStops", stops(run, leg.from, leg.to));
    }

    /** S_ScheduleResult / S_TravelSolution of a journey. */
    JsonObject solution(List<Leg> legs, String lang) {
        JsonArray sections = new JsonArray();
        List<String> services = new ArrayList<>();
        boolean saleable = true;
        for (Leg leg : legs) {
            sections.add(section(leg, sections.size() + 1, lang));
            if (!services.contains(leg.service())) {
                services.add(leg.service());
            }
            saleable &= leg.run.line.json.get("saleable").getAsBoolean();
        }
        return obj("departureTime", hhmm(dep(legs)), "arrivalTime", hhmm(arr(legs)),
                "duration", duration(arr(legs) - dep(legs)), "transferCount", legs.size() - 1,
                "services", String.join("|", services), "saleableOnline", saleable,
                "basePrices", basePrices(legs), "travelSections", sections);
    }

    private static Set<String> services(JsonObject params) {
        Set<String> set = new java.util.HashSet<>();
        if (params.has("services") && params.get("services").isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray("services")) {
                set.add(e.getAsString());
            }
        }
        return set;
    }

    /** The departure window of a TimeLimit: from its start time to its end time (or the day's end). */
    private static int[] window(JsonObject limit) {
        String start = str(limit, "startTime");
        String end = str(limit, "endTime");
        return new int[]{start == null ? 0 : minutes(start), end == null || end.equals("null") ? 24 * 60 - 1 : minutes(end)};
    }

    private JsonArray solutions(List<List<Leg>> journeys, String lang) {
        JsonArray out = new JsonArray();
        for (List<Leg> legs : journeys) {
            out.add(solution(legs, lang));
        }
        return out;
    }

    /** POST siv/travel/search: outward (and return) journeys, SearchParameters → S_ScheduleResponse. */
    JsonObject search(JsonObject p, String lang) {
        String from = stationCode(str(p, "departureStationCode"), lang);
        String to = stationCode(str(p, "arrivalStationCode"), lang);
        if (from.equals(to)) {
            throw error(400, "bad_request", "sameStation", lang);
        }
        Set<String> services = services(p);
        LocalDate date = date(str(p, "travelDate"), lang);
        int[] w = window(p.has("timeLimit") ? p.getAsJsonObject("timeLimit") : new JsonObject());
        JsonArray back = new JsonArray();
        String returnDate = str(p, "returnDate");
        if (returnDate != null) {
            int[] rw = window(p.has("returnTimeLimit") ? p.getAsJsonObject("returnTimeLimit") : new JsonObject());
            back = solutions(journeys(to, from, date(returnDate, lang), rw[0], rw[1], services), lang);
        }
        return obj("messages", new JsonArray(), "departureStation", stationRef(from), "arrivalStation", stationRef(to),
                "travelDate", date.toString(), "returnDate", returnDate,
                "outwardTrip", solutions(journeys(from, to, date, w[0], w[1], services), lang), "returnTrip", back);
    }

    /** POST siv/timetables: a pocket timetable, the journeys of each day from startDate on. */
    JsonObject pocket(JsonObject p, String lang) {
        String from = stationCode(str(p, "departureStationCode"), lang);
        String to = stationCode(str(p, "arrivalStationCode"), lang);
        LocalDate start = date(str(p, "startDate"), lang);
        int[] w = window(p.has("timeLimit") ? p.getAsJsonObject("timeLimit") : new JsonObject());
        JsonArray days = new JsonArray();
        for (int d = 0; d < integer("pocketDays"); d++) {
            LocalDate date = start.plusDays(d);
            days.add(obj("travelDate", date.toString(),
                    "travelSolutions", solutions(journeys(from, to, date, w[0], w[1], services(p)), lang)));
        }
        return obj("departureStation", stationRef(from), "arrivalStation", stationRef(to),
                "startDate", start.toString(), "timetables", days);
    }

    /** GET siv/stations/{code}/timetable/{date}?start=HH:mm[&end=HH:mm]: trains calling there. */
    JsonObject stationTimetable(RailApiServer.Req r) {
        String lang = r.lang();
        String code = stationCode(r.var("code"), lang);
        LocalDate date = date(r.var("date"), lang);
        int start = r.q("start") == null ? 0 : minutes(r.q("start"));
        int end = r.q("end") == null ? 24 * 60 - 1 : minutes(r.q("end"));
        List<int[]> rows = new ArrayList<>();
        for (Run run : runs.values()) {
            int k = run.stop(code);
            int time = k < 0 ? -1 : (k < run.size() - 1 ? run.dep(k) : run.arr(k));
            if (k >= 0 && run.runsOn(date) && time >= start && time <= end) {
                rows.add(new int[]{time, run.number, k});
            }
        }
        rows.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        JsonArray stops = new JsonArray();
        boolean occupancy = "true".equals(rule("ENABLE_OCCUPATION"));
        for (int[] row : rows) {
            Run run = runs.get(row[1]);
            int k = row[2];
            stops.add(obj("trainNumber", run.number, "trainService", serviceRef(run.line.service, lang),
                    "trainOrigin", stationRef(run.code(0)), "trainDestination", stationRef(run.code(run.size() - 1)),
                    "arrivalTime", k > 0 ? hhmm(run.arr(k)) : null,
                    "departureTime", k < run.size() - 1 ? hhmm(run.dep(k)) : null,
                    "delay", 0, "platform", run.platform(k), "occupancy", occupancy ? occupancy(run, date) : null));
        }
        return obj("stationStops", stops, "messages", new JsonArray());
    }

    /**
     * GET siv/trains/{number}/timetable/{date}: the train's stops (S_Schedule), or with start and
     * end station codes only the stops between them (S_TripSegmentResponse).
     */
    JsonObject trainTimetable(RailApiServer.Req r) {
        String lang = r.lang();
        Run run;
        try {
            run = runs.get(Integer.parseInt(r.var("number")));
        } catch (NumberFormatException e) {
            run = null;
        }
        LocalDate date = date(r.var("date"), lang);
        if (run == null || !run.runsOn(date)) {
            throw error(404, "not_found", "train", lang);
        }
        int from = r.q("start") == null ? 0 : run.stop(r.q("start"));
        int to = r.q("end") == null ? run.size() - 1 : run.stop(r.q("end"));
        if (from < 0 || to <= from) {
            throw error(404, "not_found", "train", lang);
        }
        return obj("trainNumber", run.number, "serviceCode", serviceRef(run.line.service, lang),
                "trainStops", stops(run, from, to));
    }

    // ---------------------------------------------------------------- seats

    static String seatKey(Leg leg, int carriage, int seat) {
        return leg.run.number + "|" + leg.date + "|" + carriage + "|" + seat;
    }

    /** Seats the data set gives as taken already (a fixed share of each train, spread by number). */
    boolean preTaken(Leg leg, int carriage, int seat) {
        long h = ((leg.run.number * 31L + leg.date.toEpochDay()) * 31 + carriage) * 131 + seat * 7919L;
        h ^= h >>> 13;
        return Math.floorMod(h * 0x9E3779B1L, 100) < leg.run.line.json.get("occupied").getAsInt();
    }

    boolean taken(Leg leg, int carriage, int seat) {
        return sold.containsKey(seatKey(leg, carriage, seat)) || preTaken(leg, carriage, seat);
    }

    List<JsonObject> carriages(Leg leg) {
        return list(leg.run.line.json.getAsJsonArray("carriages"));
    }

    /** A seat number is 4 per position (two on each side of the aisle): lateral 0 and 3 at the windows. */
    static int seatNumber(int position, int lateral) {
        return position * 4 + lateral + 1;
    }

    static boolean seatExists(JsonObject carriage, int seat) {
        return seat >= 1 && seat <= carriage.get("positions").getAsInt() * 4;
    }

    /** The first free seat of a class (any class when it has none), on the option's sides if given. */
    int[] freeSeat(Leg leg, String cls, JsonArray laterals) {
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject c : carriages(leg)) {
                if (pass == 0 && !cls.equals(str(c, "class"))) {
                    continue;
                }
                int number = c.get("number").getAsInt();
                for (int pos = 0; pos < c.get("positions").getAsInt(); pos++) {
                    for (int lat = 0; lat < 4; lat++) {
                        boolean side = laterals == null || laterals.contains(new com.google.gson.JsonPrimitive(lat));
                        if (side && !taken(leg, number, seatNumber(pos, lat))) {
                            return new int[]{number, seatNumber(pos, lat)};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** 1, 2 or 3 as a third, two thirds or more of the seats are taken. */
    int occupancy(Run run, LocalDate date) {
        Leg leg = new Leg(run, date, 0, run.size() - 1);
        int all = 0;
        int taken = 0;
        for (JsonObject c : carriages(leg)) {
            for (int seat = 1; seat <= c.get("positions").getAsInt() * 4; seat++) {
                all++;
                taken += taken(leg, c.get("number").getAsInt(), seat) ? 1 : 0;
            }
        }
        return Math.min(3, 1 + taken * 3 / Math.max(all, 1));
    }

    /**
     * S_SaleTrains of a leg: per carriage five rows across (window, aisle seat, aisle, aisle seat,
     * window), each with one place per position; seats in mine get status 2; taken ones, and those
     * of a class other than cls, get 1.
     */
    JsonObject seatMap(Leg leg, Set<String> mine, String cls) {
        JsonArray carriages = new JsonArray();
        for (JsonObject c : carriages(leg)) {
            int number = c.get("number").getAsInt();
            int positions = c.get("positions").getAsInt();
            boolean otherClass = !cls.equals(str(c, "class"));
            JsonArray rows = new JsonArray();
            int id = 0;
            for (int row = 0; row < 5; row++) {
                JsonArray places = new JsonArray();
                for (int pos = 0; pos < positions; pos++) {
                    int lat = row < 2 ? row : row - 1;
                    int seat = row == 2 ? 0 : seatNumber(pos, lat);
                    int status = row == 2 ? 1 : mine.contains(seatKey(leg, number, seat)) ? 2
                            : otherClass || taken(leg, number, seat) ? 1 : 0;
                    places.add(obj("id", ++id, "seatNumber", seat, "rowCode", row + 1, "withTable", false,
                            "plugType", row == 0 || row == 4 ? 1 : 0, "statusCode", status,
                            "placeType", row == 2 ? 0 : pos < (positions + 1) / 2 ? 1 : 2, "carriage", number));
                }
                rows.add(obj("number", row + 1, "places", places));
            }
            carriages.add(obj("number", number, "rows", rows,
                    "attributes", c.has("attributes") ? c.get("attributes") : new JsonArray()));
        }
        return obj("trainNumber", leg.run.number, "orientationCode", leg.run.reverse ? 1 : 0, "carriages", carriages);
    }

    /** The wall-clock time of a leg's departure. */
    static LocalDateTime departure(Leg leg) {
        return leg.date.atStartOfDay().plusMinutes(leg.dep());
    }

    static List<Leg> concat(List<Leg> a, List<Leg> b) {
        List<Leg> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }
}
