/*
 * Binds the pocket_schedules_screen layout: a toolbar, a week calendar, month and content-date
 * labels, a sync icon and a list, inside a CoordinatorLayout root. inflate creates the tree and
 * hands it to bind; bind can also wrap a root that already exists. Each required child is found in
 * a fixed order, and a missing one stops the build with its resource name in the message.
 * coordinatorLayout and rootView are the same object.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomWeekCalendar;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class PocketSchedulesScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextViewWFont contentDateLbl;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextViewWFont monthLbl;

    @NonNull
    public final ImageView syncBt;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomWeekCalendar weekCalendar;

    /**
     * Every argument has already passed a null check in bind, so the final fields stay non-null
     * for the binding's lifetime.
     */
    private PocketSchedulesScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextViewWFont contentDateLbl, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ListView list, @NonNull TextViewWFont monthLbl, @NonNull ImageView syncBt,
            @NonNull Toolbar toolbar, @NonNull CustomWeekCalendar weekCalendar) {
        this.rootView = rootView;
        this.contentDateLbl = contentDateLbl;
        this.coordinatorLayout = coordinatorLayout;
        this.list = list;
        this.monthLbl = monthLbl;
        this.syncBt = syncBt;
        this.toolbar = toolbar;
        this.weekCalendar = weekCalendar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketSchedulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketSchedulesScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added after inflation only
        // when asked. That step fails on a null parent.
        View view = inflater.inflate(R.layout.pocket_schedules_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run as content_date_lbl, list, month_lbl, sync_bt, toolbar, weekCalendar, with the
     * root cast in between. If sync_bt is the only view missing, the labels and list are found
     * first, and the message then names sync_bt.
     */
    @NonNull
    public static PocketSchedulesScreenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.content_date_lbl;
            TextViewWFont contentDateLbl = ViewBindings.findChildViewById(rootView, id);
            if (contentDateLbl == null) {
                break missingId;
            }

            // The root is taken as the CoordinatorLayout instead of being searched for. A
            // non-CoordinatorLayout root throws ClassCastException here, before list is looked up.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.month_lbl;
            TextViewWFont monthLbl = ViewBindings.findChildViewById(rootView, id);
            if (monthLbl == null) {
                break missingId;
            }

            id = R.id.sync_bt;
            ImageView syncBt = ViewBindings.findChildViewById(rootView, id);
            if (syncBt == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.weekCalendar;
            // weekCalendar is typed as the app's own calendar view. A view with this id but
            // another class would fail at this assignment rather than come back null.
            CustomWeekCalendar weekCalendar = ViewBindings.findChildViewById(rootView, id);
            if (weekCalendar == null) {
                break missingId;
            }

            return new PocketSchedulesScreenBinding((CoordinatorLayout) rootView, contentDateLbl,
                    coordinatorLayout, list, monthLbl, syncBt, toolbar, weekCalendar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
