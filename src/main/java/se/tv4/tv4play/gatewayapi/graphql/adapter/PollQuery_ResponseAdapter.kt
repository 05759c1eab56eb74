/*
 * Converts the JSON response of PollQuery to and from its Kotlin model. Data reads the
 * configuration and polls objects, Polls reads a list of Item objects, and each Item uses its
 * __typename to choose which poll fragments to read. Each Item is read through a buffered wrapper,
 * so the reader can rewind. OnEliminationPoll and OnSurveyPoll then reread the same fields and
 * pass the object to the shared fragment adapters. A missing required field raises an exception
 * instead of producing a partial result.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import se.tv4.tv4play.gatewayapi.graphql.PollQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPollImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollImpl_ResponseAdapter

object PollQuery_ResponseAdapter {
    object Data : Adapter<PollQuery.Data> {
        /**
         * Order matters: selectName returns the index of the matched name in this list, so 0 means
         * pollsConfiguration and 1 means polls.
         */
        val RESPONSE_NAMES: List<String> =
            listOf<String>("pollsConfiguration", "polls")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollQuery.Data {
            var pollsConfiguration: PollQuery.PollsConfiguration? = null
            var polls: PollQuery.Polls? = null
            // Loops until selectName returns a value outside this list's indexes, which marks the
            // end of the object, so the two fields may arrive in either order.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> pollsConfiguration =
                        PollsConfiguration.obj(false).fromJson(reader, customScalarAdapters)
                    1 -> polls = Polls.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: if either was absent from the JSON, the !! throws a
            // NullPointerException.
            return PollQuery.Data(pollsConfiguration = pollsConfiguration!!, polls = polls!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollQuery.Data) {
            // Writes the same two names that fromJson reads, each as a nested object without
            // buffering.
            writer.name("pollsConfiguration")
            PollsConfiguration.obj(false).toJson(writer, customScalarAdapters, value.pollsConfiguration)

            writer.name("polls")
            Polls.obj(false).toJson(writer, customScalarAdapters, value.polls)
        }
    }

    object PollsConfiguration : Adapter<PollQuery.PollsConfiguration> {
        val RESPONSE_NAMES: List<String> = listOf<String>("maxAge")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PollQuery.PollsConfiguration {
            var maxAge: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> maxAge = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // maxAge has no default: a response without it fails here at the !!.
            return PollQuery.PollsConfiguration(maxAge = maxAge!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollQuery.PollsConfiguration) {
            writer.name("maxAge")
            IntAdapter.toJson(writer, customScalarAdapters, value.maxAge)
        }
    }

    object Polls : Adapter<PollQuery.Polls> {
        val RESPONSE_NAMES: List<String> = listOf<String>("items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollQuery.Polls {
            var items: List<PollQuery.Item>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each list element, which Item.fromJson needs before it can
                    // call rewind. A list of three items gives three buffered objects, each parsed
                    // on its own.
                    0 -> items =
                        Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PollQuery.Polls(items = items!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollQuery.Polls) {
            writer.name("items")
            // Uses the same buffered item wrapper as fromJson, so both directions handle items the
            // same way.
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    object Item : Adapter<PollQuery.Item> {
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollQuery.Item {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // This first pass reads only __typename. Without it no fragment can be chosen, so the
            // item is rejected with an IllegalStateException.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each fragment is read only when the typename matches its possible types
            var onEliminationPoll: PollQuery.OnEliminationPoll? = null
            // evaluate returns true when typename is among the listed possible types. For typename
            // "EliminationPoll" this branch runs and the SurveyPoll branch does not, which leaves
            // onSurveyPoll null.
            if (possibleTypes("EliminationPoll").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
            ) {
                // The first pass has already consumed fields, so the reader returns to the start
                // of the buffered object before the fragment adapter reads it.
                reader.rewind()
                onEliminationPoll = OnEliminationPoll.fromJson(reader, customScalarAdapters)
            }
            var onSurveyPoll: PollQuery.OnSurveyPoll? = null
            if (possibleTypes("SurveyPoll").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
            ) {
                // Rewinds again because the EliminationPoll branch, if it ran, may have read the
                // object to its end.
                reader.rewind()
                onSurveyPoll = OnSurveyPoll.fromJson(reader, customScalarAdapters)
            }

            return PollQuery.Item(
                __typename = typename,
                onEliminationPoll = onEliminationPoll,
                onSurveyPoll = onSurveyPoll,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes only the fragments that were read. A null fragment adds nothing beyond
            // __typename.
            if (value.onEliminationPoll != null) {
                OnEliminationPoll.toJson(writer, customScalarAdapters, value.onEliminationPoll)
            }
            if (value.onSurveyPoll != null) {
                OnSurveyPoll.toJson(writer, customScalarAdapters, value.onSurveyPoll)
            }
        }
    }

    object OnEliminationPoll : Adapter<PollQuery.OnEliminationPoll> {
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PollQuery.OnEliminationPoll {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds so the shared EliminationPoll fragment reader starts from the first field
            // instead of after __typename. This works only because Polls reads each item as a
            // buffered object.
            reader.rewind()
            val eliminationPoll = EliminationPollImpl_ResponseAdapter.EliminationPoll.readEliminationPoll(reader, customScalarAdapters)
            // The !! throws if __typename was absent, although Item has already checked this field
            // for the same object.
            return PollQuery.OnEliminationPoll(
                __typename!!,

                eliminationPoll,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PollQuery.OnEliminationPoll,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writer appends the fragment's own fields after __typename in the same
            // JSON object.
            EliminationPollImpl_ResponseAdapter.EliminationPoll.writeEliminationPoll(writer, customScalarAdapters, value.eliminationPoll)
        }
    }

    object OnSurveyPoll : Adapter<PollQuery.OnSurveyPoll> {
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollQuery.OnSurveyPoll {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // As in OnEliminationPoll, the SurveyPoll fragment reader must see the object from its
            // first field, so the reader is rewound after __typename has been taken.
            reader.rewind()
            val _surveyPoll = SurveyPollImpl_ResponseAdapter.SurveyPoll.read(reader, customScalarAdapters)
            return PollQuery.OnSurveyPoll(
                __typename = typename!!,

                surveyPoll = _surveyPoll,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PollQuery.OnSurveyPoll,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Appends the SurveyPoll fragment's fields after __typename, mirroring how fromJson
            // hands the rewound object to the fragment reader.
            SurveyPollImpl_ResponseAdapter.SurveyPoll.write(writer, customScalarAdapters, value.surveyPoll)
        }
    }
}
