/*
 * Gives typed access to the views of the activity_pocket_schedule_single_result layout: a toolbar,
 * a content container, three text views, a hint icon and a tooltip container, under a
 * CoordinatorLayout root. inflate builds the tree from the layout resource and hands the root to
 * bind. bind looks each view up by resource ID and creates an instance only if all are found,
 * otherwise it throws with the first missing ID. Callers can therefore use every field without
 * null checks.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivityPocketScheduleSingleResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * The same object as rootView, because bind assigns it from the cast root instead of looking it
   * up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont duration;

  @NonNull
  public final ImageView hintTooltip;

  @NonNull
  public final TextViewWFont overflow;

  @NonNull
  public final TextViewWFont services;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Its class comes from the tooltips library. Like the other views, bind requires it to exist and
   * to be of this type.
   */
  @NonNull
  public final ToolTipLayout tooltipContainer;

  private ActivityPocketScheduleSingleResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout content, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextViewWFont duration, @NonNull ImageView hintTooltip,
      @NonNull TextViewWFont overflow, @NonNull TextViewWFont services, @NonNull Toolbar toolbar,
      @NonNull ToolTipLayout tooltipContainer) {
    // No validation here: bind has already confirmed every view exists before calling this private
    // constructor.
    this.rootView = rootView;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.duration = duration;
    this.hintTooltip = hintTooltip;
    this.overflow = overflow;
    this.services = services;
    this.toolbar = toolbar;
    this.tooltipContainer = tooltipContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPocketScheduleSingleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPocketScheduleSingleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. The parent only supplies layout
    // params, and it must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_pocket_schedule_single_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPocketScheduleSingleResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so a break leaves id holding the ID that was not
    // found.
    missingId: {
      id = R.id.content;
      // findChildViewById yields null when no child has the ID, and a wrong view class fails with
      // a ClassCastException at this assignment.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Comes from the root itself, so this step cannot lead to the missing-view path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.duration;
      TextViewWFont duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.hint_tooltip;
      ImageView hintTooltip = ViewBindings.findChildViewById(rootView, id);
      if (hintTooltip == null) {
        break missingId;
      }

      id = R.id.overflow;
      TextViewWFont overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.services;
      TextViewWFont services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      return new ActivityPocketScheduleSingleResultBinding((CoordinatorLayout) rootView, content,
          coordinatorLayout, duration, hintTooltip, overflow, services, toolbar, tooltipContainer);
    }
    // Example: if tooltip_container is absent, the six earlier lookups succeed, id equals
    // R.id.tooltip_container, and its resource name goes into the message. Only the first missing
    // view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
