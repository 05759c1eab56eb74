/*
 * Binds the About fragment layout, whose ConstraintLayout root holds four key/value rows for
 * Android, version, manufacturer and device. Each row is an included layout. bind first finds the
 * four row views by id, then wraps each one in a LayoutVerticalKeyValueBinding through that
 * class's bind. The inflate overloads inflate fragment_about and route through the same bind.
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

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_about.xml: a ConstraintLayout root with one key/value row for each device detail.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each row field is a nested binding rather than a view, wrapping the view found under the
   * matching cv_ id.
   */
  @NonNull
  public final LayoutVerticalKeyValueBinding cvAndroid;

  @NonNull
  public final LayoutVerticalKeyValueBinding cvVersion;

  @NonNull
  public final LayoutVerticalKeyValueBinding cvManufacturer;

  @NonNull
  public final LayoutVerticalKeyValueBinding cvDevice;

  /**
   * Unlike the factory methods, this constructor is public, so it can also be called with bindings
   * built some other way.
   */
  public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutVerticalKeyValueBinding cvAndroid,
      @NonNull LayoutVerticalKeyValueBinding cvVersion, @NonNull LayoutVerticalKeyValueBinding cvManufacturer,
      @NonNull LayoutVerticalKeyValueBinding cvDevice) {
    this.rootView = rootView;
    this.cvAndroid = cvAndroid;
    this.cvVersion = cvVersion;
    this.cvManufacturer = cvManufacturer;
    this.cvDevice = cvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout parameters here. The view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All four row views are found before any nested binding is made, so a missing row is
      // reported before any row is bound.
      id = R.id.cv_android;
      View cvAndroid = ViewBindings.findChildViewById(rootView, id);
      if (cvAndroid == null) {
        break missingId;
      }

      id = R.id.cv_version;
      View cvVersion = ViewBindings.findChildViewById(rootView, id);
      if (cvVersion == null) {
        break missingId;
      }

      id = R.id.cv_manufacturer;
      View cvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (cvManufacturer == null) {
        break missingId;
      }

      id = R.id.cv_device;
      View cvDevice = ViewBindings.findChildViewById(rootView, id);
      if (cvDevice == null) {
        break missingId;
      }

      // The nested binds run in argument order: android, version, manufacturer, device.
      return new FragmentAboutBinding((ConstraintLayout) rootView, LayoutVerticalKeyValueBinding.bind(cvAndroid),
          LayoutVerticalKeyValueBinding.bind(cvVersion), LayoutVerticalKeyValueBinding.bind(cvManufacturer),
          LayoutVerticalKeyValueBinding.bind(cvDevice));
    }
    // This line is reached only by a break, and id holds the cv_ id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
