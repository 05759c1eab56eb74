package se.tv4.nordicplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.privacysandbox.ads.adservices.appsetid.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.tv4.nordicplayer.databinding.AdsDisplayBindingImpl;
import se.tv4.nordicplayer.databinding.PlayerViewBindingImpl;
import se.tv4.nordicplayer.view.InitialAspectRatioPlayerView;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps each known layout id to 1 or 2; ids not in the table read back as 0.
     */
    public static final SparseIntArray layoutIdToIndex;
    
    static {
        (layoutIdToIndex = new SparseIntArray(2)).put(2131623992, 1);
        DataBinderMapperImpl.layoutIdToIndex.put(2131624496, 2);
    }
    
    @Override
    public final List a() {
        final ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding b(final DataBindingComponent dataBindingComponent, final View view, final int n) {
        // A result of 0 or less means the layout does not belong to this module, so null lets
        // another mapper handle it.
        final int value = DataBinderMapperImpl.layoutIdToIndex.get(n);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (value == 1) {
            // The tag names the layout variant the view was inflated from; any other tag is
            // rejected instead of being bound.
            if (!"layout/ads_display_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.m(tag, "The tag for ads_display is invalid. Received: "));
            }
            // Gathers 3 views: the root at index 0 and the two containers at indexes 1 and 2,
            // found through viewIndexById.
            final Object[] bindings = ViewDataBinding.i(dataBindingComponent, view, 3, null, AdsDisplayBindingImpl.viewIndexById);
            final AdsDisplayBindingImpl adsDisplayBindingImpl = new AdsDisplayBindingImpl(dataBindingComponent, view, (FrameLayout)bindings[1], (FrameLayout)bindings[2]);
            // All bits are set so the first g call treats everything as dirty.
            adsDisplayBindingImpl.dirtyFlags = -1;
            ((FrameLayout)bindings[0]).setTag(null);
            adsDisplayBindingImpl.k(view);
            adsDisplayBindingImpl.g();
            return adsDisplayBindingImpl;
        }
        if (value == 2) {
            if (!"layout/player_view_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.m(tag, "The tag for player_view is invalid. Received: "));
            }
            final PlayerViewBindingImpl playerViewBindingImpl = new PlayerViewBindingImpl(dataBindingComponent, view, (InitialAspectRatioPlayerView)ViewDataBinding.i(dataBindingComponent, view, 1, null, null)[0]);
            playerViewBindingImpl.dirtyFlags = -1;
            playerViewBindingImpl.playerView.setTag(null);
            // The binding is stored on the view so it can be found again from that view.
            view.setTag(2131427908, playerViewBindingImpl);
            playerViewBindingImpl.g();
            return playerViewBindingImpl;
        }
        return null;
    }
    
    @Override
    public final ViewDataBinding c(final DataBindingComponent dataBindingComponent, final View[] array, final int n) {
        if (array.length == 0) {
            return null;
        }
        // Any array with a tagged first view, or any unknown layout, gives null; only an untagged
        // view of a known layout throws.
        if (DataBinderMapperImpl.layoutIdToIndex.get(n) <= 0 || array[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
    
    public static class InnerBrLookup
    {
        static {
            // The created array is kept by nothing, so this block has no lasting effect.
            new SparseArray(1).put(0, "_all");
        }
    }
    
    public static class InnerLayoutIdLookup
    {
        static {
            androidx.compose.runtime.a_2.u(2131623992, new HashMap(2), "layout/ads_display_0", 2131624496, "layout/player_view_0");
        }
    }
}
