package pt.cp.mobiapp.online;

import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.S_TokenResponse;

import retrofit2.Response;

/**
 * Singleton. Its single worker thread serves every token request, so requests run one at a time.
 */
public class TokenManager {
    private static TokenManager instance;
    private static String tokenAnonymous;
    private final ExecutorService executorService;
    private static final String TAG = "TokenManager";

    // Callback interface for async operations
    public interface TokenCallback {
        void onTokenReceived(String token);
        void onError(Throwable error);
    }

    private TokenManager() {
        executorService = Executors.newSingleThreadExecutor();
    }

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /**
     * Gets the token on a background thread, blocking the caller for up to 5 seconds
     * @param useUserSession whether to use user session or anonymous token
     * @return token string
     */
    public String getAccessToken(final boolean useUserSession) {
        // Check if we're on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "getAccessToken called on main thread. This will block the UI!");
        }

        // Execute in background thread with timeout
        Future<String> future = executorService.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return getAccessTokenInternal(useUserSession);
                } catch (IOException e) {
                    Log.e(TAG, "Error getting token", e);
                    // Every failure comes back as the literal "Bearer null" instead of an
                    // exception, so callers always get a header value.
                    return "Bearer null";
                }
            }
        });

        try {
            // Wait with 5 second timeout
            return future.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            Log.e(TAG, "Timeout getting token", e);
            // Asks the worker to interrupt. Later submissions wait behind the current call until
            // it ends.
            future.cancel(true);
            return "Bearer null";
        } catch (Exception e) {
            Log.e(TAG, "Error getting token", e);
            return "Bearer null";
        }
    }

    private String getAccessTokenInternal(final boolean useUserSession) throws IOException {
        CPSession session = CPSession.get();

        if (!useUserSession) {
            // The anonymous token is fetched once and cached for the process. A failed fetch
            // caches nothing, so the next call tries again.
            if (tokenAnonymous == null) {
                try {
                    Response<S_TokenResponse> response = MyCPServices.synchronousBasicToken();
                    if (response != null && response.body() != null && response.body().getAccessToken() != null) {
                        tokenAnonymous = response.body().getAccessToken();
                    } else {
                        return "Bearer null";
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error getting anonymous token", e);
                    // Rethrown without caching. call() turns an IOException into "Bearer
                    // null".
                    throw e;
                }
            }
            return "Bearer " + tokenAnonymous;
        }

        // The user path never fetches anything. It returns whatever access token the session
        // currently holds.
        return "Bearer " + (session != null ? session.getAccessToken() : "null");
    }

    public void onDestroy() {
        executorService.shutdown();
    }
}
