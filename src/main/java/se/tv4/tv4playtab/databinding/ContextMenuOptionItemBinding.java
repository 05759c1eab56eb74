package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tv4.tv4playtab.R;

/**
 * Binding with icon and label variables; the label view is held only by the implementation.
 */
public abstract class ContextMenuOptionItemBinding extends ViewDataBinding {
  /**
   * Constant zero with no reader in these classes.
   */
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final ImageView iconView;

  public Integer mIconResId;

  public String mLabel;

  public ContextMenuOptionItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView iconView) {
    // Passes 0 for the observed-field count, since nothing here is observed.
    super(bindingComponent, root, 0);
    this.iconView = iconView;
  }

  public abstract void setIconResId(Integer iconResId);

  public abstract void setLabel(String label);

  @NonNull
  public static ContextMenuOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ContextMenuOptionItemBinding>inflateInternal(inflater, R.layout.context_menu_option_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
