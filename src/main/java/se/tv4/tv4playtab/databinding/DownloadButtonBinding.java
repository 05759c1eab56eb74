/*
 * Holds typed references to the views of the download button layout, whose FrameLayout root
 * doubles as the clickable container. Only bind is offered, so the layout has to be inflated
 * elsewhere before it is passed in.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import se.tv4.tv4playtab.R;

/**
 * Binding for the layout download_button, whose root is the clickable container.
 */
public final class DownloadButtonBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout downloadButtonContainer;

    public final View downloadCompletedIndicator;

    public final ImageView downloadIcon;

    public final CircularProgressIndicator downloadProgress;

    public final ConstraintLayout downloadView;

    private DownloadButtonBinding(FrameLayout rootView, View downloadCompletedIndicator, ImageView downloadIcon,
            CircularProgressIndicator downloadProgress, ConstraintLayout downloadView) {
        this.rootView = rootView;
        // downloadButtonContainer and rootView point to the same FrameLayout.
        this.downloadButtonContainer = rootView;
        this.downloadCompletedIndicator = downloadCompletedIndicator;
        this.downloadIcon = downloadIcon;
        this.downloadProgress = downloadProgress;
        this.downloadView = downloadView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DownloadButtonBinding bind(View rootView) {
        // All four lookups run before any check is made. findViewById also matches rootView itself
        // if it carries one of these ids.
        View completed = rootView.findViewById(R.id.download_completed_indicator);
        ImageView icon = rootView.findViewById(R.id.download_icon);
        CircularProgressIndicator progress = rootView.findViewById(R.id.download_progress);
        ConstraintLayout view = rootView.findViewById(R.id.download_view);
        // A single combined check means the exception cannot say which of the four views is
        // missing.
        if (completed == null || icon == null || progress == null || view == null) {
            throw new NullPointerException("Missing required view in download_button");
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new DownloadButtonBinding((FrameLayout) rootView, completed, icon, progress, view);
    }
}
