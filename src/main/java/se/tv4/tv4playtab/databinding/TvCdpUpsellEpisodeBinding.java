/*
 * Inflates and binds an upsell episode layout rooted at a ConstraintLayout, with a header, a
 * description card, a footer and a time text. inflate() checks five children in a fixed order and
 * throws, naming the first missing one. The guideline is required but not kept.
 */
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

import se.tv4.tv4playtab.R;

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
    
    public static TvCdpUpsellEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is never attached; parent is used by the inflater only for layout parameters.
        View root = inflater.inflate(R.layout.tv_cdp_upsell_episode, parent, false);

        // Zero is overwritten by one of the five ids on every failure path.
        int id = 0;
        TextView title = ViewBindings.findChildViewById(root, R.id.header_text);
        if (title != null) {
            TV4FullDescriptionCard card = (TV4FullDescriptionCard)ViewBindings.findChildViewById(root, R.id.episode_card);
            if (card != null) {
                // The guideline must exist for binding to succeed, yet no field keeps it.
                Guideline descriptionGuideline = ViewBindings.findChildViewById(root, R.id.guideline);
                if (descriptionGuideline != null) {
                    TextView description = ViewBindings.findChildViewById(root, R.id.footer_text);
                    if (description != null) {
                        // The root is cast before the last lookup, so a root that is not a
                        // ConstraintLayout fails here even if upcoming_time_text is missing.
                        ConstraintLayout layout = (ConstraintLayout)root;
                        TextView action = ViewBindings.findChildViewById(root, R.id.upcoming_time_text);
                        if (action != null) {
                            // header_text becomes titleView, footer_text becomes descriptionView,
                            // and upcoming_time_text becomes actionView.
                            return new TvCdpUpsellEpisodeBinding(layout, title, card, description, action);
                        }

                        id = R.id.upcoming_time_text;
                    } else {
                        id = R.id.footer_text;
                    }

                } else {
                    // For example, with the header and card present but no guideline, id is
                    // R.id.guideline and the message names it.
                    id = R.id.guideline;
                }
            } else {
                id = R.id.episode_card;
            }
        } else {
            id = R.id.header_text;
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
