/*
 * Holds the movie playback fragment as an immutable value: a type name, an optional progress with
 * a position, an end-screen threshold and the nested movie fragment. Instances are compared and
 * hashed field by field.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

class MoviePlayback(
  val __typename: String,
  val progress: Progress?,
  val endScreenLoadThreshold: Int,
  val movie: Movie
) : Fragment.Data {
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null progress adds 0, so two instances without progress hash alike when their other fields
    // match.
    result = result * 31 + (progress?.hashCode() ?: 0)
    result = result * 31 + endScreenLoadThreshold.hashCode()
    result = result * 31 + movie.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoviePlayback) return false
    if (__typename != other.__typename) return false
    if (progress != other.progress) return false
    if (endScreenLoadThreshold != other.endScreenLoadThreshold) return false
    if (movie != other.movie) return false
    return true
  }

  override fun toString(): String =
      "MoviePlayback(__typename=$__typename, progress=$progress, endScreenLoadThreshold=$endScreenLoadThreshold, movie=$movie)"

  class Progress(
    val position: Double
  ) {
    override fun hashCode(): Int {
      return position.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Progress) return false
      // compareTo rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
      // Double.hashCode above.
      if (position.compareTo(other.position) != 0) return false
      return true
    }

    override fun toString(): String = "Progress(position=$position)"
  }
}
