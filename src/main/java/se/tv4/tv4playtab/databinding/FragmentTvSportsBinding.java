package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_sports.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvSportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat overlaysTabs;

  @NonNull
  public final View radioDiscover;

  private FragmentTvSportsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat overlaysTabs, @NonNull View radioDiscover) {
    this.rootView = rootView;
    this.overlaysTabs = overlaysTabs;
    this.radioDiscover = radioDiscover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlays_tabs;
      SwitchCompat overlaysTabs = ViewBindings.findChildViewById(rootView, id);
      if (overlaysTabs == null) {
        break missingId;
      }

      id = R.id.radio_discover;
      View radioDiscover = ViewBindings.findChildViewById(rootView, id);
      if (radioDiscover == null) {
        break missingId;
      }

      return new FragmentTvSportsBinding((ConstraintLayout) rootView, overlaysTabs, radioDiscover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
