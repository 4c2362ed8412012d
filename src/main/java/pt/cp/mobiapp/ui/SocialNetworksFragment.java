/*
 * Shows a screen of social network rows and turns a tap on a row into a view intent for that
 * network's page. The YouTube and Instagram rows first target the native app through an explicit
 * package and, if no such activity exists, retry without a package. Facebook picks a URI form from
 * the installed app's version code and falls back to the web URL, while LinkedIn opens its URL
 * directly. onCreateView sets the toolbar title and hides the twitter row, and onResume asks the
 * hosting HomeScreen to update its navigation state and burger color.
 */
package pt.cp.mobiapp.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SocialNetworksFragment extends BaseFragment {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.facebook_one_container)
	LinearLayout facebookOneContainer;
	@BindView(R.id.youtube_container)
	LinearLayout youtubeContainer;
	@BindView(R.id.twitter_container)
	LinearLayout twitterContainer;
	@BindView(R.id.insta_container)
	LinearLayout instaContainer;
	@BindView(R.id.linkedin_container)
	LinearLayout linkedinContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = initView(inflater, container, R.layout.fragment_social_networks);

		googleAnalyticsScreenName("Redes Sociais");

		TextViewWFont toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(R.string.social_network_title);

		// Only hidden, not removed: the binding class looks this row up as a required view and
		// would throw if it were absent from the layout.
		twitterContainer.setVisibility(View.GONE);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// getActivity() is null while the fragment is detached, hence the check; the cast assumes
		// the host is HomeScreen.
		HomeScreen homeScreen = (HomeScreen) getActivity();
		if (null != homeScreen) {
			homeScreen.toggleNavigationSocialElement();
			homeScreen.changeBurgerColor(getResources().getColor(R.color.colorPrimary));
		}
	}

	/*===========================================================================*
	 * ANNOTATED methods
	 *===========================================================================*/

	@OnClick(R.id.facebook_one_container)
	public void facebookOneContainer() {
		openFacebook("https://www.facebook.com/examplerail");
	}

	@OnClick(R.id.youtube_container)
	public void youtubeContainer() {
		Uri uri = Uri.parse("https://www.youtube.com/user/examplerailmkt");
		Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

		// With a package set, startActivity throws ActivityNotFoundException when that app is not
		// installed, and the catch reissues the intent with no package so another handler can open
		// the same URL.
		appIntent.setPackage("com.google.android.youtube");

		try {
			startActivity(appIntent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.youtube.com/user/examplerailmkt")));
		}
	}

	@OnClick(R.id.twitter_container)
	public void twitterContainer() {
	}

	@OnClick(R.id.insta_container)
	public void instaContainer() {
		// The app intent and the fallback below use different URL forms for the same account.
		Uri uri = Uri.parse("https://www.instagram.com/_u/example_rail/");
		Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

		appIntent.setPackage("com.instagram.android");

		try {
			startActivity(appIntent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://instagram.com/example_rail")));
		}
	}

	@OnClick(R.id.linkedin_container)
	public void linkedinContainer() {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.linkedin.com/company/example-rail/")));
	}

	/*===========================================================================*
	 * UTIL methods
	 *===========================================================================*/

	private void openFacebook(String urlPage) {
		// The outer try catches ActivityNotFoundException from any of the three startActivity
		// calls and shows a toast. The inner catch handles the Facebook package not being
		// installed by opening urlPage as a plain web URL.
		Activity activity = getActivity();
		if (null != activity) {
			try {
				try {
					int versionCode = activity.getPackageManager()
							.getPackageInfo("com.facebook.katana", 0).versionCode;
					if (versionCode >= 3002850) {
						Uri uri = Uri.parse("fb://facewebmodal/f?href=" + urlPage);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					} else {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("fb://page/000000000000000")));
					}
				} catch (PackageManager.NameNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlPage)));
				}
			} catch (ActivityNotFoundException e) {
				makeToast(activity.getString(R.string.error_loading_webview_text));
			}
		}
	}
}
