/*
 * Connects the survey login prompt bottom sheet layout to its two buttons. Both inflate overloads
 * end in bind. bind finds the login button and then the close button under the root, and throws
 * naming the first one missing. Otherwise it wraps the root, cast to ConstraintLayout, together
 * with both buttons.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_bottom_sheet_survey_login_prompt.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBottomSheetSurveyLoginPromptBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button login;

  @NonNull
  public final android.widget.Button close;

  private FragmentBottomSheetSurveyLoginPromptBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button login, @NonNull android.widget.Button close) {
    this.rootView = rootView;
    this.login = login;
    this.close = close;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSurveyLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSurveyLoginPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching happens below via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_survey_login_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSurveyLoginPromptBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, login before close, so the throw after the labeled block
    // can name the one that failed.
    int id;
    missingId: {
      id = R.id.login;
      android.widget.Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.close;
      android.widget.Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new FragmentBottomSheetSurveyLoginPromptBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, login, close);
    }
    // Reached only through a break. The NullPointerException carries the resource name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
