/*
 * Binds the TV next-program view, whose root is a TvNextProgramView that receives the layout's
 * children. inflate() inflates into the parent, then bind() requires the divider child.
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

import se.tv4.tv4play.ui.tv.player.endscreen.TvNextProgramView;

public final class LeanbackNextProgramViewBinding implements ViewBinding {
    public final TvNextProgramView rootView;
    
    public final View divider;
    
    public LeanbackNextProgramViewBinding(TvNextProgramView rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }

  /**
   * The layout is a merge into parent, which is the view itself, so parent becomes the root.
   */
  @NonNull
  public static LeanbackNextProgramViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check with the message parent, since the annotation alone does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.leanback_next_program_view, parent);
    // bind() casts parent to TvNextProgramView, so parent must be that view.
    return bind(parent);
  }

  @NonNull
  public static LeanbackNextProgramViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LeanbackNextProgramViewBinding((TvNextProgramView) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
