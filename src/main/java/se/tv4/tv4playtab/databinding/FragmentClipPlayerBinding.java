/*
 * Gives the clip player screen typed access to its toolbar, title text, compose view and included
 * watch-next section. Both inflate methods end in bind, which looks each required view up once and
 * throws if any is absent, so every returned instance holds non-null views. bind can also be
 * called on a root inflated elsewhere. The instance only keeps the references.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_clip_player.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentClipPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LayoutClipDetailsBinding watchNext;

  private FragmentClipPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ComposeView composeView, @NonNull TextView toolbarTitle, @NonNull LayoutClipDetailsBinding watchNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.composeView = composeView;
    this.toolbarTitle = toolbarTitle;
    this.watchNext = watchNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for its layout params, with attaching off. Attaching happens below
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clip_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the first view not found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.watch_next;
      View watchNext = ViewBindings.findChildViewById(rootView, id);
      if (watchNext == null) {
        break missingId;
      }
      // Unlike the other fields, the watch-next root is wrapped by constructing the implementation
      // class, with null as its first argument.
      LayoutClipDetailsBinding binding_watchNext = new LayoutClipDetailsBindingImpl(null, watchNext);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentClipPlayerBinding((ConstraintLayout) rootView, toolbar, composeView, toolbarTitle, binding_watchNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
