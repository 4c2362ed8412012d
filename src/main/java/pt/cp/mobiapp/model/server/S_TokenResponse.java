/*
 * Holds a token endpoint's answer: access and refresh tokens, token type, scope and lifetime, all
 * kept as strings. Fields keep snake_case names while the read-only getters use camelCase, with
 * expires_in read through getExpiration.
 */
package pt.cp.mobiapp.model.server;

public class S_TokenResponse extends S_Base {

    private String access_token;
    private String expires_in;
    private String token_type;
    private String scope;
    private String refresh_token;

    public S_TokenResponse() {
    }

    public String getAccessToken() {
        return this.access_token;
    }

    public String getTokenType() {
        return this.token_type;
    }

    public String getExpiration() {
        return this.expires_in;
    }

    public String getScope() {
        return this.scope;
    }

    public String getRefreshToken() {
        return this.refresh_token;
    }

}
