/*
 * Resolves a layout resource id and its inflated root view to the matching generated binding class
 * for twelve layouts of this module. getDataBinder first turns the resource id into a small local
 * code through layoutIdCodes, then checks the root view's tag string before constructing the
 * binding, while getLayoutId maps a tag string back to a resource id through InnerLayoutIdLookup.
 * convertBrIdToString reads property names from InnerBrLookup, and collectDependencies returns two
 * further mappers. All three tables are filled once in static initializers and only read
 * afterwards.
 */
package se.tv4.tv4playtab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
import se.tv4.tv4playtab.databinding.LayoutSpinnerTransparentBackgroundBindingImpl;

/**
 * Maps layout resource ids to their data bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes run 1 to 12 with no gaps, so the capacity hint of 12 matches exactly. Each code
     * is a case label in getDataBinder. Adding a layout means adding an entry here, a case there
     * and a tag in InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIdCodes  = new SparseIntArray(12);
    static {
        // Codes start at 1 because SparseIntArray.get answers 0 for an absent key, and
        // getDataBinder treats 0 as a layout this module does not own.
        layoutIdCodes.put(R.layout.cell_tv_hub_menu_logo, 1);
        layoutIdCodes.put(R.layout.context_menu_option_item, 2);
        layoutIdCodes.put(R.layout.context_menu_tv_option_item, 3);
        layoutIdCodes.put(R.layout.fragment_context_menu, 4);
        layoutIdCodes.put(R.layout.fragment_example_content, 5);
        layoutIdCodes.put(R.layout.fragment_log_out_all_message, 6);
        layoutIdCodes.put(R.layout.fragment_tv_context_menu, 7);
        layoutIdCodes.put(R.layout.fragment_upsell_message, 8);
        layoutIdCodes.put(R.layout.layout_clip_details, 9);
        layoutIdCodes.put(R.layout.layout_error_retry, 10);
        layoutIdCodes.put(R.layout.layout_spinner_black_background, 11);
        layoutIdCodes.put(R.layout.layout_spinner_transparent_background, 12);
    }


    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below: one from the data binding base
        // adapters library and one from the nordicplayer package.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new se.tv4.nordicplayer.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id reads as 0 and falls through to the null at the end. For example,
        // R.layout.layout_error_retry reads as 10 and selects the LayoutErrorRetryBindingImpl
        // case.
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here, so foreign layouts
            // with untagged roots are not rejected.
            final Object tag = view.getTag();
            // A layout this module owns must carry its tag. A missing one is a hard failure, not a
            // null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag of the form "layout/<name>_0". Any other non-null
            // tag throws IllegalArgumentException, and the received value is included in the
            // message.
            switch(localizedLayoutId) {
              case  1: {
                if("layout/cell_tv_hub_menu_logo_0".equals(tag)) {
                    return new CellTvHubMenuLogoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_tv_hub_menu_logo is invalid. Received: " + tag);
              }
              case  2: {
                if("layout/context_menu_option_item_0".equals(tag)) {
                    return new ContextMenuOptionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for context_menu_option_item is invalid. Received: " + tag);
              }
              case  3: {
                if("layout/context_menu_tv_option_item_0".equals(tag)) {
                    return new ContextMenuTvOptionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for context_menu_tv_option_item is invalid. Received: " + tag);
              }
              case  4: {
                if("layout/fragment_context_menu_0".equals(tag)) {
                    return new FragmentContextMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_context_menu is invalid. Received: " + tag);
              }
              case  5: {
                if("layout/fragment_example_content_0".equals(tag)) {
                    return new FragmentExampleContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_example_content is invalid. Received: " + tag);
              }
              case  6: {
                if("layout/fragment_log_out_all_message_0".equals(tag)) {
                    return new FragmentLogOutAllMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_log_out_all_message is invalid. Received: " + tag);
              }
              case  7: {
                if("layout/fragment_tv_context_menu_0".equals(tag)) {
                    return new FragmentTvContextMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tv_context_menu is invalid. Received: " + tag);
              }
              case  8: {
                if("layout/fragment_upsell_message_0".equals(tag)) {
                    return new FragmentUpsellMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upsell_message is invalid. Received: " + tag);
              }
              case  9: {
                if("layout/layout_clip_details_0".equals(tag)) {
                    return new LayoutClipDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_clip_details is invalid. Received: " + tag);
              }
              case  10: {
                if("layout/layout_error_retry_0".equals(tag)) {
                    return new LayoutErrorRetryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_error_retry is invalid. Received: " + tag);
              }
              case  11: {
                if("layout/layout_spinner_black_background_0".equals(tag)) {
                    return new LayoutSpinnerBlackBackgroundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_spinner_black_background is invalid. Received: " + tag);
              }
              case  12: {
                if("layout/layout_spinner_transparent_background_0".equals(tag)) {
                    return new LayoutSpinnerTransparentBackgroundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_spinner_transparent_background is invalid. Received: " + tag);
              }
            }
        }
        // Null means this mapper does not handle the layout id.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // An empty array returns null before any table lookup, so view[0] below is never read out
        // of bounds.
        if(view.length == 0) {
            return null;
        }
        // This uses the same 0-means-absent rule as the single-view overload, and the first view's
        // tag must be non-null for a known layout.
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
     * Index-to-name table for the bindable property ids 0 to 7, where 0 is "_all", built when the
     * class initializes.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 7, so callers receive null rather
        // than an exception.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unrecognised tag give 0, so callers cannot tell the two apart.
        // "layout/layout_error_retry_0" gives R.layout.layout_error_retry.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, which avoids a NullPointerException on a
        // missing key.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * The index is the local property id and the value is its name, with 0 reserved for
         * "_all". The capacity of 8 matches the eight entries.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);
        static {
            SparseArray<String> keys = sKeys;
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

    public static class InnerLayoutIdLookup {
        /**
         * The keys must match the tag strings tested in getDataBinder character for character.
         * Otherwise getLayoutId and getDataBinder disagree about which layouts exist.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);
        static {
            HashMap<String, Integer> keys = sKeys;
            keys.put("layout/cell_tv_hub_menu_logo_0", R.layout.cell_tv_hub_menu_logo);
            keys.put("layout/context_menu_option_item_0", R.layout.context_menu_option_item);
            keys.put("layout/context_menu_tv_option_item_0", R.layout.context_menu_tv_option_item);
            keys.put("layout/fragment_context_menu_0", R.layout.fragment_context_menu);
            keys.put("layout/fragment_example_content_0", R.layout.fragment_example_content);
            keys.put("layout/fragment_log_out_all_message_0", R.layout.fragment_log_out_all_message);
            keys.put("layout/fragment_tv_context_menu_0", R.layout.fragment_tv_context_menu);
            keys.put("layout/fragment_upsell_message_0", R.layout.fragment_upsell_message);
            keys.put("layout/layout_clip_details_0", R.layout.layout_clip_details);
            keys.put("layout/layout_error_retry_0", R.layout.layout_error_retry);
            keys.put("layout/layout_spinner_black_background_0", R.layout.layout_spinner_black_background);
            keys.put("layout/layout_spinner_transparent_background_0", R.layout.layout_spinner_transparent_background);
        }
    }
}
