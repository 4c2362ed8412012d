/*
 * Binds the CreateEditTravelMates screen's views to its fields and routes clicks on three
 * containers to its methods through a ButterKnife Unbinder. The constructor looks up each view
 * from one root view. It stores fourteen of them on the target and keeps its own references to the
 * three clicked views. unbind later clears the target's fields and those listeners, and it may run
 * only once per binding.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class CreateEditTravelMates_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null afterwards marks the binding as cleared, which is how a
   * second unbind is detected.
   */
  private CreateEditTravelMates target;

  /**
   * Kept only so unbind can detach the click listener set on this view. The next two fields play
   * the same role for their views.
   */
  private View view7f090118;

  private View view7f090097;

  private View view7f090031;

  /**
   * Searches the window's decor view, so the activity's content must already be inflated, or the
   * required lookups below throw.
   */
  public CreateEditTravelMates_ViewBinding(CreateEditTravelMates target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException quoting its field or method text if the id
   * is absent or, for typed lookups, the view has another class. A layout missing any of these ids
   * therefore fails here and leaves the target only partly bound.
   */
  public CreateEditTravelMates_ViewBinding(final CreateEditTravelMates target, View source) {
    this.target = target;

    // Reused for each click target, so each lookup result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imageContainer'", RelativeLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parent_panel, "field 'parentPanel'", LinearLayout.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", EditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", EditText.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.input_card_number, "field 'inputCardNumber'", EditText.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout_password, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout_password, "field 'lastNameLayout'", TextInputLayout.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
    target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discountLabel'", TextViewWFont.class);
    target.cardLabel = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'cardLabel'", TextViewWFont.class);
    target.initialsText = Utils.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextViewWFont.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
    target.removeIcon = Utils.findRequiredViewAsType(source, R.id.remove_icon, "field 'removeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.discount_choice_container, "method 'chooseDiscount'");
    view7f090118 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls chooseDiscount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.chooseDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_choice_container, "method 'chooseCardType'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionView, "method 'actionClicked'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEditTravelMates target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from holding on to views of a layout that is being torn
    // down.
    target.toolbar = null;
    target.imageContainer = null;
    target.parentPanel = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputCardNumber = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.cardNumberLayout = null;
    target.discountLabel = null;
    target.cardLabel = null;
    target.initialsText = null;
    target.arrowIcon = null;
    target.removeIcon = null;

    // Removing each listener drops the captured target from views that may outlive it, and nulling
    // the field drops the binding's own reference.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
  }
}
