/*
 * Gives the TV content page typed access to a FocusCapturingConstraintLayout root together with
 * the views inside it. Those views are the background image, three guidelines, header views, page
 * title, a focus anchor and an included spinner. Each inflate overload delegates to bind. bind
 * resolves fourteen ids in declaration order, wraps the spinner in its own binding, and builds the
 * binding only when every id resolves. Any missing view makes bind throw a NullPointerException
 * naming that view's resource.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;
import se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_content_page.xml: the TV content page with its four carousel rows, header,
 * background image and loading overlay.
 */
public final class FragmentTvContentPageBinding implements ViewBinding {
  /**
   * Typed as the app's FocusCapturingConstraintLayout, so getRoot hands callers that type
   * directly.
   */
  @NonNull
  private final FocusCapturingConstraintLayout rootView;

  /**
   * Always the same object as rootView: the constructor assigns it from the root, and bind does no
   * separate lookup for it.
   */
  @NonNull
  public final FocusCapturingConstraintLayout layout;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The three guidelines are required like every other view, so the layout must define
   * preview_guideline, full_screen_bg_image_guideline and partial_screen_bg_image_guideline or
   * bind throws.
   */
  @NonNull
  public final Guideline previewGuideline;

  @NonNull
  public final Guideline fullScreenBgImageGuideline;

  @NonNull
  public final Guideline partialScreenBgImageGuideline;

  @NonNull
  public final FrameLayout header;

  /**
   * Both header variants are held as plain Views and are looked up as separate ids, so the layout
   * must contain both even if only one is shown at a time.
   */
  @NonNull
  public final View singlePanelHeader;

  @NonNull
  public final View themePanelHeader;

  @NonNull
  public final TextView pageTitle;

  /**
   * previousList, mainList, bufferList and previewList share one type, so bind's positional
   * constructor call is the only thing keeping each list in its own field.
   */
  @NonNull
  public final TV4BasicListView previousList;

  @NonNull
  public final TV4BasicListView mainList;

  @NonNull
  public final TV4BasicListView bufferList;

  @NonNull
  public final TV4BasicListView previewList;

  @NonNull
  public final View focusAnchor;

  @NonNull
  public final LayoutSpinnerBinding loadingOverlay;

  /**
   * Takes no argument for layout; that field is filled from rootView, so the constructor has
   * fifteen parameters for sixteen fields.
   */
  private FragmentTvContentPageBinding(@NonNull FocusCapturingConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Guideline previewGuideline,
      @NonNull Guideline fullScreenBgImageGuideline, @NonNull Guideline partialScreenBgImageGuideline,
      @NonNull FrameLayout header, @NonNull View singlePanelHeader, @NonNull View themePanelHeader,
      @NonNull TextView pageTitle, @NonNull TV4BasicListView previousList, @NonNull TV4BasicListView mainList,
      @NonNull TV4BasicListView bufferList, @NonNull TV4BasicListView previewList,
      @NonNull View focusAnchor, @NonNull LayoutSpinnerBinding loadingOverlay) {
    this.rootView = rootView;
    // Aliases the root rather than holding a separate child view, so changes made through layout
    // and through getRoot affect the same view.
    this.layout = rootView;
    this.backgroundImage = backgroundImage;
    this.previewGuideline = previewGuideline;
    this.fullScreenBgImageGuideline = fullScreenBgImageGuideline;
    this.partialScreenBgImageGuideline = partialScreenBgImageGuideline;
    this.header = header;
    this.singlePanelHeader = singlePanelHeader;
    this.themePanelHeader = themePanelHeader;
    this.pageTitle = pageTitle;
    this.previousList = previousList;
    this.mainList = mainList;
    this.bufferList = bufferList;
    this.previewList = previewList;
    this.focusAnchor = focusAnchor;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FocusCapturingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still supply layout params; the addView below runs
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvContentPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks straight to the throw with id holding that view's id, so lookups
    // after it never run; with everything up to main_list present and buffer_list absent, the
    // error names buffer_list.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.preview_guideline;
      Guideline previewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (previewGuideline == null) {
        break missingId;
      }

      id = R.id.full_screen_bg_image_guideline;
      Guideline fullScreenBgImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBgImageGuideline == null) {
        break missingId;
      }

      id = R.id.partial_screen_bg_image_guideline;
      Guideline partialScreenBgImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (partialScreenBgImageGuideline == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.single_panel_header;
      View singlePanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (singlePanelHeader == null) {
        break missingId;
      }

      id = R.id.theme_panel_header;
      View themePanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (themePanelHeader == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.previous_list;
      TV4BasicListView previousList = ViewBindings.findChildViewById(rootView, id);
      if (previousList == null) {
        break missingId;
      }

      id = R.id.main_list;
      TV4BasicListView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.buffer_list;
      TV4BasicListView bufferList = ViewBindings.findChildViewById(rootView, id);
      if (bufferList == null) {
        break missingId;
      }

      id = R.id.preview_list;
      TV4BasicListView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.focus_anchor;
      View focusAnchor = ViewBindings.findChildViewById(rootView, id);
      if (focusAnchor == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // Runs only after all fourteen lookups succeed; an exception from this nested bind
      // propagates unchanged and skips the missing-id message.
      LayoutSpinnerBinding binding_loadingOverlay = LayoutSpinnerBinding.bind(loadingOverlay);

      // The cast fails with ClassCastException unless the layout root is a
      // FocusCapturingConstraintLayout; the same object then fills both rootView and layout.
      return new FragmentTvContentPageBinding((FocusCapturingConstraintLayout) rootView,
          backgroundImage, previewGuideline, fullScreenBgImageGuideline,
          partialScreenBgImageGuideline, header, singlePanelHeader, themePanelHeader, pageTitle,
          previousList, mainList, bufferList, previewList, focusAnchor, binding_loadingOverlay);
    }
    // Reached only by a break, so id is the resource whose lookup returned null; getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
