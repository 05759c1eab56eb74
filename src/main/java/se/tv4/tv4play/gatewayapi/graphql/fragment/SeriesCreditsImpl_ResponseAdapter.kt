/*
 * Converts the SeriesCredits fragment between JSON and Kotlin objects with Apollo adapters. The
 * outer adapter reads the actors, directors and hosts arrays and decodes every element through a
 * child adapter wrapped with obj(true) and list(). Each child reads __typename from its element,
 * rewinds the buffered element, and passes it to a credit fragment adapter: ActorCredit for
 * actors, and Credit for both directors and hosts. Writing reverses this, emitting the three
 * arrays in a fixed order and merging each credit fragment's fields into the element object after
 * __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SeriesCreditsImpl_ResponseAdapter {
  object SeriesCredits : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits> {
    /**
     * Order must match the when branches in fromJson, where 0 is actors, 1 is directors and 2 is
     * hosts.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "actors",
      "directors",
      "hosts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits {
      var _actors: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Actor>? = null
      var _directors: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Director>? = null
      var _hosts: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Host>? = null
      // Keys may come in any order, and the loop ends once selectName reports no further listed
      // field.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty JSON array yields an empty list.
          0 -> _actors = Actor.obj(true).list().fromJson(reader, customScalarAdapters)
          // Directors and hosts go through separate child adapters even though both wrap a Credit,
          // so each list keeps its own element type.
          1 -> _directors = Director.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> _hosts = Host.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three keys are required: if "hosts" never appeared, _hosts stays null and the !!
      // throws even though actors and directors were read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits(
        actors = _actors!!,
        directors = _directors!!,
        hosts = _hosts!!
      )
    }

    /**
     * Each list is written in full, so an empty list comes out as [] rather than being dropped. No
     * beginObject is called, so the caller must already have opened the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits,
    ) {
      writer.name("actors")
      // list() writes the array brackets, and obj(true) wraps each element in its own object,
      // inside which the Actor adapter writes.
      Actor.obj(true).list().toJson(writer, customScalarAdapters, value.actors)
      writer.name("directors")
      Director.obj(true).list().toJson(writer, customScalarAdapters, value.directors)
      writer.name("hosts")
      Host.obj(true).list().toJson(writer, customScalarAdapters, value.hosts)
    }
  }

  object Actor : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Actor> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads one array element twice, first for __typename and then, after the rewind, for the
     * ActorCredit fragment's fields. The rewind relies on the buffering from obj(true) in the list
     * adapter above.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Actor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val actorCredit: ActorCredit = ActorCreditImpl_ResponseAdapter.ActorCredit.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the element had no __typename.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Actor(
        __typename = __typename!!,
        actorCredit = actorCredit,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Actor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ActorCredit's fields land in the same element object, right after __typename.
      ActorCreditImpl_ResponseAdapter.ActorCredit.toJson(writer, customScalarAdapters, value.actorCredit)
    }
  }

  object Director : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Director> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two-pass read as Actor, but the second pass goes to the Credit adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Director {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val credit: Credit = CreditImpl_ResponseAdapter.Credit.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Director(
        __typename = __typename!!,
        credit = credit,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Director,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditImpl_ResponseAdapter.Credit.toJson(writer, customScalarAdapters, value.credit)
    }
  }

  object Host : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Host> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads exactly like Director, and both end with a Credit held in separate types.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Host {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val credit: Credit = CreditImpl_ResponseAdapter.Credit.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Host(
        __typename = __typename!!,
        credit = credit,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.Host,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditImpl_ResponseAdapter.Credit.toJson(writer, customScalarAdapters, value.credit)
    }
  }
}
