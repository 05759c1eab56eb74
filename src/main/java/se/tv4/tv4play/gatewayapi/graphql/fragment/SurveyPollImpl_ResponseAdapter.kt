package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.PollStatus_ResponseAdapter

@StabilityInferred(parameters = 0)
public class SurveyPollImpl_ResponseAdapter internal constructor() {
    @StabilityInferred(parameters = 0)
    public object SurveyPoll : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll> {
        /**
         * The index of each name here is the case number that read matches in its when, so
         * reordering or inserting a name without renumbering those cases sends values into the
         * wrong fields.
         */
        public val responseNames: List<String> =
            listOf(
                "id",
                "status",
                "liveTriggerTimestamps",
                "vodTriggerTimes",
                "title",
                "surveyPollSubtitle",
                "inactiveTitle",
                "inactiveSubtitle",
                "resultTitle",
                "resultSubtitle",
                "buttonText",
                "color",
                "endTime",
                "image",
                "options",
                "resultConfiguration",
            )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll =
            read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll {
            var id: String? = null
            var status: PollStatus? = null
            var liveTriggerTimestamps: List<String>? = null
            var vodTriggerTimes: List<Int>? = null
            var title: String? = null
            var surveyPollSubtitle: String? = null
            var inactiveTitle: String? = null
            var inactiveSubtitle: String? = null
            var resultTitle: String? = null
            var resultSubtitle: String? = null
            var buttonText: String? = null
            var color: String? = null
            var endTime: String? = null
            var image: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image? = null
            var options: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option>? = null
            var resultConfiguration: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration? = null
            while (true) {
                // Keys may arrive in any order; a key not in the list, or the end of the object,
                // yields a value outside 0..15 and ends the loop.
                when (reader.selectName(responseNames)) {
                    0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> status = PollStatus_ResponseAdapter.decode(reader, customScalarAdapters)
                    2 -> liveTriggerTimestamps = Adapters.a(Adapters.a).fromJson(reader, customScalarAdapters)
                    3 -> vodTriggerTimes = Adapters.a(Adapters.b).fromJson(reader, customScalarAdapters)
                    4 -> title = Adapters.a.fromJson(reader, customScalarAdapters)
                    5 -> surveyPollSubtitle = Adapters.f.fromJson(reader, customScalarAdapters)
                    6 -> inactiveTitle = Adapters.a.fromJson(reader, customScalarAdapters)
                    7 -> inactiveSubtitle = Adapters.f.fromJson(reader, customScalarAdapters)
                    8 -> resultTitle = Adapters.a.fromJson(reader, customScalarAdapters)
                    9 -> resultSubtitle = Adapters.f.fromJson(reader, customScalarAdapters)
                    10 -> buttonText = Adapters.a.fromJson(reader, customScalarAdapters)
                    11 -> color = Adapters.a.fromJson(reader, customScalarAdapters)
                    12 -> endTime = Adapters.f.fromJson(reader, customScalarAdapters)
                    // Image itself may be null, but once present it is read with its own nested
                    // adapter and must carry main4x3.
                    13 -> image = Adapters.b(Adapters.c(Image, false)).fromJson(reader, customScalarAdapters)
                    // Each option object is read through a wrapper adapter built with true, so the
                    // whole object can be re-read for the option fragment.
                    14 -> options = Adapters.a(Adapters.c(Option,
                            true)).fromJson(reader, customScalarAdapters)
                    15 -> resultConfiguration = Adapters.c(ResultConfiguration,
                            true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Required fields throw a NullPointerException through !! when the response lacked
            // them; only the subtitles, endTime and image may stay null.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll(
                id = id!!,
                status = status!!,
                liveTriggerTimestamps = liveTriggerTimestamps!!,
                vodTriggerTimes = vodTriggerTimes!!,
                title = title!!,
                surveyPollSubtitle = surveyPollSubtitle,
                inactiveTitle = inactiveTitle!!,
                inactiveSubtitle = inactiveSubtitle,
                resultTitle = resultTitle!!,
                resultSubtitle = resultSubtitle,
                buttonText = buttonText!!,
                color = color!!,
                endTime = endTime,
                image = image,
                options = options!!,
                resultConfiguration = resultConfiguration!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll
        ) = write(writer, adapters, value)

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll
        ) {
            // Fields are written in the same order as responseNames, and nullable ones are written
            // even when null.
            writer.h0("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
            writer.h0("status")
            PollStatus_ResponseAdapter.encode(writer, customScalarAdapters, value.status)
            writer.h0("liveTriggerTimestamps")
            Adapters.a(Adapters.a).toJson(writer, customScalarAdapters, value.liveTriggerTimestamps)
            writer.h0("vodTriggerTimes")
            Adapters.a(Adapters.b).toJson(writer, customScalarAdapters, value.vodTriggerTimes)
            writer.h0("title")
            Adapters.a.toJson(writer, customScalarAdapters, value.title)
            writer.h0("surveyPollSubtitle")
            Adapters.f.toJson(writer, customScalarAdapters, value.surveyPollSubtitle)
            writer.h0("inactiveTitle")
            Adapters.a.toJson(writer, customScalarAdapters, value.inactiveTitle)
            writer.h0("inactiveSubtitle")
            Adapters.f.toJson(writer, customScalarAdapters, value.inactiveSubtitle)
            writer.h0("resultTitle")
            Adapters.a.toJson(writer, customScalarAdapters, value.resultTitle)
            writer.h0("resultSubtitle")
            Adapters.f.toJson(writer, customScalarAdapters, value.resultSubtitle)
            writer.h0("buttonText")
            Adapters.a.toJson(writer, customScalarAdapters, value.buttonText)
            writer.h0("color")
            Adapters.a.toJson(writer, customScalarAdapters, value.color)
            writer.h0("endTime")
            Adapters.f.toJson(writer, customScalarAdapters, value.endTime)
            writer.h0("image")
            Adapters.b(Adapters.c(Image, false)).toJson(writer, customScalarAdapters, value.image)
            writer.h0("options")
            Adapters.a(Adapters.c(Option, true)).toJson(writer, customScalarAdapters, value.options)
            writer.h0("resultConfiguration")
            Adapters.c(ResultConfiguration, true).toJson(writer, customScalarAdapters,
                    value.resultConfiguration)
        }
    }

    @StabilityInferred(parameters = 0)
    public object Image : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image> {
        public val responseNames: List<String> = listOf(
            "main4x3",
        )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image = read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image {
            var main4x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // main4x3 is required: a missing key leaves it null and the !! below throws.
                    0 -> main4x3 = Adapters.c(Main4x3, true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image(
                main4x3 = main4x3!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image
        ) = write(writer, adapters, value)

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image
        ) {
            writer.h0("main4x3")
            Adapters.c(Main4x3, true).toJson(writer, customScalarAdapters, value.main4x3)
        }
    }

    @StabilityInferred(parameters = 0)
    public object Main4x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3 =
            read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.d()
            // This read starts at the beginning of the same object the loop just consumed; the
            // rewind above has to come first.
            val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3(
                typename = typename!!,
                image = image
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3
        ) = write(writer, adapters, value)

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3
        ) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            // The image fragment's fields are written into the same JSON object right after
            // __typename, mirroring how read splits it.
            ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
        }
    }

