/*
 * Converts the Contestant fragment between JSON and its Kotlin model, with one adapter for each
 * object level: Contestant, its avatar, the nested avatar1x1 image, and the confirmation and
 * thank-you objects. Reading goes top-down, and each adapter pulls its listed fields by the index
 * selectName returns before building an immutable value. Avatar1x1, Confirmation and ThankYou
 * first read __typename, then rewind and let a fragment adapter parse the same object again.
 * Contestant reaches them only through obj(true), which buffers the object so that the rewind is
 * possible. Writing walks the same tree in a fixed field order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContestantImpl_ResponseAdapter {
    object Contestant : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant> {
        /**
         * Each name's position is the index that selectName returns, and the when branches in
         * readContestant depend on it, so reordering this list without changing those branches
         * would store values in the wrong fields.
         */
        val RESPONSE_NAMES = listOf("name", "shortName", "avatar", "confirmation", "thankYou")

        fun readContestant(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant {
            var name: String? = null
            var shortName: String? = null
            var avatar: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar? = null
            var confirmation: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Confirmation? = null
            var thankYou: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.ThankYou? = null

            // Fields may arrive in any order, because each listed name is matched by its index,
            // and the loop ends once selectName yields an index not handled below; a repeated name
            // overwrites the earlier value.
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Avatar is wrapped with obj(false) because its adapter never rewinds, while
                    // Confirmation and ThankYou do rewind and so need the buffered obj(true) form.
                    2 -> avatar = Avatar.obj(false).fromJson(reader, customScalarAdapters)
                    3 -> confirmation = Confirmation.obj(true).fromJson(reader, customScalarAdapters)
                    4 -> thankYou = ThankYou.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All five fields are required: if any was absent from the JSON, its variable is still
            // null and the !! throws a NullPointerException, so no partly filled Contestant is
            // built.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant(
                name = name!!,
                shortName = shortName!!,
                avatar = avatar!!,
                confirmation = confirmation!!,
                thankYou = thankYou!!
            )
        }

        /**
         * Emits the five fields in RESPONSE_NAMES order without opening or closing an object
         * itself, so the enclosing object comes from the caller; nested values use the same obj
         * flags as readContestant.
         */
        fun writeContestant(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("shortName")
            StringAdapter.toJson(writer, customScalarAdapters, value.shortName)

            writer.name("avatar")
            Avatar.obj(false).toJson(writer, customScalarAdapters, value.avatar)

            writer.name("confirmation")
            Confirmation.obj(true).toJson(writer, customScalarAdapters, value.confirmation)

            writer.name("thankYou")
            ThankYou.obj(true).toJson(writer, customScalarAdapters, value.thankYou)
        }

        /**
         * The Adapter entry points only delegate, so readContestant and writeContestant stay
         * callable on their own as public functions.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant {
            return readContestant(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant) {
            writeContestant(writer, customScalarAdapters, value)
        }
    }

    object Avatar : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar> {
        val RESPONSE_NAMES = listOf("avatar1x1")

        /**
         * Reads the single avatar1x1 field, which is required, since the !! below throws if the
         * object lacks it; the inner adapter is buffered with obj(true) because Avatar1x1 rewinds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar {
            var avatar1x1: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar1x1? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> avatar1x1 = Avatar1x1.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar(
                avatar1x1 = avatar1x1!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar) {
            writer.name("avatar1x1")
            Avatar1x1.obj(true).toJson(writer, customScalarAdapters, value.avatar1x1)
        }
    }

    object Avatar1x1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar1x1> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * The first pass takes only __typename, and the rewind then returns to the start of this
         * same object so that ImageImpl_ResponseAdapter.Image can read its own fields from it;
         * without the rewind the reader would already be past them.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar1x1 {
            var typename: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment's fields
            reader.rewind()
            // The image comes from the second pass, so __typename and the image fields are
            // siblings in one JSON object rather than one nested under the other.
            val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar1x1(
                __typename = typename!!,
                image = image
            )
        }

        /**
         * Writes __typename and then passes the image to Image.write on the same writer, so its
         * fields follow __typename as on the read path.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Avatar1x1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ImageImpl_ResponseAdapter.Image.RESPONSE_NAMES
            ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
        }
    }

    object Confirmation : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Confirmation> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Uses the same two-pass scheme as Avatar1x1: collect __typename, rewind, then let
         * ContestantAction's fromJson parse the whole object again into contestantAction; the
         * rewind works because Contestant wraps this adapter in obj(true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Confirmation {
            var typename: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment's fields
            reader.rewind()
            val contestantAction = ContestantActionImpl_ResponseAdapter.ContestantAction.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Confirmation(
                __typename = typename!!,
                contestantAction = contestantAction
            )
        }

        /**
         * Mirrors fromJson: __typename comes first, then the ContestantAction fields go through
         * the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.Confirmation) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ContestantActionImpl_ResponseAdapter.ContestantAction.RESPONSE_NAMES
            ContestantActionImpl_ResponseAdapter.ContestantAction.toJson(writer, customScalarAdapters, value.contestantAction)
        }
    }

    object ThankYou : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.ThankYou> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Has the same shape as Confirmation, reading __typename and then rewinding for
         * ContestantAction, but it builds a ThankYou value; a missing __typename makes the !!
         * throw.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.ThankYou {
            var typename: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment's fields
            reader.rewind()
            val contestantAction = ContestantActionImpl_ResponseAdapter.ContestantAction.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.ThankYou(
                __typename = typename!!,
                contestantAction = contestantAction
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Contestant.ThankYou) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ContestantActionImpl_ResponseAdapter.ContestantAction.RESPONSE_NAMES
            ContestantActionImpl_ResponseAdapter.ContestantAction.toJson(writer, customScalarAdapters, value.contestantAction)
        }
    }
}
