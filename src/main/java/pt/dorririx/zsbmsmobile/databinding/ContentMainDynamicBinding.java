/*
 * Binds the views of the content_main_dynamic layout to typed final fields, so callers reach each
 * child without their own findViewById calls. Either inflate overload inflates the layout and
 * passes its root to bind, which looks up each required child by id and hands all of them to the
 * private constructor, which only stores them. A binding is either fully populated or never built:
 * bind throws a NullPointerException naming the first id it cannot find. The root must be a
 * ScrollView, and getRoot returns that same view, which is also exposed as mainRoot.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

import pt.dorririx.zsbmsmobile.R;

/**
 * Instances are immutable: every field is final and is set once in the constructor.
 */
public final class ContentMainDynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy ViewBinding; it is the same object stored in mainRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout btnCaixas;

  @NonNull
  public final ConstraintLayout btnCartoes;

  @NonNull
  public final ConstraintLayout btnCartoesPrePagos;

  @NonNull
  public final ConstraintLayout btnConsultarProdutos;

  @NonNull
  public final ConstraintLayout btnConsumo;

  @NonNull
  public final ImageView btnConsumoIV;

  @NonNull
  public final ConstraintLayout btnConsumoInterno;

  @NonNull
  public final ConstraintLayout btnEmpregados;

  @NonNull
  public final ImageView btnEmpsIV;

  @NonNull
  public final ConstraintLayout btnStocks;

  @NonNull
  public final ConstraintLayout btnVendas;

  @NonNull
  public final ImageView btnVendasIV;

  @NonNull
  public final ImageView btncaixasIV;

  @NonNull
  public final ImageView btncartoesIV;

  @NonNull
  public final ImageView btncartoesPrePagosIV;

  @NonNull
  public final ImageView btnstocksIV;

  @NonNull
  public final MaterialCardView cardViewLoading;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final ImageView imageViewDropdown;

  @NonNull
  public final ImageView ivConsumoInterno;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of searching for
   * it, so mainRoot and getRoot() are interchangeable.
   */
  @NonNull
  public final ScrollView mainRoot;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView segmentByStore;

  @NonNull
  public final TextView segmentGlobal;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView580;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewc;

  @NonNull
  public final TextView textViewcPrePagos;

  @NonNull
  public final TextView textViewconsumoInterno;

  @NonNull
  public final TextView textViewemp;

  @NonNull
  public final TextView textViewpd;

  @NonNull
  public final TextView textViewprod;

  @NonNull
  public final TextView textViews;

  /**
   * Filled from the resource id tv_consultar, whose spelling differs from the field name, so a
   * search for the field name will not find the id in the layout.
   */
  @NonNull
  public final ImageView tvConsultar;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  private ContentMainDynamicBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout btnCaixas,
      @NonNull ConstraintLayout btnCartoes, @NonNull ConstraintLayout btnCartoesPrePagos,
      @NonNull ConstraintLayout btnConsultarProdutos, @NonNull ConstraintLayout btnConsumo,
      @NonNull ImageView btnConsumoIV, @NonNull ConstraintLayout btnConsumoInterno,
      @NonNull ConstraintLayout btnEmpregados, @NonNull ImageView btnEmpsIV,
      @NonNull ConstraintLayout btnStocks, @NonNull ConstraintLayout btnVendas,
      @NonNull ImageView btnVendasIV, @NonNull ImageView btncaixasIV, @NonNull ImageView btncartoesIV,
      @NonNull ImageView btncartoesPrePagosIV, @NonNull ImageView btnstocksIV,
      @NonNull MaterialCardView cardViewLoading, @NonNull RecyclerView horizontalRecyclerView,
      @NonNull ImageView imageViewDropdown, @NonNull ImageView ivConsumoInterno,
      @NonNull ScrollView mainRoot, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ProgressBar progressBar, @NonNull TextView segmentByStore,
      @NonNull TextView segmentGlobal, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView56, @NonNull TextView textView58, @NonNull TextView textView580,
      @NonNull TextView textViewLogin, @NonNull TextView textViewc, @NonNull TextView textViewcPrePagos,
      @NonNull TextView textViewconsumoInterno, @NonNull TextView textViewemp,
      @NonNull TextView textViewpd, @NonNull TextView textViewprod, @NonNull TextView textViews,
      @NonNull ImageView tvConsultar, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnCaixas = btnCaixas;
    this.btnCartoes = btnCartoes;
    this.btnCartoesPrePagos = btnCartoesPrePagos;
    this.btnConsultarProdutos = btnConsultarProdutos;
    this.btnConsumo = btnConsumo;
    this.btnConsumoIV = btnConsumoIV;
    this.btnConsumoInterno = btnConsumoInterno;
    this.btnEmpregados = btnEmpregados;
    this.btnEmpsIV = btnEmpsIV;
    this.btnStocks = btnStocks;
    this.btnVendas = btnVendas;
    this.btnVendasIV = btnVendasIV;
    this.btncaixasIV = btncaixasIV;
    this.btncartoesIV = btncartoesIV;
    this.btncartoesPrePagosIV = btncartoesPrePagosIV;
    this.btnstocksIV = btnstocksIV;
    this.cardViewLoading = cardViewLoading;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.imageViewDropdown = imageViewDropdown;
    this.ivConsumoInterno = ivConsumoInterno;
    this.mainRoot = mainRoot;
    this.pageIndicatorView = pageIndicatorView;
    this.progressBar = progressBar;
    this.segmentByStore = segmentByStore;
    this.segmentGlobal = segmentGlobal;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.textView580 = textView580;
    this.textViewLogin = textViewLogin;
    this.textViewc = textViewc;
    this.textViewcPrePagos = textViewcPrePagos;
    this.textViewconsumoInterno = textViewconsumoInterno;
    this.textViewemp = textViewemp;
    this.textViewpd = textViewpd;
    this.textViewprod = textViewprod;
    this.textViews = textViews;
    this.tvConsultar = tvConsultar;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Narrows the return type from View to ScrollView, so callers can use scroll methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container; use the
   * three-argument form when the view will be placed in a known parent.
   */
  @NonNull
  public static ContentMainDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ContentMainDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params for the root
    // while inflate still returns the root itself; with attachToRoot true, inflate would return
    // the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.content_main_dynamic, parent, false);
    // Attaching happens here, after inflation, so the view handed to bind is always the layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path into a binding ends in bind, so the missing-view check applies equally to
    // inflated and externally supplied roots.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. Example: if the layout lacked btnConsumoIV, the
   * first five lookups would succeed, id would be set to R.id.btnConsumoIV, the lookup would
   * return null, and the exception message would end with id/btnConsumoIV.
   */
  @NonNull
  public static ContentMainDynamicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup so that, at any break, it names exactly the view that
      // was missing.
      id = R.id.btnCaixas;
      ConstraintLayout btnCaixas = ViewBindings.findChildViewById(rootView, id);
      if (btnCaixas == null) {
        break missingId;
      }

      id = R.id.btnCartoes;
      ConstraintLayout btnCartoes = ViewBindings.findChildViewById(rootView, id);
      if (btnCartoes == null) {
        break missingId;
      }

      id = R.id.btnCartoesPrePagos;
      ConstraintLayout btnCartoesPrePagos = ViewBindings.findChildViewById(rootView, id);
      if (btnCartoesPrePagos == null) {
        break missingId;
      }

      id = R.id.btnConsultarProdutos;
      ConstraintLayout btnConsultarProdutos = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultarProdutos == null) {
        break missingId;
      }

      id = R.id.btnConsumo;
      ConstraintLayout btnConsumo = ViewBindings.findChildViewById(rootView, id);
      if (btnConsumo == null) {
        break missingId;
      }

      id = R.id.btnConsumoIV;
      ImageView btnConsumoIV = ViewBindings.findChildViewById(rootView, id);
      if (btnConsumoIV == null) {
        break missingId;
      }

      id = R.id.btnConsumoInterno;
      ConstraintLayout btnConsumoInterno = ViewBindings.findChildViewById(rootView, id);
      if (btnConsumoInterno == null) {
        break missingId;
      }

      id = R.id.btnEmpregados;
      ConstraintLayout btnEmpregados = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpregados == null) {
        break missingId;
      }

      id = R.id.btnEmpsIV;
      ImageView btnEmpsIV = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpsIV == null) {
        break missingId;
      }

      id = R.id.btnStocks;
      ConstraintLayout btnStocks = ViewBindings.findChildViewById(rootView, id);
      if (btnStocks == null) {
        break missingId;
      }

      id = R.id.btnVendas;
      ConstraintLayout btnVendas = ViewBindings.findChildViewById(rootView, id);
      if (btnVendas == null) {
        break missingId;
      }

      id = R.id.btnVendasIV;
      ImageView btnVendasIV = ViewBindings.findChildViewById(rootView, id);
      if (btnVendasIV == null) {
        break missingId;
      }

      id = R.id.btncaixasIV;
      ImageView btncaixasIV = ViewBindings.findChildViewById(rootView, id);
      if (btncaixasIV == null) {
        break missingId;
      }

      id = R.id.btncartoesIV;
      ImageView btncartoesIV = ViewBindings.findChildViewById(rootView, id);
      if (btncartoesIV == null) {
        break missingId;
      }

      id = R.id.btncartoesPrePagosIV;
      ImageView btncartoesPrePagosIV = ViewBindings.findChildViewById(rootView, id);
      if (btncartoesPrePagosIV == null) {
        break missingId;
      }

      id = R.id.btnstocksIV;
      ImageView btnstocksIV = ViewBindings.findChildViewById(rootView, id);
      if (btnstocksIV == null) {
        break missingId;
      }

      id = R.id.cardViewLoading;
      MaterialCardView cardViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLoading == null) {
        break missingId;
      }

      id = R.id.horizontalRecyclerView;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageViewDropdown;
      ImageView imageViewDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropdown == null) {
        break missingId;
      }

      id = R.id.ivConsumoInterno;
      ImageView ivConsumoInterno = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumoInterno == null) {
        break missingId;
      }

      // The root is obtained by a cast, not a lookup, and id is not updated here; a root that is
      // not a ScrollView fails with a ClassCastException rather than the missing-view message.
      ScrollView mainRoot = (ScrollView) rootView;

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.segmentByStore;
      TextView segmentByStore = ViewBindings.findChildViewById(rootView, id);
      if (segmentByStore == null) {
        break missingId;
      }

      id = R.id.segmentGlobal;
      TextView segmentGlobal = ViewBindings.findChildViewById(rootView, id);
      if (segmentGlobal == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView580;
      TextView textView580 = ViewBindings.findChildViewById(rootView, id);
      if (textView580 == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewc;
      TextView textViewc = ViewBindings.findChildViewById(rootView, id);
      if (textViewc == null) {
        break missingId;
      }

      id = R.id.textViewcPrePagos;
      TextView textViewcPrePagos = ViewBindings.findChildViewById(rootView, id);
      if (textViewcPrePagos == null) {
        break missingId;
      }

      id = R.id.textViewconsumoInterno;
      TextView textViewconsumoInterno = ViewBindings.findChildViewById(rootView, id);
      if (textViewconsumoInterno == null) {
        break missingId;
      }

      id = R.id.textViewemp;
      TextView textViewemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewemp == null) {
        break missingId;
      }

      id = R.id.textViewpd;
      TextView textViewpd = ViewBindings.findChildViewById(rootView, id);
      if (textViewpd == null) {
        break missingId;
      }

      id = R.id.textViewprod;
      TextView textViewprod = ViewBindings.findChildViewById(rootView, id);
      if (textViewprod == null) {
        break missingId;
      }

      id = R.id.textViews;
      TextView textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }

      // The resource id here is tv_consultar, while the local variable and field are named
      // tvConsultar.
      id = R.id.tv_consultar;
      ImageView tvConsultar = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultar == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the first argument,
      // giving the same object as mainRoot.
      return new ContentMainDynamicBinding((ScrollView) rootView, btnCaixas, btnCartoes,
          btnCartoesPrePagos, btnConsultarProdutos, btnConsumo, btnConsumoIV, btnConsumoInterno,
          btnEmpregados, btnEmpsIV, btnStocks, btnVendas, btnVendasIV, btncaixasIV, btncartoesIV,
          btncartoesPrePagosIV, btnstocksIV, cardViewLoading, horizontalRecyclerView, imageViewDropdown,
          ivConsumoInterno, mainRoot, pageIndicatorView, progressBar, segmentByStore, segmentGlobal,
          textView52, textView53, textView56, textView58, textView580, textViewLogin, textViewc,
          textViewcPrePagos, textViewconsumoInterno, textViewemp, textViewpd, textViewprod,
          textViews, tvConsultar, view3, view4, view5);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and not caught here, so it propagates out of bind and out of
    // either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
