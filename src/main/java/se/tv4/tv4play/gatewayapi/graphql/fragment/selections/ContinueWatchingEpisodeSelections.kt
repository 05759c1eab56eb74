/*
 * Describes a continue-watching entry: the Episode fields from EpisodeSelections plus the series'
 * annotated 16x9 image. The image chain runs from series to images to main16x9Annotated, then into
 * an Image fragment with ImageSelections.idAndSourceSelections. Each list is declared before the
 * list that wraps it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesImages

object ContinueWatchingEpisodeSelections {
    /**
     * Applies only when __typename is "Image". It has the same shape as the image fragment lists
     * in the contestant selections.
     */
    val imageFragmentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Image", possibleTypes = listOf("Image")
            )

                .selections(selections = ImageSelections.idAndSourceSelections)
                .build()
        )

    val main16x9AnnotatedSelections =
        listOf(
            CompiledField.Builder(
                name = "main16x9Annotated", type = Image.type.notNull()
            )

                .selections(selections = imageFragmentSelections)
                .build()
        )

    val seriesImagesSelections =
        listOf(
            CompiledField.Builder(
                name = "images", type = SeriesImages.type.notNull()
            )

                .selections(selections = main16x9AnnotatedSelections)
                .build()
        )

    /**
     * series sits beside the Episode fragment, not inside it, so it is requested whatever concrete
     * type __typename reports. series is nullable, unlike images and main16x9Annotated beneath it.
     */
    val continueWatchingFields =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Episode", possibleTypes = listOf("Episode")
            )

                .selections(selections = EpisodeSelections.episodeSelections)
                .build(),
            CompiledField.Builder(
                name = "series", type = Series.type
            )

                .selections(selections = seriesImagesSelections)
                .build()
        )
}
