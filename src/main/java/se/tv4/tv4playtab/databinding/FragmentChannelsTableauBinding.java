package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_channels_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentChannelsTableauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channels;

  @NonNull
  public final View tableauRecycler;

  private FragmentChannelsTableauBinding(@NonNull ConstraintLayout rootView, @NonNull View channels, @NonNull View tableauRecycler) {
    this.rootView = rootView;
    this.channels = channels;
    this.tableauRecycler = tableauRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channels_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsTableauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channels;
      View channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.tableau_recycler;
      View tableauRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tableauRecycler == null) {
        break missingId;
      }

      return new FragmentChannelsTableauBinding((ConstraintLayout) rootView, channels, tableauRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
