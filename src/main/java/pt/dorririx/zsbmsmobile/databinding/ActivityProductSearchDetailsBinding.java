/*
 * Gives typed, null-checked access to the views of the activity_product_search_details layout.
 * inflate builds the view tree from that resource and passes its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind resolves every required child by ID in a fixed
 * order and wraps the two included sub-layouts in their own binding objects. It constructs an
 * instance only once all of them are found, and throws otherwise. Every field is final and
 * assigned once in the private constructor, so the object keeps view references and never searches
 * the tree again.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pt.dorririx.zsbmsmobile.R;

public final class ActivityProductSearchDetailsBinding implements ViewBinding {
/**
 * Holds the same object as rootSearchDetails, because bind passes the cast root for both; getRoot
 * returns it typed as ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView codCaracteristica;

@NonNull
public final TextView descricaoProduto;

/**
 * Nested binding for the included app bar, so its toolbar is reached as includeToolbar.toolbar
 * rather than through a field of its own here.
 */
@NonNull
public final AppbarLayoutBinding includeToolbar;

@NonNull
public final LoadStatusLayoutBinding loadLayout;

@NonNull
public final TextView noDataTV;

@NonNull
public final TextView nomeCarateristica;

@NonNull
public final TextView nomeCompletoProduto;

@NonNull
public final TextView productCode;

@NonNull
public final RecyclerView productSearchRecycler;

@NonNull
public final ConstraintLayout rootSearchDetails;

@NonNull
public final AppCompatEditText searchView;

@NonNull
public final TextInputLayout textInputLayout;

@NonNull
public final CardView topCardView;

private ActivityProductSearchDetailsBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView codCaracteristica, @NonNull TextView descricaoProduto,
    @NonNull AppbarLayoutBinding includeToolbar, @NonNull LoadStatusLayoutBinding loadLayout,
    @NonNull TextView noDataTV, @NonNull TextView nomeCarateristica,
    @NonNull TextView nomeCompletoProduto, @NonNull TextView productCode,
    @NonNull RecyclerView productSearchRecycler, @NonNull ConstraintLayout rootSearchDetails,
    @NonNull AppCompatEditText searchView, @NonNull TextInputLayout textInputLayout,
    @NonNull CardView topCardView) {
  this.rootView = rootView;
  this.codCaracteristica = codCaracteristica;
  this.descricaoProduto = descricaoProduto;
  this.includeToolbar = includeToolbar;
  this.loadLayout = loadLayout;
  this.noDataTV = noDataTV;
  this.nomeCarateristica = nomeCarateristica;
  this.nomeCompletoProduto = nomeCompletoProduto;
  this.productCode = productCode;
  this.productSearchRecycler = productSearchRecycler;
  this.rootSearchDetails = rootSearchDetails;
  this.searchView = searchView;
  this.textInputLayout = textInputLayout;
  this.topCardView = topCardView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityProductSearchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityProductSearchDetailsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false, so LayoutInflater returns this layout's own root rather than the
  // parent; the parent still supplies the root's layout params.
  View root = inflater.inflate(R.layout.activity_product_search_details, parent, false);
  // A true flag needs a non-null parent, or addView throws NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityProductSearchDetailsBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block and is reported by its resource ID.
  int id;
  missingId: {
    id = R.id.codCaracteristica;
    // findChildViewById searches only the root's descendants, not the root itself, and gives null
    // when nothing matches; checks run in declaration order, so the first absent view is the one
    // reported.
    TextView codCaracteristica = ViewBindings.findChildViewById(rootView, id);
    if (codCaracteristica == null) {
      break missingId;
    }

    id = R.id.descricaoProduto;
    TextView descricaoProduto = ViewBindings.findChildViewById(rootView, id);
    if (descricaoProduto == null) {
      break missingId;
    }

    id = R.id.includeToolbar;
    // Kept as a plain View because it is handed to AppbarLayoutBinding.bind, which casts it to
    // AppBarLayout and throws its own missing-view exception if the toolbar inside is absent.
    View includeToolbar = ViewBindings.findChildViewById(rootView, id);
    if (includeToolbar == null) {
      break missingId;
    }
    AppbarLayoutBinding binding_includeToolbar = AppbarLayoutBinding.bind(includeToolbar);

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

    id = R.id.nomeCarateristica;
    TextView nomeCarateristica = ViewBindings.findChildViewById(rootView, id);
    if (nomeCarateristica == null) {
      break missingId;
    }

    id = R.id.nomeCompletoProduto;
    TextView nomeCompletoProduto = ViewBindings.findChildViewById(rootView, id);
    if (nomeCompletoProduto == null) {
      break missingId;
    }

    id = R.id.productCode;
    TextView productCode = ViewBindings.findChildViewById(rootView, id);
    if (productCode == null) {
      break missingId;
    }

    id = R.id.productSearchRecycler;
    RecyclerView productSearchRecycler = ViewBindings.findChildViewById(rootView, id);
    if (productSearchRecycler == null) {
      break missingId;
    }

    // The root's own ID is not among its descendants, so it is taken by cast rather than lookup; a
    // root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout rootSearchDetails = (ConstraintLayout) rootView;

    id = R.id.searchView;
    AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      break missingId;
    }

    id = R.id.textInputLayout;
    TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (textInputLayout == null) {
      break missingId;
    }

    id = R.id.topCardView;
    CardView topCardView = ViewBindings.findChildViewById(rootView, id);
    if (topCardView == null) {
      break missingId;
    }

    return new ActivityProductSearchDetailsBinding((ConstraintLayout) rootView, codCaracteristica,
        descricaoProduto, binding_includeToolbar, binding_loadLayout, noDataTV, nomeCarateristica,
        nomeCompletoProduto, productCode, productSearchRecycler, rootSearchDetails, searchView,
        textInputLayout, topCardView);
  }
  // getResourceName turns the int ID into a readable name of the form package:id/name; id always
  // names the failed view because every lookup assigns it before the null check.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
