/*
 * Builds, as static lists of Apollo compiled selections, the field tree requested for a survey
 * poll: scalar poll fields plus nested image, option and result-configuration objects. Each nested
 * object takes two layers: a list that selects __typename beside an inline fragment whose fields
 * come from a sibling selections object, and a one-field wrapper that hangs it under its parent
 * field. surveyPollFields is the root that joins them. Object properties initialise top to bottom,
 * so each list refers only to lists declared above it; a list moved below its first user would be
 * read while still null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyPollMainImage
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyPollOption
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyResultConfiguration

object SurveyPollSelections {
  /**
   * __typename is fetched beside the Image inline fragment so the runtime can match the returned
   * object's type against possibleTypes before it applies ImageSelections.idAndSourceSelections.
   */
  val imageFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
          ).selections(ImageSelections.idAndSourceSelections)
                .build()
        )

  /**
   * Picks only the main4x3 variant, declared non-null, so a present image object must carry it;
   * the image field itself in surveyPollFields is nullable.
   */
  val main4x3Selections: List<CompiledSelection> = listOf(
          Builder("main4x3", CompiledNotNullType(Image.type)).selections(imageFragmentSelections).build()
        )

  /**
   * id is selected outside the fragment as well, so it is requested at this level whatever fields
   * SurveyPollOptionSelections.surveyPollOptionFields adds.
   */
  val optionSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
          CompiledFragment.Builder(
            typeCondition = "SurveyPollOption",
            possibleTypes = listOf("SurveyPollOption")
          ).selections(SurveyPollOptionSelections.surveyPollOptionFields)
                .build()
        )

  /**
   * Same __typename-plus-fragment shape, taking the two booleans from
   * SurveyResultConfigurationSelections.
   */
  val resultConfigurationSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
          ).build(),
          CompiledFragment.Builder(
            typeCondition = "SurveyResultConfiguration",
            possibleTypes = listOf("SurveyResultConfiguration")
          ).selections(SurveyResultConfigurationSelections.resultConfigurationFields)
                .build()
        )

  /**
   * Nesting sets nullability: liveTriggerTimestamps is a non-null list of non-null strings, so []
   * is valid but a null list or a null element is not; vodTriggerTimes follows the same rule with
   * ints. subtitle is aliased, so its value arrives under surveyPollSubtitle. Only subtitle,
   * inactiveSubtitle, resultSubtitle, endTime and image may be null.
   */
  val surveyPollFields: List<CompiledSelection> = listOf(
          Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
          Builder("status", CompiledNotNullType(PollStatus.type)).build(),
          Builder("liveTriggerTimestamps",
      CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLString.type)))).build(),
          Builder("vodTriggerTimes",
      CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLInt.type)))).build(),
          Builder("title", CompiledNotNullType(GraphQLString.type)).build(),
          Builder("subtitle", GraphQLString.type).alias("surveyPollSubtitle").build(),
          Builder("inactiveTitle", CompiledNotNullType(GraphQLString.type)).build(),
          CompiledField.Builder(
            name = "inactiveSubtitle",
            type = GraphQLString.type
          ).build(),
          Builder("resultTitle", CompiledNotNullType(GraphQLString.type)).build(),
          CompiledField.Builder(
            name = "resultSubtitle",
            type = GraphQLString.type
          ).build(),
          Builder("buttonText", CompiledNotNullType(GraphQLString.type)).build(),
          Builder("color", CompiledNotNullType(GraphQLString.type)).build(),
          CompiledField.Builder(
            name = "endTime",
            type = GraphQLString.type
          ).build(),
          Builder("image", SurveyPollMainImage.type).selections(main4x3Selections).build(),
          Builder("options", CompiledNotNullType(CompiledListType(CompiledNotNullType(SurveyPollOption.type)))).selections(optionSelections).build(),
          Builder("resultConfiguration", CompiledNotNullType(SurveyResultConfiguration.type)).selections(resultConfigurationSelections).build()
        )
}
