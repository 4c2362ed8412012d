/*
 * Shows the user's favourite trips and recent searches in one swipeable list, with a header row
 * above each non-empty section and an empty-state panel when both are empty. onCreateView builds
 * the rows from FavoriteTrip.getAll and RecentTrip.getAll, hands them to a SwipeListViewAdapter,
 * and registers a listener that the adapter calls back through. recalculateItems repeats the same
 * build and installs a fresh adapter. Each resume updates the hosting HomeScreen's navigation
 * highlight and menu-button colour.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.FavItem;
import pt.cp.mobiapp.misc.SwipeListViewAdapter;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.RecentTrip;

public class FavoritesFragment extends BaseFragment {

    /**
     * Flattened rows: a label-only FavItem for each section header, then FavItem(trip, null) for
     * each favourite and FavItem(null, trip) for each recent search.
     */
    private ArrayList<FavItem> items;
    private SwipeListViewAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.no_matches_found)
    LinearLayout emptyStateLayout;
    @BindView(R.id.no_matches_found_text)
    TextViewWFont emptyStateText;
    @BindView(R.id.no_matches_found_text_title)
    TextViewWFont emptyStateTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used immediately after this call, so they must be set by the
        // time it returns.
        View root = initView(inflater, container, R.layout.favorites_fragment);
        googleAnalyticsScreenName("A sua actividade");

        List<FavoriteTrip> trips = FavoriteTrip.getAll();
        List<RecentTrip> recents = RecentTrip.getAll();

        items = new ArrayList<>();
        // Example: 2 favourites and 1 recent give 5 rows in this order: favourites header,
        // favourite, favourite, recents header, recent.
        if (trips.size() > 0) {
            items.add(new FavItem(getString(R.string.favorites_fragment_favorites_label)));
        }

        for (FavoriteTrip trip : trips) {
            items.add(new FavItem(trip, null));
        }
        if (recents.size() > 0) {
            items.add(new FavItem(getString(R.string.favorites_fragment_recent_searches_label)));
        }
        for (RecentTrip trip : recents)
            items.add(new FavItem(null, trip));

        String title = getActivity().getString(R.string.favorites_fragment_no_elements_title);
        // An empty title string hides the title view instead of leaving a blank line.
        if (title.isEmpty()) {
            emptyStateTitle.setVisibility(View.GONE);
        } else {
            emptyStateTitle.setText(title);
            emptyStateTitle.setVisibility(View.VISIBLE);
        }
        emptyStateText.setText(getActivity().getString(R.string.favorites_fragment_no_elements));
        // Headers are added only for non-empty sections, so items is empty only when both sources
        // returned nothing.
        if (items.size() == 0) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        adapter = new SwipeListViewAdapter(getActivity(), items, FavoritesFragment.this);
        list.setAdapter(adapter);
        TextViewWFont title_toolbar = (TextViewWFont) toolbar.findViewById(R.id.toolbar_title);
        title_toolbar.setText(R.string.favorites_fragment_title);
        // Each callback reloads both stores; the row list is rebuilt only in the case described
        // below.
        adapter.setEventListener(new SwipeListViewAdapter.IMyEventListener() {
            @Override
            public void onEventAccured() {
                List<FavoriteTrip> currentTrips = FavoriteTrip.getAll();
                List<RecentTrip> currentRecents = RecentTrip.getAll();

                // Rebuild only when a section that had entries has become empty
                if ((trips.size() != 0 && currentTrips.size() == 0) || (recents.size() != 0 && currentRecents.size() == 0)) {
                    items = new ArrayList<>();
                    if (currentTrips.size() > 0) {
                        items.add(new FavItem(getActivity().getString(R.string.favorites_fragment_favorites_label)));
                    }

                    for (FavoriteTrip trip : currentTrips) {
                        items.add(new FavItem(trip, null));
                    }
                    if (currentRecents.size() > 0) {
                        items.add(new FavItem(getActivity().getString(R.string.favorites_fragment_recent_searches_label)));
                    }
                    for (RecentTrip trip : currentRecents)
                        items.add(new FavItem(null, trip));


                    // When both sections are empty, the adapter is not given the new empty list;
                    // hiding the list keeps its old rows out of sight.
                    if (items.size() == 0) {
                        list.setVisibility(View.GONE);
                        emptyStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        emptyStateLayout.setVisibility(View.GONE);
                        adapter.setItems(items);
                        list.setAdapter(adapter);
                    }
                }
                // Runs whether or not a rebuild happened, so the list redraws from whatever items
                // the adapter currently holds.
                adapter.notifyDataSetChanged();
            }
        });


        return root;
    }

    @Override
    public void resumeAction() {
        super.resumeAction();
        // getActivity returns null when the fragment is not attached, and in that case the host
        // updates are skipped.
        if (getHome() != null) {
            getHome().toggleNavigationFavoritesElement();
            getHome().changeBurgerColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAction();
    }

    /**
     * Casts without checking, so a host activity that is not a HomeScreen causes a
     * ClassCastException.
     */
    private HomeScreen getHome() {
        return (HomeScreen) getActivity();
    }

    /**
     * Builds rows the same way as onCreateView but sets a new adapter with no event listener. The
     * adapter field still refers to the old adapter, and empty-state visibility is left as it was.
     */
    public void recalculateItems() {
        List<FavoriteTrip> trips = FavoriteTrip.getAll();
        List<RecentTrip> recents = RecentTrip.getAll();

        items = new ArrayList<>();
        if (trips.size() > 0) {
            items.add(new FavItem(getActivity().getString(R.string.favorites_fragment_favorites_label)));
        }

        for (FavoriteTrip trip : trips) {
            items.add(new FavItem(trip, null));
        }
        if (recents.size() > 0) {
            items.add(new FavItem(getActivity().getString(R.string.favorites_fragment_recent_searches_label)));
        }
        for (RecentTrip trip : recents)
            items.add(new FavItem(null, trip));

        list.setAdapter(new SwipeListViewAdapter(getActivity(), items, FavoritesFragment.this));
    }

}
