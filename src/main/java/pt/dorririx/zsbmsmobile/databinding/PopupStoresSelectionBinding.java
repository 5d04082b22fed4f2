/*
 * Binds the popup_stores_selection resource to typed view fields. inflate builds the view tree,
 * and bind finds the five required children by id and wraps them, together with the root itself,
 * in a binding whose fields are never null. The root must be a ConstraintLayout. rootPopupStores
 * and getRoot return that same object.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class PopupStoresSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * Bound from R.id.recycler_view, an id whose name differs from this field's name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view cast to ConstraintLayout rather than a looked-up child, so it is identical to
   * getRoot's result.
   */
  @NonNull
  public final ConstraintLayout rootPopupStores;

  @NonNull
  public final TextView title;

  private PopupStoresSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ImageView ivSelectAll,
      @NonNull AppCompatButton okButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootPopupStores, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ivSelectAll = ivSelectAll;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
    this.rootPopupStores = rootPopupStores;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStoresSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStoresSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind requires. parent
    // only supplies layout params until the manual addView below.
    View root = inflater.inflate(R.layout.popup_stores_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStoresSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports its id.
    int id;
    // id is set before each lookup, so the first failure leaves it naming the missing view. With
    // okButton absent, cancelButton and ivSelectAll pass and the exception names okButton.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting before the title lookup means a root of another type throws ClassCastException
      // even when title is present. A view missing from the four lookups above is reported before
      // the cast is reached.
      ConstraintLayout rootPopupStores = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupStoresSelectionBinding((ConstraintLayout) rootView, cancelButton, ivSelectAll,
          okButton, recyclerView, rootPopupStores, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
