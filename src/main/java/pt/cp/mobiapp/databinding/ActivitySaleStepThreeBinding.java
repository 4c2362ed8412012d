/*
 * Binds the sale step three layout, exposing an icons container, a radio group, the container
 * around it and a tooltip layout next to the coordinator root. inflate produces the root and bind
 * resolves every child by id, throwing if one is absent. Because the constructor is reached only
 * after all four checks pass, a returned instance always has every child set.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;

public final class ActivitySaleStepThreeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the single root once and passes it for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout radioGroupContainer;

  @NonNull
  public final ToolTipLayout tooltipContainer;

  private ActivitySaleStepThreeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout iconsContainer,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout radioGroupContainer,
      @NonNull ToolTipLayout tooltipContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.iconsContainer = iconsContainer;
    this.radioGroup = radioGroup;
    this.radioGroupContainer = radioGroupContainer;
    this.tooltipContainer = tooltipContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the result stays detached even when a parent is given; the parent
   * then only shapes the root's layout params.
   */
  @NonNull
  public static ActivitySaleStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleStepThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // The lookup uses R.id.radioGroup exactly as spelled, so renaming that id in the layout
      // means changing this line as well.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_container;
      LinearLayout radioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      // ToolTipLayout comes from a separate tooltip library; like the other children it is
      // required, so a layout without tooltip_container makes bind throw after the first three
      // lookups succeed.
      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      return new ActivitySaleStepThreeBinding((CoordinatorLayout) rootView, coordinatorLayout,
          iconsContainer, radioGroup, radioGroupContainer, tooltipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
