package se.tv4.tv4playtab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.BrowseFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.tv4.tv4playtab.databinding.CellTvHubMenuLogoBindingImpl;
import se.tv4.tv4playtab.databinding.ContextMenuOptionItemBindingImpl;
import se.tv4.tv4playtab.databinding.ContextMenuTvOptionItemBindingImpl;
import se.tv4.tv4playtab.databinding.FragmentContextMenuBindingImpl;
import se.tv4.tv4playtab.databinding.FragmentExampleContentBindingImpl;
import se.tv4.tv4playtab.databinding.FragmentLogOutAllMessageBindingImpl;
import se.tv4.tv4playtab.databinding.FragmentTvContextMenuBindingImpl;
import se.tv4.tv4playtab.databinding.FragmentUpsellMessageBindingImpl;
import se.tv4.tv4playtab.databinding.LayoutClipDetailsBindingImpl;
import se.tv4.tv4playtab.databinding.LayoutErrorRetryBindingImpl;
import se.tv4.tv4playtab.databinding.LayoutSpinnerBlackBackgroundBindingImpl;
import se.tv4.tv4playtab.databinding.LayoutSpinnerTransparentBackgroundBinding;
import se.tv4.tv4playtab.databinding.LayoutSpinnerTransparentBackgroundBindingImpl;

