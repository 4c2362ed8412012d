/*
 * Retrofit interface for a form-encoded POST to /token that sends a code and grant type and yields
 * an AccessToken.
 */
package pt.cp.mobiapp.online;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("/token")
    Call<AccessToken> getAccessToken(
            @Field("code") String code,
            @Field("grant_type") String grantType
    );
}
