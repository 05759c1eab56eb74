package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

public final class TvCdpUpsellEpisodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public final TextView titleView;
    
    public final TV4FullDescriptionCard card;
    
    public final TextView descriptionView;
    
    public final TextView actionView;
    
    public TvCdpUpsellEpisodeBinding(ConstraintLayout rootView,
                                     TextView titleView,
                                     TV4FullDescriptionCard card,
                                     TextView descriptionView,
                                     TextView actionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.card = card;
        this.descriptionView = descriptionView;
        this.actionView = actionView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates without attaching to the parent, so the caller has to add the root itself.
     */
    public static TvCdpUpsellEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624535, parent, false);

        int id = 0;
        TextView title = (TextView)ViewBindings.findChildViewById(root, 2131427604);
        if (title != null) {
            TV4FullDescriptionCard card = (TV4FullDescriptionCard)ViewBindings.findChildViewById(root, 2131428043);
            if (card != null) {
                // The guideline must be present, but it is not stored in the binding.
                Guideline descriptionGuideline = (Guideline)ViewBindings.findChildViewById(root, 2131428229);
                if (descriptionGuideline != null) {
                    // The description view shares its resource id with the voting toaster's
                    // subtitle view.
                    TextView description = (TextView)ViewBindings.findChildViewById(root, 2131429299);
                    if (description != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout layout = (ConstraintLayout)root;
                        TextView action = (TextView)ViewBindings.findChildViewById(root, 2131429438);
                        if (action != null) {
                            return new TvCdpUpsellEpisodeBinding(layout, title, card, description, action);
                        }

                        id = 2131429438;
                    } else {
                        id = 2131429299;
                    }

                } else {
                    id = 2131428229;
                }
            } else {
                id = 2131428043;
            }
        } else {
            id = 2131427604;
        }

        // Names the first required child that is missing, checked in lookup order.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
