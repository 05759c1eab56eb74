/*
 * Abstract data-binding base for the context menu option item, holding the icon view and the icon
 * resource and label variables. The subclass's setters store into those fields and apply them to
 * the views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContextMenuOptionItemBinding extends ViewDataBinding {
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final ImageView iconView;

  public Integer mIconResId;

  public String mLabel;

  public ContextMenuOptionItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView iconView) {
    super(bindingComponent, root, 0);
    this.iconView = iconView;
  }

  public abstract void setIconResId(Integer iconResId);

  public abstract void setLabel(String label);
}
