/*
 * Binds the FAQ dialog layout's title TextView, answer TextView and Button to fields, with the
 * ConstraintLayout root behind getRoot. The inflate overloads differ only in whether a parent is
 * used and whether the root is attached to it. Both call bind, which does the lookups and builds
 * the instance.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_faq_dialog.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentFaqDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final Button button;

  private FragmentFaqDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView answerText, @NonNull Button button) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.answerText = answerText;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout's root instead of the parent. A true attachToParent
    // with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_faq_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the view that was looked for. All three
    // must be present to reach the return.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root class is reported only after the three
      // lookups succeed.
      return new FragmentFaqDialogBinding((ConstraintLayout) rootView, titleView, answerText, button);
    }
    // Turns the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
