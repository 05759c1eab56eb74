/*
 * Abstract data-binding base for the TV context menu option item, holding the icon and label views
 * and the two variables that the subclass's setters update. inflate creates the concrete binding
 * through ViewDataBinding, and the getters return whatever the setters last stored.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tv4.tv4playtab.R;

public abstract class ContextMenuTvOptionItemBinding extends ViewDataBinding {
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final ImageView iconView;

  public final TextView labelView;

  public Integer mIconResId;

  public String mLabel;

  public ContextMenuTvOptionItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView iconView, TextView labelView) {
    // Zero local observable fields: the variables are plain fields.
    super(bindingComponent, root, 0);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public static ContextMenuTvOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; root and attachToRoot pass
    // through unchanged.
    return ViewDataBinding.<ContextMenuTvOptionItemBinding>inflateInternal(inflater, R.layout.context_menu_tv_option_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public Integer getIconResId() {
    return mIconResId;
  }

  public String getLabel() {
    return mLabel;
  }

  public abstract void setIconResId(Integer iconResId);

  public abstract void setLabel(String label);
}
