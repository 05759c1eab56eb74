/*
 * Converts MovieCredits to and from JSON with Apollo's streaming reader and writer. The top-level
 * adapter reads the actors and directors arrays, turning each element into an entry through a
 * nested adapter wrapped in obj(true) and list(). Each nested adapter reads __typename, rewinds
 * the buffered object and hands it to the ActorCredit or Credit fragment adapter, which reads its
 * own fields. Writing emits both arrays in a fixed order, and each element gets its __typename
 * followed by the fragment's fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@StabilityInferred(parameters = 0)
public object MovieCreditsImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object MovieCredits : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits> {
    @JvmStatic
    fun readMovieCredits(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits {
      // Both lists start as null so that a missing key shows up after the loop; unlike the images
      // adapter, neither of them is optional.
      var _actors: List<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Actor>? = null
      var _directors: List<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Director>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and decodes each element with the buffered Actor adapter; an
          // empty array gives an empty list, not null.
          0 -> _actors = Actor.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _directors = Director.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If either key is absent, its !! throws a NullPointerException, so a response missing
      // actors or directors fails to parse.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits(
        actors = _actors!!,
        directors = _directors!!
      )
    }

    @JvmStatic
    fun writeMovieCredits(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits,
    ) {
      // Actors are always written before directors, and both are written as arrays, even when they
      // are empty.
      writer.name("actors")
      Actor.obj(true).list().toJson(writer, customScalarAdapters, value.actors)
      writer.name("directors")
      Director.obj(true).list().toJson(writer, customScalarAdapters,
          value.directors)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits =
        readMovieCredits(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits,
    ) {
      writeMovieCredits(writer, customScalarAdapters, value)
    }

    /**
     * Position 0 matches actors and position 1 matches directors in the when branches above, so
     * the two must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("actors", "directors")
  }

  @StabilityInferred(parameters = 0)
  public object Actor : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Actor> {
    /**
     * Only __typename is taken from the element here; the rewind then lets
     * ActorCreditImpl_ResponseAdapter read the same element from its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Actor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back so the fragment adapter reads the same object from its start
      reader.rewind()
      val actorCredit =
          ActorCreditImpl_ResponseAdapter.ActorCredit.fromJson(reader, customScalarAdapters)
      // A credit element with no __typename makes this !! throw.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Actor(
        __typename = __typename!!,
        actorCredit = actorCredit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Actor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The ActorCredit fields go into the element object that is already open after __typename,
      // which keeps each element a single flat JSON object.
      ActorCreditImpl_ResponseAdapter.ActorCredit.toJson(writer, customScalarAdapters,
          value.actorCredit)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  @StabilityInferred(parameters = 0)
  public object Director : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Director> {
    /**
     * Director follows the same steps as Actor, but it delegates to the Credit fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Director {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back so the fragment adapter reads the same object from its start
      reader.rewind()
      val credit = CreditImpl_ResponseAdapter.Credit.fromJson(reader, customScalarAdapters)
      // Here too, a missing __typename makes the !! throw, so a director element without one fails
      // to parse.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Director(
        __typename = __typename!!,
        credit = credit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.Director,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The Credit fields are written straight after __typename into the same element object,
      // matching the layout that fromJson reads.
      CreditImpl_ResponseAdapter.Credit.toJson(writer, customScalarAdapters, value.credit)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
