/*
 * Provides the image, more button, progress view and TV4Label found in a container after
 * tv4_basic_image_card has been inflated into it. Unlike the other bindings here, there is no
 * parent-less inflate, and the attachToParent flag is ignored. bind runs on the container itself,
 * so getRoot returns it and no cast to a layout type is made.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Binds tv4_basic_image_card.xml: a merge layout whose root is the card it is inflated into, with the views its screen looks up.
 */
public final class Tv4BasicImageCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView basicCardImage;

  @NonNull
  public final View moreButton;

  @NonNull
  public final View cardProgress;

  @NonNull
  public final TV4Label label;

  private Tv4BasicImageCardBinding(@NonNull View rootView, @NonNull ImageView basicCardImage, @NonNull View moreButton, @NonNull View cardProgress, @NonNull TV4Label label) {
    this.rootView = rootView;
    this.basicCardImage = basicCardImage;
    this.moreButton = moreButton;
    this.cardProgress = cardProgress;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv4BasicImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A merge layout: its views go into the parent, which is the binding's root.
    if (parent == null) {
      // Without a container there is nothing to merge into or bind against, so a null parent fails
      // at once rather than inside the inflater.
      throw new NullPointerException("parent");
    }
    // attachToRoot is forced true regardless of attachToParent, since LayoutInflater rejects a
    // merge layout that is not attached.
    inflater.inflate(R.layout.tv4_basic_image_card, parent, true);
    return bind(parent);
  }

  @NonNull
  public static Tv4BasicImageCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break reports the first of the four views not found,
    // in the order image, more button, progress, label.
    missingId: {
      id = R.id.basic_card_image;
      ImageView basicCardImage = ViewBindings.findChildViewById(rootView, id);
      if (basicCardImage == null) {
        break missingId;
      }
      id = R.id.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.card_progress;
      View cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }
      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new Tv4BasicImageCardBinding(rootView, basicCardImage, moreButton, cardProgress, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
