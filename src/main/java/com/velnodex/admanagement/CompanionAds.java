package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class holding details of companion ads.
 */
final class CompanionAds
{
    /**
     * Attribute value that indicates if a companion ad is required
     * to be displayed.
     */
    public final String requiredValue;

    /**
     * List of companion ads.
     */
    public final List<CompanionCreative> companions;

    /**
     * Constructor for a list of companion creatives.
     *
     * @param companions        List of companion elements.
     */
    public CompanionAds(String requiredValue, ArrayList companions)
    {
        // A given list is wrapped read-only, but it is a view, so changes to the caller's list
        // still show through.
        this.requiredValue = requiredValue;
        this.companions = (companions == null) ? Collections.emptyList(): Collections.unmodifiableList(companions);
    }

    /**
     * Constructor for an empty list of companion ads.
     */
    public CompanionAds()
    {
        // Used when an advert has no companion section, so callers always get a non-null, empty
        // list.
        this.requiredValue = null;
        this.companions = Collections.emptyList();
    }

    @Override
    public final String toString()
    {
        // An empty set prints nothing at all, not even the heading.
        if (this.companions.isEmpty()) return "";

        StringBuilder adsInfo = new StringBuilder("\n--- Companion Ads required:");
        adsInfo.append(this.requiredValue);

        for (CompanionCreative comp: (List<CompanionCreative>)this.companions)
        {
            adsInfo.append(CustomStringBuilder.format(comp));
        }

        return adsInfo.toString();
    }
}
