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
 * Binds fragment_bottom_sheet_elimination_vote_success.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBottomSheetEliminationVoteSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View tv4LogoImageView;

  private FragmentBottomSheetEliminationVoteSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View actionButton, @NonNull View tv4LogoImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.tv4LogoImageView = tv4LogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_elimination_vote_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv4_logo_image_view;
      View tv4LogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (tv4LogoImageView == null) {
        break missingId;
      }

      return new FragmentBottomSheetEliminationVoteSuccessBinding((ConstraintLayout) rootView, actionButton, tv4LogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
