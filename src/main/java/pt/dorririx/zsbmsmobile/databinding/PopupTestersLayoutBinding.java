/*
 * Binds the popup_testers_layout resource to twenty-two typed view fields. inflate builds the tree
 * from the resource and hands its root to bind. bind looks up twenty-one children by id in a fixed
 * order, then calls the private constructor with them and with the root cast to ConstraintLayout.
 * Any missing child stops binding with an exception, so every field of a returned binding is
 * non-null. rootPopup and getRoot give the same view.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

public final class PopupTestersLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also public as rootPopup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualAddressTV;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Declared as RadioButton despite the checkBox ids, so these views must be RadioButtons in the
   * layout. The generic lookup result is cast to this type on assignment.
   */
  @NonNull
  public final RadioButton checkBoxDefault;

  @NonNull
  public final RadioButton checkBoxLocal;

  @NonNull
  public final RadioButton checkBoxPersonalizar;

  @NonNull
  public final RadioButton checkBoxSandbox;

  @NonNull
  public final EditText editTextCustom;

  @NonNull
  public final EditText editTextParallel;

  @NonNull
  public final EditText editTextVersion;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ConstraintLayout rootPopup;

  /**
   * Each numbered TextView is required by bind and found by its own id, so removing any one of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv60;

  /**
   * Private: only bind calls it, after every argument has been found, so the fields carry bind's
   * non-null guarantee.
   */
  private PopupTestersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualAddressTV, @NonNull Barrier barrier,
      @NonNull AppCompatButton cancelButton, @NonNull RadioButton checkBoxDefault,
      @NonNull RadioButton checkBoxLocal, @NonNull RadioButton checkBoxPersonalizar,
      @NonNull RadioButton checkBoxSandbox, @NonNull EditText editTextCustom,
      @NonNull EditText editTextParallel, @NonNull EditText editTextVersion,
      @NonNull AppCompatButton okButton, @NonNull ConstraintLayout rootPopup,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView20, @NonNull TextView textView23,
      @NonNull TextView textView50, @NonNull TextView textView60, @NonNull TextView title,
      @NonNull TextView tv60) {
    this.rootView = rootView;
    this.actualAddressTV = actualAddressTV;
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.checkBoxDefault = checkBoxDefault;
    this.checkBoxLocal = checkBoxLocal;
    this.checkBoxPersonalizar = checkBoxPersonalizar;
    this.checkBoxSandbox = checkBoxSandbox;
    this.editTextCustom = editTextCustom;
    this.editTextParallel = editTextParallel;
    this.editTextVersion = editTextVersion;
    this.okButton = okButton;
    this.rootPopup = rootPopup;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView20 = textView20;
    this.textView23 = textView23;
    this.textView50 = textView50;
    this.textView60 = textView60;
    this.title = title;
    this.tv60 = tv60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. With attachToRoot true the inflater would return parent,
    // and bind would then look up ids and cast from the wrong view.
    View root = inflater.inflate(R.layout.popup_testers_layout, parent, false);
    // When attachToParent is true, the layout root is added as parent's last child, but the
    // binding still wraps the root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestersLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports its id.
    int id;
    // The lookups follow field order, with the root cast between okButton and textView14. id
    // always holds the id just tried, so after a break it names the first view not found. For
    // example, if checkBoxLocal is missing, the four lookups before it pass and the message names
    // checkBoxLocal.
    missingId: {
      id = R.id.actualAddressTV;
      TextView actualAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (actualAddressTV == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBoxDefault;
      RadioButton checkBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDefault == null) {
        break missingId;
      }

      id = R.id.checkBoxLocal;
      RadioButton checkBoxLocal = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLocal == null) {
        break missingId;
      }

      id = R.id.checkBoxPersonalizar;
      RadioButton checkBoxPersonalizar = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPersonalizar == null) {
        break missingId;
      }

      id = R.id.checkBoxSandbox;
      RadioButton checkBoxSandbox = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSandbox == null) {
        break missingId;
      }

      id = R.id.editTextCustom;
      // The lookup is generic and its declared type is checked on assignment. A view with this id
      // but another type throws ClassCastException rather than the missing-view exception.
      EditText editTextCustom = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustom == null) {
        break missingId;
      }

      id = R.id.editTextParallel;
      EditText editTextParallel = ViewBindings.findChildViewById(rootView, id);
      if (editTextParallel == null) {
        break missingId;
      }

      id = R.id.editTextVersion;
      EditText editTextVersion = ViewBindings.findChildViewById(rootView, id);
      if (editTextVersion == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException, not the missing-view
      // message, when the root is another layout type.
      ConstraintLayout rootPopup = (ConstraintLayout) rootView;

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv60;
      TextView tv60 = ViewBindings.findChildViewById(rootView, id);
      if (tv60 == null) {
        break missingId;
      }

      // All lookups passed; the root is cast again for the private rootView field, so rootView and
      // rootPopup are the same view.
      return new PopupTestersLayoutBinding((ConstraintLayout) rootView, actualAddressTV, barrier,
          cancelButton, checkBoxDefault, checkBoxLocal, checkBoxPersonalizar, checkBoxSandbox,
          editTextCustom, editTextParallel, editTextVersion, okButton, rootPopup, textView14,
          textView15, textView16, textView17, textView20, textView23, textView50, textView60,
          title, tv60);
    }
    // getResourceName turns the id into its package:type/entry name. When only tv60 is missing,
    // the message ends in id/tv60.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
