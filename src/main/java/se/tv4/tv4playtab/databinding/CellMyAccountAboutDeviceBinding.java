/*
 * Connects the cell_my_account_about_device layout to typed fields. inflate produces the view tree
 * and passes it to bind. bind checks the four text views in order and either returns a binding
 * whose fields are all non-null or throws with the name of the first missing ID.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_my_account_about_device.xml: a LinearLayout root with the version, device, Android
 * version and licenses texts.
 */
public final class CellMyAccountAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView androidText;

  @NonNull
  public final TextView licensesText;

  /**
   * Private, so instances come only from bind, and each field points into the same checked tree.
   */
  private CellMyAccountAboutDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView versionText,
      @NonNull TextView deviceText, @NonNull TextView androidText, @NonNull TextView licensesText) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.deviceText = deviceText;
    this.androidText = androidText;
    this.licensesText = licensesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyAccountAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyAccountAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    // addView attaches it when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.cell_my_account_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyAccountAboutDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go version, device, android, then licenses, and the first null skips the rest.
      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      id = R.id.device_text;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }
      id = R.id.android_text;
      TextView androidText = ViewBindings.findChildViewById(rootView, id);
      if (androidText == null) {
        break missingId;
      }
      id = R.id.licenses_text;
      TextView licensesText = ViewBindings.findChildViewById(rootView, id);
      if (licensesText == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout.
      return new CellMyAccountAboutDeviceBinding((LinearLayout) rootView, versionText, deviceText, androidText,
          licensesText);
    }
    // If, say, licenses_text is absent, id equals that ID and the message ends with
    // package:id/licenses_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
