/*
 * Binds nav_header_main, turning its LinearLayout root, three text views and a ParallaxView into
 * typed fields. inflate builds the layout and bind resolves each child by ID. bind then either
 * builds the binding through the private constructor or throws naming the first absent view. The
 * root is exposed twice, through getRoot() and as navigationHeaderLL.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;
import pt.dorririx.zsbmsmobile.view.ParallaxView;

/**
 * Binding for nav_header_main, included as include_header at the top of the drawer.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerCompanyName;

  @NonNull
  public final TextView drawerNif;

  @NonNull
  public final TextView drawerUsername;

  /**
   * Holds the very same object as rootView, so a change made through either one shows on both.
   */
  @NonNull
  public final LinearLayout navigationHeaderLL;

  @NonNull
  public final ParallaxView zsLogo;

  /**
   * Takes the root twice, as rootView and as navigationHeaderLL. bind passes the same cast object
   * for both.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerCompanyName,
      @NonNull TextView drawerNif, @NonNull TextView drawerUsername,
      @NonNull LinearLayout navigationHeaderLL, @NonNull ParallaxView zsLogo) {
    this.rootView = rootView;
    this.drawerCompanyName = drawerCompanyName;
    this.drawerNif = drawerNif;
    this.drawerUsername = drawerUsername;
    this.navigationHeaderLL = navigationHeaderLL;
    this.zsLogo = zsLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header's own root for bind, with parent only
    // supplying LayoutParams.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // The lookups run as drawerCompanyName, drawerNif, drawerUsername and then zsLogo. With more
    // than one missing, the first in that order is named.
    missingId: {
      id = R.id.drawerCompanyName;
      TextView drawerCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (drawerCompanyName == null) {
        break missingId;
      }

      id = R.id.drawerNif;
      TextView drawerNif = ViewBindings.findChildViewById(rootView, id);
      if (drawerNif == null) {
        break missingId;
      }

      id = R.id.drawerUsername;
      TextView drawerUsername = ViewBindings.findChildViewById(rootView, id);
      if (drawerUsername == null) {
        break missingId;
      }

      // navigationHeaderLL is the root itself, cast with no lookup.
      LinearLayout navigationHeaderLL = (LinearLayout) rootView;

      // The root was already cast just above. A root that is not a LinearLayout therefore throws
      // ClassCastException before this lookup runs, even if zsLogo is missing too.
      id = R.id.zsLogo;
      ParallaxView zsLogo = ViewBindings.findChildViewById(rootView, id);
      if (zsLogo == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, drawerCompanyName, drawerNif,
          drawerUsername, navigationHeaderLL, zsLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
