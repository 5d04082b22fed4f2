/*
 * Binds the item_store_list layout, a ConstraintLayout holding the storeName and storeTotal text
 * views, so a list row can set both without ID lookups. inflate creates the tree and calls bind,
 * which checks both children in order and throws, naming the first missing ID, before any instance
 * exists.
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

public final class ItemStoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeTotal;

  private ItemStoreListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView storeName,
      @NonNull TextView storeTotal) {
    this.rootView = rootView;
    this.storeName = storeName;
    this.storeTotal = storeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching happens below, through addView,
    // and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // Reached only after storeName was found. If storeTotal is missing, id already holds its
      // value for the message after the block.
      id = R.id.storeTotal;
      TextView storeTotal = ViewBindings.findChildViewById(rootView, id);
      if (storeTotal == null) {
        break missingId;
      }

      // Both children are non-null here, and the root must be a ConstraintLayout, or the cast
      // throws.
      return new ItemStoreListBinding((ConstraintLayout) rootView, storeName, storeTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
