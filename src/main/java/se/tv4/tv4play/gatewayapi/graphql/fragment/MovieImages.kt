/*
 * Typed data for a GraphQL fragment of a movie's images, each slot wrapping its image object with
 * the GraphQL __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The four 16x9 and 2x3 slots are non-null; brandLogo and logo may be null, so callers must handle
 * their absence.
 */
data class MovieImages(
    val main16x9: Main16x9,
    val main16x9Annotated: Main16x9Annotated,
    val cover2x3: Cover2x3,
    val poster2x3: Poster2x3,
    val brandLogo: BrandLogo?,
    val logo: Logo?,
) : Fragment.Data {
    /**
     * Only this slot holds ImageWithMeta rather than Image.
     */
    data class Main16x9(
        val __typename: String,
        val imageWithMeta: ImageWithMeta,
    )

    data class Cover2x3(
        val __typename: String,
        val image: Image,
    )

    data class Poster2x3(
        val __typename: String,
        val image: Image,
    )

    data class BrandLogo(
        val __typename: String,
        val image: Image,
    )

    data class Logo(
        val __typename: String,
        val image: Image,
    )

    data class Main16x9Annotated(
        val __typename: String,
        val image: Image,
    )
}
