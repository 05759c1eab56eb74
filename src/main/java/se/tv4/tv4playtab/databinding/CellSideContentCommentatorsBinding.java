package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the commentators text row. There is no inflate method, so the caller must supply views
 * that already exist.
 */
public final class CellSideContentCommentatorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentatorsText;

  public CellSideContentCommentatorsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentatorsText) {
    this.rootView = rootView;
    this.commentatorsText = commentatorsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
