/*
 * Feeds the shared log that EngineeringGraphCallListActivity displays, appending entries in the
 * order the responses are emitted.
 */
package se.tv4.tv4play.ui.mobile.engineering.graphcall

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * This wraps each operation's response flow and stores a log entry for every emitted response.
 */
public class EngineeringGraphCallsInterceptor(
    private val logService: EngineeringGraphCallLogService
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // onEach runs the logging for every emitted response and passes the response on unchanged,
        // so callers still receive the same flow of results.
        return chain.proceed(request).onEach {
            // The timestamp is taken when the response arrives, not when the request starts.
            logService.graphCalls += EngineeringGraphCallLogService.Response(
                operationName = "${it.operation.name()}",
                operationQuery = it.operation.b(),
                response = "${it.c}",
                createdAt = DateTimeUtils.getGmtCalendar()
            )
        }
    }
}
