/*
 * Holds the in-memory log of GraphQL calls: the interceptor appends one Response per emitted
 * result, and the list activity reads it back in reverse order.
 */
package se.tv4.tv4play.ui.mobile.engineering.graphcall

import android.app.Application
import java.util.Calendar
import se.tv4.tv4play.api.storage.EngineeringSettingsStore

public class EngineeringGraphCallLogService(
    context: Application,
    private val engineeringSettingsStore: EngineeringSettingsStore
) {

    public data class Response(
        val operationName: String,
        val operationQuery: String,
        val response: String,
        val createdAt: Calendar
    )

    public val graphCalls: MutableList<Response> = mutableListOf<Response>()

}
