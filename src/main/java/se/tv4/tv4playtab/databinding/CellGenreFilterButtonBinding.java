package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_genre_filter_button.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellGenreFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View showAll;

  @NonNull
  public final View items;

  @NonNull
  public final TextView title;

  @NonNull
  public final View cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View pageFrame;

  @NonNull
  public final View button;

  @NonNull
  public final TextView buttonText;

  private CellGenreFilterButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View showAll, @NonNull View items, @NonNull TextView title, @NonNull View cardView, @NonNull TextView titleText, @NonNull View divider, @NonNull View pageFrame, @NonNull View button, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.showAll = showAll;
    this.items = items;
    this.title = title;
    this.cardView = cardView;
    this.titleText = titleText;
    this.divider = divider;
    this.pageFrame = pageFrame;
    this.button = button;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenreFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenreFilterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_genre_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGenreFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_all;
      View showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.page_frame;
      View pageFrame = ViewBindings.findChildViewById(rootView, id);
      if (pageFrame == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new CellGenreFilterButtonBinding((ConstraintLayout) rootView, showAll, items, title, cardView, titleText, divider, pageFrame, button, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
