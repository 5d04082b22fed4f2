/*
 * Wraps an inflated item_product_search_details tree in one object whose public fields point
 * straight at its child views. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by ID in a fixed order. It then builds the binding through the
 * private constructor, or throws naming the first absent view. Since bind is the only caller of
 * that constructor, every field of a returned binding is non-null and comes from the same inflated
 * tree.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * Holds the views of item_product_search_details, one row per store of the product: the store, the
 * expandable card with its prices, stock and sales, and the row's progress bar.
 */
public final class ItemProductSearchDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowIV;

  @NonNull
  public final TextView codigoLojaTV;

  /**
   * A second CardView found beneath the root. The lookup searches the root's descendants, never
   * the root itself, so this is always a different object from getRoot().
   */
  @NonNull
  public final CardView expandCardView;

  @NonNull
  public final TextView nomeLojaTV;

  @NonNull
  public final ProgressBar progressBarDetails;

  /**
   * The numbered fields come in two runs, pvp1TV to pvp10tv and pvpSemIva1TV to pvpSemIva10TV.
   * pvp5tv to pvp10tv end in lowercase tv while the rest end in TV, so code must use the exact
   * field names.
   */
  @NonNull
  public final TextView pvp10tv;

  @NonNull
  public final TextView pvp1TV;

  @NonNull
  public final TextView pvp2TV;

  @NonNull
  public final TextView pvp3TV;

  @NonNull
  public final TextView pvp4TV;

  @NonNull
  public final TextView pvp5tv;

  @NonNull
  public final TextView pvp6tv;

  @NonNull
  public final TextView pvp7tv;

  @NonNull
  public final TextView pvp8tv;

  @NonNull
  public final TextView pvp9tv;

  @NonNull
  public final TextView pvpSemIva10TV;

  @NonNull
  public final TextView pvpSemIva1TV;

  @NonNull
  public final TextView pvpSemIva2TV;

  @NonNull
  public final TextView pvpSemIva3TV;

  @NonNull
  public final TextView pvpSemIva4TV;

  @NonNull
  public final TextView pvpSemIva5TV;

  @NonNull
  public final TextView pvpSemIva6TV;

  @NonNull
  public final TextView pvpSemIva7TV;

  @NonNull
  public final TextView pvpSemIva8TV;

  @NonNull
  public final TextView pvpSemIva9TV;

  @NonNull
  public final TextView stocksTV;

  @NonNull
  public final TextView textViewLastPP;

  @NonNull
  public final TextView textViewPCompra;

  @NonNull
  public final TextView vendasTV;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument. The
   * parameters follow the same alphabetical order as the lookups in bind. Most of them are
   * TextView, so two swapped arguments would still compile and silently bind the wrong view.
   */
  private ItemProductSearchDetailsBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowIV, @NonNull TextView codigoLojaTV,
      @NonNull CardView expandCardView, @NonNull TextView nomeLojaTV,
      @NonNull ProgressBar progressBarDetails, @NonNull TextView pvp10tv, @NonNull TextView pvp1TV,
      @NonNull TextView pvp2TV, @NonNull TextView pvp3TV, @NonNull TextView pvp4TV,
      @NonNull TextView pvp5tv, @NonNull TextView pvp6tv, @NonNull TextView pvp7tv,
      @NonNull TextView pvp8tv, @NonNull TextView pvp9tv, @NonNull TextView pvpSemIva10TV,
      @NonNull TextView pvpSemIva1TV, @NonNull TextView pvpSemIva2TV,
      @NonNull TextView pvpSemIva3TV, @NonNull TextView pvpSemIva4TV,
      @NonNull TextView pvpSemIva5TV, @NonNull TextView pvpSemIva6TV,
      @NonNull TextView pvpSemIva7TV, @NonNull TextView pvpSemIva8TV,
      @NonNull TextView pvpSemIva9TV, @NonNull TextView stocksTV, @NonNull TextView textViewLastPP,
      @NonNull TextView textViewPCompra, @NonNull TextView vendasTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.codigoLojaTV = codigoLojaTV;
    this.expandCardView = expandCardView;
    this.nomeLojaTV = nomeLojaTV;
    this.progressBarDetails = progressBarDetails;
    this.pvp10tv = pvp10tv;
    this.pvp1TV = pvp1TV;
    this.pvp2TV = pvp2TV;
    this.pvp3TV = pvp3TV;
    this.pvp4TV = pvp4TV;
    this.pvp5tv = pvp5tv;
    this.pvp6tv = pvp6tv;
    this.pvp7tv = pvp7tv;
    this.pvp8tv = pvp8tv;
    this.pvp9tv = pvp9tv;
    this.pvpSemIva10TV = pvpSemIva10TV;
    this.pvpSemIva1TV = pvpSemIva1TV;
    this.pvpSemIva2TV = pvpSemIva2TV;
    this.pvpSemIva3TV = pvpSemIva3TV;
    this.pvpSemIva4TV = pvpSemIva4TV;
    this.pvpSemIva5TV = pvpSemIva5TV;
    this.pvpSemIva6TV = pvpSemIva6TV;
    this.pvpSemIva7TV = pvpSemIva7TV;
    this.pvpSemIva8TV = pvpSemIva8TV;
    this.pvpSemIva9TV = pvpSemIva9TV;
    this.stocksTV = stocksTV;
    this.textViewLastPP = textViewLastPP;
    this.textViewPCompra = textViewPCompra;
    this.vendasTV = vendasTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and the call
    // returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_product_search_details, parent, false);
    // Attaching is done by hand. attachToParent true with a null parent makes parent.addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // The lookups run in the alphabetical order of the ID names, so pvp10tv is checked before
    // pvp1TV. Only the first missing view in this order is reported. If pvp1TV and stocksTV are
    // both absent, the exception names pvp1TV.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.arrowIV;
      AppCompatImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.codigoLojaTV;
      TextView codigoLojaTV = ViewBindings.findChildViewById(rootView, id);
      if (codigoLojaTV == null) {
        break missingId;
      }

      id = R.id.expandCardView;
      CardView expandCardView = ViewBindings.findChildViewById(rootView, id);
      if (expandCardView == null) {
        break missingId;
      }

      id = R.id.nomeLojaTV;
      TextView nomeLojaTV = ViewBindings.findChildViewById(rootView, id);
      if (nomeLojaTV == null) {
        break missingId;
      }

      id = R.id.progressBarDetails;
      ProgressBar progressBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetails == null) {
        break missingId;
      }

      id = R.id.pvp10tv;
      TextView pvp10tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp10tv == null) {
        break missingId;
      }

      id = R.id.pvp1TV;
      TextView pvp1TV = ViewBindings.findChildViewById(rootView, id);
      if (pvp1TV == null) {
        break missingId;
      }

      id = R.id.pvp2TV;
      TextView pvp2TV = ViewBindings.findChildViewById(rootView, id);
      if (pvp2TV == null) {
        break missingId;
      }

      id = R.id.pvp3TV;
      TextView pvp3TV = ViewBindings.findChildViewById(rootView, id);
      if (pvp3TV == null) {
        break missingId;
      }

      id = R.id.pvp4TV;
      TextView pvp4TV = ViewBindings.findChildViewById(rootView, id);
      if (pvp4TV == null) {
        break missingId;
      }

      id = R.id.pvp5tv;
      TextView pvp5tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp5tv == null) {
        break missingId;
      }

      id = R.id.pvp6tv;
      TextView pvp6tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp6tv == null) {
        break missingId;
      }

      id = R.id.pvp7tv;
      TextView pvp7tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp7tv == null) {
        break missingId;
      }

      id = R.id.pvp8tv;
      TextView pvp8tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp8tv == null) {
        break missingId;
      }

      id = R.id.pvp9tv;
      TextView pvp9tv = ViewBindings.findChildViewById(rootView, id);
      if (pvp9tv == null) {
        break missingId;
      }

      id = R.id.pvpSemIva10TV;
      TextView pvpSemIva10TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva10TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva1TV;
      TextView pvpSemIva1TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva1TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva2TV;
      TextView pvpSemIva2TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva2TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva3TV;
      TextView pvpSemIva3TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva3TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva4TV;
      TextView pvpSemIva4TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva4TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva5TV;
      TextView pvpSemIva5TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva5TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva6TV;
      TextView pvpSemIva6TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva6TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva7TV;
      TextView pvpSemIva7TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva7TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva8TV;
      TextView pvpSemIva8TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva8TV == null) {
        break missingId;
      }

      id = R.id.pvpSemIva9TV;
      TextView pvpSemIva9TV = ViewBindings.findChildViewById(rootView, id);
      if (pvpSemIva9TV == null) {
        break missingId;
      }

      id = R.id.stocksTV;
      TextView stocksTV = ViewBindings.findChildViewById(rootView, id);
      if (stocksTV == null) {
        break missingId;
      }

      id = R.id.textViewLastPP;
      TextView textViewLastPP = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPP == null) {
        break missingId;
      }

      id = R.id.textViewPCompra;
      TextView textViewPCompra = ViewBindings.findChildViewById(rootView, id);
      if (textViewPCompra == null) {
        break missingId;
      }

      id = R.id.vendasTV;
      TextView vendasTV = ViewBindings.findChildViewById(rootView, id);
      if (vendasTV == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A layout whose top element is not a
      // CardView passes all lookups and then fails here with ClassCastException, not the
      // missing-view exception.
      return new ItemProductSearchDetailsBinding((CardView) rootView, arrowIV, codigoLojaTV,
          expandCardView, nomeLojaTV, progressBarDetails, pvp10tv, pvp1TV, pvp2TV, pvp3TV, pvp4TV,
          pvp5tv, pvp6tv, pvp7tv, pvp8tv, pvp9tv, pvpSemIva10TV, pvpSemIva1TV, pvpSemIva2TV,
          pvpSemIva3TV, pvpSemIva4TV, pvpSemIva5TV, pvpSemIva6TV, pvpSemIva7TV, pvpSemIva8TV,
          pvpSemIva9TV, stocksTV, textViewLastPP, textViewPCompra, vendasTV);
    }
    // getResourceName returns the package:type/entry form, so a missing pvp1TV gives the message
    // "Missing required view with ID: <package>:id/pvp1TV".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that catches it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
