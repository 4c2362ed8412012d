/*
 * Holds the error code and error description read from a JSON response body.
 */
package pt.cp.mobiapp.model.server;

import com.google.gson.Gson;

public class S_Base {
    private String error;

    private String error_description;

    S_Base(){}

    public String getError() {
        return error;
    }

    private String getErrorDescription() {
        return error_description;
    }

    /**
     * Parses body with Gson into a temporary S_Base and copies both fields across. A null body, or
     * JSON that parses to null, leaves the current values unchanged, and malformed JSON makes Gson
     * throw.
     */
    public void fromString(String body) {
        if (body != null) {
            Gson gson = new Gson();
            S_Base base = gson.fromJson(body, S_Base.class);
            if (base != null) {
                this.error = base.error;
                this.error_description = base.error_description;
            }
        }
    }
}