    @StabilityInferred(parameters = 0)
    public object Option : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option> {
        public val responseNames: List<String> = listOf(
            "__typename",
            "id",
        )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option =
            read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option {
            var typename: String? = null
            var id: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.d()
            // Both id here and any id the fragment holds come from the same JSON key, so they
            // always agree after a read.
            val surveyPollOption = SurveyPollOptionImpl_ResponseAdapter.SurveyPollOption.readValue(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option(
                typename = typename!!,
                id = id!!,
                surveyPollOption = surveyPollOption
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option
        ) = write(writer, adapters, value)

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option
        ) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            writer.h0("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
            // The fragment writes its fields into this object after __typename and id, so keys it
            // shares with them may appear twice in the output.
            SurveyPollOptionImpl_ResponseAdapter.SurveyPollOption.writeValue(writer, customScalarAdapters, value.surveyPollOption)
        }
    }

    @StabilityInferred(parameters = 0)
    public object ResultConfiguration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration = read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.d()
            val surveyResultConfiguration = SurveyResultConfigurationImpl_ResponseAdapter.SurveyResultConfiguration.readValue(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration(
                typename = typename!!,
                surveyResultConfiguration = surveyResultConfiguration
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration
        ) = write(writer, adapters, value)

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration
        ) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            SurveyResultConfigurationImpl_ResponseAdapter.SurveyResultConfiguration.writeValue(writer, customScalarAdapters, value.surveyResultConfiguration)
        }
    }
}
