package com.velnodex.admanagement;

/**
 * Advert event identifiers.
 */
public interface AdvertEventHandler
{
    /**
     * Type of viewable event
     */
    public enum ViewableEvent
    {
        /**
         * Each value stands for one viewability outcome of an impression.
         */
        VIEWABLE,
        NOT_VIEWABLE,
        VIEW_UNDETERMINED
    }

}
