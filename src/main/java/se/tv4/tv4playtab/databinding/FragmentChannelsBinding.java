/*
 * Binds the fragment_channels layout, a FrameLayout root that holds the channels fragment
 * container. inflate builds the tree under an optional parent and passes it to bind. bind requires
 * the container view and otherwise throws with its resource name.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class FragmentChannelsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FragmentContainerView channelsFragmentContainer;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentChannelsBinding(FrameLayout rootView, FragmentContainerView channelsFragmentContainer) {
    this.rootView = rootView;
    this.channelsFragmentContainer = channelsFragmentContainer;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attached only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChannelsBinding bind(View rootView) {
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.channels_fragment_container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.channels_fragment_container));
    }
    return new FragmentChannelsBinding((FrameLayout) rootView, container);
  }
}
