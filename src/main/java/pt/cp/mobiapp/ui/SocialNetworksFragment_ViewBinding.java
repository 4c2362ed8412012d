/*
 * Connects SocialNetworksFragment to its inflated layout. The constructor finds the toolbar and
 * each row under source, stores them in the fragment's fields, and gives each row a click listener
 * that calls the fragment method of the same name. It also keeps its own reference to every row
 * that has a listener, so unbind can detach those listeners after clearing the fragment fields.
 * unbind may run once; a second call throws IllegalStateException.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class SocialNetworksFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the guard in unbind checks.
   */
  private SocialNetworksFragment target;

  /**
   * Row views are kept apart from the fragment's fields so their listeners can still be removed
   * after those fields are nulled.
   */
  private View facebookOneContainerView;
  private View youtubeContainerView;
  private View twitterContainerView;
  private View instaContainerView;
  private View linkedinContainerView;

  public SocialNetworksFragment_ViewBinding(final SocialNetworksFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is of another type; the quoted text
    // names the field and method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.facebook_one_container, "field 'facebookOneContainer' and method 'facebookOneContainer'");
    target.facebookOneContainer = Utils.castView(view, R.id.facebook_one_container, "field 'facebookOneContainer'", LinearLayout.class);
    facebookOneContainerView = view;
    // Each anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookOneContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_container, "field 'youtubeContainer' and method 'youtubeContainer'");
    target.youtubeContainer = Utils.castView(view, R.id.youtube_container, "field 'youtubeContainer'", LinearLayout.class);
    youtubeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtubeContainer();
      }
    });
    // Bound like the other rows even though the fragment hides this one.
    view = Utils.findRequiredView(source, R.id.twitter_container, "field 'twitterContainer' and method 'twitterContainer'");
    target.twitterContainer = Utils.castView(view, R.id.twitter_container, "field 'twitterContainer'", LinearLayout.class);
    twitterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.insta_container, "field 'instaContainer' and method 'instaContainer'");
    target.instaContainer = Utils.castView(view, R.id.insta_container, "field 'instaContainer'", LinearLayout.class);
    instaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instaContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedin_container, "field 'linkedinContainer' and method 'linkedinContainer'");
    target.linkedinContainer = Utils.castView(view, R.id.linkedin_container, "field 'linkedinContainer'", LinearLayout.class);
    linkedinContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkedinContainer();
      }
    });
  }

  @Override
  public void unbind() {
    SocialNetworksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.facebookOneContainer = null;
    target.youtubeContainer = null;
    target.twitterContainer = null;
    target.instaContainer = null;
    target.linkedinContainer = null;

    // Removing the listeners, not only nulling the fields, drops the views' references to the
    // fragment held by the click listeners.
    facebookOneContainerView.setOnClickListener(null);
    facebookOneContainerView = null;
    youtubeContainerView.setOnClickListener(null);
    youtubeContainerView = null;
    twitterContainerView.setOnClickListener(null);
    twitterContainerView = null;
    instaContainerView.setOnClickListener(null);
    instaContainerView = null;
    linkedinContainerView.setOnClickListener(null);
    linkedinContainerView = null;
  }
}
