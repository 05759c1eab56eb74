/*
 * Holds one parsed result of this fragment as immutable values: top-level flags, four nested
 * classes, and the movie's own fields carried in a separate Movie value. Images, Panels and
 * Recommendations each pair a __typename with a value of another fragment, while Progress holds
 * only percent and timeLeft. The response adapter fills every constructor argument in one pass, so
 * none of these classes needs to be mutable. Equality, hashing and toString are written out by
 * hand over every field. A field added to a constructor must therefore be added to all three, or
 * two instances differing only in it would compare equal.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public class MovieWithCdpContent(
  public val __typename: String,
  public val images: Images,
  public val isFavorite: Boolean?,
  public val hasPanels: Boolean,
  public val panels: Panels,
  public val recommendations: Recommendations,
  public val progress: Progress?,
  public val isStartOverEnabled: Boolean,
  public val offlineDownloadAllowed: Boolean?,
  public val movie: Movie,
) : Fragment.Data {
  /**
   * Compares every field in declaration order and returns at the first difference; nullable fields
   * match when both sides are null, and nested values are compared with their own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MovieWithCdpContent) return false
    if (__typename != other.__typename) return false
    if (images != other.images) return false
    if (isFavorite != other.isFavorite) return false
    if (hasPanels != other.hasPanels) return false
    if (panels != other.panels) return false
    if (recommendations != other.recommendations) return false
    if (progress != other.progress) return false
    if (isStartOverEnabled != other.isStartOverEnabled) return false
    if (offlineDownloadAllowed != other.offlineDownloadAllowed) return false
    if (movie != other.movie) return false

    return true
  }

  /**
   * Folds each field's hash in with the multiply-by-31 step and uses 0 for a null nullable field,
   * so equal instances give equal hashes; for example a null isFavorite contributes 0 while true
   * contributes Boolean's hash of 1231. Int arithmetic wraps silently on overflow.
   */
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (images.hashCode())
    result = 31 * result + (isFavorite?.hashCode() ?: 0)
    result = 31 * result + (hasPanels.hashCode())
    result = 31 * result + (panels.hashCode())
    result = 31 * result + (recommendations.hashCode())
    result = 31 * result + (progress?.hashCode() ?: 0)
    result = 31 * result + (isStartOverEnabled.hashCode())
    result = 31 * result + (offlineDownloadAllowed?.hashCode() ?: 0)
    result = 31 * result + (movie.hashCode())
    return result
  }

  /**
   * Nested values print through their own toString, so the whole tree appears on one line.
   */
  public override fun toString(): String = "MovieWithCdpContent(__typename=$__typename, images=$images, isFavorite=$isFavorite, hasPanels=$hasPanels, panels=$panels, recommendations=$recommendations, progress=$progress, isStartOverEnabled=$isStartOverEnabled, offlineDownloadAllowed=$offlineDownloadAllowed, movie=$movie)"

  /**
   * Pairs the MovieCdpImages fragment value with the __typename read from the same JSON object.
   */
  public class Images(
    public val __typename: String,
    public val movieCdpImages: MovieCdpImages,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Images) return false
      if (__typename != other.__typename) return false
      if (movieCdpImages != other.movieCdpImages) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (movieCdpImages.hashCode())
      return result
    }

    public override fun toString(): String = "Images(__typename=$__typename, movieCdpImages=$movieCdpImages)"
  }

  /**
   * Pairs the CdpPanels fragment value with the __typename of the same JSON object.
   */
  public class Panels(
    public val __typename: String,
    public val cdpPanels: CdpPanels,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Panels) return false
      if (__typename != other.__typename) return false
      if (cdpPanels != other.cdpPanels) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (cdpPanels.hashCode())
      return result
    }

    public override fun toString(): String = "Panels(__typename=$__typename, cdpPanels=$cdpPanels)"
  }

  /**
   * Pairs the MediaRecommendationsResult fragment value with the __typename of the same JSON
   * object.
   */
  public class Recommendations(
    public val __typename: String,
    public val mediaRecommendationsResult: MediaRecommendationsResult,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Recommendations) return false
      if (__typename != other.__typename) return false
      if (mediaRecommendationsResult != other.mediaRecommendationsResult) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (mediaRecommendationsResult.hashCode())
      return result
    }

    public override fun toString(): String =
        "Recommendations(__typename=$__typename, mediaRecommendationsResult=$mediaRecommendationsResult)"
  }

  /**
   * percent is stored as received, with no range check, and timeLeft stays an unparsed string.
   */
  public class Progress(
    public val percent: Double,
    public val timeLeft: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Progress) return false
      // Uses compareTo rather than != so that two NaN percents count as equal, in line with
      // Double.hashCode; the same compareTo treats 0.0 and -0.0 as different.
      if (percent.compareTo(other.percent) != 0) return false
      if (timeLeft != other.timeLeft) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = percent.hashCode()
      result = 31 * result + (timeLeft.hashCode())
      return result
    }

    public override fun toString(): String = "Progress(percent=$percent, timeLeft=$timeLeft)"
  }
}
