/*
 * Describes, as Apollo compiled selections, every field the Movie fragment reads from the gateway
 * response, so the runtime can parse and cache a movie without the query text. movieFields is the
 * entry point. Each nested object field in it points at one of the smaller lists declared above
 * it. Most of those lists pair a non-null __typename with an inline fragment whose selections come
 * from another Selections object. Kotlin initialises object properties top to bottom, so each
 * helper list must stay above movieFields, or it would still be null when movieFields is built.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.Country
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.Duration
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Label
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.MovieCredits
import se.tv4.tv4play.gatewayapi.graphql.type.MovieImages
import se.tv4.tv4play.gatewayapi.graphql.type.MovieUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRating
import se.tv4.tv4play.gatewayapi.graphql.type.Synopsis
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

/**
 * Holds only lists that are built once, on first access to the object;
 * MovieWithCdpContentSelections reaches movieFields through it, which also triggers that
 * initialisation.
 */
object MovieSelections {

  /**
   * The __typename field is what the inline fragment is matched against: the Label fragment's
   * fields apply only when the returned typename is one of possibleTypes, here just Label.
   */
  val __labelSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Label",
      possibleTypes = listOf("Label")
    )
    .selections(LabelSelections.labelSelections)
    .build()
  )

  /**
   * Same typename-plus-fragment shape as the label list, reusing SynopsisSelections.synopsisFields
   * for the non-null synopsis object.
   */
  val __synopsisSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Synopsis",
      possibleTypes = listOf("Synopsis")
    )
    .selections(SynopsisSelections.synopsisFields)
    .build()
  )

  /**
   * This is the basic MovieImages set; MovieWithCdpContentSelections selects a second set under
   * the same images key, and GraphQL merges both onto the one images object.
   */
  val __imagesSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MovieImages",
      possibleTypes = listOf("MovieImages")
    )
    .selections(MovieImagesSelections.movieImagesSelections)
    .build()
  )

  /**
   * playableFrom and playableUntil hold identical contents as two separate lists, so editing one
   * leaves the other field's selection unchanged.
   */
  val __playableFromSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DateTime",
      possibleTypes = listOf("DateTime")
    )
    .selections(DateTimeSelections.fields)
    .build()
  )

  /**
   * Both DateTime lists reuse DateTimeSelections.fields, so a change there alters both timestamps
   * at once.
   */
  val __playableUntilSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DateTime",
      possibleTypes = listOf("DateTime")
    )
    .selections(DateTimeSelections.fields)
    .build()
  )

  /**
   * Unlike most nested lists here, this one has no __typename or fragment, only the single
   * non-null hasAccess flag, so access is read as a plain boolean inside a non-null object.
   */
  val __accessSelections = listOf(
    CompiledField.Builder(
      name = "hasAccess",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * duration is declared non-null on the movie, so the parsed movie always carries a Duration
   * object built from DurationSelections.fields.
   */
  val __durationSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Duration",
      possibleTypes = listOf("Duration")
    )
    .selections(DurationSelections.fields)
    .build()
  )

  /**
   * Only mp4 is read from trailers, and it is nullable. A movie may therefore have a trailers
   * object whose mp4 is null, as well as no trailers object at all.
   */
  val __trailersSelections = listOf(
    CompiledField.Builder(
      name = "mp4",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applied to each element of productionCountries. That list's type comes from
   * RuntimeHelpers.notNullListOf rather than the notNull and list chain used for genres.
   */
  val __productionCountriesSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Country",
      possibleTypes = listOf("Country")
    )
    .selections(CountrySelections.fields)
    .build()
  )

  /**
   * credits is non-null on the movie, so this fragment is always applied to a returned
   * MovieCredits object.
   */
  val __creditsSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MovieCredits",
      possibleTypes = listOf("MovieCredits")
    )
    .selections(MovieCreditsSelections.movieCreditsSelections)
    .build()
  )

  /**
   * parentalRating is nullable while credits is not, so only the rating can be absent from a
   * parsed movie.
   */
  val __parentalRatingSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ParentalRating",
      possibleTypes = listOf("ParentalRating")
    )
    .selections(ParentalRatingSelections.parentalRatingFields)
    .build()
  )

  /**
   * Nested one level below the upsell list, under packageTierLink; tierId is the only field taken
   * from the link.
   */
  val __tierIdSelections = listOf(
    CompiledField.Builder(
      name = "tierId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three upsell fields are non-null, but upsell itself is nullable in movieFields, so they
   * are present only when the movie returns an upsell object.
   */
  val __upsellSelections = listOf(
    CompiledField.Builder(
      name = "packageTierLink",
      type = PackageTierLink.type.notNull()
    ).selections(
      __tierIdSelections
    ).build(),
    CompiledField.Builder(
      name = "tierName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "labelText",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Scalar entries carry only a name and type, while object fields attach one of the lists above
   * through selections. Types read inside out: genres is String! wrapped in a list that is itself
   * non-null. It is therefore never null, though it may be empty.
   */
  val movieFields = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    RuntimeHelpers.buildScalarField("humanCallToAction", GraphQLString.type),
    CompiledField.Builder(
      name = "label",
      type = Label.type
    ).selections(
      __labelSelections
    ).build(),
    RuntimeHelpers.buildScalarField("editorialInfoText", GraphQLString.type),
    CompiledField.Builder(
      name = "genres",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "synopsis",
      type = Synopsis.type.notNull()
    ).selections(
      __synopsisSelections
    ).build(),
    CompiledField.Builder(
      name = "images",
      type = MovieImages.type.notNull()
    ).selections(
      __imagesSelections
    ).build(),
    CompiledField.Builder(
      name = "playableFrom",
      type = DateTime.type
    ).selections(
      __playableFromSelections
    ).build(),
    RuntimeHelpers.buildFieldWithSelections(
      "playableUntil",
      DateTime.type,
      __playableUntilSelections
    ),
    CompiledField.Builder(
      name = "isLiveContent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "access",
      type = Access.type.notNull()
    ).selections(
      __accessSelections
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = Duration.type.notNull()
    ).selections(
      __durationSelections
    ).build(),
    CompiledField.Builder(
      name = "trailers",
      type = Trailers.type
    ).selections(
      __trailersSelections
    ).build(),
    CompiledField.Builder(
      name = "productionCountries",
      type = RuntimeHelpers.notNullListOf(Country.type)
    ).selections(
      __productionCountriesSelections
    ).build(),
    RuntimeHelpers.buildScalarField("productionYear", GraphQLString.type),
    CompiledField.Builder(
      name = "credits",
      type = MovieCredits.type.notNull()
    ).selections(
      __creditsSelections
    ).build(),
    CompiledField.Builder(
      name = "parentalRating",
      type = ParentalRating.type
    ).selections(
      __parentalRatingSelections
    ).build(),
    CompiledField.Builder(
      name = "isPollFeatureEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaClassification",
      type = MediaClassification.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "upsell",
      type = MovieUpsell.type
    ).selections(
      __upsellSelections
    ).build(),
    RuntimeHelpers.buildScalarField("offlineDownloadAllowed", GraphQLBoolean.type)
  )
}
