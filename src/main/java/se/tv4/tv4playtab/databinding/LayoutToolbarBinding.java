/*
 * Binds a toolbar layout rooted at a LinearLayout and exposes the toolbar, logo, radio group and
 * title. bind() checks six child views in a fixed order. It either builds the binding or throws,
 * naming the first missing view. The one root LinearLayout serves as both rootView and
 * toolbarLayout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.toolbar.NonClickableToolbar;

import se.tv4.tv4playtab.R;

public final class LayoutToolbarBinding implements ViewBinding {
    public final LinearLayout rootView;
    
    public final LinearLayout toolbarLayout;
    
    public final NonClickableToolbar toolbar;
    
    public final ImageView logo;
    
    public final RadioGroup radioGroup;
    
    public final TextView title;
    
    public LayoutToolbarBinding(LinearLayout rootView, LinearLayout toolbarLayout, NonClickableToolbar toolbar, ImageView logo, RadioGroup radioGroup, TextView title) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbar;
        this.logo = logo;
        this.radioGroup = radioGroup;
        this.title = title;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static LayoutToolbarBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than with the missing-view error.
        LinearLayout layout = (LinearLayout)view;
        int id = R.id.rbOffline;
        // Both radio buttons must exist but are only checked, not kept. id moves to the next view
        // before each lookup.
        if ((RadioButton)ViewBindings.findChildViewById(view, R.id.rbOffline) != null) {
            id = R.id.rbOnline;
            if ((RadioButton)ViewBindings.findChildViewById(view, R.id.rbOnline) != null) {
                id = R.id.toolbar;
                NonClickableToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.logo;
                    ImageView logo = ViewBindings.findChildViewById(view, R.id.logo);
                    if (logo != null) {
                        id = R.id.radio_group;
                        RadioGroup radioGroup = ViewBindings.findChildViewById(view, R.id.radio_group);
                        if (radioGroup != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // The same layout object fills both rootView and toolbarLayout.
                                return new LayoutToolbarBinding(layout, layout, toolbar, logo, radioGroup, title);
                            }
                        }
                    }
                }
            }
        }
        // For example, with both radio buttons and the toolbar present but no logo, id is
        // R.id.logo and the message names it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
