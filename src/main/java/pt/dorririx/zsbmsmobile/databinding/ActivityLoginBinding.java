/*
 * Gives typed fields for the views in the activity_login layout, so callers read them directly
 * instead of looking each one up. Both inflate overloads build the tree from
 * R.layout.activity_login and hand its root to bind. bind finds each required id under that root,
 * stops at the first one that is absent, and otherwise passes every view to the private
 * constructor. Every field is final and set once, and getRoot returns the same root that bind
 * received.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pt.dorririx.zsbmsmobile.R;
import pt.dorririx.zsbmsmobile.view.ParallaxView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; the public field rootLayout refers to this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ParallaxView bg;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final MaterialCardView cardViewLoading;

  @NonNull
  public final ConstraintLayout centerConstraintLayout;

  @NonNull
  public final TextInputLayout companyTextLayout;

  @NonNull
  public final TextInputEditText edtCompanyLogin;

  @NonNull
  public final TextInputEditText edtNif;

  @NonNull
  public final TextInputEditText edtNome;

  @NonNull
  public final TextInputLayout edtPasstLayout;

  @NonNull
  public final TextInputEditText edtPwd;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputLayout nifTextLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by an id search: bind assigns the root view itself, so rootLayout and getRoot() are
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextInputLayout userTextLayout;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * constructor only stores references and checks nothing itself. Several parameters share a type
   * (four TextInputEditText and four TextInputLayout), so swapping two of them in the call would
   * still compile but bind the wrong view to a field.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ParallaxView bg,
      @NonNull CardView cardView2, @NonNull MaterialCardView cardViewLoading,
      @NonNull ConstraintLayout centerConstraintLayout, @NonNull TextInputLayout companyTextLayout,
      @NonNull TextInputEditText edtCompanyLogin, @NonNull TextInputEditText edtNif,
      @NonNull TextInputEditText edtNome, @NonNull TextInputLayout edtPasstLayout,
      @NonNull TextInputEditText edtPwd, @NonNull ImageView imageViewLogo, @NonNull Button loginButton,
      @NonNull TextInputLayout nifTextLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewLogin,
      @NonNull TextInputLayout userTextLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardView2 = cardView2;
    this.cardViewLoading = cardViewLoading;
    this.centerConstraintLayout = centerConstraintLayout;
    this.companyTextLayout = companyTextLayout;
    this.edtCompanyLogin = edtCompanyLogin;
    this.edtNif = edtNif;
    this.edtNome = edtNome;
    this.edtPasstLayout = edtPasstLayout;
    this.edtPwd = edtPwd;
    this.imageViewLogo = imageViewLogo;
    this.loginButton = loginButton;
    this.nifTextLayout = nifTextLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.textViewLogin = textViewLogin;
    this.userTextLayout = userTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the reference stored at construction, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach, so that the
    // inflater returns the layout's own root rather than the parent; attaching is then done by
    // hand below. The parent is still passed so that the root's layout parameters can be generated
    // from it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here without a check.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order and each sets id before its search, so when several views
      // are missing the error names the earliest one in this sequence. For example, with both
      // edtNif and loginButton absent, the break happens while id still holds R.id.edtNif.
      id = R.id.bg;
      ParallaxView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardViewLoading;
      MaterialCardView cardViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLoading == null) {
        break missingId;
      }

      id = R.id.centerConstraintLayout;
      ConstraintLayout centerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.companyTextLayout;
      TextInputLayout companyTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTextLayout == null) {
        break missingId;
      }

      id = R.id.edtCompanyLogin;
      TextInputEditText edtCompanyLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyLogin == null) {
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

      id = R.id.edtPasstLayout;
      TextInputLayout edtPasstLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtPasstLayout == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      TextInputEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nifTextLayout;
      TextInputLayout nifTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nifTextLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken as the root itself instead of searched for, so id keeps its previous value here. The
      // cast throws ClassCastException, not the missing-view exception, if the root is another
      // type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.userTextLayout;
      TextInputLayout userTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTextLayout == null) {
        break missingId;
      }

      // Reached only when every search above returned non-null. The root is cast again here,
      // giving the same object that is already in rootLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bg, cardView2, cardViewLoading,
          centerConstraintLayout, companyTextLayout, edtCompanyLogin, edtNif, edtNome,
          edtPasstLayout, edtPwd, imageViewLogo, loginButton, nifTextLayout, progressBar,
          rootLayout, textViewLogin, userTextLayout);
    }
    // Reached only through a break. Converts the numeric id into a name such as
    // "pt.dorririx.zsbmsmobile:id/edtPwd", so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
