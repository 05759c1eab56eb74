/*
 * Converts a single-panel GraphQL fragment between JSON and typed Kotlin objects, using Apollo
 * Kotlin's JsonReader and JsonWriter. The SinglePanel adapter reads the panel's own fields and
 * hands its nested images, link and trailers objects to the sibling adapters below, each wrapped
 * with obj() and nullable(). The link is a union: its adapter reads __typename first, then rewinds
 * the buffered object and lets each matching per-type adapter read it again. The image, series,
 * movie, episode, clip, page, sport event and channel wrappers each pair a __typename with a
 * fragment read by an adapter from another file, again after a rewind, so their objects are read
 * buffered.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The holder and each nested adapter are objects whose only property is a fixed RESPONSE_NAMES
 * list, so the same instances serve every read and write.
 */
object SinglePanelImpl_ResponseAdapter {

    @StabilityInferred(parameters = 0)
    object SinglePanel: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel> {
        /**
         * A name's index in this list is what selectName returns and what the when in read matches
         * on, so id is 0 and trailers is 7; inserting or reordering a name here shifts every
         * branch after it.
         */
        val RESPONSE_NAMES = listOf("id", "title", "images", "pitch", "shortPitch", "linkTextSinglePanel", "link", "trailers")

        /**
         * Expects the reader to be inside the panel object already, since no beginObject or
         * endObject is called here; the caller owns both. Each field starts null and is filled
         * when its name comes up, in whatever order the JSON gives them.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel {
            var id: String? = null
            var title: String? = null
            var images: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images? = null
            var pitch: String? = null
            var shortPitch: String? = null
            var linkTextSinglePanel: String? = null
            var link: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link? = null
            var trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers? = null

            // The loop ends on the first selectName result outside 0..7, which the reader returns
            // once no listed name is left in the object. If a name appears twice, the later value
            // overwrites the earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter, unlike the NullableStringAdapter used for pitch, does not
                    // accept a JSON null, so id, title and linkTextSinglePanel must be real
                    // strings.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(false) reads the images object straight from the stream without
                    // buffering, which is enough because the Images adapter never rewinds;
                    // nullable() turns a JSON null into a null images value.
                    2 -> images = Images.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    3 -> pitch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> shortPitch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> linkTextSinglePanel = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Link is read with obj(true) because its adapter rewinds the object once per
                    // matching union member, and a plain stream reader could not replay fields it
                    // has already consumed.
                    6 -> link = Link.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> trailers = Trailers.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing id, title or linkTextSinglePanel leaves its variable null, and the !! then
            // throws NullPointerException; the other five fields may stay null and pass through as
            // they are. Example: an object with only id and title fails at linkTextSinglePanel.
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
         * Writes the eight names in a fixed order into an object the caller has already begun.
         * Null nullable fields are written as JSON null rather than left out, so the output always
         * carries all eight names.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("images")
            // The wrapping here matches the one in read, obj(false) with nullable(), so a written
            // panel reads back into the same shape.
            Images.obj(false).nullable().toJson(writer, customScalarAdapters, value.images)

            writer.name("pitch")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pitch)

            writer.name("shortPitch")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortPitch)

            writer.name("linkTextSinglePanel")
            StringAdapter.toJson(writer, customScalarAdapters, value.linkTextSinglePanel)

            writer.name("link")
            // Keeps the same obj(true).nullable() wrapping as the read side; a null link is
            // written as JSON null.
            Link.obj(true).nullable().toJson(writer, customScalarAdapters, value.link)

            writer.name("trailers")
            Trailers.obj(false).nullable().toJson(writer, customScalarAdapters, value.trailers)
        }

        /**
         * Adapter entry point that forwards to read, so fromJson and read share one parsing path.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel {
            return read(reader, customScalarAdapters)
        }

        /**
         * Forwards to write, keeping one serialisation path for both entry points.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Images: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images> {
        /**
         * Both names are optional: the when below maps 0 to image16x9 and 1 to image2x3, and a
         * name that never appears leaves that image null.
         */
        val RESPONSE_NAMES = listOf("image16x9", "image2x3")

