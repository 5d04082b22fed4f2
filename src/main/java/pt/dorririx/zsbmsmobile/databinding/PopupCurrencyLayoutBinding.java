/*
 * Binds popup_currency_layout, exposing its ConstraintLayout root, a text field, a clear icon, and
 * OK and cancel buttons as typed fields. The inflate overloads build the layout and hand it to
 * bind. bind resolves the four children by ID in order and builds the binding only when all exist.
 * Otherwise it throws with the name of the first missing ID.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * Holds the views of popup_currency_layout, the popup that sets an account's currency symbol.
 */
public final class PopupCurrencyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * An ImageView rather than a button. It reacts to taps only once a click listener is set on it.
   */
  @NonNull
  public final ImageView clearCurrency;

  /**
   * A plain EditText, unlike the TextInputEditText inputs of the account popup, so only EditText
   * methods are available on it.
   */
  @NonNull
  public final EditText currencyEditText;

  @NonNull
  public final AppCompatButton okButton;

  private PopupCurrencyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ImageView clearCurrency,
      @NonNull EditText currencyEditText, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearCurrency = clearCurrency;
    this.currencyEditText = currencyEditText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCurrencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root rather than the parent. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_currency_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCurrencyLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // The order is cancelButton, clearCurrency, currencyEditText, okButton. The first one missing
    // in that order is the one named.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearCurrency;
      ImageView clearCurrency = ViewBindings.findChildViewById(rootView, id);
      if (clearCurrency == null) {
        break missingId;
      }

      id = R.id.currencyEditText;
      EditText currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new PopupCurrencyLayoutBinding((ConstraintLayout) rootView, cancelButton,
          clearCurrency, currencyEditText, okButton);
    }
    // For a missing clearCurrency the message reads "Missing required view with ID:
    // <package>:id/clearCurrency".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
