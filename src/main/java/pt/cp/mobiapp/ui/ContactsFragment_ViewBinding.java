/*
 * Binder made for one fragment and its root view. The constructor looks up each required view,
 * stores it in the fragment's field and attaches the click handler. unbind() may then run once,
 * after which those fields are null.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Fills ContactsFragment's bound fields and routes the highlighted phone's click to
 * startHighlightedPhone. unbind() undoes both.
 */
public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a second call.
   */
  private ContactsFragment target;

  /**
   * Kept only so unbind() can take the click listener off this view.
   */
  private View highlightedPhoneContentView;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is not in the layout or the view has
    // another type, and its message names the field.
    target.callsContainer = Utils.findRequiredViewAsType(source, R.id.calls_linear_container, "field 'callsContainer'", LinearLayout.class);
    target.contactFormContainer = Utils.findRequiredViewAsType(source, R.id.contact_form_container, "field 'contactFormContainer'", RelativeLayout.class);
    target.highlightedText = Utils.findRequiredViewAsType(source, R.id.highlighted_text_field, "field 'highlightedText'", TextViewWFont.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.highlighted_phone_content, "method 'startHighlightedPhone'");
    highlightedPhoneContentView = view;
    // The debouncing listener ignores clicks that arrive before it resets on the main thread, so a
    // fast double tap runs startHighlightedPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startHighlightedPhone();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callsContainer = null;
    target.contactFormContainer = null;
    target.highlightedText = null;
    target.toolbar = null;

    // Taking the listener off drops the anonymous class's reference to the fragment.
    highlightedPhoneContentView.setOnClickListener(null);
    highlightedPhoneContentView = null;
  }
}
