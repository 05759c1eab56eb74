/*
 * Holds references to the three views of the FAQ layout alongside its ConstraintLayout root: a
 * leanback BrowseFrameLayout, a LinearLayout and a Button. An instance comes either from inflate,
 * which delegates to bind, or from bind called directly on a view inflated from the same layout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_faq.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the leanback BrowseFrameLayout, so a view of another class under browse_frame makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final BrowseFrameLayout browseFrame;

  @NonNull
  public final LinearLayout faqList;

  @NonNull
  public final Button publisherButton;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull BrowseFrameLayout browseFrame, @NonNull LinearLayout faqList, @NonNull Button publisherButton) {
    this.rootView = rootView;
    this.browseFrame = browseFrame;
    this.faqList = faqList;
    this.publisherButton = publisherButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects.
    // Attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups, in order browse_frame, faq_list, publisher_button. The first one that is null
    // ends the block, and id then names it.
    missingId: {
      id = R.id.browse_frame;
      BrowseFrameLayout browseFrame = ViewBindings.findChildViewById(rootView, id);
      if (browseFrame == null) {
        break missingId;
      }

      id = R.id.faq_list;
      LinearLayout faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.publisher_button;
      Button publisherButton = ViewBindings.findChildViewById(rootView, id);
      if (publisherButton == null) {
        break missingId;
      }

      // Casting to ConstraintLayout only succeeds when the view given to bind is this layout's
      // root, not some other container.
      return new FragmentFaqBinding((ConstraintLayout) rootView, browseFrame, faqList, publisherButton);
    }
    // Example: if faq_list is missing, id is R.id.faq_list and the message ends in
    // ...:id/faq_list. publisher_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
