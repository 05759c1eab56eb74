/*
 * Holds a list search's page info: whether a next page exists, the optional offset for requesting
 * it, and TotalCountAll's separate totals for clips, movies, pages, series and sport events.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class ListSearchPageInfo(
  public val hasNextPage: Boolean,
  public val nextPageOffset: Int?,
  public val totalCountAll: TotalCountAll,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class TotalCountAll(
    public val clips: Int,
    public val movies: Int,
    public val pages: Int,
    public val series: Int,
    public val sportEvents: Int,
  )
}
