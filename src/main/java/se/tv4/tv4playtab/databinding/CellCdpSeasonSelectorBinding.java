/*
 * Binds cell_cdp_season_selector: a ConstraintLayout root and one TextView with id season_text.
 * bind does the lookup and the cast, and both inflate overloads feed their new root into it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CellCdpSeasonSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView seasonText;

  public CellCdpSeasonSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seasonText) {
    this.rootLayout = rootView;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellCdpSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and lets the flag decide attachment, so parent may serve only for layout
    // params.
    View root = inflater.inflate(R.layout.cell_cdp_season_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpSeasonSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.season_text;
      // Null here means no view with id season_text was found below the root. Control then jumps
      // past the return to the throw.
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      // The root is never looked up by id. It is whatever view was passed in, cast to
      // ConstraintLayout.
      return new CellCdpSeasonSelectorBinding((ConstraintLayout) rootView, seasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
