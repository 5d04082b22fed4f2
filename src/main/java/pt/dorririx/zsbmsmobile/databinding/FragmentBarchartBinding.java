/*
 * Binds the fragment_barchart layout, whose ConstraintLayout root holds a title, a BarChart, a
 * Barrier, an error TextView, a plain View and an included layout. The inflate overloads inflate
 * the layout and pass the root to bind, which resolves each child by id, wraps the included layout
 * in its own LoadStatusLayoutBinding, and builds the binding only if every lookup succeeded;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import pt.dorririx.zsbmsmobile.R;

public final class FragmentBarchartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout barChartRootView;

  @NonNull
  public final TextView barChartTitle;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView errorStatusBarTV;

  /**
   * A nested binding rather than a View: the included layout's children are reached through its
   * fields, and its root through loadLayout.getRoot().
   */
  @NonNull
  public final LoadStatusLayoutBinding loadLayout;

  @NonNull
  public final View view2;

  private FragmentBarchartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barChartRootView, @NonNull TextView barChartTitle,
      @NonNull BarChart barChartView, @NonNull Barrier barrier1, @NonNull TextView errorStatusBarTV,
      @NonNull LoadStatusLayoutBinding loadLayout, @NonNull View view2) {
    this.rootView = rootView;
    this.barChartRootView = barChartRootView;
    this.barChartTitle = barChartTitle;
    this.barChartView = barChartView;
    this.barrier1 = barrier1;
    this.errorStatusBarTV = errorStatusBarTV;
    this.loadLayout = loadLayout;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params; attachToRoot stays false so
    // inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarchartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Taken by cast with no id update; a root that is not a ConstraintLayout fails with a
      // ClassCastException before any lookup runs.
      ConstraintLayout barChartRootView = (ConstraintLayout) rootView;

      id = R.id.barChartTitle;
      TextView barChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (barChartTitle == null) {
        break missingId;
      }

      id = R.id.barChartView;
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.errorStatusBarTV;
      TextView errorStatusBarTV = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusBarTV == null) {
        break missingId;
      }

      id = R.id.loadLayout;
      // Looked up as a plain View, because the nested binding works with the included layout's
      // root itself.
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      LoadStatusLayoutBinding binding_loadLayout = LoadStatusLayoutBinding.bind(loadLayout);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Built only after all six lookups succeeded; the cast root is the same object as
      // barChartRootView.
      return new FragmentBarchartBinding((ConstraintLayout) rootView, barChartRootView,
          barChartTitle, barChartView, barrier1, errorStatusBarTV, binding_loadLayout, view2);
    }
    // Same error path as every other binding: the failing id is turned into its resource name and
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
