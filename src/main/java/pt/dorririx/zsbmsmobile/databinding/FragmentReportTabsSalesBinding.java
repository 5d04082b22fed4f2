/*
 * Gives typed access to the views of the fragment_report_tabs_sales layout: a TabLayout and a
 * ViewPager2, status views, a progress bar and an included app bar exposed as its own
 * AppbarLayoutBinding. Both inflate methods end in bind. bind looks up each required view in order
 * and then either builds the object through the private constructor or throws, naming the first
 * absent id. The object keeps no state beyond these final references.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pt.dorririx.zsbmsmobile.R;

public final class FragmentReportTabsSalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Holds the app bar's binding rather than its root view, so the app bar's children are reached
   * through this field.
   */
  @NonNull
  public final AppbarLayoutBinding includedAppBar;

  @NonNull
  public final AppCompatImageView ivErrorStatus;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout rootReports;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentReportTabsSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppbarLayoutBinding includedAppBar,
      @NonNull AppCompatImageView ivErrorStatus, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootReports, @NonNull TabLayout tabLayout,
      @NonNull TextView tvStatus, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.includedAppBar = includedAppBar;
    this.ivErrorStatus = ivErrorStatus;
    this.progressBar = progressBar;
    this.rootReports = rootReports;
    this.tabLayout = tabLayout;
    this.tvStatus = tvStatus;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportTabsSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportTabsSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below when requested,
    // and bind receives the root either way.
    View root = inflater.inflate(R.layout.fragment_report_tabs_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportTabsSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.includedAppBar;
      View includedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includedAppBar == null) {
        break missingId;
      }
      // Bound as soon as its view is found and before the later lookups, so this nested bind runs
      // even if a later view turns out to be absent.
      AppbarLayoutBinding binding_includedAppBar = AppbarLayoutBinding.bind(includedAppBar);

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

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. This happens in the middle of the lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException after the first four checks have passed.
      ConstraintLayout rootReports = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentReportTabsSalesBinding((ConstraintLayout) rootView, barrier,
          binding_includedAppBar, ivErrorStatus, progressBar, rootReports, tabLayout, tvStatus,
          viewPager);
    }
    // Example: if tabLayout is absent, the id variable still holds R.id.tabLayout, so the message
    // ends in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
