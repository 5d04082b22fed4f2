/*
 * Holds typed references to the views of the item_access_accounts layout, whose root is a
 * CardView. The two inflate methods build the view tree from the layout and pass its root to bind.
 * bind looks up the sixteen child views by id in a fixed order and hands all of them to the
 * private constructor, or throws on the first one it cannot find. The resulting object only stores
 * references and does no later lookups.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import pt.dorririx.zsbmsmobile.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is final
 * and set once; a binding always refers to the tree it was bound to.
 */
public final class ItemAccessAccountsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the CardView type without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView changePinTV;

  /**
   * A MaterialCheckBox rather than a text view; a view of another type carrying this id fails in
   * bind with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final MaterialCheckBox checkItem;

  @NonNull
  public final TextView companyNameItemTV;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView deleteAccountTV;

  @NonNull
  public final CardView expandCardView;

  @NonNull
  public final ImageView imageViewChangePin;

  @NonNull
  public final ImageView imageViewCurrency;

  @NonNull
  public final ImageView imageViewDeleteAccount;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final ImageView imageViewLogin;

  @NonNull
  public final TextView nameCredentialTV;

  @NonNull
  public final TextView nifCredentialTV;

  @NonNull
  public final TextView textViewCurrency;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewLogin;

  /**
   * Only stores what bind found and performs no checks of its own; it relies on bind having
   * rejected every null result first.
   */
  private ItemAccessAccountsBinding(@NonNull CardView rootView, @NonNull TextView changePinTV,
      @NonNull MaterialCheckBox checkItem, @NonNull TextView companyNameItemTV,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView deleteAccountTV,
      @NonNull CardView expandCardView, @NonNull ImageView imageViewChangePin,
      @NonNull ImageView imageViewCurrency, @NonNull ImageView imageViewDeleteAccount,
      @NonNull ImageView imageViewEdit, @NonNull ImageView imageViewLogin,
      @NonNull TextView nameCredentialTV, @NonNull TextView nifCredentialTV,
      @NonNull TextView textViewCurrency, @NonNull TextView textViewEdit,
      @NonNull TextView textViewLogin) {
    this.rootView = rootView;
    this.changePinTV = changePinTV;
    this.checkItem = checkItem;
    this.companyNameItemTV = companyNameItemTV;
    this.constraintLayout = constraintLayout;
    this.deleteAccountTV = deleteAccountTV;
    this.expandCardView = expandCardView;
    this.imageViewChangePin = imageViewChangePin;
    this.imageViewCurrency = imageViewCurrency;
    this.imageViewDeleteAccount = imageViewDeleteAccount;
    this.imageViewEdit = imageViewEdit;
    this.imageViewLogin = imageViewLogin;
    this.nameCredentialTV = nameCredentialTV;
    this.nifCredentialTV = nifCredentialTV;
    this.textViewCurrency = textViewCurrency;
    this.textViewEdit = textViewEdit;
    this.textViewLogin = textViewLogin;
  }

  /**
   * Satisfies ViewBinding by returning the CardView that was passed to bind, typed more narrowly
   * than View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached; the caller
   * must add getRoot to a view group itself.
   */
  @NonNull
  public static ItemAccessAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the inflater returns the layout's own root
    // rather than parent, which is what bind needs; the parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_access_accounts, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a CardView and all sixteen ids are found beneath it. Otherwise it
   * throws a NullPointerException naming the first missing id, or a ClassCastException for a wrong
   * view type.
   */
  @NonNull
  public static ItemAccessAccountsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step records id before searching, and any null result breaks out of this labelled block
    // to the throw below, so later ids are never looked up; reaching the return means every view
    // was found.
    missingId: {
      // Example: if changePinTV is found but checkItem is not, the block exits with id equal to
      // R.id.checkItem, and the message names checkItem.
      id = R.id.changePinTV;
      TextView changePinTV = ViewBindings.findChildViewById(rootView, id);
      if (changePinTV == null) {
        break missingId;
      }

      id = R.id.checkItem;
      MaterialCheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.companyNameItemTV;
      TextView companyNameItemTV = ViewBindings.findChildViewById(rootView, id);
      if (companyNameItemTV == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.deleteAccountTV;
      TextView deleteAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTV == null) {
        break missingId;
      }

      id = R.id.expandCardView;
      CardView expandCardView = ViewBindings.findChildViewById(rootView, id);
      if (expandCardView == null) {
        break missingId;
      }

      id = R.id.imageViewChangePin;
      ImageView imageViewChangePin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangePin == null) {
        break missingId;
      }

      id = R.id.imageViewCurrency;
      ImageView imageViewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrency == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteAccount;
      ImageView imageViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.imageViewEdit;
      ImageView imageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.imageViewLogin;
      ImageView imageViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogin == null) {
        break missingId;
      }

      id = R.id.nameCredentialTV;
      TextView nameCredentialTV = ViewBindings.findChildViewById(rootView, id);
      if (nameCredentialTV == null) {
        break missingId;
      }

      id = R.id.nifCredentialTV;
      TextView nifCredentialTV = ViewBindings.findChildViewById(rootView, id);
      if (nifCredentialTV == null) {
        break missingId;
      }

      id = R.id.textViewCurrency;
      TextView textViewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrency == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen lookups succeed, so a layout whose root is not a
      // CardView fails here with ClassCastException.
      return new ItemAccessAccountsBinding((CardView) rootView, changePinTV, checkItem,
          companyNameItemTV, constraintLayout, deleteAccountTV, expandCardView, imageViewChangePin,
          imageViewCurrency, imageViewDeleteAccount, imageViewEdit, imageViewLogin, nameCredentialTV,
          nifCredentialTV, textViewCurrency, textViewEdit, textViewLogin);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // pt.dorririx.zsbmsmobile:id/checkItem, so the exception names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
