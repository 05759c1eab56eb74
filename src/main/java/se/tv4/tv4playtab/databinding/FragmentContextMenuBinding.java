/*
 * Abstract data-binding base for the context menu fragment layout. It holds the text, divider and
 * container views, the included spinner layout's binding, and five variables: action, primary,
 * secondary and tertiary text plus spinner visibility. The subclass maps the views, and its
 * setters store into the m-prefixed fields before its rebind pass applies them.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContextMenuBinding extends ViewDataBinding {
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final TextView actionTextView;

  public final ConstraintLayout contentLayout;

  public final View dividerView;

  public final TextView footerTextView;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final LinearLayout spinnerContainer;

  public String mActionText;

  public String mPrimaryText;

  public String mSecondaryText;

  /**
   * A null value is treated as false by the subclass, which hides the spinner.
   */
  public Boolean mSpinnerVisible;

  public String mTertiaryText;

  /**
   * Binding of the included spinner layout; the subclass invalidates and executes it together with
   * its own pass.
   */
  public final LayoutSpinnerTransparentBackgroundBinding spinnerBinding;

  public final TextView tertiaryTextView;

  /**
   * The parameter order differs from the field order, so arguments must be matched by position.
   */
  public FragmentContextMenuBinding(DataBindingComponent bindingComponent, View root,
      TextView primaryTextView, View dividerView, TextView footerTextView,
      TextView secondaryTextView, LinearLayout spinnerContainer, ConstraintLayout contentLayout,
      LayoutSpinnerTransparentBackgroundBinding spinnerBinding, TextView tertiaryTextView,
      TextView actionTextView) {
    super(bindingComponent, root, 1);
    this.actionTextView = actionTextView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.footerTextView = footerTextView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.spinnerContainer = spinnerContainer;
    this.tertiaryTextView = tertiaryTextView;
    this.spinnerBinding = spinnerBinding;
  }

  public abstract void setActionText(String actionText);

  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);

  public abstract void setSpinnerVisible(Boolean spinnerVisible);

  public abstract void setTertiaryText(String tertiaryText);
}
