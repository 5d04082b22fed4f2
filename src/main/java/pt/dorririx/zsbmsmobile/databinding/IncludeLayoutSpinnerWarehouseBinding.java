/*
 * Gives typed access to the views of the include_layout_spinner_warehouse layout: two image
 * buttons, an image, a ContentLoadingProgressBar, a spinner and a text view. The inflate methods
 * end in bind, which finds each view by id and throws at the first absent one, while the private
 * constructor only stores what bind found. A public field is named rootView, so the root behind
 * getRoot is kept in rootView_. bind passes the same cast root for both fields.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class IncludeLayoutSpinnerWarehouseBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageButton btnFamily;

  @NonNull
  public final AppCompatImageButton btnSearch;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ContentLoadingProgressBar progressBarWarehouse;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner spinnerWarehouse;

  @NonNull
  public final TextView warehouseLoadingTV;

  /**
   * The parameter named rootView fills rootView_, while rootView2 fills the public rootView field;
   * bind passes the same cast root as both.
   */
  private IncludeLayoutSpinnerWarehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnFamily, @NonNull AppCompatImageButton btnSearch,
      @NonNull ImageView imageView9, @NonNull ContentLoadingProgressBar progressBarWarehouse,
      @NonNull ConstraintLayout rootView2, @NonNull AppCompatSpinner spinnerWarehouse,
      @NonNull TextView warehouseLoadingTV) {
    this.rootView_ = rootView;
    this.btnFamily = btnFamily;
    this.btnSearch = btnSearch;
    this.imageView9 = imageView9;
    this.progressBarWarehouse = progressBarWarehouse;
    this.rootView = rootView2;
    this.spinnerWarehouse = spinnerWarehouse;
    this.warehouseLoadingTV = warehouseLoadingTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static IncludeLayoutSpinnerWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSpinnerWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView when it is asked
    // for, and bind receives the root either way.
    View root = inflater.inflate(R.layout.include_layout_spinner_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSpinnerWarehouseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFamily;
      AppCompatImageButton btnFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnFamily == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.progressBarWarehouse;
      ContentLoadingProgressBar progressBarWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWarehouse == null) {
        break missingId;
      }

      // Taken from the root itself because findChildViewById searches only below it; a root that
      // is not a ConstraintLayout fails here with ClassCastException after the first four lookups
      // have already passed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.spinnerWarehouse;
      AppCompatSpinner spinnerWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWarehouse == null) {
        break missingId;
      }

      id = R.id.warehouseLoadingTV;
      TextView warehouseLoadingTV = ViewBindings.findChildViewById(rootView, id);
      if (warehouseLoadingTV == null) {
        break missingId;
      }

      return new IncludeLayoutSpinnerWarehouseBinding((ConstraintLayout) rootView, btnFamily,
          btnSearch, imageView9, progressBarWarehouse, rootView2, spinnerWarehouse, warehouseLoadingTV);
    }
    // Example: an absent spinnerWarehouse leaves id at R.id.spinnerWarehouse, so the message ends
    // in id/spinnerWarehouse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
