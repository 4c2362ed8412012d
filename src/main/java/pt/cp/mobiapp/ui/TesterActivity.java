/*
 * Chains two service calls each time the screen resumes: it requests a token for a fixed account
 * and, only when that succeeds, requests the user data for the same email. Every outcome is only
 * logged, and a token failure ends the chain without the user request.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;

import retrofit2.Response;

public class TesterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tester_activity);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MyCPServices.token("tester@mail.example", "PASSWORD_PLACEHOLDER", new MyCPServices.TokenCallback() {
					@Override
					public void onSuccess(Response<S_TokenResponse> token) {
						L.log("[TesterActivity] Got token");
						// Nested in the token success callback so it runs only after a token
						// response has arrived.
						MyCPServices.user("tester@mail.example", new MyCPServices.UserCallback() {
									@Override
									public void onSuccess(S_UserData user) {
										L.log("[TesterActivity] Got user: " + user);
									}

									@Override
									public void onError(CPError error) {
										L.log("[TesterActivity] Something went south at user. ");
									}
								});
					}

					@Override
					public void onError(CPError error) {
						L.log("[TesterActivity] Something went south at login. ");
					}
				});
	}
}
