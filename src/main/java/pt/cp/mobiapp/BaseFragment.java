/*
 * Shared base for the app's fragments: it inflates and binds the fragment's view, calls the
 * onLayout hook once after the first layout pass, and saves and restores Icepick state. The
 * snackbar helpers pass their calls on to the host activity, so the host must be a BaseActivity.
 * The needResume flag is set when the view is built and cleared by resumeAction.
 */
package pt.cp.mobiapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import icepick.Icepick;

import java.util.Locale;

import pt.cp.mobiapp.misc.FragmentCycleInterface;

public class BaseFragment extends Fragment implements FragmentCycleInterface {

    /**
     * Set true each time initView builds the view and cleared by resumeAction, marking work still
     * pending for this view.
     */
    public boolean needResume;
    protected Activity mActivity;
    protected AlertDialog loadingDialog;

    protected View initView(final LayoutInflater inflater, final ViewGroup container,
                            final int resource) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        final View view = inflater.inflate(resource, container, false);

        ButterKnife.bind(this, view);
        needResume = true;
        final View content = view;

        // One-shot listener that removes itself, so onLayout runs once per inflated view after its
        // first layout.
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @TargetApi(16)
                    @Override
                    public void onGlobalLayout() {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        onLayout();
                    }
                });

        return view;
    }

    public void onLayout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses have the host activity even when getActivity() may return null.
        mActivity = (Activity) context;

    }

    /**
     * Does nothing when detached; when attached, the cast fails unless the host is a BaseActivity.
     */
    protected void makeToast(String text) {
        if (getActivity() != null) {
            BaseActivity b = (BaseActivity) getActivity();
            b.makeToast(text);
        }
    }

    protected void makeToast(String text, Snackbar.Callback callback) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            BaseActivity b = (BaseActivity) getActivity();
            b.makeToast(text, callback);
        }
    }

    protected void makeToast(String text, String button, View.OnClickListener listener) {
        if (getActivity() != null) {
            BaseActivity b = (BaseActivity) getActivity();
            b.makeToast(text, button, listener);
        }
    }


    /**
     * Upper-cased country when the locale has one, else the whole locale string: pt_PT gives "PT",
     * and en with no country gives "EN".
     */
    protected String getLanguage() {
        Locale c = getResources().getConfiguration().locale;

        return c.getCountry().isEmpty() ? c.toString().toUpperCase()
                : c.getCountry().toUpperCase();
    }

    public void googleAnalyticsScreenName(String key) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.googleAnalyticsScreenName(key);
        }
    }

    /**
     * Clears the flag set by initView, showing that the pending resume work has been handled.
     */
    @Override
    public void resumeAction() {
        needResume = false;
    }

    protected void closeLoadingDialog() {
        Handler handler = new Handler();
        // The Handler is bound to the calling thread's looper, so the dismissal runs on that
        // thread 500 ms later, and only if the dialog is still showing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

}
