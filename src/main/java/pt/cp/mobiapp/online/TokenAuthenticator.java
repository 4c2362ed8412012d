package pt.cp.mobiapp.online;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.S_TokenResponse;

/**
 * Handles the case when an authorization error is returned (error code 401) when some request was made using OkHttpClient.
 * It fetches a new access token and retries the request, or flags the session for logout when the grant is invalid.
 */
public class TokenAuthenticator implements Authenticator {


    private final boolean useUserSession;

    public TokenAuthenticator(final boolean useUserSession) {
        this.useUserSession = useUserSession;
    }

    public TokenAuthenticator() {
        this.useUserSession = true;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        // The count includes this response and all prior ones, so from the third attempt on,
        // returning null makes OkHttp stop retrying.
        if(response != null && responseCount(response) > 2){
            return null;
        }

        CPSession session = CPSession.get();
        L.log("Auth: session exists? " + (session != null));

        Log.i("BUG", "[TokenAuthenticator] Session expired. Trying re-auth");

        // Get New Access Token
        retrofit2.Response<S_TokenResponse> rsp;
        // A basic token is used when there is no session. Otherwise synchronousRefreshToken picks
        // the grant: a refresh for a logged-in user, a basic token for anyone else.
        if(session == null){
            rsp = MyCPServices.synchronousBasicToken();
        }
        else {
            rsp = MyCPServices.synchronousRefreshToken();
        }

        // A response body can be read only once, so it is read here, before the branches that may
        // need it.
        String errorMessage = rsp != null && rsp.errorBody() != null ? rsp.errorBody().string() : null;

        if (rsp == null) {
            Log.i("BUG", "[TokenAuthenticator] Re-auth returned null.");
            return null;
        }

        else if (rsp.code() == 401) {
            Log.i("BUG", "[TokenAuthenticator] Got a 401 even after reauth. Logging out!");
            if (session != null) {
                session.setNeedLogout(true);
                session.save();
            }
            return null;
        }

        else if (rsp.body() == null) {
            S_TokenResponse tokenResponse = new S_TokenResponse();

            try{
                tokenResponse.fromString(errorMessage);
            }
            catch(JsonSyntaxException ignored){
                Log.i("BUG", "[TokenAuthenticator] response.body is not json!"  + rsp.toString());
            }

            // Only a 400 whose body carries an error field flags the session for logout. Other
            // failures just end the retry.
            if(tokenResponse.getError() != null && rsp.code() == 400){
                Log.i("BUG", "[TokenAuthenticator] Invalid grant. Need to logout");

                if (session == null) {
                    session = CPSession.get();
                }
                if (session != null) {
                    session.setNeedLogout(true);
                    session.save();
                }
            }
            else{
                Log.i("BUG", "[TokenAuthenticator] Re-auth returned null body. And it's not a 401.");
            }
            return null;
        }

        String newAccessToken;
        Log.i("BUG", "[TokenAuthenticator] Successfully re-auth user");

        // A logged-in user's refreshed pair is saved before the retry, since the old refresh token
        // is spent. A basic token only serves the retry.
        if(CPSession.userLogged()){
            // Update authorization
            if (session == null) {
                session = new CPSession(rsp.body().getAccessToken(), rsp.body().getRefreshToken());
            } else {
                session.setAccessToken(rsp.body().getAccessToken());
                session.setRefreshToken(rsp.body().getRefreshToken());
            }
            session.save();
            newAccessToken = "Bearer " + session.getAccessToken();
        }
        else{
            newAccessToken = "Bearer " + rsp.body().getAccessToken();
        }

        // Retry the original request with the new token
        Request originalRequest = response.request();
        Request.Builder builder = originalRequest.newBuilder();
        // Removed first so the retried request carries only the new Authorization header.
        builder.removeHeader("Authorization");

        return builder
                .addHeader("Authorization", newAccessToken)
                .addHeader("User-Agent", "okhttp/4.9.0")
                .build();
    }

    /**
     * For example, a first 401 has no prior response and counts 1. If the retry fails again, the
     * count is 2.
     */
    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;


    }




}
