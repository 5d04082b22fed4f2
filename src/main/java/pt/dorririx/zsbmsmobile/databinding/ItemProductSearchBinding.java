/*
 * Binds the item_product_search layout, a CardView holding three text views and an image view.
 * inflate builds the tree and passes the root to bind. bind looks up the four ids in order and
 * builds the binding, or throws naming the first one missing.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ItemProductSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView caracteristicaTV;

  @NonNull
  public final TextView codigoProdutoTV;

  @NonNull
  public final TextView descricaoProdutoTV;

  /**
   * A view of another type carrying this id fails in bind with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final AppCompatImageView productChecked;

  private ItemProductSearchBinding(@NonNull CardView rootView, @NonNull TextView caracteristicaTV,
      @NonNull TextView codigoProdutoTV, @NonNull TextView descricaoProdutoTV,
      @NonNull AppCompatImageView productChecked) {
    this.rootView = rootView;
    this.caracteristicaTV = caracteristicaTV;
    this.codigoProdutoTV = codigoProdutoTV;
    this.descricaoProdutoTV = descricaoProdutoTV;
    this.productChecked = productChecked;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than parent. Attachment below
    // happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run caracteristicaTV, codigoProdutoTV, descricaoProdutoTV, productChecked; for
    // example, with only productChecked absent, three lookups succeed and the exception names
    // productChecked.
    missingId: {
      id = R.id.caracteristicaTV;
      TextView caracteristicaTV = ViewBindings.findChildViewById(rootView, id);
      if (caracteristicaTV == null) {
        break missingId;
      }

      id = R.id.codigoProdutoTV;
      TextView codigoProdutoTV = ViewBindings.findChildViewById(rootView, id);
      if (codigoProdutoTV == null) {
        break missingId;
      }

      id = R.id.descricaoProdutoTV;
      TextView descricaoProdutoTV = ViewBindings.findChildViewById(rootView, id);
      if (descricaoProdutoTV == null) {
        break missingId;
      }

      id = R.id.productChecked;
      AppCompatImageView productChecked = ViewBindings.findChildViewById(rootView, id);
      if (productChecked == null) {
        break missingId;
      }

      // The CardView cast runs only after all four children are found, so a different root type
      // throws ClassCastException here.
      return new ItemProductSearchBinding((CardView) rootView, caracteristicaTV, codigoProdutoTV,
          descricaoProdutoTV, productChecked);
    }
    // The int id is turned into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