/**
 * Maps layout resource ids to their data bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a case number from 1 to 12 used by the switch in
     * getDataBinder. SparseIntArray.get returns 0 for an unknown id, so case numbers must stay
     * above zero.
     */
    public static final SparseIntArray layoutIdCodes  = new SparseIntArray(12);
    static {
        layoutIdCodes.put(2131624109, 1);
        layoutIdCodes.put(2131624120, 2);
        layoutIdCodes.put(2131624121, 3);
        layoutIdCodes.put(2131624174, 4);
        layoutIdCodes.put(2131624181, 5);
        layoutIdCodes.put(2131624186, 6);
        layoutIdCodes.put(2131624236, 7);
        layoutIdCodes.put(2131624256, 8);
        layoutIdCodes.put(2131624271, 9);
        layoutIdCodes.put(2131624273, 10);
        layoutIdCodes.put(2131624276, 11);
        layoutIdCodes.put(2131624277, 12);
    }


    /**
     * Other mappers consulted for layouts this class does not know, one from the data binding base
     * adapters library and one from se.tv4.nordicplayer.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new se.tv4.nordicplayer.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Builds the binding for a single inflated root view. Returns null when layoutId is not in
     * layoutIdCodes, so that a dependency mapper can handle it.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0 here, which skips the whole switch and falls through to
        // return null.
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag is a layout tag string such as "layout/fragment_context_menu_0";
            // each case checks it against the exact string before binding.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be checked, so this fails rather
                // than returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
              case  1: {
                if("layout/cell_tv_hub_menu_logo_0".equals(tag)) {
                    // Collects 2 views from the tree, with index 0 as the root ConstraintLayout
                    // and index 1 as the logo ImageView.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, CellTvHubMenuLogoBindingImpl.sViewsWithIds);
                    ImageView logoView = (ImageView) bindings[1];
                    CellTvHubMenuLogoBindingImpl binding = new CellTvHubMenuLogoBindingImpl(component, view, 0);
                    // Setting all bits of mDirtyFlags marks every binding expression as pending,
                    // so the first executePendingBindings refreshes everything.
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // Stores this binding on the root view so it can be fetched again from the
                    // view.
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for cell_tv_hub_menu_logo is invalid. Received: " + tag);
              }
              case  2: {
                if("layout/context_menu_option_item_0".equals(tag)) {
                    // This binding's constructor does the view mapping itself, unlike the other
                    // cases.
                    return new ContextMenuOptionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for context_menu_option_item is invalid. Received: " + tag);
              }
              case  3: {
                if("layout/context_menu_tv_option_item_0".equals(tag)) {
                    // A null sViewsWithIds argument means only views with binding expressions are
                    // collected: root, icon and title.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
                    ImageView iconView = (ImageView) bindings[1];
                    TextView titleView = (TextView) bindings[2];
                    ContextMenuTvOptionItemBindingImpl binding = new ContextMenuTvOptionItemBindingImpl(component, view, iconView, titleView);
                    binding.mDirtyFlags = -1L;
                    binding.icon.setTag(null);
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.title.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for context_menu_tv_option_item is invalid. Received: " + tag);
              }
              case  4: {
                if("layout/fragment_context_menu_0".equals(tag)) {
                    // Collects 11 views, plus the included spinner layout listed in sIncludes,
                    // which comes back at index 7 as a binding rather than a View.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, FragmentContextMenuBindingImpl.sIncludes, FragmentContextMenuBindingImpl.sViewsWithIds);
                    TextView descriptionView = (TextView) bindings[5];
                    View dividerView = (View) bindings[9];
                    TextView footerView = (TextView) bindings[10];
                    TextView metadataView = (TextView) bindings[4];
                    ImageView iconView = (ImageView) bindings[8];
                    LinearLayout optionsLayout = (LinearLayout) bindings[6];
                    ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
                    LayoutSpinnerTransparentBackgroundBinding spinnerBinding = (LayoutSpinnerTransparentBackgroundBinding) bindings[7];
                    TextView titleView = (TextView) bindings[2];
                    TextView subtitleView = (TextView) bindings[3];
                    FragmentContextMenuBindingImpl binding = new FragmentContextMenuBindingImpl(component, view, descriptionView,
                            dividerView, footerView, metadataView, optionsLayout, headerLayout, spinnerBinding, titleView, subtitleView);
                    binding.mDirtyFlags = -1L;
                    binding.description.setTag(null);
                    binding.metadata.setTag(null);
                    ((NestedScrollView) bindings[0]).setTag(null);
                    binding.optionsList.setTag(null);
                    binding.header.setTag(null);
                    // links the included spinner layout to its containing binding
                    ViewDataBinding spinner = binding.loadingSpinner;
                    if (spinner != null) {
                        // Lets the included binding report changes up to this containing binding.
                        spinner.mContainingBinding = binding;
                    }
                    binding.title.setTag(null);
                    binding.subtitle.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_context_menu is invalid. Received: " + tag);
              }
              case  5: {
                if("layout/fragment_example_content_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FragmentExampleContentBindingImpl.sViewsWithIds);
                    BrowseFrameLayout browseFrame = (BrowseFrameLayout) bindings[0];
                    Button button = (Button) bindings[1];
                    FragmentExampleContentBindingImpl binding = new FragmentExampleContentBindingImpl(component, view, browseFrame, button);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    // tags the root view with its binding
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_example_content is invalid. Received: " + tag);
              }
              case  6: {
                if("layout/fragment_log_out_all_message_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FragmentLogOutAllMessageBindingImpl.sViewsWithIds);
                    View dividerView = (View) bindings[5];
                    TextView confirmView = (TextView) bindings[7];
                    TextView messageView = (TextView) bindings[4];
                    ImageView iconView = (ImageView) bindings[2];
                    TextView cancelView = (TextView) bindings[6];
                    ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                    TextView titleView = (TextView) bindings[3];
                    // Only some of the collected views are passed to the constructor; the others
                    // are read from the array and not used here.
                    FragmentLogOutAllMessageBindingImpl binding = new FragmentLogOutAllMessageBindingImpl(component, view,
                            dividerView, confirmView, cancelView);
                    binding.mDirtyFlags = -1L;
                    ((NestedScrollView) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_log_out_all_message is invalid. Received: " + tag);
              }
              case  7: {
                if("layout/fragment_tv_context_menu_0".equals(tag)) {
                    // Collects 4 views: the root ConstraintLayout at index 0, then heading, title
                    // and the options LinearLayout.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
                    TextView titleView = (TextView) bindings[2];
                    TextView headingView = (TextView) bindings[1];
                    LinearLayout optionsLayout = (LinearLayout) bindings[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    FragmentTvContextMenuBindingImpl binding = new FragmentTvContextMenuBindingImpl(component, view,
                            titleView, headingView, optionsLayout, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.title.setTag(null);
                    binding.heading.setTag(null);
                    binding.optionsList.setTag(null);
                    binding.container.setTag(null);
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_tv_context_menu is invalid. Received: " + tag);
              }
              case  8: {
                if("layout/fragment_upsell_message_0".equals(tag)) {
                    // Here the root NestedScrollView is at index 0 and the title comes first at
                    // index 1, an order that differs from fragment_log_out_all_message.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FragmentUpsellMessageBindingImpl.sViewsWithIds);
                    View dividerView = (View) bindings[6];
                    TextView dismissView = (TextView) bindings[7];
                    TextView messageView = (TextView) bindings[5];
                    ImageView iconView = (ImageView) bindings[4];
                    ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
                    TextView descriptionView = (TextView) bindings[2];
                    TextView titleView = (TextView) bindings[1];
                    FragmentUpsellMessageBindingImpl binding = new FragmentUpsellMessageBindingImpl(component, view,
                            dividerView, dismissView, descriptionView, titleView);
                    binding.mDirtyFlags = -1L;
                    ((NestedScrollView) bindings[0]).setTag(null);
                    binding.description.setTag(null);
                    binding.title.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_upsell_message is invalid. Received: " + tag);
              }
              case  9: {
                if("layout/layout_clip_details_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, LayoutClipDetailsBindingImpl.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    TextView metadataView = (TextView) bindings[3];
                    ImageView thumbnailView = (ImageView) bindings[4];
                    TextView titleView = (TextView) bindings[1];
                    TextView subtitleView = (TextView) bindings[2];
                    LayoutClipDetailsBindingImpl binding = new LayoutClipDetailsBindingImpl(component, view, rootLayout,
                            metadataView, thumbnailView, titleView, subtitleView);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for layout_clip_details is invalid. Received: " + tag);
              }
              case  10: {
                if("layout/layout_error_retry_0".equals(tag)) {
                    // Collects 8 views, including three Guidelines, but only the root
                    // ConstraintLayout is handed to the binding.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LayoutErrorRetryBindingImpl.sViewsWithIds);
                    Button retryButton = (Button) bindings[7];
                    Guideline endGuideline = (Guideline) bindings[3];
                    Guideline startGuideline = (Guideline) bindings[2];
                    TextView messageView = (TextView) bindings[5];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    TextView titleView = (TextView) bindings[4];
                    Guideline topGuideline = (Guideline) bindings[1];
                    Button backButton = (Button) bindings[6];
                    LayoutErrorRetryBindingImpl binding = new LayoutErrorRetryBindingImpl(component, view, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for layout_error_retry is invalid. Received: " + tag);
              }
              case  11: {
                if("layout/layout_spinner_black_background_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                            LayoutSpinnerBlackBackgroundBindingImpl.sViewsWithIds);
                    FrameLayout rootLayout = (FrameLayout) bindings[0];
                    ProgressBar progressBar = (ProgressBar) bindings[1];
                    LayoutSpinnerBlackBackgroundBindingImpl binding = new LayoutSpinnerBlackBackgroundBindingImpl(component,
                            view, rootLayout, progressBar);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for layout_spinner_black_background is invalid. Received: " + tag);
              }
              case  12: {
                if("layout/layout_spinner_transparent_background_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                            LayoutSpinnerTransparentBackgroundBindingImpl.sViewsWithIds);
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    ProgressBar progressBar = (ProgressBar) bindings[1];
                    LayoutSpinnerTransparentBackgroundBindingImpl binding = new LayoutSpinnerTransparentBackgroundBindingImpl(component,
                            view, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(2131427908, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for layout_spinner_transparent_background is invalid. Received: " + tag);
              }
            }
        }
        // Reached only for layout ids not listed in layoutIdCodes. A known id whose tag is wrong
        // throws instead.
        return null;
    }

    /**
     * Variant for layouts with several root views. An empty array gives null, and a listed layout
     * only has its first root's tag checked before null is returned, because no layout here has
     * several roots.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        if(view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Index-to-name table for the bindable property ids 0 to 7, where 0 is "_all". The table lives
     * only in a local variable and is built when the class initializes.
     */
    public static class InnerBrLookup {
        static {
            SparseArray<String> keys = new SparseArray<String>(8);
            keys.put(0, "_all");
            keys.put(1, "assetDetails");
            keys.put(2, "description");
            keys.put(3, "iconResId");
            keys.put(4, "isLoading");
            keys.put(5, "subtitle");
            keys.put(6, "tierName");
            keys.put(7, "title");
        }
    }

    /**
     * Reverse lookup from a layout tag string to its resource id. Each entry must match the key in
     * layoutIdCodes and the tag string checked in getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        static {
            HashMap<String, Integer> keys = new HashMap<String, Integer>(12);
            keys.put("layout/cell_tv_hub_menu_logo_0", 2131624109);
            keys.put("layout/context_menu_option_item_0", 2131624120);
            keys.put("layout/context_menu_tv_option_item_0", 2131624121);
            keys.put("layout/fragment_context_menu_0", 2131624174);
            keys.put("layout/fragment_example_content_0", 2131624181);
            keys.put("layout/fragment_log_out_all_message_0", 2131624186);
            keys.put("layout/fragment_tv_context_menu_0", 2131624236);
            keys.put("layout/fragment_upsell_message_0", 2131624256);
            keys.put("layout/layout_clip_details_0", 2131624271);
            keys.put("layout/layout_error_retry_0", 2131624273);
            keys.put("layout/layout_spinner_black_background_0", 2131624276);
            keys.put("layout/layout_spinner_transparent_background_0", 2131624277);
        }
    }
}
