/*
 * Gives the popup_family_selection_layout resource typed access to its views. inflate builds the
 * view tree from the resource, bind looks up each required child by id under that tree's root, and
 * the private constructor stores the results in final fields. Callers reach twenty views through
 * public fields and the top-level view through getRoot. A binding exists only when every looked-up
 * view was found, so no field is ever null; a missing view stops bind with an exception. The root
 * must be a ConstraintLayout, since bind casts it to one.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class PopupFamilySelectionLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot; bind stores the same object in rootPopup as
   * well, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and holds only a view that bind
   * found, so callers can use the fields without null checks.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ImageView imageViewCategorias;

  @NonNull
  public final ImageView imageViewFamilia;

  @NonNull
  public final ImageView imageViewSubCategorias;

  @NonNull
  public final ImageView imageViewSubFamilias;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ContentLoadingProgressBar progressBarCategorias;

  @NonNull
  public final ContentLoadingProgressBar progressBarFamilias;

  @NonNull
  public final RadioButton radioButtonCategorias;

  @NonNull
  public final RadioButton radioButtonFamilias;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Not found by id: it is the root itself cast to ConstraintLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootPopup;

  @NonNull
  public final AppCompatSpinner spinnerCategoria;

  @NonNull
  public final AppCompatSpinner spinnerFamilia;

  @NonNull
  public final AppCompatSpinner spinnerSubCategoria;

  @NonNull
  public final AppCompatSpinner spinnerSubFamilia;

  @NonNull
  public final TextView textViewLoadCategorias;

  @NonNull
  public final TextView textViewLoadFamilias;

  @NonNull
  public final TextView title;

  /**
   * Private so that a binding can only come from bind, which has already found every argument; the
   * body only copies the arguments into fields.
   */
  private PopupFamilySelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatButton cancelButton,
      @NonNull ImageView imageViewCategorias, @NonNull ImageView imageViewFamilia,
      @NonNull ImageView imageViewSubCategorias, @NonNull ImageView imageViewSubFamilias,
      @NonNull AppCompatButton okButton, @NonNull ContentLoadingProgressBar progressBarCategorias,
      @NonNull ContentLoadingProgressBar progressBarFamilias,
      @NonNull RadioButton radioButtonCategorias, @NonNull RadioButton radioButtonFamilias,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout rootPopup,
      @NonNull AppCompatSpinner spinnerCategoria, @NonNull AppCompatSpinner spinnerFamilia,
      @NonNull AppCompatSpinner spinnerSubCategoria, @NonNull AppCompatSpinner spinnerSubFamilia,
      @NonNull TextView textViewLoadCategorias, @NonNull TextView textViewLoadFamilias,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.imageViewCategorias = imageViewCategorias;
    this.imageViewFamilia = imageViewFamilia;
    this.imageViewSubCategorias = imageViewSubCategorias;
    this.imageViewSubFamilias = imageViewSubFamilias;
    this.okButton = okButton;
    this.progressBarCategorias = progressBarCategorias;
    this.progressBarFamilias = progressBarFamilias;
    this.radioButtonCategorias = radioButtonCategorias;
    this.radioButtonFamilias = radioButtonFamilias;
    this.radioGroup = radioGroup;
    this.rootPopup = rootPopup;
    this.spinnerCategoria = spinnerCategoria;
    this.spinnerFamilia = spinnerFamilia;
    this.spinnerSubCategoria = spinnerSubCategoria;
    this.spinnerSubFamilia = spinnerSubFamilia;
    this.textViewLoadCategorias = textViewLoadCategorias;
    this.textViewLoadFamilias = textViewLoadFamilias;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding; every public field is either this view or a descendant of it.
    return rootView;
  }

  @NonNull
  public static PopupFamilySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFamilySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate with true returns the
    // parent instead of the layout's root, and bind needs the layout's root. Passing parent still
    // lets the inflater build layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.popup_family_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupFamilySelectionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports its id.
    int id;
    // id is reassigned before each lookup, and the lookups run in a fixed order, so after a break
    // id holds the first missing view's id. For example, if barrier is found but cancelButton is
    // not, the second check breaks and the exception names R.id.cancelButton.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only under rootView. Ids such as okButton and title are one R
      // constant app-wide and are reused by the other popup layouts, but here they resolve inside
      // this tree only.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.imageViewCategorias;
      ImageView imageViewCategorias = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategorias == null) {
        break missingId;
      }

      id = R.id.imageViewFamilia;
      ImageView imageViewFamilia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFamilia == null) {
        break missingId;
      }

      id = R.id.imageViewSubCategorias;
      ImageView imageViewSubCategorias = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubCategorias == null) {
        break missingId;
      }

      id = R.id.imageViewSubFamilias;
      ImageView imageViewSubFamilias = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubFamilias == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBarCategorias;
      ContentLoadingProgressBar progressBarCategorias = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCategorias == null) {
        break missingId;
      }

      id = R.id.progressBarFamilias;
      ContentLoadingProgressBar progressBarFamilias = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFamilias == null) {
        break missingId;
      }

      id = R.id.radioButtonCategorias;
      RadioButton radioButtonCategorias = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCategorias == null) {
        break missingId;
      }

      id = R.id.radioButtonFamilias;
      RadioButton radioButtonFamilias = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFamilias == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // This cast needs no id. If rootView is not a ConstraintLayout it throws ClassCastException
      // instead of the missing-view message. A view missing from the first twelve lookups is still
      // reported first.
      ConstraintLayout rootPopup = (ConstraintLayout) rootView;

      id = R.id.spinnerCategoria;
      AppCompatSpinner spinnerCategoria = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoria == null) {
        break missingId;
      }

      id = R.id.spinnerFamilia;
      AppCompatSpinner spinnerFamilia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFamilia == null) {
        break missingId;
      }

      id = R.id.spinnerSubCategoria;
      AppCompatSpinner spinnerSubCategoria = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubCategoria == null) {
        break missingId;
      }

      id = R.id.spinnerSubFamilia;
      AppCompatSpinner spinnerSubFamilia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubFamilia == null) {
        break missingId;
      }

      id = R.id.textViewLoadCategorias;
      TextView textViewLoadCategorias = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadCategorias == null) {
        break missingId;
      }

      id = R.id.textViewLoadFamilias;
      TextView textViewLoadFamilias = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadFamilias == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; rootView is cast again for the private
      // field, which makes it the same object as rootPopup.
      return new PopupFamilySelectionLayoutBinding((ConstraintLayout) rootView, barrier,
          cancelButton, imageViewCategorias, imageViewFamilia, imageViewSubCategorias,
          imageViewSubFamilias, okButton, progressBarCategorias, progressBarFamilias,
          radioButtonCategorias, radioButtonFamilias, radioGroup, rootPopup, spinnerCategoria,
          spinnerFamilia, spinnerSubCategoria, spinnerSubFamilia, textViewLoadCategorias,
          textViewLoadFamilias, title);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message ends like "pt.dorririx.zsbmsmobile:id/cancelButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the constructor's rule that a binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
