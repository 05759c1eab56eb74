/*
 * Converts the two gateway pagination fragments into the common domain Pagination.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.gatewayapi.graphql.fragment.ListSearchPageInfo
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo

/**
 * totalCount sums the per-category counts, so 3 movies, 2 series, 0 clips, 1 sport event and 0
 * pages give 6.
 */
fun ListSearchPageInfo.toPagination() = Pagination(
    totalCount = totalCountAll.run { movies + series + clips + sportEvents + pages },
    nextPageOffset = nextPageOffset,
    hasNextPage = hasNextPage,
)

/**
 * Copies all three fields unchanged.
 */
fun PageInfo.toPaginationFromPageInfo() = Pagination(
    totalCount = totalCount,
    hasNextPage = hasNextPage,
    nextPageOffset = nextPageOffset,
)
