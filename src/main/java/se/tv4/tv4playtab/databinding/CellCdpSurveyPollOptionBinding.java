/*
 * Exposes the poll option cell's focus view, title, image, progress bar, percent text and checked
 * image after inflation or binding. Every creation path runs through bind. bind looks up the six
 * children in order and constructs the binding only if each one was found; otherwise it throws a
 * NullPointerException naming the first absent ID. The types are written fully qualified, which
 * changes nothing at runtime.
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
 * Binds cell_cdp_survey_poll_option.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellCdpSurveyPollOptionBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.view.View focusView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView percent;

  @NonNull
  public final android.widget.ImageView checked;

  /**
   * Private, so only bind creates instances, after its checks.
   */
  private CellCdpSurveyPollOptionBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View focusView, @NonNull android.widget.TextView title, @NonNull android.widget.ImageView image, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView percent, @NonNull android.widget.ImageView checked) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.title = title;
    this.image = image;
    this.progressBar = progressBar;
    this.percent = percent;
    this.checked = checked;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCdpSurveyPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpSurveyPollOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; addView attaches the root only when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.cell_cdp_survey_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpSurveyPollOptionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the failing ID here.
    int id;
    missingId: {
      id = R.id.focus_view;
      android.view.View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // As with each lookup, the cast to ProgressBar is checked at assignment, so a view of
      // another type with this ID throws ClassCastException.
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.percent;
      android.widget.TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.checked;
      android.widget.ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // Reached only if all six views were found; the cast fails if the root is not a
      // ConstraintLayout.
      return new CellCdpSurveyPollOptionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, focusView, title, image, progressBar, percent, checked);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
