// Stand-in: part of the replacement of the rail REST API (outside code). The sale, from
// siv/sale/new to confirmation: passengers, discounts and promotions with their rules, prices,
// seats, client and fiscal data, payment, cancel, e-mail; the user's tickets and e-tickets. Billing is a plain
// stand-in: the payment page answers unpaid and a sale is confirmed only once it is paid, which
// only code in package railapi (the tests) can set, through Sale.paid.
package railapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import railapi.RailApiServer.ApiError;
import railapi.RailApiServer.Reply;
import railapi.RailApiServer.Req;
import railapi.RailData.Leg;

import static railapi.RailApiServer.obj;
import static railapi.RailApiServer.str;

final class Sales {

    private static final String FISCAL_MANDATORY = "FISCAL_DATA_MANDATORY";

    /** One passenger's ticket: the passenger, the chosen items, a seat per reserved leg. */
    static final class Ticket {
        JsonObject passenger;
        String discount;
        String promotion;
        String input;
        /** Seats by leg index (outward legs first): {carriage, seat}. */
        final Map<Integer, int[]> seats = new HashMap<>();
        long cents;
        String ticketID;
        String barcode;
    }

    static final class Sale {
        long id;
        String owner;
        String lang;
        String status = "PENDING";
        LocalDateTime created;
        String travelClass;
        String seatOption;
        List<Leg> out;
        List<Leg> back;
        final List<Ticket> tickets = new ArrayList<>();
        JsonObject client;
        JsonObject fiscal;
        String systemID;
        String inboundURL;
        boolean createToken;
        /** Billing: whether the sale was paid. Package-private: only test code in package railapi sets it. */
        boolean paid;

        List<Leg> legs() {
            return RailData.concat(out, back);
        }

        long total() {
            long total = 0;
            for (Ticket t : tickets) {
                total += t.cents;
            }
            return total;
        }
    }

    private final RailData data;
    private final Accounts accounts;
    final Map<Long, Sale> sales = new LinkedHashMap<>();
    /** Stored payment tokens by user: {systemID, tokenID}. */
    final Map<String, JsonArray> paymentTokens = new HashMap<>();
    /** E-mails sent: {to, sale, ticket (or null for the whole sale)}. */
    final List<JsonObject> outbox = new ArrayList<>();
    private long nextId = 1001;
    private int nextToken = 1;