        /**
         * Runs inside the object opened by the obj(false) wrapper in SinglePanel.read. Each image
         * is read with obj(true) because its own adapter rewinds to replay the image object for
         * the merged fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images {
            var image16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9? = null
            var image2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> image16x9 = Image16x9.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    1 -> image2x3 = Image2x3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // With neither name present the result is Images(null, null) rather than a failure,
            // since no field here goes through !!.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images(
                image16x9 = image16x9,
                image2x3 = image2x3
            )
        }

        /**
         * Writes both names even when an image is null; nullable() emits JSON null in that case.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Images) {
            writer.name("image16x9")
            Image16x9.obj(true).nullable().toJson(writer, customScalarAdapters, value.image16x9)

            writer.name("image2x3")
            Image2x3.obj(true).nullable().toJson(writer, customScalarAdapters, value.image2x3)
        }
    }

    @StabilityInferred(parameters = 0)
    object Image16x9: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9> {
        /**
         * Only __typename is selected here; every other field of the image object is left for the
         * fragment adapter that reads after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Runs inside a buffered object, since Images passes obj(true), so rewind can restart at
         * the first field. The __typename!! in the return throws NullPointerException when the
         * object has no __typename, and it is reached only after the fragment read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9 {
            var __typename: String? = null

            // Keeps reading while the next selected name is __typename; a repeated __typename
            // overwrites the earlier one, and any other result ends the loop.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            // The merged fragment is read only after reader.rewind(), from the same object that held
            // __typename. Swapping the call and the read changes the position the fragment read
            // starts from.
            val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9(
                __typename!!,
                imageWithMeta
            )
        }

        /**
         * Writes __typename, then lets the image fragment adapter write its fields, with no name
         * or beginObject written between the two calls.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image16x9) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
        }
    }

    @StabilityInferred(parameters = 0)
    object Image2x3: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Same steps as Image16x9.fromJson for the 2x3 image: read __typename, rewind, then read
         * the image fragment from the first field. A missing __typename throws at the !! only
         * after the fragment read, so an error inside the fragment surfaces first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3 {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            // The rewind above lets this fragment read see every field of the image object,
            // including the __typename already consumed by the loop.
            val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3(
                __typename!!,
                imageWithMeta
            )
        }

        /**
         * Mirrors Image16x9.toJson: __typename first, then the fields written by the image
         * fragment adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Image2x3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
        }
    }

    @StabilityInferred(parameters = 0)
    object Link: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link> {
        /**
         * Only __typename is selected at this level; each union member selects its own field name
         * after a rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Unlike the merged-type wrappers, a missing __typename is checked explicitly and raises
         * IllegalStateException with a message, before any member is read. The type name alone
         * decides which members event_union_properties fills.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // event_union_properties takes a non-null String, and this check lets __typename be
            // smart-cast to String for that call.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            return event_union_properties(reader, customScalarAdapters, __typename)
        }

        /**
         * Writes __typename, then the field of each non-null member. For a movie link only
         * onSinglePanelMovieLink is set, so the output is __typename plus movie; with no member
         * set, only __typename is written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Each member is written only when non-null, and this order, series first and channel
            // last, sets the order of the member fields in the output.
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
         * reader.rewind() before its read, so every matching member reads the object's fields.
         * Reordering the checks changes which member reads first.
         */
        private fun event_union_properties(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Link {
            // possibleTypes with one name gives an expression that holds only when typename equals
            // "SinglePanelSeriesLink"; evaluate gets the operation variables and adapter context,
            // and null for its last argument. Example: typename "SinglePanelSeriesLink" makes
            // seriesLink non-null and leaves the other six null.
            val seriesLink =
                if (possibleTypes("SinglePanelSeriesLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    // Rewinds even though only __typename has been read, so the series member
                    // starts at the object's first field and finds series wherever it sits.
                    reader.rewind()
                    OnSinglePanelSeriesLink.read(reader, customScalarAdapters)
                } else null
            // Same check for "SinglePanelMovieLink". These are independent ifs, not else-ifs, so
            // every member whose type set contains the typename is read.
            val movieLink =
                if (possibleTypes("SinglePanelMovieLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelMovieLink.read(reader, customScalarAdapters)
                } else null
            // Checks "SinglePanelEpisodeLink"; a match rewinds and reads the episode field.
            val episodeLink =
                if (possibleTypes("SinglePanelEpisodeLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelEpisodeLink.read(reader, customScalarAdapters)
                } else null
            // Checks "SinglePanelClipLink"; a match rewinds and reads the clip field.
            val clipLink =
                if (possibleTypes("SinglePanelClipLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelClipLink.read(reader, customScalarAdapters)
                } else null
            // Checks "SinglePanelPageLink"; a match rewinds and reads the page field.
            val pageLink =
                if (possibleTypes("SinglePanelPageLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelPageLink.read(reader, customScalarAdapters)
                } else null
            // Checks "SinglePanelSportEventLink"; a match rewinds and reads the sportEvent field.
            val sportEventLink =
                if (possibleTypes("SinglePanelSportEventLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelSportEventLink.read(reader, customScalarAdapters)
                } else null
            // If the typename matches none of the seven names, every member stays null and the
            // Link carries only its __typename.
            val channelLink =
                if (possibleTypes("SinglePanelChannelLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                    reader.rewind()
                    OnSinglePanelChannelLink.read(reader, customScalarAdapters)
                } else null

            // The typename is kept even when no member matched, so the type that was received is
            // still available.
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
        /**
         * The one name this member reads; the loop in read stops at the first selectName result
         * other than 0.
         */
        val RESPONSE_NAMES = listOf("series")

        /**
         * Called from event_union_properties right after a rewind, so the reader sits at the link
         * object's first field. A missing series leaves the variable null and the !! throws
         * NullPointerException. Series.obj(true) is not wrapped in nullable(), so a JSON null for
         * series is not accepted.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink {
            var series: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                series = Series.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink(series!!)
        }

        /**
         * Writes only the series name and object; __typename has already been written by
         * Link.toJson.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink) {
            writer.name("series")
            Series.obj(true).toJson(writer, customScalarAdapters, value.series)
        }

        /**
         * Forwards to read; event_union_properties calls read directly, so both routes parse the
         * same way.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSeriesLink) {
            write(writer, customScalarAdapters, value)
        }
    }

    @StabilityInferred(parameters = 0)
    object Series: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series> {
        /**
         * Only __typename is selected before the rewind; SeriesImpl_ResponseAdapter then reads the
         * series fields.
         */
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Read inside the buffer that obj(true) in OnSinglePanelSeriesLink.read provides. The
         * result pairs the type name with the merged series fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series(
                __typename!!,
                series
            )
        }

        /**
         * Writes __typename and then hands the same writer to the series fragment adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Series) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelMovieLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink> {
        /**
         * The movie link selects only "movie"; other fields of the link object are skipped by this
         * member.
         */
        val RESPONSE_NAMES = listOf("movie")

        /**
         * Same shape as the series member: after the caller's rewind it reads movie, and a missing
         * movie makes the !! throw NullPointerException. A JSON null for movie is not accepted
         * because nullable() is absent.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink {
            var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink(movie!!)
        }

        /**
         * Writes only the movie name and object; Link.toJson has already written __typename.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelMovieLink) {
            writer.name("movie")
            Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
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
        /**
         * Only __typename is selected; MovieImpl_ResponseAdapter reads the rest after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Reads __typename, rewinds the buffered movie object, then reads the movie fragment from
         * its first field. A missing __typename fails at the !! after the fragment read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie(
                __typename!!,
                movie
            )
        }

        /**
         * Writes __typename, then the movie fragment's fields through the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Movie) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelEpisodeLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink> {
        /**
         * The episode link selects only "episode".
         */
        val RESPONSE_NAMES = listOf("episode")

        /**
         * Reads the episode field after the caller's rewind; a missing episode makes the !! throw
         * NullPointerException, and obj(true) buffers the episode so Episode.fromJson can rewind.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink {
            var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                episode = Episode.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink(episode!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelEpisodeLink) {
            writer.name("episode")
            Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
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

        /**
         * Reads __typename, rewinds, then passes the whole episode object to
         * SinglePanelEpisodeImpl_ResponseAdapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            // The episode fragment reads from the first field because of the rewind above,
            // including fields that come before __typename in the JSON.
            val singlePanelEpisode = SinglePanelEpisodeImpl_ResponseAdapter.SinglePanelEpisode.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode(
                __typename!!,
                singlePanelEpisode
            )
        }

        /**
         * Writes __typename, then the episode fragment's fields through the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Episode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SinglePanelEpisodeImpl_ResponseAdapter.SinglePanelEpisode.toJson(writer, customScalarAdapters, value.singlePanelEpisode)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelClipLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink> {
        /**
         * The clip link selects only "clip".
         */
        val RESPONSE_NAMES = listOf("clip")

        /**
         * Reads the clip field after the caller's rewind; a missing clip makes the !! throw
         * NullPointerException, and a JSON null for clip is rejected because nullable() is absent.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink {
            var clip: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                clip = Clip.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink(clip!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelClipLink) {
            writer.name("clip")
            Clip.obj(true).toJson(writer, customScalarAdapters, value.clip)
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

        /**
         * Reads __typename, rewinds the buffered clip object, and reads the clip fragment;
         * __typename!! is checked only after that read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            val clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip(
                __typename!!,
                clip
            )
        }

        /**
         * Writes __typename, then lets ClipImpl_ResponseAdapter write the clip fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Clip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelPageLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink> {
        /**
         * The page link selects only "page".
         */
        val RESPONSE_NAMES = listOf("page")

        /**
         * Reads the page field after the caller's rewind; obj(true) buffers the page object so
         * Page.fromJson can rewind, and a missing page makes the !! throw.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink {
            var page: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                page = Page.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink(page!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelPageLink) {
            writer.name("page")
            Page.obj(true).toJson(writer, customScalarAdapters, value.page)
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

        /**
         * Reads __typename, rewinds, then reads the page fragment with PageImpl_ResponseAdapter
         * from the object's first field.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            val page = PageImpl_ResponseAdapter.Page.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page(
                __typename!!,
                page
            )
        }

        /**
         * Writes __typename, then the page fragment's fields through the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Page) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            PageImpl_ResponseAdapter.Page.toJson(writer, customScalarAdapters, value.page)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelSportEventLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink> {
        /**
         * The sport event link selects only "sportEvent".
         */
        val RESPONSE_NAMES = listOf("sportEvent")

        /**
         * Reads the sportEvent field after the caller's rewind; a missing sportEvent makes the !!
         * throw NullPointerException, and a JSON null for it is not accepted.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink {
            var sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                sportEvent = SportEvent.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink(sportEvent!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelSportEventLink) {
            writer.name("sportEvent")
            SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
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

        /**
         * Reads __typename, rewinds the buffered sport event object, then reads the sport event
         * fragment from the first field.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            // Reads after the rewind so SportEventImpl_ResponseAdapter sees every field of the
            // object, not just those after __typename.
            val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent(
                __typename!!,
                sportEvent
            )
        }

        /**
         * Writes __typename, then the sport event fragment's fields through the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.SportEvent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnSinglePanelChannelLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink> {
        /**
         * The channel link selects only "channel".
         */
        val RESPONSE_NAMES = listOf("channel")

        /**
         * Reads the channel field after the caller's rewind; obj(true) buffers the channel object
         * so Channel.fromJson can rewind, and a missing channel makes the !! throw.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink {
            var channel: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                channel = Channel.obj(true).fromJson(reader, customScalarAdapters)
            }

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink(channel!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.OnSinglePanelChannelLink) {
            writer.name("channel")
            Channel.obj(true).toJson(writer, customScalarAdapters, value.channel)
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

        /**
         * Reads __typename, rewinds, then reads the channel fragment; a missing __typename fails
         * at the !! after that read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel {
            var __typename: String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Merged type
            reader.rewind()

            // ChannelImpl_ResponseAdapter starts at the object's first field because of the rewind
            // above.
            val channel = ChannelImpl_ResponseAdapter.Channel.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel(
                __typename!!,
                channel
            )
        }

        /**
         * Writes __typename, then the channel fragment's fields through the same writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Channel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Merged type
            ChannelImpl_ResponseAdapter.Channel.toJson(writer, customScalarAdapters, value.channel)
        }
    }

    @StabilityInferred(parameters = 0)
    object Trailers: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers> {
        /**
         * The only name read for trailers; index 0 in the when below.
         */
        val RESPONSE_NAMES = listOf("mp4")

        /**
         * Read through obj(false), so there is no buffer and no rewind; the loop simply picks up
         * mp4 wherever it appears.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers {
            var mp4: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // mp4 is nullable and optional, so an empty trailers object yields Trailers(mp4 =
            // null).
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers(
                mp4 = mp4
            )
        }

        /**
         * Writes mp4 even when null; NullableStringAdapter emits a JSON null for it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel.Trailers) {
            writer.name("mp4")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
        }
    }
}
