/*
 * Gives typed access to the views of the fragment_piechart layout, including a PieChart from the
 * MPAndroidChart library and the binding of a nested load layout. The inflate methods produce the
 * root view and pass it to bind. bind collects each required view in turn and throws at the first
 * absent id. Only a complete set reaches the private constructor, and the object keeps no state
 * beyond these final references.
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

import com.github.mikephil.charting.charts.PieChart;

import pt.dorririx.zsbmsmobile.R;

public final class FragmentPiechartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root, because bind takes it from the root itself
   * rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout barChartRootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final TextView errorStatusPieTV;

  @NonNull
  public final LoadStatusLayoutBinding loadLayout;

  @NonNull
  public final TextView pieChartTitle;

  @NonNull
  public final PieChart pieChartView;

  @NonNull
  public final View view2;

  private FragmentPiechartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barChartRootView, @NonNull Barrier barrier3,
      @NonNull TextView errorStatusPieTV, @NonNull LoadStatusLayoutBinding loadLayout,
      @NonNull TextView pieChartTitle, @NonNull PieChart pieChartView, @NonNull View view2) {
    this.rootView = rootView;
    this.barChartRootView = barChartRootView;
    this.barrier3 = barrier3;
    this.errorStatusPieTV = errorStatusPieTV;
    this.loadLayout = loadLayout;
    this.pieChartTitle = pieChartTitle;
    this.pieChartView = pieChartView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPiechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPiechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens through addView when
    // it is asked for, and bind receives the root either way.
    View root = inflater.inflate(R.layout.fragment_piechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPiechartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than searched for, because findChildViewById looks only
      // below the root; a root that is not a ConstraintLayout fails here with ClassCastException
      // before any lookup runs.
      ConstraintLayout barChartRootView = (ConstraintLayout) rootView;

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.errorStatusPieTV;
      TextView errorStatusPieTV = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusPieTV == null) {
        break missingId;
      }

      id = R.id.loadLayout;
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Wraps the nested layout so that its inner views are reached through loadLayout's fields;
      // it runs before the later lookups, so it happens even if one of those then fails.
      LoadStatusLayoutBinding binding = LoadStatusLayoutBinding.bind(loadLayout);

      id = R.id.pieChartTitle;
      TextView pieChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTitle == null) {
        break missingId;
      }

      id = R.id.pieChartView;
      PieChart pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentPiechartBinding((ConstraintLayout) rootView, barChartRootView, barrier3,
          errorStatusPieTV, binding, pieChartTitle, pieChartView, view2);
    }
    // id holds the last id tried; for example, an absent pieChartTitle yields a message ending in
    // id/pieChartTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
