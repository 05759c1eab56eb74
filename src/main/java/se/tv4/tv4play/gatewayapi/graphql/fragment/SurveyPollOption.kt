/*
 * Holds the SurveyPollOption fragment result: an id, a text and an optional image. Image wraps a
 * required Option1x1, which pairs a typename with the shared Image fragment. The nested types are
 * plain classes with hand-written equals, hashCode and toString covering every field, so they
 * compare by value like the enclosing data class.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class SurveyPollOption(
  public val id: String,
  public val text: String,
  public val image: Image?
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public class Image(
    public val option1x1: Option1x1
  ) {
    override fun toString(): String {
      return "Image(option1x1=$option1x1)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Image) return false

      if (option1x1 != other.option1x1) return false

      return true
    }

    /**
     * Equals compares only option1x1, so hashing just that field keeps equal objects' hashes
     * equal.
     */
    override fun hashCode(): Int {
      return option1x1.hashCode()
    }
  }

  @StabilityInferred(parameters = 0)
  public class Option1x1(
    public val __typename: String,
    public val image: se.tv4.tv4play.gatewayapi.graphql.fragment.Image
  ) {
    override fun toString(): String {
      return "Option1x1(__typename=$__typename, image=$image)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option1x1) return false

      if (__typename != other.__typename) return false
      if (image != other.image) return false

      return true
    }

    /**
     * Combines the two field hashes as 31 × typename hash + image hash. For example, hashes 2 and
     * 5 give 67, and Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }
  }
}
