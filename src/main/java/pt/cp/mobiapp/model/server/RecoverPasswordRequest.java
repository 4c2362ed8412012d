/*
 * Carries one username for a password recovery request, set through the constructor or the setter.
 */
package pt.cp.mobiapp.model.server;

public class RecoverPasswordRequest {
    private String username;

    public RecoverPasswordRequest(String username) {
        this.username = username;
    }

    public RecoverPasswordRequest() {}

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
