/*
 * Abstract binding for the ads_display layout that exposes its two FrameLayouts.
 */
package se.tv4.nordicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tv4.nordicplayer.R;

public abstract class AdsDisplayBinding extends ViewDataBinding
{
    public final FrameLayout adsContainer;
    public final FrameLayout adsOverlay;
    
    public AdsDisplayBinding(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout adsContainer, final FrameLayout adsOverlay) {
        // The 0 passed up is the count of observed local fields, and this binding watches none.
        super(dataBindingComponent, view, 0);
        this.adsContainer = adsContainer;
        this.adsOverlay = adsOverlay;
    }

    public static AdsDisplayBinding inflate(final LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is inflated detached, and
        // inflateInternal supplies the binding using the default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ads_display, null, false, DataBindingUtil.getDefaultComponent());
    }
}
