/*
 * Binds the item_credential_login layout, a ConstraintLayout root that also serves as
 * linearLayout2, together with four child views. inflate passes the inflated root to bind. bind
 * looks up four ids, reuses the root for linearLayout2, and either constructs the binding or
 * throws naming the first missing id.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class ItemCredentialLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyNameTV;

  @NonNull
  public final AppCompatImageView ivItemOptions;

  /**
   * Always the same object that getRoot returns, because bind assigns rootView to it.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView nameCredentialTV;

  @NonNull
  public final TextView nifCredentialTV;

  private ItemCredentialLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyNameTV, @NonNull AppCompatImageView ivItemOptions,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView nameCredentialTV,
      @NonNull TextView nifCredentialTV) {
    this.rootView = rootView;
    this.companyNameTV = companyNameTV;
    this.ivItemOptions = ivItemOptions;
    this.linearLayout2 = linearLayout2;
    this.nameCredentialTV = nameCredentialTV;
    this.nifCredentialTV = nifCredentialTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCredentialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCredentialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent; when attachToParent is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_credential_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCredentialLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only four ids are looked up. A failure on any of them breaks to the throw with id naming it;
    // for example, a missing nameCredentialTV is reported even though linearLayout2 was already
    // assigned.
    missingId: {
      id = R.id.companyNameTV;
      TextView companyNameTV = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTV == null) {
        break missingId;
      }

      id = R.id.ivItemOptions;
      AppCompatImageView ivItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOptions == null) {
        break missingId;
      }

      // linearLayout2 is the root view itself.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // Because linearLayout2 needs no lookup, id still holds R.id.ivItemOptions until this
      // assignment, and it never holds linearLayout2's id.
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

      // The root argument and linearLayout2 receive the same ConstraintLayout. A root of another
      // type has already failed with ClassCastException at the linearLayout2 cast, after the first
      // two lookups.
      return new ItemCredentialLoginBinding((ConstraintLayout) rootView, companyNameTV,
          ivItemOptions, linearLayout2, nameCredentialTV, nifCredentialTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
