package pt.cp.mobiapp.model.server;

/**
 * Body of POST user: the new account's name, username (e-mail address) and password.
 */
public class RegisterInfo {
    private String name;
    private String username;
    private String password;

    public RegisterInfo(String name, String username, String password) {
        this.name = name;
        this.username = username;
        this.password = password;
    }
}
