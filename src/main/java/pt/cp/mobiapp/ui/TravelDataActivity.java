/*
 * Shows a two-tab screen after refreshing the signed-in user's data, the codes and the sale rules
 * from the server. onCreate opens a processing dialog and, if a session is active, requests the
 * user record. On success the record is stored in the session, and either outcome continues to
 * syncData. syncData requests codes and then sale rules in sequence; every path closes the dialog
 * and calls setUpPage, which attaches the tab adapter unless the session has to end. An expired or
 * missing session leads to alertLogoutAndFinish, which logs out and closes the screen.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Services;

public class TravelDataActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entry animation applies; finish plays the matching exit
        // animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_data);

        googleAnalyticsScreenName("Defini\u00e7\u00f5es: Dados de Viagem");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.travel_data_activity_title);

        loadingDialog = Dialogs.showProcessingDialog(this);

        final CPSession session = CPSession.get();

        // Without a usable session, no request is made and the user goes straight to the logout
        // alert.
        if (session != null && session.getUserData() != null && !CPSession.isNeedLogout()) {
            MyCPServices.user(session.getUserData().getUsername(), new MyCPServices.UserCallback() {
                @Override
                public void onSuccess(S_UserData data) {
                    // Logout state is checked again here because it may have changed while the
                    // request was in flight.
                    if (CPSession.isNeedLogout()) {
                        if (!isFinishing())
                            closeLoadingDialog();
                        alertLogoutAndFinish();
                    } else {
                        CPSession session = CPSession.get();
                        session.setUserData(data);
                        session.save();

                        syncData();
                    }
                }

                @Override
                public void onError(CPError e) {
                    // A failed refresh keeps the user data already in the session and still
                    // continues to syncData.
                    syncData();
                }
            });
        } else {
            closeLoadingDialog();
            alertLogoutAndFinish();
        }
    }

    private void syncData() {
        // Neither result is read here. The page is built once the sale-rules request returns, or
        // as soon as the codes request fails.
        Services.getCodes(new Services.GetCodesCallback() {
            @Override
            public void onSuccess(Codes[] result) {
                Services.getSaleRules(new Services.GetSaleRulesCallback() {
                    @Override
                    public void onSuccess(ArrayList<S_Rules> result2) {
                        // isFinishing guards against closing the dialog of an activity that is
                        // already going away.
                        if (!isFinishing())
                            closeLoadingDialog();
                        setUpPage();
                    }

                    @Override
                    public void onError(CPError error) {
                        if (!isFinishing())
                            closeLoadingDialog();
                        setUpPage();
                    }
                });
            }

            @Override
            public void onError(CPError error) {
                if (!isFinishing())
                    closeLoadingDialog();
                setUpPage();
            }
        }, CPPreferences.getInstanciatedLanguage());
    }

    private void setUpPage() {
        // Checked after the network calls, so an expired session shows the alert instead of the
        // tabs.
        if (CPSession.isNeedLogout())
            alertLogoutAndFinish();
        else {
            CustomPagerAdapter fragmentAdapter = new CustomPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(fragmentAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private class CustomPagerAdapter extends FragmentPagerAdapter {

        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives the travel mates tab and any other position gives the MyCp tab.
            // With getCount returning 2 and titles keyed the same way, index 0 is MyCp and index 1
            // is travel mates.
            switch (position) {
                case 1: {
                    return new TravelMatesFragment();
                }
                default: {
                    return new MyCpFragment();
                }
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return getString(R.string.mycp_label);
                }
                default: {
                    return getString(R.string.travel_mate_label);
                }
            }
        }
    }

    @Override
    public void alertLogoutAndFinish() {
        // Once the user confirms, logout is requested and the screen closes whether the request
        // succeeds or fails.
        showAlertDialog(getString(R.string.session_expired), "Ok", new Runnable() {
            @Override
            public void run() {
                MyCPServices.logout(new MyCPServices.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    @Override
                    public void onError(CPError e) {
                        finish();
                    }
                }, TravelDataActivity.this);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
