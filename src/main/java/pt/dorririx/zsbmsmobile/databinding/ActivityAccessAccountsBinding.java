/*
 * View binding for activity_access_accounts. inflate builds the layout's views; bind looks up each
 * child by ID, wraps the included app bar in its own binding, and returns a binding only when
 * every view is found. Callers pass getRoot as the content view and reach the add button, the
 * loading card and the recycler view through the public fields.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pt.dorririx.zsbmsmobile.R;

/**
 * Holds the views of activity_access_accounts, each found once in bind and never null afterwards.
 * include holds the binding of the included app bar.
 */
public final class ActivityAccessAccountsBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to ConstraintLayout, so a different root type in the XML
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addAccountButton;

  @NonNull
  public final MaterialCardView cardViewLoading;

  /**
   * Built by AppbarLayoutBinding.bind from the view of the include tag. The app bar's own children
   * are reached through it, not through this class.
   */
  @NonNull
  public final AppbarLayoutBinding include;

  @NonNull
  public final RecyclerView recyclerViewAccessAccounts;

  private ActivityAccessAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addAccountButton, @NonNull MaterialCardView cardViewLoading,
      @NonNull AppbarLayoutBinding include, @NonNull RecyclerView recyclerViewAccessAccounts) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.cardViewLoading = cardViewLoading;
    this.include = include;
    this.recyclerViewAccessAccounts = recyclerViewAccessAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root are not applied until the
    // view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand. This way bind gets the layout's own
    // root and not the parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_access_accounts, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessAccountsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.addAccountButton;
      // Searches the children of rootView for the ID. The assignment casts the result, so a view
      // of another class under this ID throws ClassCastException.
      AppCompatButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.cardViewLoading;
      MaterialCardView cardViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLoading == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding the include also checks the app bar's own views. If one of them is missing, that
      // call fails before the recycler view is looked up.
      AppbarLayoutBinding binding_include = AppbarLayoutBinding.bind(include);

      id = R.id.recyclerViewAccessAccounts;
      RecyclerView recyclerViewAccessAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccessAccounts == null) {
        break missingId;
      }

      return new ActivityAccessAccountsBinding((ConstraintLayout) rootView, addAccountButton,
          cardViewLoading, binding_include, recyclerViewAccessAccounts);
    }
    // id still holds the last ID tried, so the message names the first missing view. If the button
    // is found but the card is not, the message ends in id/cardViewLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
