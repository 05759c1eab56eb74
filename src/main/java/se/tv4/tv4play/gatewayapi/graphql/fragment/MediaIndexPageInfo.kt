/*
 * Holds paging data for a media index page: whether more entries remain for the last letter,
 * whether a next page exists, the optional offset for that page, and the total count. Equality and
 * hashing are by value over all four fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class MediaIndexPageInfo(
  public val hasMoreForLastLetter: Boolean,
  public val hasNextPage: Boolean,
  public val nextPageOffset: Int?,
  public val totalCount: Int,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaIndexPageInfo) return false
    if(hasMoreForLastLetter != other.hasMoreForLastLetter) return false
    if(hasNextPage != other.hasNextPage) return false

    if(nextPageOffset != other.nextPageOffset) return false

    if(totalCount != other.totalCount) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = hasMoreForLastLetter.hashCode()
    result = 31 * result + hasNextPage.hashCode()
    // A null offset adds 0 to the hash, as an offset of 0 does, so those two hash alike even
    // though equals still tells them apart.
    result = 31 * result + (nextPageOffset?.hashCode() ?: 0)
    result = 31 * result + totalCount.hashCode()
    return result
  }

  public override fun toString(): String = "MediaIndexPageInfo(hasMoreForLastLetter=$hasMoreForLastLetter, hasNextPage=$hasNextPage, nextPageOffset=$nextPageOffset, totalCount=$totalCount)"
}
