/*
 * Inflates the my-account info layout, or binds to an existing one, and exposes twelve typed child
 * views. These are a leanback BrowseFrameLayout, containers for the logged-in and logged-out
 * states, user text views, two buttons, a QR image with its progress bar and label, and a taskbar
 * container. Calls go inflate, then bind, then the private constructor. bind is the one place
 * where views are looked up and checked, so a binding object exists only once all twelve lookups
 * have returned a view.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_my_account_info.xml: a FrameLayout root with the views its screen looks up.
 */
public final class FragmentMyAccountInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so that view must be the
   * layout root itself rather than one of its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFrame;

  @NonNull
  public final LinearLayout loggedInContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userPackage;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ProgressBar qrCodeProgressBar;

  @NonNull
  public final TextView qrCodeLabel;

  @NonNull
  public final FrameLayout loggedOutContainer;

  @NonNull
  public final FrameLayout taskbarFragmentContainer;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. The arguments
   * map one to one onto the fields in declaration order.
   */
  private FragmentMyAccountInfoBinding(@NonNull FrameLayout rootView, @NonNull BrowseFrameLayout browseFrame, @NonNull LinearLayout loggedInContainer, @NonNull TextView userName, @NonNull TextView userPhone, @NonNull TextView userPackage, @NonNull Button leftButton, @NonNull Button rightButton, @NonNull ImageView qrCodeImage, @NonNull ProgressBar qrCodeProgressBar, @NonNull TextView qrCodeLabel, @NonNull FrameLayout loggedOutContainer, @NonNull FrameLayout taskbarFragmentContainer) {
    this.rootView = rootView;
    this.browseFrame = browseFrame;
    this.loggedInContainer = loggedInContainer;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPackage = userPackage;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeProgressBar = qrCodeProgressBar;
    this.qrCodeLabel = qrCodeLabel;
    this.loggedOutContainer = loggedOutContainer;
    this.taskbarFragmentContainer = taskbarFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only to create fitting LayoutParams.
    // The root is added afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. When several views are missing, only
    // the earliest is reported, so browse_frame is checked first.
    missingId: {
      id = R.id.browse_frame;
      // findChildViewById searches the descendants of rootView. The result is cast to the declared
      // type on assignment, so a view with this ID but another class throws ClassCastException
      // instead of reaching the null check.
      BrowseFrameLayout browseFrame = ViewBindings.findChildViewById(rootView, id);
      if (browseFrame == null) {
        break missingId;
      }

      id = R.id.logged_in_container;
      LinearLayout loggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedInContainer == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_package;
      TextView userPackage = ViewBindings.findChildViewById(rootView, id);
      if (userPackage == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_code_progress_bar;
      ProgressBar qrCodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_code_label;
      TextView qrCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLabel == null) {
        break missingId;
      }

      id = R.id.logged_out_container;
      FrameLayout loggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutContainer == null) {
        break missingId;
      }

      id = R.id.taskbar_fragment_container;
      FrameLayout taskbarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskbarFragmentContainer == null) {
        break missingId;
      }

      // Reaching this point means all twelve lookups returned non-null views of the expected
      // types.
      return new FragmentMyAccountInfoBinding((FrameLayout) rootView, browseFrame, loggedInContainer, userName, userPhone, userPackage, leftButton, rightButton, qrCodeImage, qrCodeProgressBar, qrCodeLabel, loggedOutContainer, taskbarFragmentContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing qr_code_label produces a message ending in id/qr_code_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
