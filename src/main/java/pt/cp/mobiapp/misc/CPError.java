/*
 * Holds the category of a failed request and an optional message for the user, and is built only
 * through static factories that take the raw error body. Most factories pass that body through
 * processErrorMsg, so message() holds either a server description or null. Callers such as
 * AlertsManager fall back to text chosen by type when hasMsg is false.
 */
package pt.cp.mobiapp.misc;

import com.google.gson.Gson;

//CLASS MUST CONTAINS ALL ERROR ID's
public class CPError {

    public enum ErrorType {
        Connection,
        Authorization,
        Expiration,
        Service,
        Other,
        Parameters,
        NoSession,
        AlreadyRegistered,
        NeedLogout
    }

    /**
     * Null means no text fit for display was found; hasMsg tests exactly this.
     */
    private String errorMsg;
    private ErrorType errorType;

    //HELPER METHODS
    public boolean hasMsg(){
        return (errorMsg!=null);
    }

    public String message(){
        return errorMsg;
    }

    public ErrorType type(){
        return errorType;
    }

    //ERROR MSG FORMATER
    private static String processErrorMsg(String error){
        try {
            if (error!=null){
                Gson gson = new Gson();
                ServerError serverError = gson.fromJson(error, ServerError.class);
                // Gson returns null for an empty body, and without this check the field access
                // below would fail.
                if (serverError==null) return null;
                if ((serverError.description != null)
                        && (serverError.description.length() > 0)) return serverError.description;
            }
        }
        catch (Exception ignored) {}
        return null;
    }

    //FACTORY
    public static CPError connectionError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.Connection;
        return cpError;
    }

    /**
     * The only factory that keeps the raw message unparsed, so any non-null text, JSON or not,
     * counts as a message.
     */
    public static CPError authorizationError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = msg;
        cpError.errorType = ErrorType.Authorization;
        return cpError;
    }

    public static CPError serviceError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.Service;
        return cpError;
    }

    public static CPError otherError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.Other;
        return cpError;
    }

    public static CPError parametersError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.Parameters;
        return cpError;
    }

    public static CPError noSessionError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.NoSession;
        return cpError;
    }
    public static CPError alreadyRegisteredError(String msg){
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.AlreadyRegistered;
        return cpError;
    }

    public static CPError needLogoutError(String msg) {
        CPError cpError = new CPError();
        cpError.errorMsg = processErrorMsg(msg);
        cpError.errorType = ErrorType.NeedLogout;
        return cpError;
    }
}
