/*
 * Connects ContactFormActivity's layout to its fields and click methods. The constructor looks up
 * each required view by id in the source view, assigns it to the matching field of the target, and
 * attaches listeners to the two cross icons that call messageCross() and emailCross(). unbind
 * reverses this by clearing every field and detaching those listeners, and it may run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class ContactFormActivity_ViewBinding implements Unbinder {
  private ContactFormActivity target;

  /**
   * Holds the message cross view so unbind can detach its listener.
   */
  private View view2131296811;

  /**
   * Holds the email cross view so unbind can detach its listener.
   */
  private View view2131296573;

  public ContactFormActivity_ViewBinding(ContactFormActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactFormActivity_ViewBinding(final ContactFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.floatingLabelEmailText = Utils.findRequiredViewAsType(source, R.id.email_floating_text, "field 'floatingLabelEmailText'", FloatingLabelEditTextWFont.class);
    target.floatingLabelMessageText = Utils.findRequiredViewAsType(source, R.id.message_floating_text, "field 'floatingLabelMessageText'", FloatingLabelEditTextWFont.class);
    target.contactMotiveChoiceContainer = Utils.findRequiredViewAsType(source, R.id.contact_motive_choice_container, "field 'contactMotiveChoiceContainer'", RelativeLayout.class);
    target.contactsMotiveName = Utils.findRequiredViewAsType(source, R.id.contacts_motive_name, "field 'contactsMotiveName'", TextViewWFont.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sendMessageButton = Utils.findRequiredViewAsType(source, R.id.send_message_button, "field 'sendMessageButton'", ButtonWFont.class);
    // The same view serves as the messageCross field and as the click source for the method of
    // that name, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.message_cross, "field 'messageCross' and method 'messageCross'");
    target.messageCross = Utils.castView(view, R.id.message_cross, "field 'messageCross'", ImageView.class);
    view2131296811 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageCross();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_cross, "field 'emailCross' and method 'emailCross'");
    target.emailCross = Utils.castView(view, R.id.email_cross, "field 'emailCross'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailCross();
      }
    });
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactFormActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingLabelEmailText = null;
    target.floatingLabelMessageText = null;
    target.contactMotiveChoiceContainer = null;
    target.contactsMotiveName = null;
    target.toolbar = null;
    target.sendMessageButton = null;
    target.messageCross = null;
    target.emailCross = null;
    target.parentPanel = null;

    // Detaching the listeners drops their references to the activity along with the fields.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
