package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the voting message cell's root FrameLayout and the TextView that shows the message.
 */
public final class CellCdpVotingMessageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView messageText;

  /**
   * getRoot returns rootView; messageText is stored as given.
   */
  public CellCdpVotingMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageText) {
    this.rootLayout = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
