/*
 * Gives typed access to the views of the activity_splash_alt layout, whose ConstraintLayout root
 * holds a ParallaxView, a MaterialCardView, a ProgressBar, two ImageViews, two TextViews, a
 * RecyclerView and a button. Its fields and lookup order match ActivitySplashBinding; only the
 * layout resource and the name of the root field differ. inflate builds the tree and hands its
 * root to bind. bind either returns a complete binding or throws, naming the first absent view.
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

public final class ActivitySplashAltBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatButton addAccountButton;

/**
 * Typed as the app's own ParallaxView, so the view under R.id.bg must be that class or the typed
 * lookup in bind throws ClassCastException.
 */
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
 * Refers to the root view itself, the same object getRoot returns.
 */
@NonNull
public final ConstraintLayout splashLayoutAlt;

@NonNull
public final TextView textView3;

@NonNull
public final TextView textViewLogin;

private ActivitySplashAltBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatButton addAccountButton, @NonNull ParallaxView bg,
    @NonNull MaterialCardView cardViewLoading, @NonNull ImageView imageView4,
    @NonNull ImageView logo, @NonNull ProgressBar progressBar,
    @NonNull RecyclerView recyclerViewCredentials, @NonNull ConstraintLayout splashLayoutAlt,
    @NonNull TextView textView3, @NonNull TextView textViewLogin) {
  this.rootView = rootView;
  this.addAccountButton = addAccountButton;
  this.bg = bg;
  this.cardViewLoading = cardViewLoading;
  this.imageView4 = imageView4;
  this.logo = logo;
  this.progressBar = progressBar;
  this.recyclerViewCredentials = recyclerViewCredentials;
  this.splashLayoutAlt = splashLayoutAlt;
  this.textView3 = textView3;
  this.textViewLogin = textViewLogin;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySplashAltBinding inflate(@NonNull LayoutInflater inflater) {
  // Detached inflate: nothing is added to a container, and no parent shapes the root's layout
  // params.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySplashAltBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches directly, so the inflater always returns this layout's root and bind
  // receives the right view whatever the flag.
  View root = inflater.inflate(R.layout.activity_splash_alt, parent, false);
  // Attaching is a separate step, and it needs parent to be non-null when the flag is true.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySplashAltBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    id = R.id.addAccountButton;
    // Each lookup stores its ID in id first; a null result breaks out, and later views are not
    // searched.
    AppCompatButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
    if (addAccountButton == null) {
      break missingId;
    }

    id = R.id.bg;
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

    // Taken from the root by cast, since child lookup skips the starting view and could never
    // return it.
    ConstraintLayout splashLayoutAlt = (ConstraintLayout) rootView;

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

    // The root goes in twice, once as rootView for getRoot and once as splashLayoutAlt.
    return new ActivitySplashAltBinding((ConstraintLayout) rootView, addAccountButton, bg,
        cardViewLoading, imageView4, logo, progressBar, recyclerViewCredentials, splashLayoutAlt,
        textView3, textViewLogin);
  }
  // Converts the failing int ID to its resource name so the exception names the view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
