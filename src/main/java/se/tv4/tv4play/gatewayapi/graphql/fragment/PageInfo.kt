/*
 * Paging state for a list: whether more follows, the next offset or null, and a total count.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 1)
data class PageInfo(
  val hasNextPage: Boolean,
  val nextPageOffset: Int?,
  val totalCount: Int
) : Fragment.Data
