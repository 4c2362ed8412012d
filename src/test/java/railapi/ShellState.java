package railapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The server's state that the shell's tests read or change: contact messages, push devices, the
 * sale rules and the sign-in sessions.
 */
public final class ShellState {

    private ShellState() {
    }

    /** How many entries a list of the data set has (stations, contactTypes ...). */
    public static int count(RailApiServer server, String list) {
        return server.data.list(list).size();
    }

    public static List<JsonObject> contactMessages(RailApiServer server) {
        return server.accounts.contactMessages;
    }

    /** The push registrations, by device id. */
    public static Map<String, JsonObject> devices(RailApiServer server) {
        return server.accounts.devices;
    }

    /** Gives a sale rule another value, returning the one it had. */
    public static String setRule(RailApiServer server, String key, String value) {
        for (JsonObject rule : server.data.list("rules")) {
            if (rule.get("ruleKey").getAsString().equals(key)) {
                String old = rule.get("value").getAsString();
                rule.addProperty("value", value);
                return old;
            }
        }
        throw new IllegalArgumentException(key);
    }

    /** Every signed-in session expires: its access and refresh tokens are no longer valid. */
    public static void expireSessions(RailApiServer server) {
        server.accounts.tokens.values().removeIf(token -> token.user != null);
        server.accounts.refreshTokens.clear();
    }
}
