/*
 * Converts the SurveyPoll fragment between GraphQL JSON and Kotlin objects, with one Apollo
 * adapter for each nested response shape. The SurveyPoll adapter fills its fields in a loop keyed
 * by each name's index in responseNames. It hands nested objects to the Image, Option and
 * ResultConfiguration adapters, and Image in turn uses Main4x3. Main4x3, Option and
 * ResultConfiguration first read their own fields, then rewind the reader and pass the same JSON
 * object to another fragment adapter. For that reason they are always wrapped with obj(true),
 * which buffers the object so the rewind works. Writing mirrors reading, emitting names in the
 * fixed order of the lists.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.PollStatus_ResponseAdapter

@StabilityInferred(parameters = 0)
public object SurveyPollImpl_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    public object SurveyPoll : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll> {
        /**
         * The order here is load-bearing: selectName returns the position of the matched name in
         * this list, and the when branches in read are keyed by those positions. Reordering or
         * inserting an entry silently shifts every branch after it.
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

        /**
         * Adapter entry point, which just forwards to read. The public read/write pair lets other
         * generated adapters call this one directly without going through obj().
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll =
            read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll {
            // Every field starts as null so the loop can fill them in whatever order the JSON
            // object presents its keys. The null check for required fields happens only once, at
            // construction.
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
            // Loops until selectName yields an index with no branch, which ends the object. A key
            // that appears twice is simply overwritten by its later value.
            while (true) {
                // For example, the key "status" is at position 1 in responseNames, so selectName
                // returns 1 and the value goes through PollStatus_ResponseAdapter.
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = PollStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // The list() wrappers expect a JSON array of non-null elements; a null element
                    // would fail inside StringAdapter or IntAdapter.
                    2 -> liveTriggerTimestamps = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    3 -> vodTriggerTimes = IntAdapter.list().fromJson(reader, customScalarAdapters)
                    4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> surveyPollSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> inactiveTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> inactiveSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> resultTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> resultSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> endTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // image is the only object field that may be JSON null. It is read unbuffered
                    // because the Image adapter never rewinds.
                    13 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // Each option is read buffered because Option.read rewinds to re-read the same
                    // element for the SurveyPollOption fragment.
                    14 -> options = Option.obj(true).list().fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason as options: ResultConfiguration.read rewinds
                    // before delegating to its fragment adapter.
                    15 -> resultConfiguration = ResultConfiguration.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! throws a NullPointerException if that key was absent or the loop ended
            // before reaching it. Only surveyPollSubtitle, inactiveSubtitle, resultSubtitle,
            // endTime and image may legitimately remain null.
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

        /**
         * Adapter entry point for serialization, which forwards to write.
         */
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll
        ) = write(writer, adapters, value)

        /**
         * Writes only the name/value pairs, in the same order as responseNames. Opening and
         * closing the enclosing JSON object is left to whatever wraps this adapter, such as obj().
         */
        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            PollStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("liveTriggerTimestamps")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.liveTriggerTimestamps)
            writer.name("vodTriggerTimes")
            IntAdapter.list().toJson(writer, customScalarAdapters, value.vodTriggerTimes)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("surveyPollSubtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyPollSubtitle)
            writer.name("inactiveTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.inactiveTitle)
            writer.name("inactiveSubtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.inactiveSubtitle)
            writer.name("resultTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.resultTitle)
            writer.name("resultSubtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.resultSubtitle)
            writer.name("buttonText")
            StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
            writer.name("color")
            StringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("endTime")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endTime)
            writer.name("image")
            // nullable() emits JSON null when there is no image, so the key is still present on
            // output.
            Image.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("options")
            Option.obj(true).list().toJson(writer, customScalarAdapters, value.options)
            writer.name("resultConfiguration")
            // Uses the same buffered wrapper as reading, so the written shape matches what read
            // expects back.
            ResultConfiguration.obj(true).toJson(writer, customScalarAdapters,
                    value.resultConfiguration)
        }
    }

    /**
     * Reads the image holder object, whose single required key is main4x3.
     */
    @StabilityInferred(parameters = 0)
    public object Image : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image> {
        public val responseNames: List<String> = listOf(
            "main4x3",
        )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image = read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Image {
            // main4x3 is required, so an image object without it fails at the !! below.
            var main4x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Buffered because Main4x3.read rewinds; an unbuffered reader would not be
                    // able to return to the start of the object.
                    0 -> main4x3 = Main4x3.obj(true).fromJson(reader, customScalarAdapters)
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
            writer.name("main4x3")
            Main4x3.obj(true).toJson(writer, customScalarAdapters, value.main4x3)
        }
    }

    /**
     * Reads a main4x3 object in two passes over the same JSON: first its __typename, then the
     * whole object again through the Image fragment adapter.
     */
    @StabilityInferred(parameters = 0)
    public object Main4x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3 =
            read(reader, adapters)

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3 {
            // Captured in the first pass only; the fragment data comes from the second pass after
            // the rewind.
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.rewind()
            // The Image fragment adapter starts again from the beginning of the same object and
            // picks out its own fields. Its result is stored beside the typename rather than
            // nested under a key.
            val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3(
                __typename = typename!!,
                image = image
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3
        ) = write(writer, adapters, value)

        /**
         * Writes __typename and then the fragment's fields into one flat object, with no extra
         * nesting. This matches how read shares a single JSON object between the two passes.
         */
        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Main4x3
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Appends the fragment's fields to the current object, so it must run before the
            // wrapper closes that object.
            ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Reads one element of the options list: its __typename and id, then the same object again as
     * a SurveyPollOption fragment.
     */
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
            // Both values are required and checked with !! only after the rewind and the fragment
            // read have completed.
            var typename: String? = null
            var id: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.rewind()
            // Calls the fragment adapter's fromJson on the rewound reader, so the fragment sees
            // the option's keys from the start, including id.
            val surveyPollOption = SurveyPollOptionImpl_ResponseAdapter.SurveyPollOption.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option(
                __typename = typename!!,
                id = id!!,
                surveyPollOption = surveyPollOption
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option
        ) = write(writer, adapters, value)

        /**
         * Emits __typename and id, then lets the SurveyPollOption adapter add its own fields to
         * the same object.
         */
        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.Option
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SurveyPollOptionImpl_ResponseAdapter.SurveyPollOption.toJson(writer, customScalarAdapters, value.surveyPollOption)
        }
    }

    /**
     * Reads resultConfiguration using the same typename-then-rewind pattern, delegating the body
     * to the SurveyResultConfiguration fragment adapter.
     */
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
            // Only __typename is read in this first pass; the object must contain it or the !!
            // below throws.
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back so the fragment adapter reads the same object
            reader.rewind()
            // Reads the rewound object as a SurveyResultConfiguration fragment; its result is kept
            // next to the typename.
            val surveyResultConfiguration = SurveyResultConfigurationImpl_ResponseAdapter.SurveyResultConfiguration.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration(
                __typename = typename!!,
                surveyResultConfiguration = surveyResultConfiguration
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration
        ) = write(writer, adapters, value)

        /**
         * Writes __typename first, then the fragment's fields into the same object, mirroring
         * read.
         */
        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll.ResultConfiguration
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SurveyResultConfigurationImpl_ResponseAdapter.SurveyResultConfiguration.toJson(writer, customScalarAdapters, value.surveyResultConfiguration)
        }
    }
}
