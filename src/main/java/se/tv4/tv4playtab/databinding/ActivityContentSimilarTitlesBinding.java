/*
 * Gives typed access to the similar-titles screen: a positive button, the highlight list of
 * similar titles, and an included loading spinner. inflate passes the inflated root to bind, which
 * finds the three children by ID in that order and then builds the instance. The first missing ID
 * ends the lookup with a NullPointerException that names it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.highlight.TV4HighlightListView;
import se.tv4.tv4playtab.R;

/**
 * Binds activity_content_similar_titles.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityContentSimilarTitlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get just the base View methods on it without a cast.
   */
  @NonNull
  public final View positiveButton;

  @NonNull
  public final TV4HighlightListView similarTitlesList;

  /**
   * Holds the binding of the layout included under the loading ID, not the view itself.
   */
  @NonNull
  public final LayoutSpinnerBinding loading;

  private ActivityContentSimilarTitlesBinding(@NonNull ConstraintLayout rootView, @NonNull View positiveButton, @NonNull TV4HighlightListView similarTitlesList, @NonNull LayoutSpinnerBinding loading) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.similarTitlesList = similarTitlesList;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentSimilarTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentSimilarTitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added afterwards when asked; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_content_similar_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentSimilarTitlesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the return, leaving id set to the missing ID.
    missingId: {
      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.similar_titles_list;
      TV4HighlightListView similarTitlesList = ViewBindings.findChildViewById(rootView, id);
      if (similarTitlesList == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The loading include is bound and the root is cast only after all three lookups have
      // succeeded.
      return new ActivityContentSimilarTitlesBinding((ConstraintLayout) rootView, positiveButton, similarTitlesList, LayoutSpinnerBinding.bind(loading));
    }
    // Example: if similar_titles_list is absent, loading is never looked up and the message names
    // similar_titles_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
