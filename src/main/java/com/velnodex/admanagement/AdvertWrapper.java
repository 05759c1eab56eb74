package com.velnodex.admanagement;

/**
 * Represents the vertical dependencies of nested wrapper ads.
 * Each wrapper is linked to the next one through its child.
 */
public final class AdvertWrapper implements XmlValidation
{
    /**
     * The value of the {@code id} attribute of an {@code Ad} element.
     */
    public final String adId;

    /**
     * Identifier of the {@code Creative} element.
     */
    public final String creativeId;

    /**
     * An identifier for the ad server that processed the {@code AdvertWrapper}.
     */
    public final String adSystem;

    /**
     * Pointer to the next wrapper structure in the ordered list.
     */
    public AdvertWrapper child;

    /**
     * child is left null; the chain is linked later by setting child on each parent.
     */
    public AdvertWrapper(String adId, String creativeId, String adSystem)
    {
        this.adId = adId;
        this.creativeId = creativeId;
        this.adSystem = adSystem;
    }

    @Override
    public final String toString()
    {
        StringBuilder wNode = new StringBuilder("Id:");
        wNode.append(this.adId);
        wNode.append(" CreativeId:");
        wNode.append(this.creativeId);
        wNode.append(" AdSystem:");
        wNode.append(this.adSystem);

        // Recurses down the chain, so each deeper wrapper is appended after its parent as a
        // "Child:" entry.
        if (this.child != null)
        {
            wNode.append("\nChild: ");
            wNode.append(this.child.toString());
        }

        return wNode.toString();
    }
}
