/*
 * Fragment whose view comes from the login_required_ticket layout through BaseFragment.initView;
 * its login button asks the hosting HomeScreen to show the login screen.
 */
package pt.cp.mobiapp.emptystates;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.ui.HomeScreen;

public class LoginRequiredTicket extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.login_required_ticket);
    }

    @OnClick(R.id.login_register_button)
    public void showLoginScreen() {
        ((HomeScreen) getActivity()).showLoginScreen();
    }

    /**
     * Runs on every resume, reapplying the tickets navigation toggle and white burger color; the
     * host must be a HomeScreen or the casts throw.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeScreen) getActivity()).toggleNavigationTicketsElement();
        ((HomeScreen) getActivity()).changeBurgerColor(Color.WHITE);
    }
}
