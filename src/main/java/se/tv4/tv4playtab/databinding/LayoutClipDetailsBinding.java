/*
 * An abstract data binding for the clip details layout. It holds a root ConstraintLayout, an image
 * and three text views. It declares no variables and no observable fields, so a subclass only has
 * to supply the views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutClipDetailsBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LayoutClipDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleView, ImageView imageView, TextView durationView,
      TextView descriptionView) {
    // The 0 means ViewDataBinding registers no field listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.imageView = imageView;
    this.durationView = durationView;
    this.descriptionView = descriptionView;
  }
}
