/*
 * Wraps the automatic-open switch layout, giving typed access to the switch, its label, a divider
 * and the container around them under a ConstraintLayout root. Either inflate overload inflates
 * the layout and hands the root to bind. bind checks the four views in a fixed order and returns a
 * binding only when all of them exist; otherwise it throws, naming the first id not found.
 */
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
 * Binds fragment_vote_automatic_open_switch.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentVoteAutomaticOpenSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field with a concrete widget type; the lookup casts to SwitchCompat, so a view of
   * another class with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat automaticOpenSwitch;

  /**
   * Plain View, like the divider and container, so any view type with these ids passes bind.
   */
  @NonNull
  public final View automaticOpenLabel;

  @NonNull
  public final View automaticOpenDivider;

  @NonNull
  public final View switchContainer;

  /**
   * Private so every instance comes from bind with all four views resolved.
   */
  private FragmentVoteAutomaticOpenSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat automaticOpenSwitch, @NonNull View automaticOpenLabel, @NonNull View automaticOpenDivider, @NonNull View switchContainer) {
    this.rootView = rootView;
    this.automaticOpenSwitch = automaticOpenSwitch;
    this.automaticOpenLabel = automaticOpenLabel;
    this.automaticOpenDivider = automaticOpenDivider;
    this.switchContainer = switchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so that attachToParent is applied only by the addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_vote_automatic_open_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteAutomaticOpenSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is switch, label, divider, container; the first null ends the block, with id
    // pointing at that view.
    missingId: {
      id = R.id.automatic_open_switch;
      SwitchCompat automaticOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticOpenSwitch == null) {
        break missingId;
      }

      id = R.id.automatic_open_label;
      View automaticOpenLabel = ViewBindings.findChildViewById(rootView, id);
      if (automaticOpenLabel == null) {
        break missingId;
      }

      id = R.id.automatic_open_divider;
      View automaticOpenDivider = ViewBindings.findChildViewById(rootView, id);
      if (automaticOpenDivider == null) {
        break missingId;
      }

      id = R.id.switch_container;
      View switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      return new FragmentVoteAutomaticOpenSwitchBinding((ConstraintLayout) rootView, automaticOpenSwitch, automaticOpenLabel, automaticOpenDivider, switchContainer);
    }
    // Example: with the switch and label found but automatic_open_divider absent, the message ends
    // with a name of the form package:id/automatic_open_divider, whatever the state of
    // switch_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
