/*
 * Reads and writes Misc fragment data as JSON. The Misc adapter handles the loginScreenVideo key
 * and hands its object to the LoginScreenVideo adapter, which handles the mp4 key. Both values are
 * nullable, so a missing key or a JSON null leaves the value null instead of failing.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@StabilityInferred(parameters = 0)
object MiscImpl_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object LoginScreenVideo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Misc.LoginScreenVideo> {
        val RESPONSE_NAMES: List<String> = listOf("mp4")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Misc.LoginScreenVideo {
            var mp4: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If mp4 never appears, the variable stays null, so a missing key gives the
                    // same result as an explicit null.
                    0 -> mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.Misc.LoginScreenVideo(
                mp4 = mp4
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Misc.LoginScreenVideo) {
            writer.name("mp4")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
        }
    }

    @StabilityInferred(parameters = 0)
    object Misc : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Misc> {
        val RESPONSE_NAMES: List<String> = listOf("loginScreenVideo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Misc {
            var loginScreenVideo: se.tv4.tv4play.gatewayapi.graphql.fragment.Misc.LoginScreenVideo? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null value without calling
                    // LoginScreenVideo; obj(false) reads the object without buffering, since
                    // neither adapter here rewinds.
                    0 -> loginScreenVideo = LoginScreenVideo.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.Misc(
                loginScreenVideo = loginScreenVideo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Misc) {
            writer.name("loginScreenVideo")
            // loginScreenVideo is written in every case, and mp4 only when the video object is
            // non-null, because nullable() writes a bare null otherwise.
            LoginScreenVideo.obj(false).nullable().toJson(writer, customScalarAdapters, value.loginScreenVideo)
        }
    }
}
