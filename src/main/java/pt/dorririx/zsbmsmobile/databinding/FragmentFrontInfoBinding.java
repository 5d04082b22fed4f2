/*
 * Holds typed references to the views of the fragment_front_info layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind finds
 * every required child by its id and wraps the nested load layout in its own
 * LoadStatusLayoutBinding. Only after all lookups succeed does it build the instance through the
 * private constructor, so every field of an instance is non-null. If a child is absent, bind stops
 * at the first one and throws instead of returning a partial object.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * Every view field is final and set once in the constructor, and the object keeps no other state,
 * so one instance stays tied to the single view tree it was bound to.
 */
public final class FragmentFrontInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is the only private field and is exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TicketMedioValue;

  @NonNull
  public final TextView TotalDocsValue;

  @NonNull
  public final TextView TotalReceberValue;

  @NonNull
  public final TextView TotalRecebidoValue;

  @NonNull
  public final TextView TotalVendasValue;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final AppCompatImageView appCompatImageView6;

  @NonNull
  public final Barrier barrier8;

  @NonNull
  public final TextView consumoEmAbertoTV;

  @NonNull
  public final TextView errorStatusTV;

  /**
   * Holds the binding for the nested load layout rather than the raw view, so the views inside it
   * are reached as loadLayout's own fields.
   */
  @NonNull
  public final LoadStatusLayoutBinding loadLayout;

  @NonNull
  public final ProgressBar progressBarConsumo;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView titleFrontInfo;

  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, where each argument was found before
   * construction; the parameter order must match the call at the end of bind.
   */
  private FragmentFrontInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TicketMedioValue, @NonNull TextView TotalDocsValue,
      @NonNull TextView TotalReceberValue, @NonNull TextView TotalRecebidoValue,
      @NonNull TextView TotalVendasValue, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5,
      @NonNull AppCompatImageView appCompatImageView6, @NonNull Barrier barrier8,
      @NonNull TextView consumoEmAbertoTV, @NonNull TextView errorStatusTV,
      @NonNull LoadStatusLayoutBinding loadLayout, @NonNull ProgressBar progressBarConsumo,
      @NonNull TextView textView21, @NonNull TextView textView26, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView44, @NonNull TextView textView47,
      @NonNull TextView titleFrontInfo, @NonNull View view2) {
    this.rootView = rootView;
    this.TicketMedioValue = TicketMedioValue;
    this.TotalDocsValue = TotalDocsValue;
    this.TotalReceberValue = TotalReceberValue;
    this.TotalRecebidoValue = TotalRecebidoValue;
    this.TotalVendasValue = TotalVendasValue;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.appCompatImageView6 = appCompatImageView6;
    this.barrier8 = barrier8;
    this.consumoEmAbertoTV = consumoEmAbertoTV;
    this.errorStatusTV = errorStatusTV;
    this.loadLayout = loadLayout;
    this.progressBarConsumo = progressBarConsumo;
    this.textView21 = textView21;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView44 = textView44;
    this.textView47 = textView47;
    this.titleFrontInfo = titleFrontInfo;
    this.view2 = view2;
  }

  /**
   * Returns the same root view that bind received, which is the view a fragment or activity
   * attaches as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentFrontInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attachToRoot is false, so attaching happens only through the explicit addView below, and the
    // same root goes to bind either way.
    View root = inflater.inflate(R.layout.fragment_front_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontInfoBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Each break out of this labeled block skips the return and falls through to the exception
    // below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.TicketMedioValue;
      // The result is typed by the assignment, so a view of another class under this id fails with
      // a ClassCastException rather than a null.
      TextView TicketMedioValue = ViewBindings.findChildViewById(rootView, id);
      if (TicketMedioValue == null) {
        break missingId;
      }

      id = R.id.TotalDocsValue;
      TextView TotalDocsValue = ViewBindings.findChildViewById(rootView, id);
      if (TotalDocsValue == null) {
        break missingId;
      }

      id = R.id.TotalReceberValue;
      TextView TotalReceberValue = ViewBindings.findChildViewById(rootView, id);
      if (TotalReceberValue == null) {
        break missingId;
      }

      id = R.id.TotalRecebidoValue;
      TextView TotalRecebidoValue = ViewBindings.findChildViewById(rootView, id);
      if (TotalRecebidoValue == null) {
        break missingId;
      }

      id = R.id.TotalVendasValue;
      TextView TotalVendasValue = ViewBindings.findChildViewById(rootView, id);
      if (TotalVendasValue == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView6;
      AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView6 == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.consumoEmAbertoTV;
      TextView consumoEmAbertoTV = ViewBindings.findChildViewById(rootView, id);
      if (consumoEmAbertoTV == null) {
        break missingId;
      }

      id = R.id.errorStatusTV;
      TextView errorStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusTV == null) {
        break missingId;
      }

      id = R.id.loadLayout;
      // Looked up as a plain View because it is passed whole to LoadStatusLayoutBinding.bind,
      // which binds the views inside it.
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Bound right after its own null check and before the remaining lookups, so this nested bind
      // runs even if a later lookup then fails.
      LoadStatusLayoutBinding binding = LoadStatusLayoutBinding.bind(loadLayout);

      id = R.id.progressBarConsumo;
      ProgressBar progressBarConsumo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConsumo == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.titleFrontInfo;
      TextView titleFrontInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleFrontInfo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout raises ClassCastException
      // instead of the missing-view error.
      return new FragmentFrontInfoBinding((ConstraintLayout) rootView, TicketMedioValue,
          TotalDocsValue, TotalReceberValue, TotalRecebidoValue, TotalVendasValue,
          appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4,
          appCompatImageView5, appCompatImageView6, barrier8, consumoEmAbertoTV, errorStatusTV,
          binding, progressBarConsumo, textView21, textView26, textView28, textView29, textView44,
          textView47, titleFrontInfo, view2);
    }
    // Example: if the TotalDocsValue lookup returns null, id still holds R.id.TotalDocsValue, and
    // getResourceName gives a name of the form <package>:id/TotalDocsValue, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id therefore fails at bind time with the id named, rather than
    // later on the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
