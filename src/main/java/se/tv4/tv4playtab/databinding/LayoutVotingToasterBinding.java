/*
 * Inflates and binds a voting toaster in one step: a ConstraintLayout with a title, a subtitle and
 * two icon containers. inflate() looks up six children in a fixed order. On success it builds the
 * binding; otherwise it records the id of the first missing view and throws, naming it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class LayoutVotingToasterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public final TextView titleView;
    
    public final ImageView firstIcon;
    
    public final ImageView secondIcon;
    
    public final TextView subtitleView;
    
    public final ConstraintLayout firstContainer;
    
    public final ConstraintLayout secondContainer;
    
    public LayoutVotingToasterBinding(ConstraintLayout rootView, TextView title, ImageView firstIcon, ImageView secondIcon, TextView subTitle, ConstraintLayout firstContainer, ConstraintLayout secondContainer) {
        this.rootView = rootView;
        this.titleView = title;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.subtitleView = subTitle;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static LayoutVotingToasterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, and the manual addView needs a non-null parent when
        // attachToParent is true. The add happens before the lookups, so a missing view throws
        // after the root has already been added to parent.
        View root = inflater.inflate(R.layout.layout_voting_toaster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Starts at zero, but each failure branch sets a real id before it is read.
        int id = 0;
        TextView title = ViewBindings.findChildViewById(root, R.id.toaster_title);
        if (title != null) {
            ImageView firstIcon = ViewBindings.findChildViewById(root, R.id.toaster_first_icon);
            if (firstIcon != null) {
                ImageView secondIcon = ViewBindings.findChildViewById(root, R.id.toaster_second_icon);
                if (secondIcon != null) {
                    // The footer_text view is the one stored as subtitleView.
                    TextView subtitle = ViewBindings.findChildViewById(root, R.id.footer_text);
                    if (subtitle != null) {
                        ConstraintLayout firstContainer = ViewBindings.findChildViewById(root, R.id.toaster_first_container);
                        if (firstContainer != null) {
                            ConstraintLayout secondContainer = ViewBindings.findChildViewById(root, R.id.toaster_second_container);
                            if (secondContainer != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // lookups succeed.
                                return new LayoutVotingToasterBinding((ConstraintLayout)root, title, firstIcon, secondIcon, subtitle, firstContainer, secondContainer);
                            }
                            // Each else branch matches one lookup. For example, with the title,
                            // both icons and the subtitle present but no first container, id
                            // becomes R.id.toaster_first_container.
                            id = R.id.toaster_second_container;
                        } else {
                            id = R.id.toaster_first_container;
                        }
                    } else {
                        id = R.id.footer_text;
                    }
                } else {
                    id = R.id.toaster_second_icon;
                }
            } else {
                id = R.id.toaster_first_icon;
            }
        } else {
            id = R.id.toaster_title;
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
