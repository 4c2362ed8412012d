package pt.cp.mobiapp.online;

/**
 * The answer of oauth/token for LoginService; the app reads it through S_TokenResponse instead.
 */
public class AccessToken {
}