    Sales(RailData data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    private ApiError fail(int status, String error, String key, String lang) {
        return data.error(status, error, key, lang);
    }

    static String euros(long cents) {
        return String.format("%d,%02d €", cents / 100, cents % 100);
    }

    // ---------------------------------------------------------------- sale state

    /** The sale of the path's {sid}, checked against the caller; open = it must still be PENDING. */
    Sale get(Req r, boolean open) {
        Sale sale;
        try {
            sale = sales.get(Long.parseLong(r.var("sid")));
        } catch (NumberFormatException e) {
            sale = null;
        }
        if (sale == null || (r.user() != null && sale.owner != null && !sale.owner.equalsIgnoreCase(r.user()))) {
            throw fail(404, "not_found", "notFound", r.lang());
        }
        expire(sale);
        if (open && !sale.status.equals("PENDING")) {
            throw fail(409, "closed", "closed", r.lang());
        }
        return sale;
    }

    /** An unpaid sale left open past the sale deadline is cancelled. */
    private void expire(Sale sale) {
        if (sale.status.equals("PENDING") && !sale.paid
                && LocalDateTime.now().isAfter(sale.created.plusMinutes(data.ruleInt("SALE_DEADLINE")))) {
            cancel(sale);
        }
    }

    private void cancel(Sale sale) {
        sale.status = "CANCELLED";
        data.sold.values().removeIf(id -> id == sale.id);
        for (Ticket t : sale.tickets) {
            t.seats.clear();
        }
    }

    private List<Leg> legs(JsonArray trips, String date, String lang) {
        List<Leg> legs = new ArrayList<>();
        if (trips == null || trips.size() == 0) {
            return legs;
        }
        LocalDate day = data.date(date, lang);
        for (JsonElement e : trips) {
            JsonObject trip = e.getAsJsonObject();
            Leg leg = data.leg(trip.get("trainNumber").getAsLong(), str(trip.getAsJsonObject("departureStation"), "code"),
                    str(trip.getAsJsonObject("arrivalStation"), "code"), day);
            if (leg == null) {
                throw fail(400, "bad_request", "train", lang);
            }
            if (!leg.run.line.json.get("saleable").getAsBoolean()) {
                throw fail(400, "bad_request", "notSaleable", lang);
            }
            if (RailData.departure(leg).minusMinutes(data.ruleInt("SALE_LIMIT")).isBefore(LocalDateTime.now())) {
                throw fail(400, "bad_request", "departed", lang);
            }
            if (day.isAfter(LocalDate.now().plusDays(data.ruleInt("CALENDAR_LIMIT")))) {
                throw fail(400, "bad_request", "tooFar", lang);
            }
            legs.add(leg);
        }
        return legs;
    }

    /** POST siv/sale/new, body S_SaleRequest: a new PENDING sale for its trains, class and seat option. */
    Object create(Req r) {
        JsonObject body = r.json();
        String lang = r.lang();
        String cls = str(body.getAsJsonObject("travelClass"), "code");
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        if (RailData.find(data.list("classes"), cls) == null) {
            throw fail(400, "bad_request", "code", lang);
        }
        if (quantity < data.ruleInt("MIN_TICKETS_QTY") || quantity > data.ruleInt("MAX_TICKETS_QTY")) {
            throw fail(400, "bad_request", "passengers", lang);
        }
        String option = str(body, "seatOptions");
        if (option != null && RailData.find(data.list("seatOptions"), option) == null) {
            throw fail(400, "bad_request", "code", lang);
        }
        Sale sale = new Sale();
        sale.out = legs(body.getAsJsonArray("outwardTrip"), str(body, "travelDate"), lang);
        sale.back = legs(body.getAsJsonArray("returnTrip"), str(body, "returnDate"), lang);
        if (sale.out.isEmpty()) {
            throw fail(400, "bad_request", "train", lang);
        }
        sale.id = nextId++;
        sale.owner = r.user() != null ? r.user() : str(body, "username");
        sale.lang = lang;
        sale.created = LocalDateTime.now();
        sale.travelClass = cls;
        sale.seatOption = option;
        sales.put(sale.id, sale);
        return json(sale, lang);
    }

    /** PUT siv/sale/{sid}/client {clientID, clientEmail, clientName}. */
    Object client(Req r) {
        Sale sale = get(r, true);
        JsonObject body = r.json();
        if (!Accounts.isEmail(str(body, "clientEmail"))) {
            throw fail(400, "bad_request", "email", r.lang());
        }
        sale.client = body;
        return json(sale, r.lang());
    }

    /** PUT siv/sale/{sid}/fiscal {fiscalName, fiscalID, countryCode, fiscalAddress}. */
    Object fiscal(Req r) {
        Sale sale = get(r, true);
        JsonObject body = r.json();
        String country = str(body, "countryCode");
        if (RailData.find(data.list("fiscalCountries"), country) == null) {
            throw fail(400, "bad_request", "code", r.lang());
        }
        String nif = str(body, "fiscalID");
        if (!Accounts.empty(nif) && country.equals("PT") && !Accounts.validNif(nif)) {
            throw fail(400, "bad_request", "nif", r.lang());
        }
        sale.fiscal = body;
        return json(sale, r.lang());
    }

    // ---------------------------------------------------------------- passengers, items, prices

    /** PUT siv/sale/{sid}/passengers {salePassengers}: one ticket each, the default items, seats. */
    Object passengers(Req r) {
        Sale sale = get(r, true);
        String lang = r.lang();
        JsonArray passengers = r.json().getAsJsonArray("salePassengers");
        if (passengers == null || passengers.size() < data.ruleInt("MIN_TICKETS_QTY")
                || passengers.size() > data.ruleInt("MAX_TICKETS_QTY")) {
            throw fail(400, "bad_request", "passengers", lang);
        }
        List<Ticket> tickets = new ArrayList<>();
        List<JsonObject> discounts = RailData.list(discounts(sale, lang));
        String promotion = defaultCode(RailData.list(promotions(sale, lang)));
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject idType = RailData.find(data.list("idTypes"), str(p.getAsJsonObject("idtype"), "code"));
            if (Accounts.empty(str(p, "passengerName")) || Accounts.empty(str(p, "passengerID")) || idType == null) {
                throw fail(400, "bad_request", "passengerData", lang);
            }
            p.add("idtype", obj("code", str(idType, "code"), "designation", RailData.tr(idType, "name", lang)));
            Ticket t = new Ticket();
            t.passenger = p;
            JsonObject wanted = RailData.find(discounts, str(p, "discountId"));
            boolean usable = wanted != null && (!wanted.get("inputRequired").getAsBoolean()
                    || !Accounts.empty(str(p, "discountInput")));
            t.discount = usable ? str(wanted, "code") : defaultCode(discounts);
            t.input = usable ? str(p, "discountInput") : null;
            t.promotion = promotion;
            tickets.add(t);
        }
        cancelSeats(sale);
        sale.tickets.clear();
        sale.tickets.addAll(tickets);
        JsonObject option = RailData.find(data.list("seatOptions"), sale.seatOption);
        List<Leg> legs = sale.legs();
        for (Ticket t : tickets) {
            for (int i = 0; i < legs.size(); i++) {
                Leg leg = legs.get(i);
                if (!leg.run.line.json.get("reservation").getAsBoolean()) {
                    continue;
                }
                int[] seat = data.freeSeat(leg, sale.travelClass, option == null ? null : option.getAsJsonArray("laterals"));
                if (seat == null) {
                    cancelSeats(sale);
                    throw fail(409, "no_seats", "noSeats", lang);
                }
                t.seats.put(i, seat);
                data.sold.put(RailData.seatKey(leg, seat[0], seat[1]), sale.id);
            }
        }
        price(sale);
        return json(sale, lang);
    }

