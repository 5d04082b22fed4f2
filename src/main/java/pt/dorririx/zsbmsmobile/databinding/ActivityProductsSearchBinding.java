/*
 * Gives typed access to the views of the activity_products_search layout: an image button, a
 * text-input field inside its layout, a RecyclerView, a TextView and two included sub-layouts.
 * inflate creates the tree and forwards its root to bind. bind looks up each required child, wraps
 * the includes in nested bindings, and builds the object only when nothing is missing. The fields
 * are final and fixed at construction.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pt.dorririx.zsbmsmobile.R;

public final class ActivityProductsSearchBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatImageButton buttonScanBarCode;

/**
 * Nested binding of the include with ID include4; AppbarLayoutBinding.bind requires that include's
 * root to be an AppBarLayout holding a toolbar.
 */
@NonNull
public final AppbarLayoutBinding include4;

@NonNull
public final LoadStatusLayoutBinding loadLayout;

@NonNull
public final TextView noDataTV;

@NonNull
public final RecyclerView productSearchRecycler;

/**
 * Same view as the private rootView; bind casts the root once for each.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final TextInputEditText searchView;

@NonNull
public final TextInputLayout textInputLayout;

private ActivityProductsSearchBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageButton buttonScanBarCode, @NonNull AppbarLayoutBinding include4,
    @NonNull LoadStatusLayoutBinding loadLayout, @NonNull TextView noDataTV,
    @NonNull RecyclerView productSearchRecycler, @NonNull ConstraintLayout rootLayout,
    @NonNull TextInputEditText searchView, @NonNull TextInputLayout textInputLayout) {
  this.rootView = rootView;
  this.buttonScanBarCode = buttonScanBarCode;
  this.include4 = include4;
  this.loadLayout = loadLayout;
  this.noDataTV = noDataTV;
  this.productSearchRecycler = productSearchRecycler;
  this.rootLayout = rootLayout;
  this.searchView = searchView;
  this.textInputLayout = textInputLayout;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityProductsSearchBinding inflate(@NonNull LayoutInflater inflater) {
  // Shorthand for a detached inflate with no parent; the caller must attach the returned root.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityProductsSearchBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing the parent while keeping attachToRoot false lets the root take layout params suited to
  // that parent, yet still returns the root itself for bind.
  View root = inflater.inflate(R.layout.activity_products_search, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityProductsSearchBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    id = R.id.buttonScanBarCode;
    // The search covers descendants only and yields null on no match, which ends the block early
    // with id still naming this view.
    AppCompatImageButton buttonScanBarCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonScanBarCode == null) {
      break missingId;
    }

    id = R.id.include4;
    View include4 = ViewBindings.findChildViewById(rootView, id);
    if (include4 == null) {
      break missingId;
    }
    AppbarLayoutBinding binding_include4 = AppbarLayoutBinding.bind(include4);

    id = R.id.loadLayout;
    View loadLayout = ViewBindings.findChildViewById(rootView, id);
    if (loadLayout == null) {
      break missingId;
    }
    LoadStatusLayoutBinding binding_loadLayout = LoadStatusLayoutBinding.bind(loadLayout);

    id = R.id.noDataTV;
    TextView noDataTV = ViewBindings.findChildViewById(rootView, id);
    if (noDataTV == null) {
      break missingId;
    }

    id = R.id.productSearchRecycler;
    RecyclerView productSearchRecycler = ViewBindings.findChildViewById(rootView, id);
    if (productSearchRecycler == null) {
      break missingId;
    }

    // No lookup is used for the root, as findChildViewById never matches the view it starts from.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    id = R.id.searchView;
    TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      break missingId;
    }

    id = R.id.textInputLayout;
    TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (textInputLayout == null) {
      break missingId;
    }

    return new ActivityProductsSearchBinding((ConstraintLayout) rootView, buttonScanBarCode,
        binding_include4, binding_loadLayout, noDataTV, productSearchRecycler, rootLayout,
        searchView, textInputLayout);
  }
  // Reached only after a break; the exception message carries the resource name, not the raw
  // integer ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
