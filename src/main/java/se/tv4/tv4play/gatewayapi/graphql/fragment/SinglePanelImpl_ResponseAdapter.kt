package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * JSON adapters for the SinglePanel fragment and every nested type it selects. Each nested object
 * has its own adapter object below.
 */
object SinglePanelImpl_ResponseAdapter {

    @StabilityInferred(parameters = 0)
    object SinglePanel: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel> {
        val RESPONSE_NAMES = listOf("id", "title", "images", "pitch", "shortPitch", "linkTextSinglePanel", "link", "trailers")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel {
            var id: String? = null
            var title: String? = null
            var images: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images? = null
            var pitch: String? = null
            var shortPitch: String? = null
            var linkTextSinglePanel: String? = null
            var link: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link? = null
            var trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers? = null

            while (true) {
                // selectName gives the key's index in RESPONSE_NAMES, so each branch number must
                // keep matching its name's position. Inserting a name mid-list shifts every later
                // branch. Any index outside 0..7 ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If the same key appears twice, the later value overwrites the earlier one.
                    0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> title = Adapters.a.fromJson(reader, customScalarAdapters)
                    2 -> images = Adapters.b(Adapters.c(Images, false)).fromJson(reader, customScalarAdapters)
                    3 -> pitch = Adapters.f.fromJson(reader, customScalarAdapters)
                    4 -> shortPitch = Adapters.f.fromJson(reader, customScalarAdapters)
                    5 -> linkTextSinglePanel = Adapters.a.fromJson(reader, customScalarAdapters)
                    // Link is wrapped with `true` while images and trailers use `false`. Keep that
                    // flag per field when editing the read or the write.
                    6 -> link = Adapters.b(Adapters.c(Link, true)).fromJson(reader, customScalarAdapters)
                    7 -> trailers = Adapters.b(Adapters.c(Trailers, false)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, title and linkTextSinglePanel are required: if any of them never appeared, `!!`
            // throws NullPointerException. The other five fields stay null when absent.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel(
                id = id!!,
                title = title!!,
                images = images,
                pitch = pitch,
                shortPitch = shortPitch,
                linkTextSinglePanel = linkTextSinglePanel!!,
                link = link,
                trailers = trailers
            )
        }

        /**
         * Writes all eight keys in RESPONSE_NAMES order. A null optional field is still passed to
         * its adapter rather than skipped.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel) {
            writer.h0("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)

            writer.h0("title")
            Adapters.a.toJson(writer, customScalarAdapters, value.title)

            writer.h0("images")
            Adapters.b(Adapters.c(Images, false)).toJson(writer, customScalarAdapters, value.images)

            writer.h0("pitch")
            Adapters.f.toJson(writer, customScalarAdapters, value.pitch)

            writer.h0("shortPitch")
            Adapters.f.toJson(writer, customScalarAdapters, value.shortPitch)

            writer.h0("linkTextSinglePanel")
            Adapters.a.toJson(writer, customScalarAdapters, value.linkTextSinglePanel)

            writer.h0("link")
            Adapters.b(Adapters.c(Link, true)).toJson(writer, customScalarAdapters, value.link)

            writer.h0("trailers")
            Adapters.b(Adapters.c(Trailers, false)).toJson(writer, customScalarAdapters, value.trailers)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Images: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images> {
        val RESPONSE_NAMES = listOf("image16x9", "image2x3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images {
            var image16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9? = null
            var image2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3? = null

            while (true) {
                // Index 0 is image16x9 and index 1 is image2x3, as listed in RESPONSE_NAMES. Any
                // other index ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> image16x9 = Adapters.b(Adapters.c(Image16x9, true)).fromJson(reader, customScalarAdapters)
                    1 -> image2x3 = Adapters.b(Adapters.c(Image2x3, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images(
                image16x9 = image16x9,
                image2x3 = image2x3
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images) {
            writer.h0("image16x9")
            Adapters.b(Adapters.c(Image16x9, true)).toJson(writer, customScalarAdapters, value.image16x9)

            writer.h0("image2x3")
            Adapters.b(Adapters.c(Image2x3, true)).toJson(writer, customScalarAdapters, value.image2x3)
        }
    }

    @StabilityInferred(parameters = 0)
    object Image16x9: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9 {
            var __typename: String? = null

            // Only a leading "__typename" key is consumed. If the object starts with any other
            // key, the loop exits with __typename still null and the `!!` below throws
            // NullPointerException.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            // The merged fragment is read only after reader.d(), from the same object that held
            // __typename. Swapping the call and the read changes the position the fragment read
            // starts from.
            val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.readImageWithMeta(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9(
                __typename!!,
                imageWithMeta
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.writeImageWithMeta(writer, customScalarAdapters, value.imageWithMeta)
        }
    }

    @StabilityInferred(parameters = 0)
    object Image2x3: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3 {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.readImageWithMeta(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3(
                __typename!!,
                imageWithMeta
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.writeImageWithMeta(writer, customScalarAdapters, value.imageWithMeta)
        }
    }

    @StabilityInferred(parameters = 0)
    object Link: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link {
            var __typename: String? = null

            // The loop stops at the first key whose index is not 0. A typename that is not the
            // first key of the object is not seen here, and the null check below then throws.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Unlike the merged-type adapters, which rely on `!!`, this throws
            // IllegalStateException with a message. A missing typename fails here, before any
            // union member is tried.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Every inline branch is tested against the same typename on its own, so more than one
            // of the seven fields can come back non-null; the Link keeps all of them.
            return event_union_properties(reader, customScalarAdapters, __typename)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // The seven members are written after __typename, in the same order the read checks
            // them. Null members are skipped, and every non-null one adds its own keys to the same
            // object.
            value.onSinglePanelSeriesLink?.let { OnSinglePanelSeriesLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelMovieLink?.let { OnSinglePanelMovieLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelEpisodeLink?.let { OnSinglePanelEpisodeLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelClipLink?.let { OnSinglePanelClipLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelPageLink?.let { OnSinglePanelPageLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelSportEventLink?.let { OnSinglePanelSportEventLink.write(writer, customScalarAdapters, it) }
            value.onSinglePanelChannelLink?.let { OnSinglePanelChannelLink.write(writer, customScalarAdapters, it) }
        }

        /**
         * Builds a Link from a typename already read. The seven checks run in a fixed order:
         * series, movie, episode, clip, page, sport event, channel. Each matching branch calls
         * reader.d() before its read, so every matching member reads the object's fields.
         * Reordering the checks changes which member reads first.
         */
        private fun event_union_properties(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link {
            val seriesLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelSeriesLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    // This call comes right before the member read, in every branch. Dropping it
                    // from one branch leaves that read to start wherever the previous branch
                    // stopped.
                    reader.d()
                    OnSinglePanelSeriesLink.read(reader, customScalarAdapters)
                } else null
            val movieLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelMovieLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelMovieLink.read(reader, customScalarAdapters)
                } else null
            val episodeLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelEpisodeLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelEpisodeLink.read(reader, customScalarAdapters)
                } else null
            val clipLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelClipLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelClipLink.read(reader, customScalarAdapters)
                } else null
            val pageLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelPageLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelPageLink.read(reader, customScalarAdapters)
                } else null
            val sportEventLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelSportEventLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelSportEventLink.read(reader, customScalarAdapters)
                } else null
            val channelLink =
                if (BooleanExpressions.b(BooleanExpressions.e("SinglePanelChannelLink"), customScalarAdapters.a.b(), typename, customScalarAdapters.a)) {
                    reader.d()
                    OnSinglePanelChannelLink.read(reader, customScalarAdapters)
                } else null

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link(
                __typename = typename,
                onSinglePanelSeriesLink = seriesLink,
                onSinglePanelMovieLink = movieLink,
                onSinglePanelEpisodeLink = episodeLink,
                onSinglePanelClipLink = clipLink,
                onSinglePanelPageLink = pageLink,
                onSinglePanelSportEventLink = sportEventLink,
                onSinglePanelChannelLink = channelLink
            )
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelSeriesLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink> {
        val RESPONSE_NAMES = listOf("series")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink {
            var series: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series? = null

            // A second "series" key overwrites the first. If none appears, `series!!` throws
            // NullPointerException.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                series = Adapters.c(Series, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink(series!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink) {
            writer.h0("series")
            Adapters.c(Series, true).toJson(writer, customScalarAdapters, value.series)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Series: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val series = SeriesImpl_ResponseAdapter.Series.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series(
                __typename!!,
                series
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SeriesImpl_ResponseAdapter.Series.write(writer, customScalarAdapters, value.series)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelMovieLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink> {
        val RESPONSE_NAMES = listOf("movie")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink {
            var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                movie = Adapters.c(Movie, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink(movie!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink) {
            writer.h0("movie")
            Adapters.c(Movie, true).toJson(writer, customScalarAdapters, value.movie)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Movie: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val movie = MovieImpl_ResponseAdapter.Movie.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie(
                __typename!!,
                movie
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            MovieImpl_ResponseAdapter.Movie.write(writer, customScalarAdapters, value.movie)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelEpisodeLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink> {
        val RESPONSE_NAMES = listOf("episode")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink {
            var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                episode = Adapters.c(Episode, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink(episode!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink) {
            writer.h0("episode")
            Adapters.c(Episode, true).toJson(writer, customScalarAdapters, value.episode)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Episode: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val singlePanelEpisode = SinglePanelEpisodeImpl_ResponseAdapter.SinglePanelEpisode.readSinglePanelEpisode(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode(
                __typename!!,
                singlePanelEpisode
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SinglePanelEpisodeImpl_ResponseAdapter.SinglePanelEpisode.writeSinglePanelEpisode(writer, customScalarAdapters, value.singlePanelEpisode)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelClipLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink> {
        val RESPONSE_NAMES = listOf("clip")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink {
            var clip: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                clip = Adapters.c(Clip, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink(clip!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink) {
            writer.h0("clip")
            Adapters.c(Clip, true).toJson(writer, customScalarAdapters, value.clip)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Clip: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val clip = ClipImpl_ResponseAdapter.Clip.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip(
                __typename!!,
                clip
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ClipImpl_ResponseAdapter.Clip.write(writer, customScalarAdapters, value.clip)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelPageLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink> {
        val RESPONSE_NAMES = listOf("page")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink {
            var page: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                page = Adapters.c(Page, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink(page!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink) {
            writer.h0("page")
            Adapters.c(Page, true).toJson(writer, customScalarAdapters, value.page)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Page: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val page = PageImpl_ResponseAdapter.Page.read(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page(
                __typename!!,
                page
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            PageImpl_ResponseAdapter.Page.write(writer, customScalarAdapters, value.page)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelSportEventLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink> {
        val RESPONSE_NAMES = listOf("sportEvent")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink {
            var sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                sportEvent = Adapters.c(SportEvent, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink(sportEvent!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink) {
            writer.h0("sportEvent")
            Adapters.c(SportEvent, true).toJson(writer, customScalarAdapters, value.sportEvent)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object SportEvent: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.readSportEvent(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent(
                __typename!!,
                sportEvent
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SportEventImpl_ResponseAdapter.SportEvent.writeSportEvent(writer, customScalarAdapters, value.sportEvent)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelChannelLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink> {
        val RESPONSE_NAMES = listOf("channel")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink {
            var channel: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                channel = Adapters.c(Channel, true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink(channel!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink) {
            writer.h0("channel")
            Adapters.c(Channel, true).toJson(writer, customScalarAdapters, value.channel)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Channel: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.d()

            val channel = ChannelImpl_ResponseAdapter.Channel.readChannel(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel(
                __typename!!,
                channel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ChannelImpl_ResponseAdapter.Channel.writeChannel(writer, customScalarAdapters, value.channel)
        }
    }

    @StabilityInferred(parameters = 0)
    object Trailers: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers> {
        val RESPONSE_NAMES = listOf("mp4")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers {
            var mp4: String? = null

            while (true) {
                // Only index 0 ("mp4") is read. Any other index ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> mp4 = Adapters.f.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers(
                mp4 = mp4
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers) {
            writer.h0("mp4")
            Adapters.f.toJson(writer, customScalarAdapters, value.mp4)
        }
    }
}
