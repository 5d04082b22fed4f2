/*
 * View binding for activity_language. inflate builds the layout; bind finds the default-language
 * button, the included toolbar and the four save buttons by ID, wraps the toolbar in its own
 * binding, and returns a binding only when every view is present. Callers use getRoot as the
 * content view and attach click handlers to the button fields.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * Holds the views of activity_language: the app bar and one button per language choice.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout, so a different root type in the XML
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the resource ID btn_default_lang. The snake-case ID becomes this camel-case field
   * name.
   */
  @NonNull
  public final Button btnDefaultLang;

  /**
   * Built by AppbarLayoutBinding.bind from the included view, so the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final AppbarLayoutBinding includeToolbar;

  @NonNull
  public final Button saveENButton;

  @NonNull
  public final Button saveESButton;

  @NonNull
  public final Button saveFRButton;

  @NonNull
  public final Button savePTButton;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btnDefaultLang,
      @NonNull AppbarLayoutBinding includeToolbar, @NonNull Button saveENButton,
      @NonNull Button saveESButton, @NonNull Button saveFRButton, @NonNull Button savePTButton) {
    this.rootView = rootView;
    this.btnDefaultLang = btnDefaultLang;
    this.includeToolbar = includeToolbar;
    this.saveENButton = saveENButton;
    this.saveESButton = saveESButton;
    this.saveFRButton = saveFRButton;
    this.savePTButton = savePTButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand, so bind receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // The views are looked up in this order. The first one missing ends the search, and the
      // views after it are never checked.
      id = R.id.btn_default_lang;
      Button btnDefaultLang = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultLang == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Binding the include also checks the toolbar's own views. If one is missing, that call
      // fails before any save button is looked up.
      AppbarLayoutBinding binding_includeToolbar = AppbarLayoutBinding.bind(includeToolbar);

      id = R.id.saveENButton;
      Button saveENButton = ViewBindings.findChildViewById(rootView, id);
      if (saveENButton == null) {
        break missingId;
      }

      id = R.id.saveESButton;
      Button saveESButton = ViewBindings.findChildViewById(rootView, id);
      if (saveESButton == null) {
        break missingId;
      }

      id = R.id.saveFRButton;
      Button saveFRButton = ViewBindings.findChildViewById(rootView, id);
      if (saveFRButton == null) {
        break missingId;
      }

      id = R.id.savePTButton;
      Button savePTButton = ViewBindings.findChildViewById(rootView, id);
      if (savePTButton == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityLanguageBinding((LinearLayout) rootView, btnDefaultLang,
          binding_includeToolbar, saveENButton, saveESButton, saveFRButton, savePTButton);
    }
    // id holds the last ID tried. If the English button is found but the Spanish one is not, the
    // message ends in id/saveESButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
