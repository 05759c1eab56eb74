/*
 * Binds a NextProgramView whose layout is inflated into it. No child views are looked up, so the
 * binding only wraps the root.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.mobile.player.endscreen.NextProgramView;

public final class NextProgramViewBinding implements ViewBinding {
    public final NextProgramView rootView;

    public NextProgramViewBinding(NextProgramView nextProgramView) {
        this.rootView = nextProgramView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

  /**
   * The layout is a merge into parent, which is the view itself, so parent becomes the root.
   */
  @NonNull
  public static NextProgramViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.next_program_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NextProgramViewBinding bind(@NonNull View rootView) {
    // With no children to check, the only failures are a null root here, or a ClassCastException
    // when the root is not a NextProgramView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NextProgramViewBinding((NextProgramView) rootView);
  }
}
