/*
 * Holds the signed-in session: user data, access and refresh tokens, and a pending-logout flag.
 * One instance is cached in a static field. get loads it lazily from storage under a fixed key,
 * save both caches it and writes it there, and delete clears the stored copy, the fields and the
 * cache. The static helpers read through get, so they see whatever was last saved or loaded.
 */
package pt.cp.mobiapp.model;

import pt.cp.mobiapp.misc.SafeUtils;
import pt.cp.mobiapp.model.server.S_UserData;

public class CPSession {
    /**
     * Process-wide cache; it stays null until save runs or a load from storage returns a session.
     */
    private static CPSession instance;

    private S_UserData userData;
    private String accessToken;
    private String refreshToken;
    private boolean needLogout;

    public static boolean isNeedLogout() {
        // Returns false when there is no session, so callers need no null check of their own.
        return get() != null && get().needLogout;
    }

    public void setNeedLogout(boolean needLogout) {
        this.needLogout = needLogout;
    }

    public CPSession(String token, String refresh) {
        this.accessToken = token;
        this.refreshToken = refresh;
        this.needLogout = false;
    }

    public void setToken(String token) {
        this.accessToken = token;
    }

    public synchronized void save() {
        // Cached before writing, so a following get returns this object without reading storage.
        instance = this;
        SafeUtils.setObject("cpsstf", this, CPSession.class);
    }

    public static CPSession get() {
        if (instance == null) {
            instance = (CPSession) SafeUtils.getObject("cpsstf", CPSession.class);
        }
        return instance;
    }

    public static boolean userLogged() {
        CPSession sess = get();
        // Logged in means a session whose user data has a non-null username; tokens alone do not
        // count.
        return sess != null && sess.getUserData() != null && sess.getUserData().getUsername() != null;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public S_UserData getUserData() {
        return userData;
    }

    public void setUserData(S_UserData userData) {
        this.userData = userData;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static void delete() {
        SafeUtils.deleteObject("cpsstf");
        if (get() != null) {
            get().setUserData(null);
            get().setAccessToken(null);
            get().setRefreshToken(null);
            instance = null;
        }
    }
}
