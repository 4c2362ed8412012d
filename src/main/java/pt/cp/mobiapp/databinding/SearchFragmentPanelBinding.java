/*
 * Binds the search_fragment_panel layout, a RelativeLayout root holding a title panel and a search
 * container. The panel carries origin and destination fields with clear, map and progress views, a
 * dates layout with departure and return controls in a radio group, a swap image and a search
 * button. inflate creates the tree and passes it to bind, which resolves each child by id in field
 * order and throws at the first one absent. The private constructor runs only after all lookups
 * succeed, so every field of a returned binding is non-null. Unlike search_fragment, this layout
 * has no scroll view or header image.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SearchFragmentPanelBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot hands it back as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearDestination;

  @NonNull
  public final ImageView clearOrigin;

  @NonNull
  public final LinearLayout dateArrivalBt;

  @NonNull
  public final LinearLayout dateDepartureBt;

  /**
   * datesLayout is looked up separately from the date buttons it may contain, so its id must exist
   * even though dateArrivalBt and dateDepartureBt are found on their own.
   */
  @NonNull
  public final LinearLayout datesLayout;

  @NonNull
  public final TextViewWFont departureDateLbl;

  @NonNull
  public final RadioButton departureRadio;

  @NonNull
  public final ImageView destinationMap;

  @NonNull
  public final EditTextWFont destinationTv;

  /**
   * Plain View type, so any widget with the divider id is accepted, while the other fields throw
   * ClassCastException if the found view has a different class.
   */
  @NonNull
  public final View divider;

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

  /**
   * Looked up directly from the root like every other field; bind does not search inside
   * searchContainer, so nesting in the layout does not change how the views are found.
   */
  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView switchBt;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextViewWFont titleSearch;

  /**
   * Private and called only from bind, which supplies arguments in this exact order. Several
   * parameters share a type, such as the LinearLayout date, title and container views. Swapping
   * two of them in either place would compile but store the wrong views.
   */
  private SearchFragmentPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearDestination, @NonNull ImageView clearOrigin,
      @NonNull LinearLayout dateArrivalBt, @NonNull LinearLayout dateDepartureBt,
      @NonNull LinearLayout datesLayout, @NonNull TextViewWFont departureDateLbl,
      @NonNull RadioButton departureRadio, @NonNull ImageView destinationMap,
      @NonNull EditTextWFont destinationTv, @NonNull View divider, @NonNull ImageView originMap,
      @NonNull EditTextWFont originTv, @NonNull ProgressBar progressDestination,
      @NonNull ProgressBar progressOrigin, @NonNull RadioGroup radioGroup,
      @NonNull TextViewWFont returnDateLbl, @NonNull RadioButton returnRadio,
      @NonNull ButtonWFont searchBt, @NonNull LinearLayout searchContainer,
      @NonNull ImageView switchBt, @NonNull LinearLayout titlePanel,
      @NonNull TextViewWFont titleSearch) {
    this.rootView = rootView;
    this.clearDestination = clearDestination;
    this.clearOrigin = clearOrigin;
    this.dateArrivalBt = dateArrivalBt;
    this.dateDepartureBt = dateDepartureBt;
    this.datesLayout = datesLayout;
    this.departureDateLbl = departureDateLbl;
    this.departureRadio = departureRadio;
    this.destinationMap = destinationMap;
    this.destinationTv = destinationTv;
    this.divider = divider;
    this.originMap = originMap;
    this.originTv = originTv;
    this.progressDestination = progressDestination;
    this.progressOrigin = progressOrigin;
    this.radioGroup = radioGroup;
    this.returnDateLbl = returnDateLbl;
    this.returnRadio = returnRadio;
    this.searchBt = searchBt;
    this.searchContainer = searchContainer;
    this.switchBt = switchBt;
    this.titlePanel = titlePanel;
    this.titleSearch = titleSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attach, so the result is a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The later addView attaches it
    // manually and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_fragment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // constant of the lookup that failed.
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

      // Example: if dates_layout is missing, the four lookups before it succeed and id is left at
      // R.id.dates_layout. bind then throws without checking later views such as title_search.
      id = R.id.dates_layout;
      LinearLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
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
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // originMap, like destinationMap and radioGroup, uses a camel-case id constant, so the
      // layout must declare the id with that exact spelling.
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

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      ImageView switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.title_panel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      // The last lookup; if it fails, id holds R.id.title_search, and if it succeeds all
      // references are ready for the constructor.
      id = R.id.title_search;
      TextViewWFont titleSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleSearch == null) {
        break missingId;
      }

      // The root is cast again for the constructor, which throws ClassCastException if
      // search_fragment_panel's root is not a RelativeLayout.
      return new SearchFragmentPanelBinding((RelativeLayout) rootView, clearDestination,
          clearOrigin, dateArrivalBt, dateDepartureBt, datesLayout, departureDateLbl,
          departureRadio, destinationMap, destinationTv, divider, originMap, originTv,
          progressDestination, progressOrigin, radioGroup, returnDateLbl, returnRadio, searchBt,
          searchContainer, switchBt, titlePanel, titleSearch);
    }
    // Resolves the id left by the failed lookup to its full resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
