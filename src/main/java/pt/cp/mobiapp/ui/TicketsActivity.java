/*
 * Keeps the App singleton's ticket list as the one source that the pager adapter, the page labels
 * and ticket selection all read, so the list must be reset before notifyDataSetChanged and
 * updateLabels run. Page changes and each refresh redraw the counter, the date and the empty
 * state. Taps reach selectTicket through listeners attached as each TicketPage's view is created.
 * A multi-passenger ticket goes out to ChoosePassengerActivity and comes back through
 * onActivityResult to the page remembered in selectedPage. Drawer picks other than tickets end the
 * screen with the picked section's index as its result.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import butterknife.BindView;
import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.LockableViewPager;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.server.S_Ticket;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.online.MyCPServices;

/**
 * The logged-in user's tickets, one card a page. The stored tickets show at once; the list is then
 * fetched again from the server. A tap on a card opens it for its passenger, or first asks which
 * passenger when the ticket has several.
 */
public class TicketsActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tags the passenger chooser's request so onActivityResult can pick out its answer.
     */
    private static final int CHOOSE_PASSENGER_REQUEST_CODE = 14001;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pager)
    LockableViewPager pager;

    @BindView(R.id.revalidation_lbl)
    TextViewWFont revalidationLbl;

    @BindView(R.id.update_date_lbl)
    TextViewWFont updateDateLbl;

    @BindView(R.id.page_lbl)
    TextViewWFont pageLbl;

    @BindView(R.id.page_lbl2)
    TextViewWFont totalLbl;

    @BindView(R.id.bottom_lbls)
    LinearLayout bottomLbls;

    @BindView(R.id.topLbls)
    LinearLayout topLbls;

    @BindView(R.id.ticket_no_matches_found_container)
    LinearLayout emptyStateView;

    @BindView(R.id.ticket_no_matches_found_text_title)
    TextViewWFont emptyTitleTextWFont;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    private TicketsAdapter adapter;
    /**
     * The page last tapped; it is kept because the chooser's answer arrives in a later callback.
     */
    private TicketPage selectedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_fragment);
        googleAnalyticsScreenName("Bilhetes");

        setSupportActionBar(toolbar);
        // The title comes from the toolbar's own toolbar_title view, so the action bar's title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.menu_tickets);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_tickets);

        App.getInstance().setItemSelected(false);
        App.getInstance().setTickets(Tickets.getAllValidFromToday());

        adapter = new TicketsAdapter(getSupportFragmentManager());
        // Only the top and bottom padding are zeroed; the side padding stays, and the layout
        // listener below watches it change.
        pager.setPadding(pager.getPaddingLeft(), 0, pager.getPaddingRight(), 0);
        pager.setAdapter(adapter);
        pager.setMiddlePosition(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateLabels();
            }
        });
        // TicketPage's spring narrows and widens the pager's side padding as a ticket opens and
        // closes; ViewPager keeps its scroll then, so the current page is put back in its place.
        pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private int padding = pager.getPaddingLeft();

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (pager.getPaddingLeft() != padding) {
                    padding = pager.getPaddingLeft();
                    // Each page takes the pager's width less both side paddings plus the page
                    // margin. With width 1080, padding 100, margin 20 and item 2, the scroll is 2
                    // × (1080 − 200 + 20) = 1800.
                    pager.scrollTo(pager.getCurrentItem() * (pager.getWidth() - 2 * padding + pager.getPageMargin()), 0);
                }
            }
        });
        // Passing false limits this to fragments of this manager. A page recreated by the state
        // adapter gets a fresh view here, so its click listener is attached again.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull final Fragment f, @NonNull View v, Bundle savedInstanceState) {
                if (f instanceof TicketPage) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectTicket((TicketPage) f);
                        }
                    });
                }
            }
        }, false);

        revalidationLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketsActivity.this, WebViewActivity.class);
                // The web screen's title is the label's own text; the address comes from
                // StaticContent.
                intent.putExtra("title", revalidationLbl.getText().toString());
                intent.putExtra("url", StaticContent.getRevalidationURL());
                startActivity(intent);
            }
        });

        // The stored list is shown right away, before the server answers.
        updateLabels();
        loadTickets();
    }

    private void loadTickets() {
        // The array passed to onSuccess is not used; the list is read again through
        // Tickets.getAllValidFromToday.
        MyCPServices.tickets(new MyCPServices.TicketsCallback() {
            @Override
            public void onSuccess(S_Ticket[] tickets) {
                // The answer can arrive after the screen has gone, and then no view may be
                // touched.
                if (isActivityDestroyed()) {
                    return;
                }
                App.getInstance().setTickets(Tickets.getAllValidFromToday());
                adapter.notifyDataSetChanged();
                updateLabels();
            }

            @Override
            public void onError(CPError err) {
                if (isActivityDestroyed()) {
                    return;
                }
                // A NeedLogout error ends the screen through the logout alert; any other error
                // only shows a toast, and the stored list stays.
                if (err.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    makeToast(getString(R.string.ticket_activity_error_obtain_tickets));
                }
            }
        });
    }

    private void updateLabels() {
        ArrayList<Tickets> tickets = App.getInstance().getTickets();
        // A null list counts as empty. Then only the empty-state view shows, and the counter and
        // date are left as they were.
        boolean empty = tickets == null || tickets.isEmpty();
        emptyStateView.setVisibility(empty ? View.VISIBLE : View.GONE);
        pager.setVisibility(empty ? View.GONE : View.VISIBLE);
        topLbls.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottomLbls.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            emptyTitleTextWFont.setText(R.string.no_tickets_title);
            return;
        }
        pageLbl.setText(String.valueOf(pager.getCurrentItem() + 1));
        totalLbl.setText(String.valueOf(tickets.size()));
        // After a refresh shortens the list, the current item may lie past its end. With item 4
        // and 3 tickets, the date is taken from index 2.
        Tickets ticket = tickets.get(Math.min(pager.getCurrentItem(), tickets.size() - 1));
        // The ticket's id is read as milliseconds and shown as day-month-year hour:minute, with
        // "-" passed in as the third argument.
        updateDateLbl.setText(StringUtils.stringFromMillisWithPattern(ticket.getId(), "dd-MM-yyyy HH:mm", "-"));
    }

    /**
     * A closed ticket for one passenger opens for that passenger; with several, the passenger is
     * chosen first. An open ticket turns over for the passenger it was opened for.
     */
    private void selectTicket(TicketPage page) {
        // The page's "index" argument picks its ticket out of the shared list, so the list must
        // not have changed since the page was made.
        Tickets ticket = App.getInstance().getTickets().get(page.getArguments().getInt("index"));
        selectedPage = page;
        if (page.isTicketExpanded) {
            // An open page is handed -1 rather than a passenger index.
            page.performSelection(-1);
        } else if (ticket.getTicket().getTicketData().length == 1) {
            // The only passenger's item index is passed, so no chooser opens.
            page.performSelection(ticket.getTicket().getTicketData()[0].getItemIndex());
        } else {
            // The ticket reaches the chooser through the App singleton, not through the intent.
            App.getInstance().setSharedTicket(ticket);
            startActivityForResult(new Intent(this, ChoosePassengerActivity.class), CHOOSE_PASSENGER_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result counts only when all four hold. If the chooser gives no "index", the page
        // receives -1.
        if (requestCode == CHOOSE_PASSENGER_REQUEST_CODE && resultCode == RESULT_OK && data != null && selectedPage != null) {
            selectedPage.performSelection(data.getIntExtra("index", -1));
        }
    }

    /**
     * Callers use this pair to show or hide the action bar and both label rows.
     */
    public void showLabelsAndBar() {
        getSupportActionBar().show();
        topLbls.setVisibility(View.VISIBLE);
        bottomLbls.setVisibility(View.VISIBLE);
    }

    public void hideLabelsAndBar() {
        getSupportActionBar().hide();
        // INVISIBLE keeps the rows' space, so the pager's layout does not shift while they are
        // hidden.
        topLbls.setVisibility(View.INVISIBLE);
        bottomLbls.setVisibility(View.INVISIBLE);
    }

    /**
     * Goes back to the home screen on the section given.
     */
    public void returnResult(int menuItem) {
        // The caller reads "itemid" as a position in the drawer's item order, not as a menu id.
        Intent intent = new Intent();
        intent.putExtra("itemid", menuItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        // The position in this array is the section index sent back; for example, nav_favorites
        // sends 2. Picking nav_tickets only closes the drawer.
        int[] items = {R.id.nav_search_schedule, R.id.nav_search_train, R.id.nav_favorites, R.id.nav_pocket,
                R.id.nav_tickets, R.id.nav_discounts, R.id.nav_info, R.id.nav_traffic, R.id.nav_contacts,
                R.id.nav_social, R.id.nav_settings};
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item.getItemId() && items[i] != R.id.nav_tickets) {
                returnResult(i);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no tickets the adapter has no page, so instantiateItem is not called. Otherwise it
        // gives back the current page's fragment.
        Fragment page = adapter.getCount() > 0 ? (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem()) : null;
        // An open drawer closes first; an open ticket handles back next; only then does the screen
        // close.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (page instanceof TicketPage && ((TicketPage) page).needBackFunction()) {
            ((TicketPage) page).performBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out plays on every way the screen closes, including returnResult.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private static class TicketsAdapter extends FragmentStatePagerAdapter {

        TicketsAdapter(FragmentManager fm) {
            // Pages are marked visible or not through setUserVisibleHint instead of lifecycle
            // limits.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            return TicketPage.newInstance(position, false);
        }

        @Override
        public int getCount() {
            // The count follows the shared list at each call; a null list gives no pages.
            return App.getInstance().getTickets() == null ? 0 : App.getInstance().getTickets().size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as gone, so notifyDataSetChanged rebuilds them all from the
            // refreshed list.
            return POSITION_NONE;
        }
    }
}
