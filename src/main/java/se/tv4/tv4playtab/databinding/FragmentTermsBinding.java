/*
 * Binds the terms screen: a BrowseFrameLayout plus three included sections, two of which share one
 * section layout type. Callers obtain it by inflating fragment_terms through either inflate
 * overload or by binding an existing root. bind finds each included section's root by id and
 * immediately wraps it in that section's own binding before looking up the next id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_terms.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFrame;

  /**
   * termsSection and personalDataSection are two instances of the same included layout, told apart
   * only by the ids terms_section and personal_data_section on their include roots.
   */
  @NonNull
  public final LayoutTvTermsSectionBinding termsSection;

  @NonNull
  public final LayoutTvTermsSectionBinding personalDataSection;

  @NonNull
  public final LayoutTvTermsButtonSectionBinding buttonSection;

  private FragmentTermsBinding(@NonNull ConstraintLayout rootView, @NonNull BrowseFrameLayout browseFrame, @NonNull LayoutTvTermsSectionBinding termsSection, @NonNull LayoutTvTermsSectionBinding personalDataSection, @NonNull LayoutTvTermsButtonSectionBinding buttonSection) {
    this.rootView = rootView;
    this.browseFrame = browseFrame;
    this.termsSection = termsSection;
    this.personalDataSection = personalDataSection;
    this.buttonSection = buttonSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; if attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view's id, so the exception names the first
    // required view that is missing, checked in the order browse_frame, terms_section,
    // personal_data_section, button_section.
    missingId: {
      id = R.id.browse_frame;
      BrowseFrameLayout browseFrame = ViewBindings.findChildViewById(rootView, id);
      if (browseFrame == null) {
        break missingId;
      }

      id = R.id.terms_section;
      View termsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (termsSectionView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it raises propagates out of
      // this method unchanged and bypasses the missing-id message below.
      LayoutTvTermsSectionBinding termsSection = LayoutTvTermsSectionBinding.bind(termsSectionView);

      id = R.id.personal_data_section;
      View personalDataSectionView = ViewBindings.findChildViewById(rootView, id);
      if (personalDataSectionView == null) {
        break missingId;
      }
      LayoutTvTermsSectionBinding personalDataSection = LayoutTvTermsSectionBinding.bind(personalDataSectionView);

      id = R.id.button_section;
      View buttonSectionView = ViewBindings.findChildViewById(rootView, id);
      if (buttonSectionView == null) {
        break missingId;
      }
      LayoutTvTermsButtonSectionBinding buttonSection = LayoutTvTermsButtonSectionBinding.bind(buttonSectionView);

      // The root must be a ConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new FragmentTermsBinding((ConstraintLayout) rootView, browseFrame, termsSection, personalDataSection, buttonSection);
    }
    // Converts the int id left by the failing lookup into its resource name so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
