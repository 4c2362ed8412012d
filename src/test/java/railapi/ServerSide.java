package railapi;

import com.google.gson.JsonObject;

/**
 * The tests' reach into the rail-API replacement: the billing stand-in's paid switch, which only
 * test code may turn, and what a sale left on the server.
 */
public final class ServerSide {

    private ServerSide() {
    }

    /** The bank's answer for a sale: paid. */
    public static void pay(RailApiServer server, long saleID) {
        server.setPaid(saleID, true);
    }

    /** The tax number the sale's invoice carries, or null. */
    public static String fiscalID(RailApiServer server, long saleID) {
        JsonObject fiscal = server.sales.sales.get(saleID).fiscal;
        return fiscal == null ? null : RailApiServer.str(fiscal, "fiscalID");
    }

    /** The sale's state: PENDING, CONFIRMED or CANCELLED. */
    public static String status(RailApiServer server, long saleID) {
        return server.sales.sales.get(saleID).status;
    }

    /** How many e-mails with the tickets of a sale were sent. */
    public static long mails(RailApiServer server, long saleID) {
        return server.sales.outbox.stream().filter(m -> m.get("sale").getAsLong() == saleID).count();
    }
}
