/*
 * Holds one sport event's data as read from a GraphQL fragment, in a form that the Apollo Kotlin
 * runtime accepts as fragment data. The outer class carries the event's scalar fields and points
 * to small nested holder classes for the synopsis, images, playable window, live end time,
 * trailers, access and upsell. Most holders pair a `__typename` string with another fragment type.
 * Equality, hashing and string output are written out field by field, so two instances are equal
 * exactly when all their fields, nested holders included, are equal.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A plain final class rather than a data class, so it has no `copy` or `componentN` functions and
 * relies on the overrides below for value semantics. Only `id`, `slug`, `title`, `studio`,
 * `isLiveContentSportEvent`, `synopsis`, `images`, `access` and `isStartOverEnabled` are non-null;
 * any of the other fields may be absent.
 */
class SportEvent(
    val id: String,
    val slug: String,
    val title: String,
    val genre: String?,
    val league: String?,
    val season: String?,
    val round: String?,
    val commentators: String?,
    val country: String?,
    val arena: String?,
    val studio: Boolean,
    val inStudio: String?,
    val productionYear: String?,
    val isLiveContentSportEvent: Boolean,
    val playableFrom: PlayableFrom?,
    val playableUntil: PlayableUntil?,
    val liveEventEnd: LiveEventEnd?,
    val synopsis: Synopsis,
    val images: Images,
    val trailers: Trailers?,
    val access: Access,
    val upsell: Upsell?,
    val isStartOverEnabled: Boolean,
    val editorialInfoText: String?,
    val humanCallToAction: String?,
) : Fragment.Data {

    /**
     * Prints all 25 constructor fields in declaration order, and nested holders print through
     * their own `toString`. A change to the field list should be made here too, or logged output
     * will silently omit the new field.
     */
    override fun toString(): String =
        "SportEvent(id=$id, slug=$slug, title=$title, genre=$genre, league=$league, season=$season, round=$round, commentators=$commentators, country=$country, arena=$arena, studio=$studio, inStudio=$inStudio, productionYear=$productionYear, isLiveContentSportEvent=$isLiveContentSportEvent, playableFrom=$playableFrom, playableUntil=$playableUntil, liveEventEnd=$liveEventEnd, synopsis=$synopsis, images=$images, trailers=$trailers, access=$access, upsell=$upsell, isStartOverEnabled=$isStartOverEnabled, editorialInfoText=$editorialInfoText, humanCallToAction=$humanCallToAction)"

    /**
     * Value equality over every constructor field. Because the class is final, the `is` check
     * amounts to an exact type match, which keeps the comparison symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEvent) return false
        // Fields are checked in declaration order and the first mismatch returns false. Kotlin's
        // `!=` on nullable values treats two nulls as equal and a null and a non-null as
        // different.
        if (id != other.id) return false
        if (slug != other.slug) return false
        if (title != other.title) return false
        if (genre != other.genre) return false
        if (league != other.league) return false
        if (season != other.season) return false
        if (round != other.round) return false
        if (commentators != other.commentators) return false
        if (country != other.country) return false
        if (arena != other.arena) return false
        if (studio != other.studio) return false
        if (inStudio != other.inStudio) return false
        if (productionYear != other.productionYear) return false
        if (isLiveContentSportEvent != other.isLiveContentSportEvent) return false
        // These nested comparisons use the holder classes' own `equals`, which compare
        // `__typename` and `dateTime`. Two events with the same instant but different `__typename`
        // strings are therefore unequal.
        if (playableFrom != other.playableFrom) return false
        if (playableUntil != other.playableUntil) return false
        if (liveEventEnd != other.liveEventEnd) return false
        if (synopsis != other.synopsis) return false
        if (images != other.images) return false
        if (trailers != other.trailers) return false
        if (access != other.access) return false
        if (upsell != other.upsell) return false
        if (isStartOverEnabled != other.isStartOverEnabled) return false
        if (editorialInfoText != other.editorialInfoText) return false
        if (humanCallToAction != other.humanCallToAction) return false
        return true
    }

    /**
     * Folds each field's hash with the usual multiply-by-31 step, over the same fields that
     * `equals` compares, so equal instances hash alike. A null field adds 0. For example, with id
     * hash 5 and slug hash 7 the first two steps give 5 and then 31*5+7 = 162. Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + (league?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (round?.hashCode() ?: 0)
        result = 31 * result + (commentators?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (arena?.hashCode() ?: 0)
        // For Booleans, `hashCode` gives 1231 for true and 1237 for false. As a result, flipping
        // `studio` changes the running result by 6 at this step.
        result = 31 * result + studio.hashCode()
        result = 31 * result + (inStudio?.hashCode() ?: 0)
        result = 31 * result + (productionYear?.hashCode() ?: 0)
        result = 31 * result + isLiveContentSportEvent.hashCode()
        result = 31 * result + (playableFrom?.hashCode() ?: 0)
        result = 31 * result + (playableUntil?.hashCode() ?: 0)
        result = 31 * result + (liveEventEnd?.hashCode() ?: 0)
        result = 31 * result + synopsis.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + (trailers?.hashCode() ?: 0)
        result = 31 * result + access.hashCode()
        result = 31 * result + (upsell?.hashCode() ?: 0)
        result = 31 * result + isStartOverEnabled.hashCode()
        result = 31 * result + (editorialInfoText?.hashCode() ?: 0)
        result = 31 * result + (humanCallToAction?.hashCode() ?: 0)
        return result
    }

    /**
     * Wraps the top-level `Synopsis` fragment type together with the response's `__typename`. The
     * fully qualified name is needed because this nested class has the same simple name and would
     * shadow that type inside `SportEvent`.
     */
    class Synopsis(
        val __typename: String,
        val synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis,
    ) {
        override fun toString(): String =
            "Synopsis(__typename=$__typename, synopsis=$synopsis)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Synopsis) return false
            if (__typename != other.__typename) return false
            if (synopsis != other.synopsis) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + synopsis.hashCode()
            return result
        }
    }

    /**
     * Unlike the logo and cover holders, this one wraps `ImageWithMeta` rather than `Image`;
     * `Poster2x3` does the same.
     */
    class Main16x9(
        val __typename: String,
        val imageWithMeta: ImageWithMeta,
    ) {
        override fun toString(): String =
            "Main16x9(__typename=$__typename, imageWithMeta=$imageWithMeta)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Main16x9) return false
            if (__typename != other.__typename) return false
            if (imageWithMeta != other.imageWithMeta) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + imageWithMeta.hashCode()
            return result
        }
    }

    /**
     * This holder has the same shape as `Logo`, `Cover2x3` and `BrandLogo`: a `__typename` string
     * plus an `Image`. Each compares and hashes on those two fields only.
     */
    class Main16x9Annotated(
        val __typename: String,
        val image: Image,
    ) {
        override fun toString(): String =
            "Main16x9Annotated(__typename=$__typename, image=$image)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Main16x9Annotated) return false
            if (__typename != other.__typename) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }
    }

    /**
     * Referenced as nullable from `Images`, so an event may have no logo. When present, its
     * `image` is required.
     */
    class Logo(
        val __typename: String,
        val image: Image,
    ) {
        override fun toString(): String =
            "Logo(__typename=$__typename, image=$image)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Logo) return false
            if (__typename != other.__typename) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }
    }

    /**
     * Required in `Images`, so every event carries a 2x3 cover image.
     */
    class Cover2x3(
        val __typename: String,
        val image: Image,
    ) {
        override fun toString(): String =
            "Cover2x3(__typename=$__typename, image=$image)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cover2x3) return false
            if (__typename != other.__typename) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }
    }

    /**
     * Nullable in `Images`, like `Logo`.
     */
    class BrandLogo(
        val __typename: String,
        val image: Image,
    ) {
        override fun toString(): String =
            "BrandLogo(__typename=$__typename, image=$image)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrandLogo) return false
            if (__typename != other.__typename) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }
    }

    /**
     * A data class, so `equals`, `hashCode` and `toString` are generated from `mp4`. Absence can
     * occur at two levels: the `trailers` field itself may be null, or it may be present with a
     * null `mp4`.
     */
    data class Trailers(
        val mp4: String?,
    )

    /**
     * Generated equality compares only `hasAccess`. The outer `access` field is non-null, so this
     * value is always present on an event.
     */
    data class Access(
        val hasAccess: Boolean,
    )

    /**
     * When an upsell is present, all three of its fields are required. The tier id is reached
     * through `packageTierLink.tierId`.
     */
    data class Upsell(
        val packageTierLink: PackageTierLink,
        val tierName: String,
        val labelText: String,
    )

    /**
     * A single-field data class; its generated equality makes `Upsell` instances with the same
     * tier id and texts equal.
     */
    data class PackageTierLink(
        val tierId: String,
    )

    /**
     * Groups the event's image variants and, unlike the holders it contains, has no `__typename`
     * of its own. Four variants are required and `logo` and `brandLogo` may be null.
     */
    class Images(
        val main16x9: Main16x9,
        val main16x9Annotated: Main16x9Annotated,
        val cover2x3: Cover2x3,
        val poster2x3: Poster2x3,
        val logo: Logo?,
        val brandLogo: BrandLogo?,
    ) {
        /**
         * Compares the six image holders in declaration order and delegates to each holder's own
         * `equals`.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Images) return false
            if (main16x9 != other.main16x9) return false
            if (main16x9Annotated != other.main16x9Annotated) return false
            if (cover2x3 != other.cover2x3) return false
            if (poster2x3 != other.poster2x3) return false
            if (logo != other.logo) return false
            if (brandLogo != other.brandLogo) return false
            return true
        }

        /**
         * Uses the same fields as `equals` with the multiply-by-31 fold. A null `logo` or
         * `brandLogo` contributes 0.
         */
        override fun hashCode(): Int {
            var result = main16x9.hashCode()
            result = 31 * result + main16x9Annotated.hashCode()
            result = 31 * result + cover2x3.hashCode()
            result = 31 * result + poster2x3.hashCode()
            result = 31 * result + (logo?.hashCode() ?: 0)
            result = 31 * result + (brandLogo?.hashCode() ?: 0)
            return result
        }

        /**
         * Declared after `equals` and `hashCode`; member order has no effect in Kotlin.
         */
        override fun toString(): String =
            "Images(main16x9=$main16x9, main16x9Annotated=$main16x9Annotated, cover2x3=$cover2x3, poster2x3=$poster2x3, logo=$logo, brandLogo=$brandLogo)"
    }

    /**
     * The cover and the poster are distinct fields, and only the poster carries `ImageWithMeta`.
     */
    class Poster2x3(
        val __typename: String,
        val imageWithMeta: ImageWithMeta,
    ) {
        override fun toString(): String =
            "Poster2x3(__typename=$__typename, imageWithMeta=$imageWithMeta)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Poster2x3) return false
            if (__typename != other.__typename) return false
            if (imageWithMeta != other.imageWithMeta) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + imageWithMeta.hashCode()
            return result
        }
    }

    /**
     * Pairs `__typename` with a `DateTime` value, so equality of this holder rests on how
     * `DateTime` compares. `PlayableUntil` and `LiveEventEnd` below have the identical shape.
     */
    class PlayableFrom(
        val __typename: String,
        val dateTime: DateTime,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayableFrom) return false
            if (__typename != other.__typename) return false
            if (dateTime != other.dateTime) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + dateTime.hashCode()
            return result
        }

        override fun toString(): String =
            "PlayableFrom(__typename=$__typename, dateTime=$dateTime)"
    }

    /**
     * The nullable end of the playable window. Kept as a separate class from `PlayableFrom`, so a
     * start and an end with equal contents never compare equal to each other because of the `is`
     * type check.
     */
    class PlayableUntil(
        val __typename: String,
        val dateTime: DateTime,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayableUntil) return false
            if (__typename != other.__typename) return false
            if (dateTime != other.dateTime) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + dateTime.hashCode()
            return result
        }

        override fun toString(): String =
            "PlayableUntil(__typename=$__typename, dateTime=$dateTime)"
    }

    /**
     * Also nullable on the event. Its equality follows the same `__typename` and `dateTime` rule
     * as the other time holders.
     */
    class LiveEventEnd(
        val __typename: String,
        val dateTime: DateTime,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveEventEnd) return false
            if (__typename != other.__typename) return false
            if (dateTime != other.dateTime) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + dateTime.hashCode()
            return result
        }

        override fun toString(): String =
            "LiveEventEnd(__typename=$__typename, dateTime=$dateTime)"
    }
}
