/*
 * Gives typed access to the seven looked-up views of tv4_basic_channel_card: a logo image, the
 * text of what is playing, a Material linear progress indicator and four views typed only as View.
 * Inflation creates the tree and hands its root to bind. bind finds each view by id in field order
 * and constructs the binding only when all seven exist; the first one absent stops the search and
 * becomes the named id in a NullPointerException.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import se.tv4.tv4playtab.R;

/**
 * Binds tv4_basic_channel_card.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class Tv4BasicChannelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView currentPlaying;

  /**
   * Typed as LinearProgressIndicator, so the view under program_progress_indicator must be that
   * class or a subclass; progressIndicator below is a separate id kept as a plain View.
   */
  @NonNull
  public final LinearProgressIndicator programProgressIndicator;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View openSwitchText;

  @NonNull
  public final View adultProfileOption;

  @NonNull
  public final View childProfileOption;

  private Tv4BasicChannelCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelLogo, @NonNull TextView currentPlaying, @NonNull LinearProgressIndicator programProgressIndicator, @NonNull View progressIndicator, @NonNull View openSwitchText, @NonNull View adultProfileOption, @NonNull View childProfileOption) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.currentPlaying = currentPlaying;
    this.programProgressIndicator = programProgressIndicator;
    this.progressIndicator = progressIndicator;
    this.openSwitchText = openSwitchText;
    this.adultProfileOption = adultProfileOption;
    this.childProfileOption = childProfileOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv4BasicChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached card with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4BasicChannelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false takes layout params from the container without attaching;
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv4_basic_channel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4BasicChannelCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so on a break it names the missing view. With
    // channel_logo and current_playing present but program_progress_indicator absent, id ends as
    // R.id.program_progress_indicator and the remaining four lookups are skipped.
    missingId: {
      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.current_playing;
      TextView currentPlaying = ViewBindings.findChildViewById(rootView, id);
      if (currentPlaying == null) {
        break missingId;
      }

      id = R.id.program_progress_indicator;
      LinearProgressIndicator programProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programProgressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.open_switch_text;
      View openSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchText == null) {
        break missingId;
      }

      id = R.id.adult_profile_option;
      View adultProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (adultProfileOption == null) {
        break missingId;
      }

      id = R.id.child_profile_option;
      View childProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (childProfileOption == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires a
      // ConstraintLayout root.
      return new Tv4BasicChannelCardBinding((ConstraintLayout) rootView, channelLogo, currentPlaying, programProgressIndicator, progressIndicator, openSwitchText, adultProfileOption, childProfileOption);
    }
    // getResourceName gives the package-qualified name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
