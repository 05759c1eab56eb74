/*
 * Converts the JSON response of the polls query into PollsQuery model objects and writes those
 * objects back out. Data reads the two top-level fields and hands each to a nested adapter, Polls
 * reads a list of Item objects, and Item reads `__typename` first and then, for each type
 * condition that matches, rewinds the reader and delegates to OnEliminationPoll or OnSurveyPoll.
 * Those two rewind once more and hand the same object to the fragment adapters. Each fromJson
 * matches fields by their position in its responseNames list, so the `when` indices must follow
 * that list's order. Parsing relies on the reader supporting rewind() over the current object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.PollsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPollImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollImpl_ResponseAdapter

@OptIn(
  ApolloExperimental::class,
  com.apollographql.apollo3.annotations.ApolloInternal::class
)
@StabilityInferred(parameters = 0)
object PollsQuery_ResponseAdapter {
  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object Data : com.apollographql.apollo3.api.Adapter<PollsQuery.Data> {
    /**
     * Position matters here: selectName yields 0 for "pollsConfiguration" and 1 for "polls", which
     * is what the `when` branches below expect.
     */
    val responseNames = listOf("pollsConfiguration",
        "polls")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PollsQuery.Data {
      var pollsConfiguration: PollsQuery.PollsConfiguration? = null
      var polls: PollsQuery.Polls? = null
      // Field order in the JSON is free; the loop keeps reading names until selectName gives an
      // index outside the list, which ends the object.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> pollsConfiguration =
              PollsConfiguration.obj(false).fromJson(reader, customScalarAdapters)
          1 -> polls = Polls.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field absent from the JSON leaves its variable null, so `!!` throws instead of building
      // a partial Data.
      return PollsQuery.Data(
        pollsConfiguration = pollsConfiguration!!,
        polls = polls!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PollsQuery.Data) {
      // Fields are written under the same names that fromJson reads, so the output can be read
      // back by this adapter.
      writer.name("pollsConfiguration")
      PollsConfiguration.obj(false).toJson(writer,
          customScalarAdapters, value.pollsConfiguration)
      writer.name("polls")
      Polls.obj(false).toJson(writer, customScalarAdapters,
          value.polls)
    }
  }

  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object PollsConfiguration : com.apollographql.apollo3.api.Adapter<PollsQuery.PollsConfiguration> {
    val responseNames = listOf("maxAge")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        PollsQuery.PollsConfiguration {
      // maxAge stays null when the field is missing, and the `!!` below then fails the whole
      // parse.
      var maxAge: Int? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> maxAge = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsQuery.PollsConfiguration(
        maxAge = maxAge!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: PollsQuery.PollsConfiguration) {
      writer.name("maxAge")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.maxAge)
    }
  }

  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object Polls : com.apollographql.apollo3.api.Adapter<PollsQuery.Polls> {
    val responseNames = listOf("items")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PollsQuery.Polls {
      // An empty JSON array yields an empty list; only a missing "items" field makes `!!` throw.
      var items: List<PollsQuery.Item>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Unlike the other nested objects, each element is wrapped with true, because Item's
          // fromJson rewinds the reader over that element.
          0 -> items =
              Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PollsQuery.Polls(
        items = items!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PollsQuery.Polls) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object Item : com.apollographql.apollo3.api.Adapter<PollsQuery.Item> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PollsQuery.Item {
      // This first pass reads only `__typename`; the fields of the poll itself are read in later
      // passes after a rewind.
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name no type condition can be checked, so the item is rejected outright.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching type condition re-reads the same object from its start.
      return PollsQuery.Item(
        `__typename` = typename,
        onEliminationPoll = run {
          // Each condition is checked on its own; for typename "SurveyPoll" this yields false, so
          // onEliminationPoll is null and only onSurveyPoll is filled, while an unknown type name
          // leaves both null and still builds the Item.
          if (possibleTypes("EliminationPoll").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The loop above has already read to the end of the object, so it must be rewound
            // before the nested adapter can read it.
            reader.rewind()
            OnEliminationPoll.fromJson(reader, customScalarAdapters)
          } else {
            null
          }

        },
        onSurveyPoll = run {
          if (possibleTypes("SurveyPoll").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            OnSurveyPoll.fromJson(reader, customScalarAdapters)
          } else {
            null
          }

        }
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PollsQuery.Item) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.`__typename`)

      // Only the type-condition values that are set are written, into the same JSON object that
      // already holds `__typename`.
      value.onEliminationPoll?.let { OnEliminationPoll.toJson(writer, customScalarAdapters, it) }
      value.onSurveyPoll?.let { OnSurveyPoll.toJson(writer, customScalarAdapters, it) }
    }
  }

  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object OnEliminationPoll : com.apollographql.apollo3.api.Adapter<PollsQuery.OnEliminationPoll> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        PollsQuery.OnEliminationPoll {
      // OnEliminationPoll is reached only after Item has seen a type name, which the `!!` below
      // relies on.
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // The fragment adapter reads the poll's own fields from this same object, using its own list
      // of names.
      val eliminationPoll = EliminationPollImpl_ResponseAdapter.EliminationPoll.fromJson(reader, customScalarAdapters)
      return PollsQuery.OnEliminationPoll(
        `__typename` = typename!!,
        eliminationPoll = eliminationPoll
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: PollsQuery.OnEliminationPoll) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.`__typename`)

      // The fragment's fields go into the same JSON object as `__typename`, not into a nested one.
      EliminationPollImpl_ResponseAdapter.EliminationPoll.toJson(writer, customScalarAdapters, value.eliminationPoll)
    }
  }

  @OptIn(
    ApolloExperimental::class,
    com.apollographql.apollo3.annotations.ApolloInternal::class
  )
  @StabilityInferred(parameters = 0)
  object OnSurveyPoll : com.apollographql.apollo3.api.Adapter<PollsQuery.OnSurveyPoll> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PollsQuery.OnSurveyPoll {
      // Same two-pass read as OnEliminationPoll: first the type name, then a rewind for the
      // fragment.
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // SurveyPoll fields come from the fragment adapter, so any change to the selected fields
      // belongs in that adapter.
      val surveyPoll = SurveyPollImpl_ResponseAdapter.SurveyPoll.fromJson(reader, customScalarAdapters)
      return PollsQuery.OnSurveyPoll(
        `__typename` = typename!!,
        surveyPoll = surveyPoll
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PollsQuery.OnSurveyPoll)
        {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.`__typename`)

      // Appends the fragment's fields to the object that `__typename` was just written into.
      SurveyPollImpl_ResponseAdapter.SurveyPoll.toJson(writer, customScalarAdapters, value.surveyPoll)
    }
  }
}
