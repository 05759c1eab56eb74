/*
 * Fetches the sports schedule between two dates from the GraphQL gateway and maps it to sport
 * event domain objects. The date range is built into a tableau input limited to sport events.
 * Apollo failures are rethrown as remote API exceptions.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import java.util.Date
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventImpl
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.sport.SportEventImpl
import se.tv4.tv4play.gatewayapi.graphql.SportTableauQuery
import se.tv4.tv4play.gatewayapi.graphql.type.TableauInput
import se.tv4.tv4play.gatewayapi.graphql.type.TableauItemTypes

internal class TableauApiImpl(
    private val apolloClient: ApolloClient,
) : TableauApi {
    override suspend fun fetchSportsTableau(
        from: Date,
        to: Date,
    ): List<SportEventImpl> {
        val response = try {
            // Date.time gives milliseconds since the epoch, so from and to are sent as epoch
            // milliseconds. The type filter asks only for sport event items.
            val tableauInput = TableauInput(
                from = from.time,
                to = to.time,
                types = listOf(TableauItemTypes.SPORT_EVENT),
            )

            apolloClient
                .query(SportTableauQuery(tableauInput))
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        // Entries without the sport item fragment, or with a null nested sport event, are skipped
        // rather than failing the call.
        return response
            .getDataOrThrow()
            .tableau
            .mapNotNull { item ->
                item.onTableauSportItem?.sportEvent?.sportEvent?.toSportEventImpl()
            }
    }
}
