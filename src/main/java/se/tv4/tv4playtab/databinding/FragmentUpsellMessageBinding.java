/*
 * An abstract data binding for the upsell message layout. It holds four views and two string
 * values, and leaves the setters for those values to a subclass.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUpsellMessageBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Holds the value last passed to setTitle. The title view is shown only when this is non-null.
   */
  public String mTitle;

  /**
   * Holds the value last passed to setMessage. The message view is shown only when this is
   * non-null.
   */
  public String mMessage;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentUpsellMessageBinding(DataBindingComponent _bindingComponent, View _root,
      View divider, TextView actionView, TextView messageView, TextView titleView) {
    // The 0 means no observable fields need listeners.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.actionView = actionView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public abstract void setMessage(@Nullable String message);

  public abstract void setTitle(@Nullable String title);
}
