/*
 * Binds the item_table_data layout, a ConstraintLayout row with a guideline, a divider view, a
 * LinearLayout and four numbered text fields. inflate builds the tree and passes it to bind. bind
 * finds each child by ID in declaration order and either returns an instance with every field set
 * or throws NullPointerException naming the first ID it could not find.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ItemTableDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * line is held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Typed as LinearLayout, so child views can be added to or removed from it through this field
   * without a cast.
   */
  @NonNull
  public final LinearLayout linearLayoutMenus;

  @NonNull
  public final TextView tableDataField1;

  @NonNull
  public final TextView tableDataField2;

  @NonNull
  public final TextView tableDataField3;

  @NonNull
  public final TextView tableDataField4;

  private ItemTableDataBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull View line, @NonNull LinearLayout linearLayoutMenus,
      @NonNull TextView tableDataField1, @NonNull TextView tableDataField2,
      @NonNull TextView tableDataField3, @NonNull TextView tableDataField4) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.line = line;
    this.linearLayoutMenus = linearLayoutMenus;
    this.tableDataField1 = tableDataField1;
    this.tableDataField2 = tableDataField2;
    this.tableDataField3 = tableDataField3;
    this.tableDataField4 = tableDataField4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at inflation. When attachToParent is true the view is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_table_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching. For example, if guideline is found but line is
      // not, the break leaves id at line's ID and the remaining five views are never searched.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayoutMenus;
      LinearLayout linearLayoutMenus = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMenus == null) {
        break missingId;
      }

      id = R.id.tableDataField1;
      TextView tableDataField1 = ViewBindings.findChildViewById(rootView, id);
      if (tableDataField1 == null) {
        break missingId;
      }

      id = R.id.tableDataField2;
      TextView tableDataField2 = ViewBindings.findChildViewById(rootView, id);
      if (tableDataField2 == null) {
        break missingId;
      }

      id = R.id.tableDataField3;
      TextView tableDataField3 = ViewBindings.findChildViewById(rootView, id);
      if (tableDataField3 == null) {
        break missingId;
      }

      id = R.id.tableDataField4;
      TextView tableDataField4 = ViewBindings.findChildViewById(rootView, id);
      if (tableDataField4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemTableDataBinding((ConstraintLayout) rootView, guideline, line,
          linearLayoutMenus, tableDataField1, tableDataField2, tableDataField3, tableDataField4);
    }
    // The resource name of the last attempted ID turns the failure into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
