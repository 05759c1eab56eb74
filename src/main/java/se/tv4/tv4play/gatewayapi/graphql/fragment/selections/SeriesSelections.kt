/*
 * Builds the series selection tree from many small lists, all declared before seriesFields, which
 * references every one of them. Most object fields follow one pattern: a list with __typename and
 * a type condition whose selections come from another Selections object. As a result, the series
 * payload changes whenever LabelSelections, SynopsisSelections, ParentalRatingSelections,
 * ActorCreditSelections or CreditSelections change. Declaration order matters, because an object's
 * properties initialise from top to bottom.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Actor
import se.tv4.tv4play.gatewayapi.graphql.type.Credit
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Label
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.Page
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRating
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesCredits
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesImages
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.Synopsis
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

/**
 * Selection tree of the Series fragment. SeriesImages selects the same fields as MovieImages, so
 * it shares that selection list.
 */
object SeriesSelections {
  /**
   * Applies only when the nullable label field comes back as an object; its fields come from
   * LabelSelections.labelSelections.
   */
  val __labelSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Label", possibleTypes = listOf("Label"))
    .selections(LabelSelections.labelSelections)
    .build()
  )

  /**
   * synopsis is required in seriesFields, so this list applies to every series.
   */
  val __synopsisSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Synopsis", possibleTypes = listOf("Synopsis"))
    .selections(SynopsisSelections.synopsisFields)
    .build()
  )

  /**
   * Trailers carries only an mp4 string, and both the trailers object and that string may be null.
   */
  val __trailersSelections = listOf(
    CompiledField.Builder(name = "mp4", type = GraphQLString.type).build()
  )

  /**
   * Any change to MovieImagesSelections.movieImagesSelections changes the series images as well.
   */
  val __imagesSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "SeriesImages", possibleTypes = listOf("SeriesImages"))
    .selections(MovieImagesSelections.movieImagesSelections)
    .build()
  )

  /**
   * Actors use the ActorCredit field list, which adds characterName to name and type.
   */
  val __actorsSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Actor", possibleTypes = listOf("Actor"))
    .selections(ActorCreditSelections.creditFields)
    .build()
  )

  /**
   * This one list serves both directors and hosts, so a field added here appears on both.
   */
  val __creditSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Credit", possibleTypes = listOf("Credit"))
    .selections(CreditSelections.fields)
    .build()
  )

  /**
   * All three credit lists are non-null lists of non-null entries, so a series with no hosts
   * yields an empty list rather than null.
   */
  val __seriesCreditsSelections = listOf(
    CompiledField.Builder(name = "actors", type = Actor.type.notNull().list().notNull())
    .selections(__actorsSelections)
    .build(),
    CompiledField.Builder(name = "directors", type = Credit.type.notNull().list().notNull())
    .selections(__creditSelections)
    .build(),
    CompiledField.Builder(name = "hosts", type = Credit.type.notNull().list().notNull())
    .selections(__creditSelections)
    .build()
  )

  /**
   * Wraps the three credit lists in a SeriesCredits type condition, which seriesFields attaches
   * under the required credits field.
   */
  val __creditsSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "SeriesCredits", possibleTypes = listOf("SeriesCredits"))
    .selections(__seriesCreditsSelections)
    .build()
  )

  /**
   * The parental rating is optional; when it is present, its fields come from
   * ParentalRatingSelections.parentalRatingFields.
   */
  val __parentalRatingSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "ParentalRating", possibleTypes = listOf("ParentalRating"))
    .selections(ParentalRatingSelections.parentalRatingFields)
    .build()
  )

  /**
   * cdpPageOverride selects only the id of a Page and may be null.
   */
  val __cdpPageOverrideSelections = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build()
  )

  /**
   * Unlike the flat channel upsell lists, tierId here sits one level down, inside the required
   * packageTierLink object.
   */
  val __upsellSelections = listOf(
    CompiledField.Builder(name = "packageTierLink", type = PackageTierLink.type.notNull())
    .selections(listOf(CompiledField.Builder(name = "tierId", type = GraphQLString.type.notNull()).build()))
    .build(),
    CompiledField.Builder(name = "tierName", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "labelText", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Scalar fields without a sub-selection sit next to object fields that attach the lists above.
   * editorialInfoText alone is built through RuntimeHelpers.buildScalarField; every other field is
   * built through CompiledField.Builder.
   */
  val seriesFields = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "slug", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "title", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "label", type = Label.type).selections(__labelSelections).build(),
    RuntimeHelpers.buildScalarField("editorialInfoText", GraphQLString.type),
    CompiledField.Builder(name = "genres", type = GraphQLString.type.notNull().list().notNull()).build(),
    CompiledField.Builder(name = "mediaClassification", type = MediaClassification.type.notNull()).build(),
    CompiledField.Builder(name = "synopsis", type = Synopsis.type.notNull()).selections(__synopsisSelections).build(),
    CompiledField.Builder(name = "numberOfAvailableSeasons", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "trailers", type = Trailers.type).selections(__trailersSelections).build(),
    CompiledField.Builder(name = "images", type = SeriesImages.type.notNull()).selections(__imagesSelections).build(),
    CompiledField.Builder(name = "credits", type = SeriesCredits.type.notNull()).selections(__creditsSelections).build(),
    CompiledField.Builder(name = "parentalRating", type = ParentalRating.type).selections(__parentalRatingSelections).build(),
    CompiledField.Builder(name = "isPollFeatureEnabled", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "cdpPageOverride", type = Page.type).selections(__cdpPageOverrideSelections).build(),
    CompiledField.Builder(name = "upsell", type = SeriesUpsell.type).selections(__upsellSelections).build()
  )
}
