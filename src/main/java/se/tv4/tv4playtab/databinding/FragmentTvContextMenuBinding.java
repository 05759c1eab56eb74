/*
 * An abstract data binding for the TV context menu layout. It holds four views and the three
 * values, title, subtitle and extras visibility, that the concrete subclass turns into text and
 * visibility. inflate goes through ViewDataBinding.inflateInternal with the default component, and
 * the library chooses the implementation for this layout id. The setters are abstract, so the
 * subclass can mark its own dirty bit and request a rebind each time a value changes.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tv4.tv4playtab.R;

public abstract class FragmentTvContextMenuBinding extends ViewDataBinding {
  /**
   * The count of observable local fields, zero here. It matches the 0 passed as the last super
   * argument.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Holds the value last passed to setSubtitle. A binding pass shows the subtitle view only when
   * this is non-null.
   */
  public String mSubtitle;

  /**
   * Holds the value last passed to setTitle. A binding pass shows the title view only when this is
   * non-null.
   */
  public String mTitle;

  /**
   * Holds the value last passed to setExtrasVisible. A binding pass treats null as false.
   */
  public Boolean mExtrasVisible;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout containerLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentTvContextMenuBinding(DataBindingComponent _bindingComponent, View _root,
      TextView subtitleView, TextView titleView, LinearLayout extrasLayout,
      ConstraintLayout containerLayout) {
    // The 0 tells ViewDataBinding that no observable fields need listeners.
    super(_bindingComponent, _root, 0);
    this.extrasLayout = extrasLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static FragmentTvContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike plain view binding, the tree is inflated and mapped by the data binding library,
    // which also builds the concrete subclass.
    return ViewDataBinding.<FragmentTvContextMenuBinding>inflateInternal(inflater, R.layout.fragment_tv_context_menu,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setExtrasVisible(@Nullable Boolean extrasVisible);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);
}
