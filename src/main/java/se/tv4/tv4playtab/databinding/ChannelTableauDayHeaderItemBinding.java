/*
 * Binds the channel_tableau_day_header_item layout: its ConstraintLayout root and the day
 * TextView. inflate builds the tree and passes it to bind. bind rejects a tree without day_text by
 * throwing NullPointerException with that id's resource name.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChannelTableauDayHeaderItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView dayText;

  public ChannelTableauDayHeaderItemBinding(ConstraintLayout rootLayout,
      TextView dayText) {
    this.rootLayout = rootLayout;
    this.dayText = dayText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChannelTableauDayHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelTableauDayHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. The view is added to it afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_tableau_day_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelTableauDayHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new ChannelTableauDayHeaderItemBinding((ConstraintLayout) rootView, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
