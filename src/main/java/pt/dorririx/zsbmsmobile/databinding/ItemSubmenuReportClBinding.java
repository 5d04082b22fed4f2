/*
 * Binds the item_submenu_report_cl layout, a ConstraintLayout with a guideline and four text views
 * named for product, quantity, value and total. inflate creates the tree and hands it to bind.
 * bind checks each child by ID in a fixed order and throws NullPointerException naming the first
 * missing one, so a returned instance never holds a null field.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ItemSubmenuReportClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is bound like any other child and must exist in the layout, even though it is a
   * positioning aid rather than a displayed view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView menuProductQtd;

  @NonNull
  public final TextView menuProductTotal;

  @NonNull
  public final TextView menuProductValor;

  @NonNull
  public final TextView productTextView;

  private ItemSubmenuReportClBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView menuProductQtd,
      @NonNull TextView menuProductTotal, @NonNull TextView menuProductValor,
      @NonNull TextView productTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.menuProductQtd = menuProductQtd;
    this.menuProductTotal = menuProductTotal;
    this.menuProductValor = menuProductValor;
    this.productTextView = productTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmenuReportClBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmenuReportClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only shapes the root's layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_submenu_report_cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmenuReportClBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is checked first, so a layout that lacks it throws before any text view is
      // looked up.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.menuProductQtd;
      TextView menuProductQtd = ViewBindings.findChildViewById(rootView, id);
      if (menuProductQtd == null) {
        break missingId;
      }

      id = R.id.menuProductTotal;
      TextView menuProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (menuProductTotal == null) {
        break missingId;
      }

      id = R.id.menuProductValor;
      TextView menuProductValor = ViewBindings.findChildViewById(rootView, id);
      if (menuProductValor == null) {
        break missingId;
      }

      id = R.id.productTextView;
      TextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since the four text views
      // share one type and a swap would still compile.
      return new ItemSubmenuReportClBinding((ConstraintLayout) rootView, guideline, menuProductQtd,
          menuProductTotal, menuProductValor, productTextView);
    }
    // id still holds the value set before the failed lookup, so the message names exactly the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
