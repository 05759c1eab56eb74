/*
 * Holds the fields read for a parental rating, with one optional block per country.
 * parentalRatingFields nests the Sweden and Finland field lists under fields of the same names.
 * Both blocks are nullable, so a rating may carry either block, both or neither, and code reading
 * it has to handle each absence.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingFinland
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingReasonFinland
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingSweden

object ParentalRatingSelections {
    /**
     * ageRecommendation may be null while suitableForChildren is always present, so a Swedish
     * rating can say "suitable for children" without giving an age.
     */
    val ratingSwedenFields = listOf(
        CompiledField.Builder(
            name = "ageRecommendation",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "suitableForChildren",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * ageRestriction is a nullable string, not a number. reason is a nullable list whose entries,
     * when the list is present, are non-null ParentalRatingReasonFinland values.
     */
    val ratingFinlandFields = listOf(
        CompiledField.Builder(
            name = "ageRestriction",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "reason",
            type = ParentalRatingReasonFinland.type.notNull().list()
        ).build()
    )

    /**
     * Neither country field is non-null, so a response with no Swedish or Finnish rating still
     * fits this selection.
     */
    val parentalRatingFields = listOf(
        CompiledField.Builder(
            name = "sweden",
            type = ParentalRatingSweden.type
        ).selections(ratingSwedenFields).build(),
        CompiledField.Builder(
            name = "finland",
            type = ParentalRatingFinland.type
        ).selections(ratingFinlandFields).build()
    )
}
