/*
 * Gives typed fields for the activity_privacy_policy layout: a ConstraintLayout root holding an
 * included app bar, a WebView and a ProgressBar. The inflate overloads build the tree and call
 * bind. bind checks the three ids in order, wraps the include in an AppbarLayoutBinding, and
 * throws with the resource name of the first id that is missing.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included app bar, not the view itself.
   */
  @NonNull
  public final AppbarLayoutBinding include6;

  @NonNull
  public final WebView privacyPolicyWebView;

  @NonNull
  public final ProgressBar progressBarPP;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarLayoutBinding include6, @NonNull WebView privacyPolicyWebView,
      @NonNull ProgressBar progressBarPP) {
    this.rootView = rootView;
    this.include6 = include6;
    this.privacyPolicyWebView = privacyPolicyWebView;
    this.progressBarPP = progressBarPP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root, not the parent, comes back. The parent must be
    // non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include6;
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      // The nested bind runs before the WebView and ProgressBar are checked, and anything it
      // throws propagates directly rather than through the missingId break.
      AppbarLayoutBinding binding_include6 = AppbarLayoutBinding.bind(include6);

      id = R.id.privacyPolicyWebView;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      id = R.id.progressBarPP;
      ProgressBar progressBarPP = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPP == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, binding_include6,
          privacyPolicyWebView, progressBarPP);
    }
    // Reached only through a break. For example, if progressBarPP alone is absent, id holds
    // R.id.progressBarPP and the message ends with "pt.dorririx.zsbmsmobile:id/progressBarPP".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
