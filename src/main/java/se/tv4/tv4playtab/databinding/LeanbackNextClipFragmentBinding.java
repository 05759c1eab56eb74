/*
 * Binds leanback_next_clip_fragment, a ConstraintLayout root with a title, a countdown wrapper, a
 * timer caption, a cancel button and a TV4ClipListView. inflate builds the view and calls bind,
 * which finds those five children by id in that order and passes them with the root to the private
 * constructor, so each field is set once and never replaced. The first child bind cannot find
 * stops it with a NullPointerException naming that id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipListView;
import se.tv4.tv4playtab.R;

/**
 * Binds leanback_next_clip_fragment.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class LeanbackNextClipFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The LinearLayout with id tv4_countdown_wrapper; timerCaption is looked up from the root, not
   * from inside this wrapper.
   */
  @NonNull
  public final LinearLayout tv4CountdownWrapper;

  @NonNull
  public final TextView timerCaption;

  @NonNull
  public final Button buttonCancel;

  /**
   * Typed as TV4ClipListView, so the view found under next_clip_list must be of that class, or
   * assigning it throws ClassCastException.
   */
  @NonNull
  public final TV4ClipListView nextClipList;

  private LeanbackNextClipFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout tv4CountdownWrapper, @NonNull TextView timerCaption, @NonNull Button buttonCancel,
      @NonNull TV4ClipListView nextClipList) {
    this.rootView = rootView;
    this.title = title;
    this.tv4CountdownWrapper = tv4CountdownWrapper;
    this.timerCaption = timerCaption;
    this.buttonCancel = buttonCancel;
    this.nextClipList = nextClipList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeanbackNextClipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeanbackNextClipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. When attachToParent is true,
    // addView attaches it to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.leanback_next_clip_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeanbackNextClipFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: title and countdown wrapper are found but timer_caption is missing, so id is
    // R.id.timer_caption at the break and the remaining lookups are skipped.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv4_countdown_wrapper;
      LinearLayout tv4CountdownWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tv4CountdownWrapper == null) {
        break missingId;
      }
      id = R.id.timer_caption;
      TextView timerCaption = ViewBindings.findChildViewById(rootView, id);
      if (timerCaption == null) {
        break missingId;
      }
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }
      id = R.id.next_clip_list;
      TV4ClipListView nextClipList = ViewBindings.findChildViewById(rootView, id);
      if (nextClipList == null) {
        break missingId;
      }
      return new LeanbackNextClipFragmentBinding((ConstraintLayout) rootView, title, tv4CountdownWrapper, timerCaption,
          buttonCancel, nextClipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
