/*
 * Binds popup_add_account_layout, exposing its ConstraintLayout root and ten child views as typed
 * fields. The ten are four text inputs, OK and cancel buttons, a delete icon, a title, and a
 * loading card with a progress bar. The inflate overloads build the view tree and pass it to bind.
 * bind looks up all ten children by ID in a fixed order and builds the binding only when every one
 * is found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import pt.dorririx.zsbmsmobile.R;

/**
 * Holds the views of popup_add_account_layout, the popup that adds or edits an account.
 */
public final class PopupAddAccountLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final MaterialCardView cardViewLoading;

  @NonNull
  public final ImageView deleteAccountBTN;

  /**
   * edtCompany, edtNif, edtNome and edtPwd share one type, so nothing in the types keeps them from
   * being mixed up.
   */
  @NonNull
  public final TextInputEditText edtCompany;

  @NonNull
  public final TextInputEditText edtNif;

  @NonNull
  public final TextInputEditText edtNome;

  @NonNull
  public final TextInputEditText edtPwd;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind, so every field is non-null. The parameters follow the alphabetical
   * order bind uses. Same-typed neighbours, such as the four text inputs or the two buttons, would
   * still compile if swapped.
   */
  private PopupAddAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull MaterialCardView cardViewLoading,
      @NonNull ImageView deleteAccountBTN, @NonNull TextInputEditText edtCompany,
      @NonNull TextInputEditText edtNif, @NonNull TextInputEditText edtNome,
      @NonNull TextInputEditText edtPwd, @NonNull AppCompatButton okButton,
      @NonNull TextView popupTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardViewLoading = cardViewLoading;
    this.deleteAccountBTN = deleteAccountBTN;
    this.edtCompany = edtCompany;
    this.edtNif = edtNif;
    this.edtNome = edtNome;
    this.edtPwd = edtPwd;
    this.okButton = okButton;
    this.popupTitle = popupTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height are not turned into
    // LayoutParams until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the popup's own root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.popup_add_account_layout, parent, false);
    // parent must be non-null here or addView throws. The root is added before bind runs, so a
    // missing child throws after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddAccountLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // The lookups follow the alphabetical order of the ID names, cancelButton first and
    // progressBar last. The first one missing is the one reported.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardViewLoading;
      MaterialCardView cardViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLoading == null) {
        break missingId;
      }

      id = R.id.deleteAccountBTN;
      ImageView deleteAccountBTN = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBTN == null) {
        break missingId;
      }

      id = R.id.edtCompany;
      TextInputEditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edtNif;
      TextInputEditText edtNif = ViewBindings.findChildViewById(rootView, id);
      if (edtNif == null) {
        break missingId;
      }

      id = R.id.edtNome;
      TextInputEditText edtNome = ViewBindings.findChildViewById(rootView, id);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      TextInputEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.popupTitle;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all ten lookups succeed.
      return new PopupAddAccountLayoutBinding((ConstraintLayout) rootView, cancelButton,
          cardViewLoading, deleteAccountBTN, edtCompany, edtNif, edtNome, edtPwd, okButton,
          popupTitle, progressBar);
    }
    // For a missing edtPwd the message reads "Missing required view with ID: <package>:id/edtPwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
