package railapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Tickets for the ticket tests: buys through the server's HTTP API, as the user of the token, and
 * has the billing stand-in answer paid (which only code in package railapi can do).
 */
public final class TicketsFixture {

    private TicketsFixture() {
    }

    /**
     * A confirmed sale, in 2nd class on the date (yyyy-MM-dd), of the legs {train, from, to}, with
     * one ticket per passenger name; returns the sale id.
     */
    public static long buy(RailApiServer server, String token, String date, String[][] legs, String... names) throws IOException {
        JsonArray trips = new JsonArray();
        for (String[] leg : legs) {
            trips.add(RailApiServer.obj("trainNumber", Long.parseLong(leg[0]),
                    "departureStation", RailApiServer.obj("code", leg[1]), "arrivalStation", RailApiServer.obj("code", leg[2])));
        }
        JsonObject sale = call(server, token, "POST", "siv/sale/new", RailApiServer.obj("travelClass", RailApiServer.obj("code", "2"),
                "quantity", names.length, "travelDate", date, "outwardTrip", trips));
        String path = "siv/sale/" + sale.get("saleID").getAsLong() + "/";
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            passengers.add(RailApiServer.obj("passengerName", names[i], "passengerID", "1234567" + i,
                    "idtype", RailApiServer.obj("code", "CC")));
        }
        call(server, token, "PUT", path + "client", RailApiServer.obj("clientEmail", "buyer@example.org", "clientName", names[0]));
        call(server, token, "PUT", path + "passengers", RailApiServer.obj("salePassengers", passengers));
        call(server, token, "PUT", path + "payment", RailApiServer.obj("systemID", "SIBS_OPP"));
        server.setPaid(sale.get("saleID").getAsLong(), true);
        call(server, token, "PUT", path + "confirm", new JsonObject());
        return sale.get("saleID").getAsLong();
    }

    /** The e-mails the server sent so far: {to, sale, ticket}. */
    public static List<JsonObject> outbox(RailApiServer server) {
        return server.sales.outbox;
    }

    private static JsonObject call(RailApiServer server, String token, String method, String path, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token)
                .method(method, RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(method + " " + path + ": " + response.code() + " " + text);
            }
            return RailApiServer.GSON.fromJson(text, JsonObject.class);
        }
    }
}
