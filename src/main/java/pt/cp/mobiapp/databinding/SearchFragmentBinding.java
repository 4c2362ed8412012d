/*
 * Binds the search_fragment layout, a LinearLayout root holding the search form. The form has
 * editable origin and destination fields with their clear, map and progress views, departure and
 * return date controls inside a radio group, a swap image, a search button, and a scroll view with
 * its content layout. inflate turns the layout into a view tree and passes it to bind, which
 * resolves every child by id in a fixed order and stops at the first one not found. Only after
 * every lookup succeeds does the private constructor store the references, so a returned binding
 * never has a null field.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SearchFragmentBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to LinearLayout; getRoot returns this object, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearDestination;

  @NonNull
  public final ImageView clearOrigin;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * contentScroll and contentLayout are separate lookups from the root, so finding one does not
   * guarantee the other; each needs its own id in the layout.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final LinearLayout dateArrivalBt;

  @NonNull
  public final LinearLayout dateDepartureBt;

  @NonNull
  public final TextViewWFont departureDateLbl;

  @NonNull
  public final RadioButton departureRadio;

  @NonNull
  public final ImageView destinationMap;

  /**
   * Typed EditTextWFont here, so the layout's destination_tv must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextWFont destinationTv;

  /**
   * Declared as plain View, so any widget carrying the divider id satisfies the lookup, while the
   * typed fields reject a view of the wrong class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView originMap;

  @NonNull
  public final EditTextWFont originTv;

  @NonNull
  public final ProgressBar progressDestination;

  @NonNull
  public final ProgressBar progressOrigin;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextViewWFont returnDateLbl;

  @NonNull
  public final RadioButton returnRadio;

  @NonNull
  public final ButtonWFont searchBt;

  @NonNull
  public final ImageView switchBt;

  /**
   * Private, so bind is its only caller, passing arguments in the same order as the fields. Many
   * parameters share a type, such as the ImageView clear, map and header views. Reordering those
   * here or in bind would swap fields silently without a compile error.
   */
  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearDestination, @NonNull ImageView clearOrigin,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView contentScroll,
      @NonNull LinearLayout dateArrivalBt, @NonNull LinearLayout dateDepartureBt,
      @NonNull TextViewWFont departureDateLbl, @NonNull RadioButton departureRadio,
      @NonNull ImageView destinationMap, @NonNull EditTextWFont destinationTv, @NonNull View divider,
      @NonNull ImageView headerImage, @NonNull ImageView originMap, @NonNull EditTextWFont originTv,
      @NonNull ProgressBar progressDestination, @NonNull ProgressBar progressOrigin,
      @NonNull RadioGroup radioGroup, @NonNull TextViewWFont returnDateLbl,
      @NonNull RadioButton returnRadio, @NonNull ButtonWFont searchBt,
      @NonNull ImageView switchBt) {
    this.rootView = rootView;
    this.clearDestination = clearDestination;
    this.clearOrigin = clearOrigin;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.dateArrivalBt = dateArrivalBt;
    this.dateDepartureBt = dateDepartureBt;
    this.departureDateLbl = departureDateLbl;
    this.departureRadio = departureRadio;
    this.destinationMap = destinationMap;
    this.destinationTv = destinationTv;
    this.divider = divider;
    this.headerImage = headerImage;
    this.originMap = originMap;
    this.originTv = originTv;
    this.progressDestination = progressDestination;
    this.progressOrigin = progressOrigin;
    this.radioGroup = radioGroup;
    this.returnDateLbl = returnDateLbl;
    this.returnRadio = returnRadio;
    this.searchBt = searchBt;
    this.switchBt = switchBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump past the return to the single throw
    // below. id always holds the constant of the lookup in progress.
    missingId: {
      id = R.id.clear_destination;
      ImageView clearDestination = ViewBindings.findChildViewById(rootView, id);
      if (clearDestination == null) {
        break missingId;
      }

      id = R.id.clear_origin;
      ImageView clearOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clearOrigin == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks content_scroll, the three earlier lookups succeed and id is
      // left at R.id.content_scroll. Control then jumps to the throw, so later views such as
      // search_bt are never checked.
      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.date_arrival_bt;
      LinearLayout dateArrivalBt = ViewBindings.findChildViewById(rootView, id);
      if (dateArrivalBt == null) {
        break missingId;
      }

      id = R.id.date_departure_bt;
      LinearLayout dateDepartureBt = ViewBindings.findChildViewById(rootView, id);
      if (dateDepartureBt == null) {
        break missingId;
      }

      id = R.id.departure_date_lbl;
      TextViewWFont departureDateLbl = ViewBindings.findChildViewById(rootView, id);
      if (departureDateLbl == null) {
        break missingId;
      }

      id = R.id.departure_radio;
      RadioButton departureRadio = ViewBindings.findChildViewById(rootView, id);
      if (departureRadio == null) {
        break missingId;
      }

      // The id constant is spelled destinationMap in camel case, unlike its snake_case neighbours,
      // and the layout must use exactly that name; originMap and radioGroup follow the same rule.
      id = R.id.destinationMap;
      ImageView destinationMap = ViewBindings.findChildViewById(rootView, id);
      if (destinationMap == null) {
        break missingId;
      }

      id = R.id.destination_tv;
      EditTextWFont destinationTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById searches the root's descendants for the id, so a view nested at any
      // depth is found, but the root's own id is not matched.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.originMap;
      ImageView originMap = ViewBindings.findChildViewById(rootView, id);
      if (originMap == null) {
        break missingId;
      }

      id = R.id.origin_tv;
      EditTextWFont originTv = ViewBindings.findChildViewById(rootView, id);
      if (originTv == null) {
        break missingId;
      }

      id = R.id.progress_destination;
      ProgressBar progressDestination = ViewBindings.findChildViewById(rootView, id);
      if (progressDestination == null) {
        break missingId;
      }

      id = R.id.progress_origin;
      ProgressBar progressOrigin = ViewBindings.findChildViewById(rootView, id);
      if (progressOrigin == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.return_date_lbl;
      TextViewWFont returnDateLbl = ViewBindings.findChildViewById(rootView, id);
      if (returnDateLbl == null) {
        break missingId;
      }

      id = R.id.return_radio;
      RadioButton returnRadio = ViewBindings.findChildViewById(rootView, id);
      if (returnRadio == null) {
        break missingId;
      }

      id = R.id.search_bt;
      ButtonWFont searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      ImageView switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      // Casts the root again for the constructor; this throws ClassCastException if
      // search_fragment's root is not a LinearLayout.
      return new SearchFragmentBinding((LinearLayout) rootView, clearDestination, clearOrigin,
          contentLayout, contentScroll, dateArrivalBt, dateDepartureBt, departureDateLbl,
          departureRadio, destinationMap, destinationTv, divider, headerImage, originMap, originTv,
          progressDestination, progressOrigin, radioGroup, returnDateLbl, returnRadio, searchBt,
          switchBt);
    }
    // getResourceName converts the id left by the failed lookup into its full resource name, so
    // the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
