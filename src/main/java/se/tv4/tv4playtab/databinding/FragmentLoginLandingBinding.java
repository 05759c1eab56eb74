/*
 * Binds the login landing layout: a title TextView, four views kept as plain View and a media3
 * PlayerView, all under a ConstraintLayout root. inflate creates the view tree and always finishes
 * in bind, which looks the six children up in order. It fails with a named NullPointerException on
 * the first one absent. The resulting object only stores the references.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_login_landing.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentLoginLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginLandingTitle;

  @NonNull
  public final View loginLandingTitleSubtitle;

  @NonNull
  public final View loginButton;

  @NonNull
  public final View buttonStartWatching;

  /**
   * A media3 PlayerView. The binding only stores it; it sets no player on it.
   */
  @NonNull
  public final PlayerView trailerPlayer;

  @NonNull
  public final View curtain;

  private FragmentLoginLandingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginLandingTitle, @NonNull View loginLandingTitleSubtitle, @NonNull View loginButton, @NonNull View buttonStartWatching, @NonNull PlayerView trailerPlayer, @NonNull View curtain) {
    this.rootView = rootView;
    this.loginLandingTitle = loginLandingTitle;
    this.loginLandingTitleSubtitle = loginLandingTitleSubtitle;
    this.loginButton = loginButton;
    this.buttonStartWatching = buttonStartWatching;
    this.trailerPlayer = trailerPlayer;
    this.curtain = curtain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, the only kind of view bind
    // can cast.
    View root = inflater.inflate(R.layout.fragment_login_landing, parent, false);
    // Manual attachment. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLandingBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order. The first null one breaks out, leaving id set to it.
    missingId: {
      id = R.id.login_landing_title;
      TextView loginLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginLandingTitle == null) {
        break missingId;
      }

      id = R.id.login_landing_title_subtitle;
      View loginLandingTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginLandingTitleSubtitle == null) {
        break missingId;
      }

      id = R.id.login_button;
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.button_start_watching;
      View buttonStartWatching = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartWatching == null) {
        break missingId;
      }

      id = R.id.trailer_player;
      PlayerView trailerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (trailerPlayer == null) {
        break missingId;
      }

      id = R.id.curtain;
      View curtain = ViewBindings.findChildViewById(rootView, id);
      if (curtain == null) {
        break missingId;
      }

      // Only built when every lookup found its view. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentLoginLandingBinding((ConstraintLayout) rootView, loginLandingTitle, loginLandingTitleSubtitle, loginButton, buttonStartWatching, trailerPlayer, curtain);
    }
    // Example: if trailer_player is missing, the message ends in ...:id/trailer_player, and
    // curtain is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
