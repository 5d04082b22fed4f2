/*
 * Binds the item_session_close_by_date_inner layout, whose root is a CardView, to twenty-four
 * child views: nineteen text views and five plain View references for the line ids. inflate builds
 * the tree and hands its root to bind. bind looks up each id in turn and stops at the first absent
 * one to throw a NullPointerException naming it; otherwise it passes all of them to the private
 * constructor. The binding only stores references and does no further work.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;

/**
 * The constructor is private, so instances come only from bind, and all fields are final
 * references fixed at that point.
 */
public final class ItemSessionCloseByDateInnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView closedBy;

  @NonNull
  public final TextView dataClosed;

  @NonNull
  public final TextView dataOpened;

  @NonNull
  public final TextView entradasCaixaTV;

  /**
   * Typed as plain View, so bind only checks that something carries this id and accepts any view
   * type; the same holds for line2, line4, line6 and line9.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line6;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView movimentosTV;

  @NonNull
  public final TextView openByTV;

  @NonNull
  public final TextView saidasCaixaTV;

  @NonNull
  public final TextView saldoFinalTV;

  @NonNull
  public final TextView saldoInicialTV;

  @NonNull
  public final TextView sessionNumberTV;

  /**
   * Like the other numbered text views, this one is only stored; nothing in this class reads or
   * writes its text.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Takes the root and the twenty-four children in the order bind finds them, and stores them
   * without checks, relying on bind's null tests.
   */
  private ItemSessionCloseByDateInnerBinding(@NonNull CardView rootView,
      @NonNull TextView closedBy, @NonNull TextView dataClosed, @NonNull TextView dataOpened,
      @NonNull TextView entradasCaixaTV, @NonNull View line, @NonNull View line2,
      @NonNull View line4, @NonNull View line6, @NonNull View line9, @NonNull TextView movimentosTV,
      @NonNull TextView openByTV, @NonNull TextView saidasCaixaTV, @NonNull TextView saldoFinalTV,
      @NonNull TextView saldoInicialTV, @NonNull TextView sessionNumberTV,
      @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView22, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.closedBy = closedBy;
    this.dataClosed = dataClosed;
    this.dataOpened = dataOpened;
    this.entradasCaixaTV = entradasCaixaTV;
    this.line = line;
    this.line2 = line2;
    this.line4 = line4;
    this.line6 = line6;
    this.line9 = line9;
    this.movimentosTV = movimentosTV;
    this.openByTV = openByTV;
    this.saidasCaixaTV = saidasCaixaTV;
    this.saldoFinalTV = saldoFinalTV;
    this.saldoInicialTV = saldoInicialTV;
    this.sessionNumberTV = sessionNumberTV;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView22 = textView22;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns the CardView root itself, the view that was passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params from a container and no attachment; the caller adds getRoot
   * to a view group itself.
   */
  @NonNull
  public static ItemSessionCloseByDateInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionCloseByDateInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the item root, which bind needs,
    // rather than parent. The parent still supplies layout params, and when attaching, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_session_close_by_date_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionCloseByDateInnerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step records the id first and breaks out of this block on a null result, so the throw
    // below always names the id that failed and later ids are not searched.
    missingId: {
      id = R.id.closedBy;
      TextView closedBy = ViewBindings.findChildViewById(rootView, id);
      if (closedBy == null) {
        break missingId;
      }

      id = R.id.dataClosed;
      TextView dataClosed = ViewBindings.findChildViewById(rootView, id);
      if (dataClosed == null) {
        break missingId;
      }

      id = R.id.dataOpened;
      TextView dataOpened = ViewBindings.findChildViewById(rootView, id);
      if (dataOpened == null) {
        break missingId;
      }

      id = R.id.entradasCaixaTV;
      TextView entradasCaixaTV = ViewBindings.findChildViewById(rootView, id);
      if (entradasCaixaTV == null) {
        break missingId;
      }

      // line goes through the same lookup as the text views, but as a View it cannot fail on type,
      // only on absence.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.movimentosTV;
      TextView movimentosTV = ViewBindings.findChildViewById(rootView, id);
      if (movimentosTV == null) {
        break missingId;
      }

      id = R.id.openByTV;
      TextView openByTV = ViewBindings.findChildViewById(rootView, id);
      if (openByTV == null) {
        break missingId;
      }

      id = R.id.saidasCaixaTV;
      TextView saidasCaixaTV = ViewBindings.findChildViewById(rootView, id);
      if (saidasCaixaTV == null) {
        break missingId;
      }

      id = R.id.saldoFinalTV;
      TextView saldoFinalTV = ViewBindings.findChildViewById(rootView, id);
      if (saldoFinalTV == null) {
        break missingId;
      }

      id = R.id.saldoInicialTV;
      TextView saldoInicialTV = ViewBindings.findChildViewById(rootView, id);
      if (saldoInicialTV == null) {
        break missingId;
      }

      id = R.id.sessionNumberTV;
      TextView sessionNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumberTV == null) {
        break missingId;
      }

      // The textView ids are checked in string order, textView10 before textView7; for example, if
      // textView7 and textView10 are both absent, the exception names textView10.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The CardView cast runs only after all twenty-four lookups succeed, so a layout with a
      // different root type throws ClassCastException here instead of the missing-view exception.
      return new ItemSessionCloseByDateInnerBinding((CardView) rootView, closedBy, dataClosed,
          dataOpened, entradasCaixaTV, line, line2, line4, line6, line9, movimentosTV, openByTV,
          saidasCaixaTV, saldoFinalTV, saldoInicialTV, sessionNumberTV, textView, textView10, textView12,
          textView13, textView18, textView19, textView22, textView7, textView8);
    }
    // getResourceName produces a name such as pt.dorririx.zsbmsmobile:id/saldoFinalTV for a
    // missing saldoFinalTV, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
