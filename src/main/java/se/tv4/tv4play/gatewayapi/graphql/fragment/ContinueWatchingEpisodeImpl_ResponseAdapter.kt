/*
 * Parses and writes the ContinueWatchingEpisode fragment, building the model from the top adapter
 * down through Series, Images and Main16x9Annotated. The top adapter and Main16x9Annotated each
 * read their own listed fields, rewind to the start of the same JSON object and hand it to another
 * fragment's adapter, Episode and Image respectively. Only Main16x9Annotated is wrapped in the
 * buffered obj(true), and the reader given to the top adapter must likewise be rewindable at that
 * object. Writing walks the same tree, putting each level's own fields first and then the other
 * fragment's fields on the same writer.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContinueWatchingEpisodeImpl_ResponseAdapter {
    object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Images> {
        val RESPONSE_NAMES = listOf("main16x9Annotated")

        /**
         * Requires main16x9Annotated, so the !! throws if it is absent; the nested adapter is
         * buffered with obj(true) because Main16x9Annotated rewinds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Images {
            var main16x9Annotated: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Main16x9Annotated? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> main16x9Annotated = Main16x9Annotated.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Images(
                main16x9Annotated = main16x9Annotated!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Images) {
            writer.name("main16x9Annotated")
            Main16x9Annotated.obj(true).toJson(writer, customScalarAdapters, value.main16x9Annotated)
        }
    }

    object Main16x9Annotated : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Main16x9Annotated> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * The first pass captures only __typename, and after the rewind the Image adapter reads
         * the same object, so the image fields sit beside __typename in the JSON rather than under
         * a key of their own.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Main16x9Annotated {
            var typename: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment's fields
            reader.rewind()
            val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Main16x9Annotated(
                typename = typename!!,
                image = image
            )
        }

        /**
         * Writes typename under the JSON name __typename, then writes the image through
         * Image.write on the same writer, mirroring the single-object layout that fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Main16x9Annotated) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            ImageImpl_ResponseAdapter.Image.RESPONSE_NAMES
            ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
        }
    }

    object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Series> {
        val RESPONSE_NAMES = listOf("images")

        /**
         * A Series object without images fails on the !! below; obj(false) is enough because
         * Images never rewinds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Series {
            var images: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Images? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> images = Images.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Series(
                images = images!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Series) {
            writer.name("images")
            Images.obj(false).toJson(writer, customScalarAdapters, value.images)
        }
    }

    object ContinueWatchingEpisode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode> {
        /**
         * Only __typename and series are read by name here, because the episode fields come from
         * the rewind pass and so are not listed.
         */
        val RESPONSE_NAMES = listOf("__typename", "series")

        /**
         * Example: for an object whose series is null, nullable() yields null and no !! applies,
         * so series stays null while typename must be present; after the rewind, Episode reads the
         * whole object from its start.
         */
        fun readContinueWatchingEpisode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode {
            var typename: String? = null
            var series: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode.Series? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into null, and a missing series key also leaves
                    // the variable null; neither case throws.
                    1 -> series = Series.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment's fields
            reader.rewind()
            // The reader must support rewind at this level, and EpisodeImpl_ResponseAdapter then
            // parses the full object for the episode fields.
            val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode(
                typename = typename!!,
                series = series,
                episode = episode
            )
        }

        /**
         * Writes typename as __typename, then series through the nullable wrapper so that a null
         * series becomes JSON null, then the episode fields on the same writer.
         */
        fun writeContinueWatchingEpisode(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("series")
            Series.obj(false).nullable().toJson(writer, customScalarAdapters, value.series)

            EpisodeImpl_ResponseAdapter.Episode.RESPONSE_NAMES
            EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode {
            return readContinueWatchingEpisode(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingEpisode) {
            writeContinueWatchingEpisode(writer, customScalarAdapters, value)
        }
    }
}
