/*
 * Parses the remove-favorite mutation's response into RemoveFavoriteMutation models and writes
 * them back. Data reads the nullable removeFavorite object and RemoveFavorite reads its nullable
 * favorite. Favorite reads __typename, rewinds, and hands the whole object to
 * FavoriteImpl_ResponseAdapter, which reads the favorite's fields. A JSON null at either nullable
 * level produces a null property instead of an error.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.RemoveFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.FavoriteImpl_ResponseAdapter

object RemoveFavoriteMutation_ResponseAdapter {

  object Data: Adapter<RemoveFavoriteMutation.Data> {
    private val RESPONSE_NAMES = listOf("removeFavorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFavoriteMutation.Data {
      var _removeFavorite: RemoveFavoriteMutation.RemoveFavorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null for removeFavorite. If the key is absent, the variable
          // also stays null, so Data never throws because of this field.
          0 -> _removeFavorite = RemoveFavorite.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveFavoriteMutation.Data(
        removeFavorite = _removeFavorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFavoriteMutation.Data) {
      writer.name("removeFavorite")
      RemoveFavorite.obj(false).nullable().toJson(writer, customScalarAdapters, value.removeFavorite)
    }
  }

  object RemoveFavorite: Adapter<RemoveFavoriteMutation.RemoveFavorite> {
    private val RESPONSE_NAMES = listOf("favorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFavoriteMutation.RemoveFavorite {
      var _favorite: RemoveFavoriteMutation.Favorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter is buffered because Favorite.fromJson rewinds. A null or missing favorite
          // leaves the property null.
          0 -> _favorite = Favorite.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveFavoriteMutation.RemoveFavorite(
        favorite = _favorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFavoriteMutation.RemoveFavorite) {
      writer.name("favorite")
      Favorite.obj(true).nullable().toJson(writer, customScalarAdapters, value.favorite)
    }
  }

  object Favorite: Adapter<RemoveFavoriteMutation.Favorite> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFavoriteMutation.Favorite {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets readFavorite start from the object's first field, after the loop above has
      // consumed the object through to its end.
      reader.rewind()
      val _favorite = FavoriteImpl_ResponseAdapter.Favorite.readFavorite(reader, customScalarAdapters)
      // __typename must be present; the !! throws NullPointerException when it is missing.
      return RemoveFavoriteMutation.Favorite(
        __typename = _typename!!,
        favorite = _favorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFavoriteMutation.Favorite) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The favorite's fields are written right after __typename on the same writer, and
      // writeFavorite mirrors readFavorite.
      FavoriteImpl_ResponseAdapter.Favorite.writeFavorite(writer, customScalarAdapters, value.favorite)
    }
  }
}
