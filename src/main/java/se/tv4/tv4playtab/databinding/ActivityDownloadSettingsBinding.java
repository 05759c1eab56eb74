package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the download settings screen's root layout and switch. getRoot returns the same
 * ConstraintLayout that was passed in as rootView.
 */
public final class ActivityDownloadSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchCompat downloadSwitch;

  public ActivityDownloadSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutToolbarBinding toolbar,
      @NonNull SwitchCompat downloadSwitch) {
    // Only rootView and downloadSwitch are stored as fields.
    this.rootLayout = rootView;
    this.downloadSwitch = downloadSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
