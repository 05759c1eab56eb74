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
 * Binds download_button.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class DownloadButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View downloadView;

  @NonNull
  public final View downloadButtonContainer;

  private DownloadButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View downloadView, @NonNull View downloadButtonContainer) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.downloadButtonContainer = downloadButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_view;
      View downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.download_button_container;
      View downloadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonContainer == null) {
        break missingId;
      }

      return new DownloadButtonBinding((ConstraintLayout) rootView, downloadView, downloadButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
