/*
 * Binds the activity_alert_subs layout, whose root is a CoordinatorLayout, to typed fields for its
 * text field, switch and several container layouts. inflate creates the view tree and hands it to
 * bind. bind looks up each required child by id in a fixed order and fails on the first one
 * missing. Callers can also call bind directly on a view inflated elsewhere; the object keeps
 * nothing but these view references.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivityAlertSubsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextViewWFont cleanTextField;

  @NonNull
  public final LinearLayout content;

  /**
   * The same object as the root view, because bind casts rootView itself rather than looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout notificationType;

  @NonNull
  public final LinearLayout notificationTypeContainer;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final LinearLayout servicesLabelContainer;

  @NonNull
  public final Switch switchbt;

  private ActivityAlertSubsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextViewWFont cleanTextField, @NonNull LinearLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout notificationType,
      @NonNull LinearLayout notificationTypeContainer, @NonNull LinearLayout servicesContainer,
      @NonNull LinearLayout servicesLabelContainer, @NonNull Switch switchbt) {
    this.rootView = rootView;
    this.cleanTextField = cleanTextField;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.notificationType = notificationType;
    this.notificationTypeContainer = notificationTypeContainer;
    this.servicesContainer = servicesContainer;
    this.servicesLabelContainer = servicesLabelContainer;
    this.switchbt = switchbt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; adding happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_alert_subs, parent, false);
    if (attachToParent) {
      // When attaching, parent must not be null, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertSubsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so when one returns null and breaks out, id still names that
      // view; e.g. if content is missing, the message names content, not clean_text_field.
      id = R.id.clean_text_field;
      TextViewWFont cleanTextField = ViewBindings.findChildViewById(rootView, id);
      if (cleanTextField == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not looked up: the root is the coordinator layout, and the cast throws ClassCastException
      // if the layout's root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.notification_type;
      LinearLayout notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      id = R.id.notification_type_container;
      LinearLayout notificationTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeContainer == null) {
        break missingId;
      }

      id = R.id.services_container;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.services_label_container;
      LinearLayout servicesLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesLabelContainer == null) {
        break missingId;
      }

      id = R.id.switchbt;
      Switch switchbt = ViewBindings.findChildViewById(rootView, id);
      if (switchbt == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityAlertSubsBinding((CoordinatorLayout) rootView, cleanTextField, content,
          coordinatorLayout, notificationType, notificationTypeContainer, servicesContainer,
          servicesLabelContainer, switchbt);
    }
    // Turns the numeric id into its resource name, so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
