/*
 * Gives typed access to the views of the activity_splash layout, whose ConstraintLayout root holds
 * a ParallaxView, a MaterialCardView, a ProgressBar, two ImageViews, two TextViews, a RecyclerView
 * and a button. inflate creates the tree, and bind resolves each of those children by ID before
 * the private constructor stores them in final fields. A binding exists only if every view was
 * found; otherwise bind throws and no instance is made.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pt.dorririx.zsbmsmobile.R;
import pt.dorririx.zsbmsmobile.view.ParallaxView;

public final class ActivitySplashBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatButton addAccountButton;

@NonNull
public final ParallaxView bg;

@NonNull
public final MaterialCardView cardViewLoading;

@NonNull
public final ImageView imageView4;

@NonNull
public final ImageView logo;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final RecyclerView recyclerViewCredentials;

/**
 * Alias of the root: bind passes the same cast view here and to rootView.
 */
@NonNull
public final ConstraintLayout splashLayout;

@NonNull
public final TextView textView3;

@NonNull
public final TextView textViewLogin;

private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatButton addAccountButton, @NonNull ParallaxView bg,
    @NonNull MaterialCardView cardViewLoading, @NonNull ImageView imageView4,
    @NonNull ImageView logo, @NonNull ProgressBar progressBar,
    @NonNull RecyclerView recyclerViewCredentials, @NonNull ConstraintLayout splashLayout,
    @NonNull TextView textView3, @NonNull TextView textViewLogin) {
  this.rootView = rootView;
  this.addAccountButton = addAccountButton;
  this.bg = bg;
  this.cardViewLoading = cardViewLoading;
  this.imageView4 = imageView4;
  this.logo = logo;
  this.progressBar = progressBar;
  this.recyclerViewCredentials = recyclerViewCredentials;
  this.splashLayout = splashLayout;
  this.textView3 = textView3;
  this.textViewLogin = textViewLogin;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to inflate(inflater, null, false); the caller attaches the returned root.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false, the inflater returns the layout root, not the parent, which is what
  // bind needs; a given parent still supplies layout params.
  View root = inflater.inflate(R.layout.activity_splash, parent, false);
  // parent must be non-null here, as addView is called on it.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySplashBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    id = R.id.addAccountButton;
    // Null from findChildViewById means no descendant has the ID or the root is not a ViewGroup;
    // either case breaks out with id set to this view.
    AppCompatButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
    if (addAccountButton == null) {
      break missingId;
    }

    id = R.id.bg;
    // The generic lookup casts to the declared type, so a view of another class here throws
    // ClassCastException.
    ParallaxView bg = ViewBindings.findChildViewById(rootView, id);
    if (bg == null) {
      break missingId;
    }

    id = R.id.cardViewLoading;
    MaterialCardView cardViewLoading = ViewBindings.findChildViewById(rootView, id);
    if (cardViewLoading == null) {
      break missingId;
    }

    id = R.id.imageView4;
    ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
    if (imageView4 == null) {
      break missingId;
    }

    id = R.id.logo;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if (logo == null) {
      break missingId;
    }

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.recyclerViewCredentials;
    RecyclerView recyclerViewCredentials = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewCredentials == null) {
      break missingId;
    }

    // Cast, not looked up, because the search skips the root itself.
    ConstraintLayout splashLayout = (ConstraintLayout) rootView;

    id = R.id.textView3;
    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
    if (textView3 == null) {
      break missingId;
    }

    id = R.id.textViewLogin;
    TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
    if (textViewLogin == null) {
      break missingId;
    }

    return new ActivitySplashBinding((ConstraintLayout) rootView, addAccountButton, bg,
        cardViewLoading, imageView4, logo, progressBar, recyclerViewCredentials, splashLayout,
        textView3, textViewLogin);
  }
  // Builds the message from the resource name of the last assigned id, which is always the view
  // that was absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
