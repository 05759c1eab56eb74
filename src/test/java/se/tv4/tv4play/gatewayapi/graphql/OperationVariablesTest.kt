/*
 * Checks that SurveyPollVotesQuery writes its variables as JSON holding only pollId; no custom
 * scalar adapters are needed for that.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Test

class OperationVariablesTest {
    @Test
    fun writesThePollIdAsTheOnlyVariable() {
        val json = SurveyPollVotesQuery(pollId = "poll-7").variablesJson(CustomScalarAdapters.Empty)

        assertEquals("{\"pollId\":\"poll-7\"}", json)
    }
}