    private void cancelSeats(Sale sale) {
        data.sold.values().removeIf(id -> id == sale.id);
        for (Ticket t : sale.tickets) {
            t.seats.clear();
        }
    }

    private static String defaultCode(List<JsonObject> items) {
        for (JsonObject item : items) {
            if (item.get("isDefault").getAsBoolean()) {
                return str(item, "code");
            }
        }
        return null;
    }

    private JsonObject availableItem(String type, JsonObject d, int order, String lang) {
        boolean promotions = d.has("promotions") && d.get("promotions").getAsBoolean();
        JsonArray constraints = new JsonArray();
        if (promotions) {
            constraints.add(obj("code", RailData.ALLOWS_PROMOTION, "designation", ""));
        }
        return obj("saleItemType", type, "type", type, "code", str(d, "code"), "designation", RailData.tr(d, "name", lang),
                "isDefault", d.has("default") && d.get("default").getAsBoolean(), "listOrder", order,
                "inputRequired", d.has("input") && d.get("input").getAsBoolean(),
                "minimum", str(d, "minimum"), "maximum", str(d, "maximum"), "constraints", constraints);
    }

    /** The discounts a sale offers (the company one only to company users); all others without a sale. */
    JsonArray discounts(Sale sale, String lang) {
        JsonObject user = sale == null || sale.owner == null ? null : accounts.users.get(sale.owner.toLowerCase());
        boolean corporate = user != null && user.get("corporate").getAsBoolean();
        JsonArray out = new JsonArray();
        for (JsonObject d : data.list("discounts")) {
            if (!d.has("corporate") || corporate) {
                out.add(availableItem(RailData.DISCOUNT, d, out.size() + 1, lang));
            }
        }
        return out;
    }

