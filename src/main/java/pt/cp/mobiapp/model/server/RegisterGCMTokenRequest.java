/*
 * Bundles a device id, registration id, device type, username and language for registering a push
 * token. Only the five-argument constructor and the username accessors are public. The other
 * accessors and the no-argument constructor are private, so outside code can change only the
 * username after construction.
 */
package pt.cp.mobiapp.model.server;

public class RegisterGCMTokenRequest {
    private String deviceId;
    private String registrationId;
    private String deviceType;
    private String username;

    private String lang;

    /**
     * The parameter order differs from the field order: deviceId, username, lang, deviceType,
     * registrationId. Callers must pass the values in this order, since all five are Strings and a
     * swap would not be caught.
     */
    public RegisterGCMTokenRequest(String deviceId, String username, String lang, String deviceType, String registrationId) {
        this.deviceId = deviceId;
        this.username = username;
        this.lang = lang;
        this.deviceType = deviceType;
        this.registrationId = registrationId;
    }

    /**
     * This private constructor can only be reached by reflection-based code, not by ordinary
     * callers.
     */
    private RegisterGCMTokenRequest() {
    }

    private String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String getLang() {
        return lang;
    }

    private void setLang(String lang) {
        this.lang = lang;
    }

    private String getDeviceType() {
        return deviceType;
    }

    private void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    private String getRegistrationId() {
        return registrationId;
    }

    private void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
