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
    
    /**
     * The view passed in must itself be the LinearLayout root, since it is cast and also reused as
     * toolbarLayout.
     */
    public static LayoutToolbarBinding bind(View view) {
        LinearLayout layout = (LinearLayout)view;
        // id always holds the view currently being looked up, so a failed check reports that exact
        // view's resource name.
        int id = 2131428985;
        // These two radio buttons are required to be present but are not kept in the binding.
        if ((RadioButton)ViewBindings.findChildViewById(view, 2131428985) != null) {
            id = 2131428987;
            if ((RadioButton)ViewBindings.findChildViewById(view, 2131428987) != null) {
                id = 2131429315;
                NonClickableToolbar toolbar = (NonClickableToolbar)ViewBindings.findChildViewById(view, 2131429315);
                if (toolbar != null) {
                    id = 2131429318;
                    ImageView logo = (ImageView)ViewBindings.findChildViewById(view, 2131429318);
                    if (logo != null) {
                        id = 2131429319;
                        RadioGroup radioGroup = (RadioGroup)ViewBindings.findChildViewById(view, 2131429319);
                        if (radioGroup != null) {
                            id = 2131429321;
                            TextView title = (TextView)ViewBindings.findChildViewById(view, 2131429321);
                            if (title != null) {
                                // The same LinearLayout is passed as both rootView and
                                // toolbarLayout.
                                return new LayoutToolbarBinding(layout, layout, toolbar, logo, radioGroup, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. The NullPointerException names the first
        // absent view, in lookup order.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
