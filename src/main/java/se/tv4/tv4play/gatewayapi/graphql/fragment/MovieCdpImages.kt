/*
 * Holds the images a movie page fragment selects: a required poster and two optional logos. Each
 * image pairs the object's __typename with the data of a nested image fragment, ImageWithMeta for
 * the poster and Image for both logos. Equality, hashing and toString are written out by hand over
 * every field, so instances compare by value in the same way a data class would.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
class MovieCdpImages(
  public val poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3,
  public val logo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo?,
  public val brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo?,
) : Fragment.Data {
  /**
   * Fields are compared in declaration order and the first mismatch returns false; the nullable
   * logos count as equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MovieCdpImages) return false
    if (this.poster2x3 != other.poster2x3) return false
    if (this.logo != other.logo) return false
    if (this.brandLogo != other.brandLogo) return false
    return true
  }

  /**
   * Each field is folded in with the usual multiply-by-31 step, and a null logo adds 0; with both
   * logos null the result is 31 * 31 * poster2x3.hashCode(), that is 961 times the poster hash.
   */
  override fun hashCode(): Int {
    var result = poster2x3.hashCode()
    result = 31 * result + (logo?.hashCode() ?: 0)
    result = 31 * result + (brandLogo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "MovieCdpImages(poster2x3=$poster2x3, logo=$logo, brandLogo=$brandLogo)"

  /**
   * The poster's __typename is kept beside the ImageWithMeta data that is read from the same JSON
   * object, and both fields take part in equality.
   */
  @StabilityInferred(parameters = 0)
  public class Poster2x3(
    public val __typename: String,
    public val imageWithMeta: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Poster2x3) return false
      if (this.__typename != other.__typename) return false
      if (this.imageWithMeta != other.imageWithMeta) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + imageWithMeta.hashCode()
      return result
    }

    override fun toString(): String =
        "Poster2x3(__typename=$__typename, imageWithMeta=$imageWithMeta)"
  }

  /**
   * Logo and BrandLogo have the same shape but are separate classes, so the is-check in equals
   * keeps a Logo from ever equalling a BrandLogo, even when the fields match.
   */
  @StabilityInferred(parameters = 0)
  public class Logo(
    public val __typename: String,
    public val image: se.tv4.tv4play.gatewayapi.graphql.fragment.Image,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Logo) return false
      if (this.__typename != other.__typename) return false
      if (this.image != other.image) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }

    override fun toString(): String = "Logo(__typename=$__typename, image=$image)"
  }

  @StabilityInferred(parameters = 0)
  public class BrandLogo(
    public val __typename: String,
    public val image: se.tv4.tv4play.gatewayapi.graphql.fragment.Image,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BrandLogo) return false
      if (this.__typename != other.__typename) return false
      if (this.image != other.image) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }

    override fun toString(): String = "BrandLogo(__typename=$__typename, image=$image)"
  }
}
