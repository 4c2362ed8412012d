/*
 * Binds the three call-option text views of the contacts_phone_line_expandablecontent layout so
 * callers can reach them as typed fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves each child once and stores it in
 * a final field, and getRoot returns the LinearLayout root for placing in a hierarchy. bind never
 * returns a partial object: a missing view ends in an exception instead.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ContactsPhoneLineExpandablecontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont internationalCall;

  @NonNull
  public final TextViewWFont mobileCall;

  @NonNull
  public final TextViewWFont nationalCall;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * looked-up views is null.
   */
  private ContactsPhoneLineExpandablecontentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWFont internationalCall, @NonNull TextViewWFont mobileCall,
      @NonNull TextViewWFont nationalCall) {
    this.rootView = rootView;
    this.internationalCall = internationalCall;
    this.mobileCall = mobileCall;
    this.nationalCall = nationalCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsPhoneLineExpandablecontentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsPhoneLineExpandablecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root take layout params from the parent and
    // leaves the add to the line below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.contacts_phone_line_expandablecontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsPhoneLineExpandablecontentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first.
    // With mobile_call and national_call both absent, id still holds R.id.mobile_call when the
    // break fires, and national_call is never searched.
    missingId: {
      id = R.id.international_call;
      TextViewWFont internationalCall = ViewBindings.findChildViewById(rootView, id);
      if (internationalCall == null) {
        break missingId;
      }

      id = R.id.mobile_call;
      TextViewWFont mobileCall = ViewBindings.findChildViewById(rootView, id);
      if (mobileCall == null) {
        break missingId;
      }

      id = R.id.national_call;
      TextViewWFont nationalCall = ViewBindings.findChildViewById(rootView, id);
      if (nationalCall == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new ContactsPhoneLineExpandablecontentBinding((LinearLayout) rootView,
          internationalCall, mobileCall, nationalCall);
    }
    // Reached only by a break, so id always holds the missing view's id; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
