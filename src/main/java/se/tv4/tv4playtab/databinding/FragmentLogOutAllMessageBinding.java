/*
 * Abstract data-binding base for the log-out-all message layout, holding its separator, message
 * and detail views and no variables; inflate hands creation to DataBindingUtil.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLogOutAllMessageBinding extends ViewDataBinding {
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final TextView detailText;

  public final TextView messageText;

  public final View separatorView;

  public FragmentLogOutAllMessageBinding(DataBindingComponent bindingComponent, View root,
      View separatorView, TextView messageText, TextView detailText) {
    super(bindingComponent, root, 0);
    this.separatorView = separatorView;
    this.messageText = messageText;
    this.detailText = detailText;
  }

  public static FragmentLogOutAllMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the binding class registered for this layout id and attaches the view
    // to root when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, se.tv4.tv4playtab.R.layout.fragment_log_out_all_message, root, attachToRoot);
  }
}
