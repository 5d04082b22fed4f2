/*
 * Binds the appbar_layout layout, whose root is an AppBarLayout containing a Toolbar. Other
 * bindings call bind on the view where this layout is included and expose the result as a nested
 * field.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pt.dorririx.zsbmsmobile.R;

public final class AppbarLayoutBinding implements ViewBinding {
@NonNull
private final AppBarLayout rootView;

/**
 * Same object as rootView; both come from the one cast in bind.
 */
@NonNull
public final AppBarLayout appbar;

@NonNull
public final Toolbar toolbar;

private AppbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
    @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.toolbar = toolbar;
}

@Override
@NonNull
public AppBarLayout getRoot() {
  return rootView;
}

@NonNull
public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.appbar_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static AppbarLayoutBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    // Cast before any lookup, so a root of another type throws ClassCastException instead of the
    // missing-view exception.
    AppBarLayout appbar = (AppBarLayout) rootView;

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    return new AppbarLayoutBinding((AppBarLayout) rootView, appbar, toolbar);
  }
  // id is always set when this runs, since the only break follows its assignment for toolbar.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
