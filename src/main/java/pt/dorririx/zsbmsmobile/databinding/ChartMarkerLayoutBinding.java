/*
 * Binds the chart_marker_layout layout: a ConstraintLayout root and one TextView, tvContent.
 * inflate creates the tree, and bind checks that the TextView exists before building the object,
 * throwing with its resource name otherwise.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ChartMarkerLayoutBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvContent;

private ChartMarkerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
  this.rootView = rootView;
  this.tvContent = tvContent;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root is detached and takes no container layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.chart_marker_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ChartMarkerLayoutBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    id = R.id.tvContent;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      break missingId;
    }

    // The root is cast only here, after the child is found, so a missing TextView is reported
    // before any ClassCastException could occur.
    return new ChartMarkerLayoutBinding((ConstraintLayout) rootView, tvContent);
  }
  // Reached only when tvContent is absent; the message names that ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
