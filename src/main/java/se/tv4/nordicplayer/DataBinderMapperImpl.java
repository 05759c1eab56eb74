/*
 * Maps layout resource ids to binding classes for two layouts, ads_display and player_view.
 * layoutIdToIndex turns a layout id into index 1 or 2. getDataBinder checks that the root view's
 * tag names that same layout before building the binding, and getLayoutId does the reverse lookup
 * from tag to layout id.
 */
package se.tv4.nordicplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.tv4.nordicplayer.databinding.AdsDisplayBindingImpl;
import se.tv4.nordicplayer.databinding.PlayerViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * A layout id not put here reads back as 0 from SparseIntArray.get, which both getDataBinder
     * methods treat as not handled.
     */
    public static final SparseIntArray layoutIdToIndex;
    
    static {
        (layoutIdToIndex = new SparseIntArray(2)).put(R.layout.ads_display, 1);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.player_view, 2);
    }
    
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View view, final int layoutId) {
        final int value = DataBinderMapperImpl.layoutIdToIndex.get(layoutId);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match the layout exactly: index 1 accepts only "layout/ads_display_0", and
        // any other tag, even the player one, throws.
        if (value == 1) {
            if (!"layout/ads_display_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for ads_display is invalid. Received: " + tag);
            }
            return new AdsDisplayBindingImpl(dataBindingComponent, view);
        }
        if (value == 2) {
            if (!"layout/player_view_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for player_view is invalid. Received: " + tag);
            }
            // This constructor only maps the view, so the mapper itself sets every dirty bit,
            // clears the player view's tag, stores the binding on the root under R.id.dataBinding
            // and requests the first rebind.
            final PlayerViewBindingImpl playerViewBindingImpl = new PlayerViewBindingImpl(dataBindingComponent, view);
            playerViewBindingImpl.dirtyFlags = -1;
            playerViewBindingImpl.playerView.setTag(null);
            view.setTag(R.id.dataBinding, playerViewBindingImpl);
            playerViewBindingImpl.invalidateAll();
            return playerViewBindingImpl;
        }
        return null;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View[] views, final int layoutId) {
        if (views.length == 0) {
            return null;
        }
        // Neither layout is bound from several root views: an empty array, an unknown layout or a
        // tagged first view gives null, and a known layout with an untagged first view throws.
        if (DataBinderMapperImpl.layoutIdToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
    
    @Override
    public final String convertBrIdToString(final int localId) {
        // Only local id 0 is registered, as "_all", and other ids yield null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final int getLayoutId(final String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags and null tags both give 0 instead of throwing.
        return id == null ? 0 : id;
    }

    public static class InnerBrLookup
    {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
    
    public static class InnerLayoutIdLookup
    {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/ads_display_0", R.layout.ads_display);
            sKeys.put("layout/player_view_0", R.layout.player_view);
        }
    }
}
