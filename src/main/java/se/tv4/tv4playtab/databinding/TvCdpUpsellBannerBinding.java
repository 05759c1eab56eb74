/*
 * Binds a layout whose LinearLayout root holds one required text view, upsellText. inflate builds
 * the layout, optionally adds it to parent and hands the new root to bind. bind checks the single
 * child and casts the root.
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
 * Binds tv_cdp_upsell_banner.xml: the upsell text shown in the TV program page's banner.
 */
public final class TvCdpUpsellBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView upsellText;

  private TvCdpUpsellBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView upsellText) {
    this.rootView = rootView;
    this.upsellText = upsellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers must always pass a parent argument. It
   * may be null only when attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static TvCdpUpsellBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the returned view as the layout's LinearLayout root instead of parent, so
    // the cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.tv_cdp_upsell_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCdpUpsellBannerBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the check and the throw sit inline, and the
    // root is cast to LinearLayout only after the view is found.
    int id = R.id.upsell_text;
    TextView upsellText = ViewBindings.findChildViewById(rootView, id);
    if (upsellText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TvCdpUpsellBannerBinding((LinearLayout) rootView, upsellText);
  }
}
