/*
 * Holds direct references to the views of the item_session_close_by_day_inner layout, whose root
 * is a CardView, so callers can set the session texts without repeating ID lookups. An instance
 * comes from inflate, which builds the view tree and hands it to bind, or from bind alone when the
 * tree already exists. bind looks up every child by ID and throws at the first one that is absent.
 * Otherwise it passes all of them to the private constructor, so every public field of a returned
 * instance is set.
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

public final class ItemSessionCloseByDayInnerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * as a plain View.
   */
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
   * line, line2, line6 and line9 are bound as plain View, so only View methods can be called on
   * them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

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
  public final TextView sessionNumberTV;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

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
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private ItemSessionCloseByDayInnerBinding(@NonNull CardView rootView, @NonNull TextView closedBy,
      @NonNull TextView dataClosed, @NonNull TextView dataOpened, @NonNull TextView entradasCaixaTV,
      @NonNull View line, @NonNull View line2, @NonNull View line6, @NonNull View line9,
      @NonNull TextView movimentosTV, @NonNull TextView openByTV, @NonNull TextView saidasCaixaTV,
      @NonNull TextView sessionNumberTV, @NonNull TextView textView, @NonNull TextView textView10,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView22,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.closedBy = closedBy;
    this.dataClosed = dataClosed;
    this.dataOpened = dataOpened;
    this.entradasCaixaTV = entradasCaixaTV;
    this.line = line;
    this.line2 = line2;
    this.line6 = line6;
    this.line9 = line9;
    this.movimentosTV = movimentosTV;
    this.openByTV = openByTV;
    this.saidasCaixaTV = saidasCaixaTV;
    this.sessionNumberTV = sessionNumberTV;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView22 = textView22;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element are not turned into layout
   * parameters until the view is added to a container.
   */
  @NonNull
  public static ItemSessionCloseByDayInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionCloseByDayInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here. The parent is passed only so the inflater can build
    // layout parameters for the root, and the view is added to it below when requested.
    View root = inflater.inflate(R.layout.item_session_close_by_day_inner, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionCloseByDayInnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed, and the code after the block can name it in the error.
    missingId: {
      id = R.id.closedBy;
      // Lookups run in this fixed order and stop at the first miss. For example, if closedBy and
      // dataClosed are found but dataOpened is not, id holds dataOpened's ID at the break and the
      // later views are never searched.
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

      id = R.id.sessionNumberTV;
      TextView sessionNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumberTV == null) {
        break missingId;
      }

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

      // This cast throws ClassCastException if the root passed in is not a CardView, even when
      // every child lookup succeeded.
      return new ItemSessionCloseByDayInnerBinding((CardView) rootView, closedBy, dataClosed,
          dataOpened, entradasCaixaTV, line, line2, line6, line9, movimentosTV, openByTV,
          saidasCaixaTV, sessionNumberTV, textView, textView10, textView18, textView19, textView22,
          textView7, textView8);
    }
    // getResourceName returns the full package:type/entry name for the ID, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
