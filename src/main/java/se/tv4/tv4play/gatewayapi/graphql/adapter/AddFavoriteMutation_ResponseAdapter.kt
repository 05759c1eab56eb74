/*
 * Turns the JSON data of the add-favorite mutation into AddFavoriteMutation models and back, one
 * nested adapter per level: Data holds addFavorite, AddFavorite holds favorite, and Favorite holds
 * a __typename plus the fields read by the shared Favorite fragment adapter. Each level wraps the
 * next in obj(), so the object adapter opens and closes the JSON object around it. Favorite is the
 * only level passed obj(true), the buffered form, because its fromJson rewinds the reader to read
 * the same object twice.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.FavoriteImpl_ResponseAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddFavoriteMutation_ResponseAdapter {
  object Data : Adapter<AddFavoriteMutation.Data> {
    /**
     * Index 0 is what selectName returns for addFavorite; the else branch is reached once no
     * further listed name is found, which ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("addFavorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.Data {
      var _addFavorite: AddFavoriteMutation.AddFavorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      // A JSON null makes nullable() return null without calling AddFavorite; if
                      // the key repeats, the last value read wins.
                      0 -> _addFavorite = AddFavorite.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
        }
      }
      // A response with no addFavorite key also gives Data(addFavorite = null), since the variable
      // keeps its initial null.
      return AddFavoriteMutation.Data(
        addFavorite = _addFavorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.Data) {
        writer.name("addFavorite")
        AddFavorite.obj(false).nullable().toJson(writer, customScalarAdapters, value.addFavorite)
    }
  }

  object AddFavorite : Adapter<AddFavoriteMutation.AddFavorite> {
    val RESPONSE_NAMES: List<String> = listOf("favorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.AddFavorite {
      var _favorite: AddFavoriteMutation.Favorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      // Buffering with obj(true) is needed because Favorite.fromJson calls
                      // reader.rewind(), which needs the object already held in memory.
                      0 -> _favorite = Favorite.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
        }
      }
      return AddFavoriteMutation.AddFavorite(
        favorite = _favorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.AddFavorite) {
        writer.name("favorite")
        Favorite.obj(true).nullable().toJson(writer, customScalarAdapters, value.favorite)
    }
  }

  object Favorite : Adapter<AddFavoriteMutation.Favorite> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.Favorite {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // The loop has consumed the whole object, so rewind goes back to its first field and the
      // fragment adapter sees every field again, __typename included.
      reader.rewind()
      val _fragments = FavoriteImpl_ResponseAdapter.Favorite.readFavorite(reader, customScalarAdapters)
      // __typename is required: if it was absent, _typename!! throws a NullPointerException, after
      // the fragment has already been read.
      return AddFavoriteMutation.Favorite(
        __typename = _typename!!,
        favorite = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.Favorite) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val result = value.favorite
      // The fragment's fields are written into the same open object right after __typename, giving
      // back one flat object as it was read.
      FavoriteImpl_ResponseAdapter.Favorite.writeFavorite(writer, customScalarAdapters, result)
    }
  }
}
