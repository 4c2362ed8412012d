/*
 * Wires SearchStationResultScreen's @BindView fields to views found by id, and clears them again.
 * One constructor uses the window's decor view as the search root, the other takes any root view.
 * unbind nulls the same fields and can run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SearchStationResultScreen_ViewBinding implements Unbinder {
    /**
     * Holds the screen whose fields unbind clears; null means the fields were already cleared.
     */
    private SearchStationResultScreen target;

    /**
     * Searches the whole window, so the content view must be set before this runs.
     */
    public SearchStationResultScreen_ViewBinding(SearchStationResultScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchStationResultScreen_ViewBinding(SearchStationResultScreen target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong type, naming the
        // field from the quoted text.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
        target.arrivalsTv = Utils.findRequiredViewAsType(source, R.id.arrivals_tv, "field 'arrivalsTv'", TextViewWFont.class);
        target.departuresTv = Utils.findRequiredViewAsType(source, R.id.departures_tv, "field 'departuresTv'", TextViewWFont.class);
        target.arrivalListView = Utils.findRequiredViewAsType(source, R.id.arrival_listview, "field 'arrivalListView'", ListView.class);
        target.departureListView = Utils.findRequiredViewAsType(source, R.id.departure_listview, "field 'departureListView'", ListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These fields are plain View, so no type check or cast is needed.
        target.departuresBottomView = Utils.findRequiredView(source, R.id.departures_bottom_view, "field 'departuresBottomView'");
        target.arrivalsBottomView = Utils.findRequiredView(source, R.id.arrivals_bottom_view, "field 'arrivalsBottomView'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewWFont.class);
        target.noMatchesFound = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFound'", LinearLayout.class);
        target.listHeaderContainer = Utils.findRequiredViewAsType(source, R.id.list_header_container, "field 'listHeaderContainer'", LinearLayout.class);
        target.occupancyLabel = Utils.findRequiredViewAsType(source, R.id.occupancy_label, "field 'occupancyLabel'", TextViewWFont.class);
        target.originDestinationLabel = Utils.findRequiredViewAsType(source, R.id.origin_destination_label, "field 'originDestinationLabel'", TextViewWFont.class);
        target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'emptyStateTitle'", TextViewWFont.class);
        target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'emptyStateText'", TextViewWFont.class);
        target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchStationResultScreen target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the object is marked unbound as soon as the
        // check above passes.
        this.target = null;

        target.topbar = null;
        target.arrivalsTv = null;
        target.departuresTv = null;
        target.arrivalListView = null;
        target.departureListView = null;
        target.toolbar = null;
        target.departuresBottomView = null;
        target.arrivalsBottomView = null;
        target.toolbarTitle = null;
        target.noMatchesFound = null;
        target.listHeaderContainer = null;
        target.occupancyLabel = null;
        target.originDestinationLabel = null;
        target.emptyStateTitle = null;
        target.emptyStateText = null;
        target.listContainer = null;
    }
}