    /** The promotions whose rules hold for the sale's trains and date. */
    private JsonArray promotions(Sale sale, String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject p : data.list("promotions")) {
            if (data.promotionApplies(p, sale.legs())) {
                out.add(availableItem(RailData.PROMOTION, p, out.size() + 1, lang));
            }
        }
        return out;
    }

    /** GET siv/sale/{sid}/items/available: SaleAvailableItems[] (discounts, then promotions). */
    JsonArray available(Sale sale, String lang) {
        JsonArray items = discounts(sale, lang);
        items.addAll(promotions(sale, lang));
        return items;
    }

    /** PUT siv/sale/{sid}/items {requestedItems}: replaces each ticket's discount and promotion. */
    Object items(Req r) {
        Sale sale = get(r, true);
        String lang = r.lang();
        int n = sale.tickets.size();
        String[] discount = new String[n];
        String[] promotion = new String[n];
        String[] input = new String[n];
        List<JsonObject> discounts = RailData.list(discounts(sale, lang));
        List<JsonObject> promotions = RailData.list(promotions(sale, lang));
        for (int i = 0; i < n; i++) {
            discount[i] = sale.tickets.get(i).discount;
            input[i] = sale.tickets.get(i).input;
        }
        JsonArray requested = r.json().getAsJsonArray("requestedItems");
        for (JsonElement e : requested == null ? new JsonArray() : requested) {
            JsonObject item = e.getAsJsonObject();
            int i = item.has("ticketIndex") ? item.get("ticketIndex").getAsInt() : -1;
            String type = str(item, "type");
            String code = str(item, "itemCode");
            boolean isDiscount = RailData.DISCOUNT.equals(type) && RailData.find(discounts, code) != null;
            if (i < 0 || i >= n || !(isDiscount || RailData.PROMOTION.equals(type) && RailData.find(promotions, code) != null)) {
                throw fail(400, "bad_request", "code", lang);
            }
            if (isDiscount) {
                discount[i] = code;
                input[i] = str(item, "inputData");
            } else {
                promotion[i] = code;
            }
        }
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < n; i++) {
            JsonObject d = RailData.find(discounts, discount[i]);
            if (d.get("inputRequired").getAsBoolean()
                    && (input[i] == null || input[i].trim().length() < data.integer("minInputLength"))) {
                throw fail(400, "bad_request", "input", lang);
            }
            if (promotion[i] == null) {
                promotion[i] = defaultCode(promotions);
            }
            JsonObject p = RailData.find(data.list("promotions"), promotion[i]);
            if (p.get("percent").getAsInt() > 0 && d.getAsJsonArray("constraints").size() == 0) {
                throw fail(400, "bad_request", "noPromotion", lang);
            }
            counts.merge(discount[i], 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject d = RailData.find(data.list("discounts"), count.getKey());
            int min = d.has("minimum") ? d.get("minimum").getAsInt() : 1;
            int max = d.has("maximum") ? d.get("maximum").getAsInt() : data.ruleInt("MAX_TICKETS_QTY");
            if (count.getValue() < min || count.getValue() > max) {
                throw new ApiError(400, "bad_request",
                        String.format(data.text("count", lang), RailData.tr(d, "name", lang), min, max));
            }
        }
        for (int i = 0; i < n; i++) {
            Ticket t = sale.tickets.get(i);
            t.discount = discount[i];
            t.promotion = promotion[i];
            t.input = input[i];
        }
        price(sale);
        return json(sale, lang);
    }

    /** Each ticket: the legs' fares in the class (2nd where a train has no such class), less discount and promotion. */
    private void price(Sale sale) {
        for (Ticket t : sale.tickets) {
            long cents = 0;
            for (Leg leg : sale.legs()) {
                cents += data.classFare(leg, sale.travelClass);
            }
            int off = RailData.find(data.list("discounts"), t.discount).get("percent").getAsInt();
            JsonObject promotion = RailData.find(data.list("promotions"), t.promotion);
            cents = cents * (100 - off) / 100;
            if (promotion != null) {
                cents = cents * (100 - promotion.get("percent").getAsInt()) / 100;
            }
            t.cents = RailData.round5(cents);
        }
    }

    // ---------------------------------------------------------------- seats

    private int legIndex(Sale sale, int train, String lang) {
        List<Leg> legs = sale.legs();
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i).run.number == train) {
                return i;
            }
        }
        throw fail(404, "not_found", "train", lang);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** GET siv/sale/{sid}/trains/{train}: the seat map, this sale's seats with status 2. */
    Object seatMap(Req r) {
        Sale sale = get(r, false);
        if (sale.status.equals("CANCELLED")) {
            throw fail(409, "closed", "closed", r.lang());
        }
        int i = legIndex(sale, number(r.var("train")), r.lang());
        Leg leg = sale.legs().get(i);
        if (!leg.run.line.json.get("reservation").getAsBoolean()) {
            throw fail(409, "no_reservation", "noReservation", r.lang());
        }
        Set<String> mine = new HashSet<>();
        for (Ticket t : sale.tickets) {
            int[] seat = t.seats.get(i);
            if (seat != null) {
                mine.add(RailData.seatKey(leg, seat[0], seat[1]));
            }
        }
        return data.seatMap(leg, mine, sale.travelClass);
    }

    /** PUT siv/sale/{sid}/seats {originalSeats, requestedSeats}: moves seat k of this sale to requested k, a free seat of the sale's class, all or none. */
    Object moveSeats(Req r) {
        Sale sale = get(r, false);
        String lang = r.lang();
        JsonObject body = r.json();
        JsonArray from = body.getAsJsonArray("originalSeats");
        JsonArray to = body.getAsJsonArray("requestedSeats");
        if (sale.status.equals("CANCELLED") || from == null || to == null || from.size() != to.size()) {
            throw fail(400, "bad_request", "seat", lang);
        }
        List<Ticket> owners = new ArrayList<>();
        List<Integer> legIndexes = new ArrayList<>();
        for (JsonElement e : from) {
            JsonObject seat = e.getAsJsonObject();
            int i = legIndex(sale, seat.get("trainNumber").getAsInt(), lang);
            Ticket owner = null;
            for (Ticket t : sale.tickets) {
                int[] held = t.seats.get(i);
                if (held != null && held[0] == seat.get("carriageNumber").getAsInt() && held[1] == seat.get("seatNumber").getAsInt()) {
                    owner = t;
                }
            }
            if (owner == null) {
                throw fail(400, "bad_request", "seat", lang);
            }
            owners.add(owner);
            legIndexes.add(i);
        }
        List<Leg> legs = sale.legs();
        Map<String, Long> before = new HashMap<>(data.sold);
        for (int k = 0; k < owners.size(); k++) {
            int[] held = owners.get(k).seats.get(legIndexes.get(k));
            data.sold.remove(RailData.seatKey(legs.get(legIndexes.get(k)), held[0], held[1]));
        }
        List<int[]> targets = new ArrayList<>();
        for (int k = 0; k < owners.size(); k++) {
            JsonObject seat = to.get(k).getAsJsonObject();
            Leg leg = legs.get(legIndexes.get(k));
            int carriage = seat.get("carriageNumber").getAsInt();
            int number = seat.get("seatNumber").getAsInt();
            JsonObject c = null;
            for (JsonObject each : data.carriages(leg)) {
                c = each.get("number").getAsInt() == carriage ? each : c;
            }
            if (seat.get("trainNumber").getAsInt() != leg.run.number || c == null || !RailData.seatExists(c, number)
                    || !sale.travelClass.equals(str(c, "class")) || data.taken(leg, carriage, number)) {
                data.sold.clear();
                data.sold.putAll(before);
                throw fail(409, "seat_taken", "seat", lang);
            }
            data.sold.put(RailData.seatKey(leg, carriage, number), sale.id);
            targets.add(new int[]{carriage, number});
        }
        for (int k = 0; k < owners.size(); k++) {
            owners.get(k).seats.put(legIndexes.get(k), targets.get(k));
        }
        return json(sale, lang);
    }

    // ---------------------------------------------------------------- payment and confirmation

    /** PUT siv/sale/{sid}/payment (S_PaymentRequest): the payment page's address (S_PaymentRedirect). */
    Object payment(Req r) {
        Sale sale = get(r, true);
        String lang = r.lang();
        JsonObject body = r.json();
        String system = str(body, "systemID");
        if (system == null || RailData.find(data.list("paymentSystems"), system.toUpperCase()) == null) {
            throw fail(400, "bad_request", "payment", lang);
        }
        if (sale.tickets.isEmpty()) {
            throw fail(409, "no_passengers", "passengerData", lang);
        }
        if (sale.client == null) {
            throw fail(400, "bad_request", "email", lang);
        }
        for (Ticket t : sale.tickets) {
            if (t.cents > data.integer("fiscalMandatoryCents") && (sale.fiscal == null || Accounts.empty(str(sale.fiscal, "fiscalID")))) {
                throw fail(400, "bad_request", "fiscal", lang);
            }
        }
        sale.systemID = system.toUpperCase();
        sale.inboundURL = str(body, "inboundURL");
        sale.createToken = body.has("createToken") && body.get("createToken").getAsBoolean();
        if (body.has("removeToken") && body.get("removeToken").getAsBoolean() && sale.owner != null) {
            paymentTokens.remove(sale.owner.toLowerCase());
        }
        return obj("post", false, "outboundURL", r.base() + "pay/" + sale.id, "httpParams", new JsonArray());
    }

    /** GET siv/sale/{sid}/payment/tokens: the payment tokens stored for the sale's user. */
    Object paymentTokens(Req r) {
        Sale sale = get(r, false);
        JsonArray tokens = sale.owner == null ? null : paymentTokens.get(sale.owner.toLowerCase());
        return tokens == null ? new JsonArray() : tokens;
    }

    /** GET pay/{sid}: the billing stand-in's payment page, unpaid unless a test set the sale paid. */
    Object paymentPage(Req r) {
        Sale sale = sales.get((long) number(r.var("sid")));
        if (sale == null) {
            return new Reply(404, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><p>404</p></body></html>");
        }
        expire(sale);
        String lang = sale.lang;
        String back = sale.inboundURL != null ? sale.inboundURL : str(data.root, "returnURL");
        if (!back.toLowerCase().contains("androidreturntoapp")) {
            back += (back.endsWith("/") ? "" : "/") + "androidreturntoapp?sale=" + sale.id;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + sale.id + "</title></head><body>"
                + "<h1>" + euros(sale.total()) + "</h1>"
                + "<p id=\"state\">" + data.text(sale.paid ? "paidPage" : "payPage", lang) + "</p>"
                + "<p><a id=\"back\" href=\"" + back + "\">" + data.text("back", lang) + "</a></p></body></html>";
        return new Reply(200, "text/html; charset=UTF-8", html);
    }

    /** PUT siv/sale/{sid}/confirm?version&[token]&lang: confirms a paid sale; an unpaid one fails (402). */
    Object confirm(Req r) {
        Sale sale = get(r, false);
        String lang = r.lang();
        if (sale.status.equals("CONFIRMED")) {
            return json(sale, lang);
        }
        if (!sale.status.equals("PENDING")) {
            throw fail(409, "closed", "closed", lang);
        }
        String token = r.q("token");
        if (token != null) {
            JsonArray tokens = sale.owner == null ? null : paymentTokens.get(sale.owner.toLowerCase());
            boolean known = false;
            for (JsonElement e : tokens == null ? new JsonArray() : tokens) {
                known |= String.valueOf(e.getAsJsonObject().get("tokenID").getAsInt()).equals(token);
            }
            if (!known) {
                throw fail(400, "bad_request", "payment", lang);
            }
        }
        if (!sale.paid) {
            throw fail(402, "unpaid", "unpaid", lang);
        }
        sale.status = "CONFIRMED";
        String day = sale.out.get(0).date.toString().replace("-", "");
        for (int i = 0; i < sale.tickets.size(); i++) {
            Ticket t = sale.tickets.get(i);
            t.ticketID = sale.id + "-" + (i + 1);
            t.barcode = String.format("%07d%02d%s%05d", sale.id, i, day, sale.out.get(0).run.number);
        }
        if (sale.createToken && sale.owner != null) {
            paymentTokens.computeIfAbsent(sale.owner.toLowerCase(), k -> new JsonArray())
                    .add(obj("systemID", sale.systemID, "tokenID", nextToken++));
        }
        return json(sale, lang);
    }

    /** GET siv/sale/{sid}/cancel: cancels an open sale and frees its seats. */
    Object cancel(Req r) {
        Sale sale = get(r, false);
        if (sale.status.equals("CONFIRMED")) {
            throw fail(409, "closed", "closed", r.lang());
        }
        cancel(sale);
        return json(sale, r.lang());
    }

    private String mail(Sale sale) {
        String to = sale.client != null ? str(sale.client, "clientEmail") : null;
        return to != null ? to : sale.owner;
    }

    /** PUT siv/sale/{sid}/dispatch: e-mails the tickets of a confirmed sale to the client. */
    Object dispatch(Req r) {
        Sale sale = get(r, false);
        if (!sale.status.equals("CONFIRMED")) {
            throw fail(409, "not_confirmed", "notConfirmed", r.lang());
        }
        outbox.add(obj("to", mail(sale), "sale", sale.id));
        return Reply.empty(204);
    }

    /** PUT siv/e-ticket/{sid}/{index}/{ticket}?to=e-mail: e-mails one ticket (the end of its ticketURL). */
    Object emailTicket(Req r) {
        Sale sale = get(r, false);
        int index = number(r.var("index"));
        if (!sale.status.equals("CONFIRMED") || index < 0 || index >= sale.tickets.size()
                || !r.var("ticket").equals(sale.tickets.get(index).ticketID)) {
            throw fail(404, "not_found", "notFound", r.lang());
        }
        if (!Accounts.isEmail(r.q("to"))) {
            throw fail(400, "bad_request", "email", r.lang());
        }
        outbox.add(obj("to", r.q("to"), "sale", sale.id, "ticket", sale.tickets.get(index).ticketID));
        return Reply.empty(204);
    }

    /**
     * GET siv/e-ticket/{sid}/{index}/{ticket}: the e-ticket as a page for the browser (no token): the
     * passenger, document, each leg with its train and seat, price, ticket number and barcode value.
     */
    Object eTicket(Req r) {
        Sale sale = sales.get((long) number(r.var("sid")));
        int index = number(r.var("index"));
        if (sale == null || !sale.status.equals("CONFIRMED") || index < 0 || index >= sale.tickets.size()
                || !r.var("ticket").equals(sale.tickets.get(index).ticketID)) {
            return new Reply(404, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><p>404</p></body></html>");
        }
        Ticket t = sale.tickets.get(index);
        String lang = sale.lang;
        String idType = str(t.passenger.getAsJsonObject("idtype"), "code");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t.ticketID
                + "</title></head><body><h1>" + str(t.passenger, "passengerName") + "</h1><p id=\"document\">"
                + RailData.tr(RailData.find(data.list("idTypes"), idType), "name", lang) + " " + str(t.passenger, "passengerID") + "</p>");
        List<Leg> legs = sale.legs();
        for (int k = 0; k < legs.size(); k++) {
            Leg leg = legs.get(k);
            int[] seat = t.seats.get(k);
            html.append("<p class=\"leg\">").append(String.format(data.text("eTicketLeg", lang), leg.date,
                    RailData.hhmm(leg.dep()), str(data.stationRef(leg.run.code(leg.from)), "designation"),
                    RailData.hhmm(leg.arr()), str(data.stationRef(leg.run.code(leg.to)), "designation"), leg.run.number));
            if (seat != null) {
                html.append(String.format(data.text("eTicketSeat", lang), seat[0], seat[1]));
            }
            html.append("</p>");
        }
        html.append("<p id=\"price\">").append(String.format(data.text("eTicketPrice", lang), euros(t.cents)))
                .append("</p><p id=\"ticket\">").append(String.format(data.text("eTicketNumber", lang), t.ticketID))
                .append("</p><p id=\"barcode\">").append(String.format(data.text("eTicketBarcode", lang), t.barcode))
                .append("</p></body></html>");
        return new Reply(200, "text/html; charset=UTF-8", html.toString());
    }

    // ---------------------------------------------------------------- JSON

    private JsonObject code(String code, String designation) {
        return obj("code", code, "designation", designation);
    }

    private JsonObject classRef(Sale sale, String lang) {
        return code(sale.travelClass, RailData.tr(RailData.find(data.list("classes"), sale.travelClass), "name", lang));
    }

    /** The items of a ticket (SaleTicketItem / S_Item): discount, promotion when it has one, seat option. */
    private JsonArray ticketItems(Sale sale, Ticket t, int index, String lang) {
        JsonArray items = new JsonArray();
        String[][] chosen = {{RailData.DISCOUNT, "discounts", t.discount}, {RailData.PROMOTION, "promotions", t.promotion},
                {RailData.SEAT, "seatOptions", sale.seatOption}};
        for (String[] c : chosen) {
            JsonObject item = RailData.find(data.list(c[1]), c[2]);
            if (item != null && !(c[0].equals(RailData.PROMOTION) && item.get("percent").getAsInt() == 0)) {
                items.add(obj("configType", c[0], "itemType", c[0], "configCode", c[2], "itemIndex", index,
                        "code", code(c[2], RailData.tr(item, "name", lang)), "constraints", new JsonArray()));
            }
        }
        return items;
    }

    private JsonArray trips(List<Leg> legs, String lang) {
        JsonArray trips = new JsonArray();
        for (Leg leg : legs) {
            trips.add(obj("trainNumber", String.valueOf(leg.run.number), "service", data.serviceRef(leg.service(), lang),
                    "departure", data.stationRef(leg.run.code(leg.from)), "arrival", data.stationRef(leg.run.code(leg.to)),
                    "departureTime", RailData.hhmm(leg.dep()), "arrivalTime", RailData.hhmm(leg.arr())));
        }
        return trips;
    }

    /** S_Sale. */
    JsonObject json(Sale sale, String lang) {
        JsonArray tickets = new JsonArray();
        for (int i = 0; i < sale.tickets.size(); i++) {
            Ticket t = sale.tickets.get(i);
            JsonObject passenger = t.passenger.deepCopy();
            passenger.addProperty("discountId", t.discount);
            passenger.addProperty("promotionID", t.promotion);
            passenger.addProperty("discountInput", t.input);
            JsonArray constraints = new JsonArray();
            if (t.cents > data.integer("fiscalMandatoryCents")) {
                constraints.add(code(FISCAL_MANDATORY, data.text("fiscal", lang)));
            }
            tickets.add(obj("itemIndex", i, "configCode", 1, "configType", "TICKET", "itemType", "TICKET",
                    "passenger", passenger, "constraints", constraints, "items", ticketItems(sale, t, i, lang),
                    "itemData", obj("amount", euros(t.cents), "relatedTrain", sale.out.get(0).run.number,
                            "documentNumber", t.ticketID, "itemInfo", new JsonArray()),
                    "status", code(sale.status, data.text(sale.status, lang)), "travelClass", classRef(sale, lang),
                    "ticketID", t.ticketID, "barcode", t.barcode));
        }
        List<Leg> out = sale.out;
        JsonObject travel = obj("departure", data.stationRef(out.get(0).run.code(out.get(0).from)),
                "arrival", data.stationRef(out.get(out.size() - 1).run.code(out.get(out.size() - 1).to)),
                "travelDate", RailData.iso(out.get(0).date, RailData.dep(out)),
                "returnDate", sale.back.isEmpty() ? null : RailData.iso(sale.back.get(0).date, RailData.dep(sale.back)),
                "duration", RailData.duration(RailData.arr(out) - RailData.dep(out)),
                "outwardTrip", trips(out, lang), "returnTrip", trips(sale.back, lang), "ticketData", tickets);
        return obj("saleID", sale.id, "status", code(sale.status, data.text(sale.status, lang)),
                "totalAmount", euros(sale.total()), "messages", new JsonArray(), "configID", 1,
                "timestamp", RailData.iso(sale.created.toLocalDate(), sale.created.getHour() * 60 + sale.created.getMinute()),
                "reference", "REF" + sale.id, "clientData", sale.client, "fiscalData", sale.fiscal,
                "payment", sale.systemID == null ? null : obj("systemID", sale.systemID), "travelData", travel);
    }

    /** GET siv/travels: the user's tickets (S_Ticket[]), one per confirmed sale. */
    Object tickets(Req r) {
        String lang = r.lang();
        JsonArray out = new JsonArray();
        for (Sale sale : sales.values()) {
            if (!sale.status.equals("CONFIRMED") || sale.owner == null || !sale.owner.equalsIgnoreCase(r.user())) {
                continue;
            }
            JsonArray ticketData = new JsonArray();
            for (int i = 0; i < sale.tickets.size(); i++) {
                Ticket t = sale.tickets.get(i);
                JsonObject p = t.passenger;
                String amount = euros(t.cents);
                JsonObject invoice = obj("amount", amount, "tax", str(data.root, "invoiceTax"), "invoiceType", "FR",
                        "invoiceNumber", "FR " + sale.id + "/" + (i + 1), "invoiceDate", sale.created.toLocalDate().toString(),
                        "certNum", "0000", "validationChars", "ABCD");
                JsonArray items = ticketItems(sale, t, i, lang);
                ticketData.add(obj("itemIndex", i, "saleID", sale.id, "configID", 1, "configType", "TICKET", "itemType", "TICKET",
                        "code", code("TICKET", RailData.tr(RailData.find(data.list("classes"), sale.travelClass), "name", lang)),
                        "constraints", new JsonArray(), "items", items,
                        "itemData", obj("amount", amount, "documentNumber", t.ticketID, "itemInfo", new JsonArray(), "invoice", invoice),
                        "passenger", obj("passengerName", str(p, "passengerName"), "passengerID", str(p, "passengerID"), "idtype", p.get("idtype")),
                        "ticketID", t.ticketID, "barcode", t.barcode, "status", code(sale.status, data.text(sale.status, lang)),
                        "ticketURL", r.base() + "siv/e-ticket/" + sale.id + "/" + i + "/" + t.ticketID));
            }
            List<Leg> legs = sale.legs();
            JsonArray out1 = new JsonArray();
            JsonArray back1 = new JsonArray();
            for (int k = 0; k < legs.size(); k++) {
                Leg leg = legs.get(k);
                JsonArray seats = new JsonArray();
                for (int i = 0; i < sale.tickets.size(); i++) {
                    int[] seat = sale.tickets.get(i).seats.get(k);
                    if (seat != null) {
                        seats.add(obj("relatedItemIndex", i, "trainNumber", leg.run.number, "carriageNumber", seat[0],
                                "seatNumber", seat[1], "position", (seat[1] - 1) / 4, "statusCode", 0, "reserveNumber", sale.id,
                                "rowCode", (seat[1] - 1) % 4 + 1, "direction", leg.run.reverse ? 1 : 0, "promoCode", 0));
                    }
                }
                boolean returning = k >= sale.out.size();
                (returning ? back1 : out1).add(obj("saleID", sale.id, "trainNumber", leg.run.number,
                        "sequence", (returning ? k - sale.out.size() : k) + 1, "returnTrain", returning,
                        "travelClass", classRef(sale, lang), "service", data.serviceRef(leg.service(), lang),
                        "departureStation", data.stationRef(leg.run.code(leg.from)), "arrivalStation", data.stationRef(leg.run.code(leg.to)),
                        "departureTime", RailData.hhmm(leg.dep()), "arrivalTime", RailData.hhmm(leg.arr()), "seatData", seats));
            }
            List<Leg> o = sale.out;
            out.add(obj("travelDate", RailData.iso(o.get(0).date, RailData.dep(o)),
                    "returnDate", sale.back.isEmpty() ? null : RailData.iso(sale.back.get(0).date, RailData.dep(sale.back)),
                    "travelClass", classRef(sale, lang), "departure", data.stationRef(o.get(0).run.code(o.get(0).from)),
                    "arrival", data.stationRef(o.get(o.size() - 1).run.code(o.get(o.size() - 1).to)),
                    "ticketData", ticketData, "outwardTrip", out1, "returnTrip", back1));
        }
        return out;
    }
}
