/*
 * Binds the layout_reports screen: a ConstraintLayout with a search field, a RecyclerView, four
 * header and four summary text fields, and two included layouts. inflate builds the tree and calls
 * bind. bind looks up each child by ID in order, wrapping each included layout's root in that
 * layout's own binding as soon as it is found. Any missing view ends binding with a
 * NullPointerException, so a returned instance has every field set, including the nested bindings.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pt.dorririx.zsbmsmobile.R;

public final class LayoutReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a view. Its own fields reach the views inside the included
   * layout, and its getRoot gives the include's root.
   */
  @NonNull
  public final IncludeLayoutSpinnerWarehouseBinding includedWarehouseSpinner;

  /**
   * Also a nested binding, built from the included layout found under loadLayout's ID.
   */
  @NonNull
  public final LoadStatusLayoutBinding loadLayout;

  /**
   * The field is named recyclerView, but it is looked up under the recycler_view ID, so renaming
   * one does not rename the other.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchTextInput;

  @NonNull
  public final TextInputLayout searchTextLayout;

  @NonNull
  public final AppCompatTextView tableHeaderField1;

  @NonNull
  public final AppCompatTextView tableHeaderField2;

  @NonNull
  public final AppCompatTextView tableHeaderField3;

  @NonNull
  public final AppCompatTextView tableHeaderField4;

  @NonNull
  public final AppCompatTextView tableSummaryField1;

  @NonNull
  public final AppCompatTextView tableSummaryField2;

  @NonNull
  public final AppCompatTextView tableSummaryField3;

  @NonNull
  public final AppCompatTextView tableSummaryField4;

  private LayoutReportsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull IncludeLayoutSpinnerWarehouseBinding includedWarehouseSpinner,
      @NonNull LoadStatusLayoutBinding loadLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchTextInput, @NonNull TextInputLayout searchTextLayout,
      @NonNull AppCompatTextView tableHeaderField1, @NonNull AppCompatTextView tableHeaderField2,
      @NonNull AppCompatTextView tableHeaderField3, @NonNull AppCompatTextView tableHeaderField4,
      @NonNull AppCompatTextView tableSummaryField1,
      @NonNull AppCompatTextView tableSummaryField2,
      @NonNull AppCompatTextView tableSummaryField3,
      @NonNull AppCompatTextView tableSummaryField4) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.includedWarehouseSpinner = includedWarehouseSpinner;
    this.loadLayout = loadLayout;
    this.recyclerView = recyclerView;
    this.searchTextInput = searchTextInput;
    this.searchTextLayout = searchTextLayout;
    this.tableHeaderField1 = tableHeaderField1;
    this.tableHeaderField2 = tableHeaderField2;
    this.tableHeaderField3 = tableHeaderField3;
    this.tableHeaderField4 = tableHeaderField4;
    this.tableSummaryField1 = tableSummaryField1;
    this.tableSummaryField2 = tableSummaryField2;
    this.tableSummaryField3 = tableSummaryField3;
    this.tableSummaryField4 = tableSummaryField4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.includedWarehouseSpinner;
      // An included layout is found as a plain View here, because its type is decided by the
      // included file, and it is handed to the nested bind below.
      View includedWarehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (includedWarehouseSpinner == null) {
        break missingId;
      }
      // The nested bind runs right away. If a view inside the included layout is missing, it
      // throws with its own message before any later view here is checked, and the code after this
      // block is not reached.
      IncludeLayoutSpinnerWarehouseBinding binding_includedWarehouseSpinner = IncludeLayoutSpinnerWarehouseBinding.bind(includedWarehouseSpinner);

      id = R.id.loadLayout;
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Same pattern as the warehouse spinner: the load status binding is created before
      // recycler_view is looked up.
      LoadStatusLayoutBinding binding_loadLayout = LoadStatusLayoutBinding.bind(loadLayout);

      // The ID is recycler_view while the local and the field are recyclerView. A miss here
      // reports recycler_view in the message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // searchTextInput and searchTextLayout are separate lookups. Each must exist by its own ID,
      // and neither is reached through the other.
      id = R.id.searchTextInput;
      TextInputEditText searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      id = R.id.searchTextLayout;
      TextInputLayout searchTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTextLayout == null) {
        break missingId;
      }

      id = R.id.tableHeaderField1;
      AppCompatTextView tableHeaderField1 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderField1 == null) {
        break missingId;
      }

      id = R.id.tableHeaderField2;
      AppCompatTextView tableHeaderField2 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderField2 == null) {
        break missingId;
      }

      id = R.id.tableHeaderField3;
      AppCompatTextView tableHeaderField3 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderField3 == null) {
        break missingId;
      }

      id = R.id.tableHeaderField4;
      AppCompatTextView tableHeaderField4 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderField4 == null) {
        break missingId;
      }

      id = R.id.tableSummaryField1;
      AppCompatTextView tableSummaryField1 = ViewBindings.findChildViewById(rootView, id);
      if (tableSummaryField1 == null) {
        break missingId;
      }

      id = R.id.tableSummaryField2;
      AppCompatTextView tableSummaryField2 = ViewBindings.findChildViewById(rootView, id);
      if (tableSummaryField2 == null) {
        break missingId;
      }

      id = R.id.tableSummaryField3;
      AppCompatTextView tableSummaryField3 = ViewBindings.findChildViewById(rootView, id);
      if (tableSummaryField3 == null) {
        break missingId;
      }

      id = R.id.tableSummaryField4;
      AppCompatTextView tableSummaryField4 = ViewBindings.findChildViewById(rootView, id);
      if (tableSummaryField4 == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include roots, so callers reach included views
      // through includedWarehouseSpinner and loadLayout. The root must be a ConstraintLayout, or
      // the cast throws.
      return new LayoutReportsBinding((ConstraintLayout) rootView, guideline,
          binding_includedWarehouseSpinner, binding_loadLayout, recyclerView, searchTextInput,
          searchTextLayout, tableHeaderField1, tableHeaderField2, tableHeaderField3,
          tableHeaderField4, tableSummaryField1, tableSummaryField2, tableSummaryField3,
          tableSummaryField4);
    }
    // Only misses in this layout's own lookups reach here. Misses inside included layouts are
    // thrown by the nested bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
