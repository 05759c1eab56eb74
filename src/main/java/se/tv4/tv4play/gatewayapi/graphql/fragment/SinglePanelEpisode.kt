/*
 * Holds the data of a GraphQL fragment result: a type name, an optional series whose images may
 * carry a brand logo, and an episode. Series wraps Images, which wraps a nullable BrandLogo, and
 * BrandLogo pairs its own type name with an image. Every class here compares, hashes and prints by
 * value over all its fields, so instances built from equal responses are equal.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public class SinglePanelEpisode(
  public val __typename: String,
  public val series: Series?,
  public val episode: Episode,
) : Fragment.Data {
  /**
   * A series carries only its images; when the response has no series, the parent's series field
   * is null instead.
   */
  public class Series(
    public val images: Images,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Series) return false
      if (images != other.images) return false
      return true
    }

    override fun hashCode(): Int {
      return images.hashCode()
    }

    override fun toString(): String {
      return "Series(images=$images)"
    }
  }

  public class Images(
    public val brandLogo: BrandLogo?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Images) return false
      if (brandLogo != other.brandLogo) return false
      return true
    }

    override fun hashCode(): Int {
      // Kotlin's Any?.hashCode() returns 0 for null, so an Images with no brand logo hashes to 0
      // rather than throwing.
      return brandLogo.hashCode()
    }

    override fun toString(): String {
      return "Images(brandLogo=$brandLogo)"
    }
  }

  public class BrandLogo(
    public val __typename: String,
    public val image: Image,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BrandLogo) return false
      if (__typename != other.__typename) return false
      if (image != other.image) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Combines both fields with the usual multiply-by-31 step, so swapping their values changes
      // the hash.
      __result = 31 * __result + image.hashCode()
      return __result
    }

    override fun toString(): String {
      return "BrandLogo(__typename=$__typename, image=$image)"
    }
  }

  /**
   * Two fragments with a null series and equal type name and episode compare equal, since null
   * equals null here.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SinglePanelEpisode) return false
    if (__typename != other.__typename) return false
    if (series != other.series) return false
    if (episode != other.episode) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = __typename.hashCode()
    // A null series adds 0; for type name hash h, episode hash e and no series, the result is
    // 31*(31*h)+e = 961*h+e.
    __result = 31 * __result + (series?.hashCode() ?: 0)
    __result = 31 * __result + episode.hashCode()
    return __result
  }

  override fun toString(): String {
    return "SinglePanelEpisode(__typename=$__typename, series=$series, episode=$episode)"
  }
}
