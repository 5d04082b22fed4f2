/*
 * Binds load_status_layout so its error icon, progress bar and status text are reachable as typed
 * fields. inflate builds the layout and passes the root to bind. bind returns a binding only when
 * all three views are found, and otherwise throws naming the missing one.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * Binding for load_status_layout, included as loadLayout by the screens and pages that load data: a
 * progress bar, a status text and an error icon.
 */
public final class LoadStatusLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The three child views are all found beneath it and are never this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivErrorStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStatus;

  private LoadStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivErrorStatus, @NonNull ProgressBar progressBar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivErrorStatus = ivErrorStatus;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root, not the parent. When attachToParent
    // is true, the parent is added to below and must be non-null.
    View root = inflater.inflate(R.layout.load_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStatusLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // Checked in the order ivErrorStatus, progressBar, tvStatus. With several views missing, only
    // the first in this order is named.
    missingId: {
      id = R.id.ivErrorStatus;
      AppCompatImageView ivErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top element is not a LinearLayout, and only
      // after all three lookups have passed.
      return new LoadStatusLayoutBinding((LinearLayout) rootView, ivErrorStatus, progressBar,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
