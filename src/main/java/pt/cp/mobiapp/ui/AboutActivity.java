/*
 * Screen that lays itself out, puts up a toolbar whose back arrow closes it, and writes the
 * build's version name into the version label.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.BuildConfigA;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Shows the app's version, from the home screen's options menu.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.version_lbl)
    TextViewWFont versionLbl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        googleAnalyticsScreenName("Sobre");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.about_title);
        // The arrow calls finish(), so it gets the same closing animation as the system back
        // button, which also ends in finish().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The version name is passed as a format argument and placed where the about_version
        // string expects it.
        versionLbl.setText(getString(R.string.about_version, BuildConfigA.VERSION_NAME));
    }

    @Override
    public void finish() {
        super.finish();
        // This runs right after super.finish(), so the closing screen uses the left/right
        // animation pair instead of the default transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
