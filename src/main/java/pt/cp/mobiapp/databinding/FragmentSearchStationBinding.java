/*
 * Binds the eight required views of the fragment_search_station layout to typed final fields on
 * one object. These include the app's ScrollViewWithCallback, ButtonWFont and TextViewWFont types.
 * Either inflate overload inflates the layout and delegates to bind, which resolves each id in
 * turn under the root and builds the instance only once all of them are present. The first missing
 * id ends the search with a NullPointerException that carries its resource name.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class FragmentSearchStationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollViewWithCallback bottomPanel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ButtonWFont searchStationButton;

  @NonNull
  public final TextViewWFont searchStationField;

  @NonNull
  public final RelativeLayout searchStationFieldContainer;

  @NonNull
  public final ImageView searchStationPinIv;

  @NonNull
  public final TextViewWFont titleSearch;

  @NonNull
  public final ImageView topimage;

  /**
   * Reached only from bind, after every view has been found, so no field is ever null.
   */
  private FragmentSearchStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollViewWithCallback bottomPanel, @NonNull ProgressBar progress,
      @NonNull ButtonWFont searchStationButton, @NonNull TextViewWFont searchStationField,
      @NonNull RelativeLayout searchStationFieldContainer, @NonNull ImageView searchStationPinIv,
      @NonNull TextViewWFont titleSearch, @NonNull ImageView topimage) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.progress = progress;
    this.searchStationButton = searchStationButton;
    this.searchStationField = searchStationField;
    this.searchStationFieldContainer = searchStationFieldContainer;
    this.searchStationPinIv = searchStationPinIv;
    this.titleSearch = titleSearch;
    this.topimage = topimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent, while parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_search_station, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on break it names the first view not found, and the
    // code after the block reads it.
    missingId: {
      id = R.id.bottomPanel;
      // The generic lookup is cast to ScrollViewWithCallback, so a view with this id but another
      // class throws ClassCastException here.
      ScrollViewWithCallback bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_station_button;
      ButtonWFont searchStationButton = ViewBindings.findChildViewById(rootView, id);
      if (searchStationButton == null) {
        break missingId;
      }

      id = R.id.search_station_field;
      TextViewWFont searchStationField = ViewBindings.findChildViewById(rootView, id);
      if (searchStationField == null) {
        break missingId;
      }

      id = R.id.search_station_field_container;
      RelativeLayout searchStationFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchStationFieldContainer == null) {
        break missingId;
      }

      id = R.id.search_station_pin_iv;
      ImageView searchStationPinIv = ViewBindings.findChildViewById(rootView, id);
      if (searchStationPinIv == null) {
        break missingId;
      }

      id = R.id.title_search;
      TextViewWFont titleSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.topimage;
      ImageView topimage = ViewBindings.findChildViewById(rootView, id);
      if (topimage == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentSearchStationBinding((RelativeLayout) rootView, bottomPanel, progress,
          searchStationButton, searchStationField, searchStationFieldContainer, searchStationPinIv,
          titleSearch, topimage);
    }
    // Example: if title_search is missing, the six earlier lookups succeed and the message ends
    // with the full resource name of title_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
