/*
 * Holds the ContinueWatchingEpisode fragment result: a required typename, an optional series whose
 * images hold one main16x9Annotated entry, and episode data taken from another fragment. Each
 * class overrides equals, hashCode and toString by hand, and its hash covers the same properties
 * its equals compares, so equal values hash alike.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ContinueWatchingEpisode (
    val typename: String,
    val series: Series?,
    val episode: Episode
) : Fragment.Data {

    /**
     * Compares typename, series and episode in turn, and two null series count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
            if (other !is ContinueWatchingEpisode) return false
            if (this.typename != other.typename) return false
            if (this.series != other.series) return false
            if (this.episode != other.episode) return false
            return true
    }

    /**
     * Combines the three fields with the usual 31 multiplier, with a null series adding 0, over
     * the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (series?.hashCode() ?: 0)
        result = 31 * result + episode.hashCode()
        return result
    }

    /**
     * Prints the property as __typename, its JSON name, rather than typename.
     */
    override fun toString(): String = "ContinueWatchingEpisode(__typename=$typename, series=$series, episode=$episode)"

    data class Series(
    val images: Images
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Series) return false
            if (this.images != other.images) return false
            return true
        }

        /**
         * Returns the hash of images.main16x9Annotated, which equals images.hashCode() because
         * Images hashes that same field, so it stays consistent with equals on images.
         */
        override fun hashCode(): Int {
            return images.main16x9Annotated.hashCode()
        }

        override fun toString(): String = "Series(images=$images)"
    }

        data class Images(
        val main16x9Annotated: Main16x9Annotated
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Images) return false
                if (this.main16x9Annotated != other.main16x9Annotated) return false
                return true
            }

            override fun hashCode(): Int {
                return main16x9Annotated.hashCode()
            }

            override fun toString(): String = "Images(main16x9Annotated=$main16x9Annotated)"
        }

    data class Main16x9Annotated(
    val typename: String,
    val image: Image
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Main16x9Annotated) return false
            if (this.typename != other.typename) return false
            if (this.image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun toString(): String = "Main16x9Annotated(__typename=$typename, image=$image)"
    }
}
