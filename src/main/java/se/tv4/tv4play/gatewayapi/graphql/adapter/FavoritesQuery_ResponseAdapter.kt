/*
 * Maps the JSON response of FavoritesQuery to its models and back. Data requires a favorites
 * object, read by Favorites, which in turn requires pageInfo and an items list. Each item and the
 * pageInfo object are buffered so that Item and PageInfo can take __typename, rewind, and let
 * FavoriteImpl_ResponseAdapter.Favorite or PageInfoImpl_ResponseAdapter.PageInfo read the same
 * object again. Writing visits the same fields in the same order.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.FavoritesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.FavoriteImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfoImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object FavoritesQuery_ResponseAdapter {
  object Data : Adapter<FavoritesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("favorites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesQuery.Data {
      var _favorites: FavoritesQuery.Favorites? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Favorites itself never rewinds, so obj() reads it unbuffered; an absent favorites
          // field leaves null, and the !! below throws NullPointerException.
          0 -> _favorites = Favorites.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoritesQuery.Data(
        favorites = _favorites!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoritesQuery.Data) {
      writer.name("favorites")
      Favorites.obj().toJson(writer, customScalarAdapters, value.favorites)
    }
  }

  object Favorites : Adapter<FavoritesQuery.Favorites> {
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesQuery.Favorites {
      var _pageInfo: FavoritesQuery.PageInfo? = null
      var _items: List<FavoritesQuery.Item>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers pageInfo and each item because PageInfo and Item rewind them. The
          // fields may arrive in either order, since selectName returns the index of whichever
          // listed name comes next.
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either is absent from the JSON, its !! throws
      // NullPointerException.
      return FavoritesQuery.Favorites(
        pageInfo = _pageInfo!!,
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoritesQuery.Favorites) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<FavoritesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesQuery.Item {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding puts the reader back at the buffered item's first field, so readFavorite sees
      // the entire object, __typename included.
      reader.rewind()
      val favorite = FavoriteImpl_ResponseAdapter.Favorite.readFavorite(reader, customScalarAdapters)
      return FavoritesQuery.Item(
        __typename = __typename!!,
        favorite = favorite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoritesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // writeFavorite adds its fields after __typename without opening a new object, so both share
      // the object that the obj wrapper in Favorites writes.
      FavoriteImpl_ResponseAdapter.Favorite.writeFavorite(writer, customScalarAdapters, value.favorite)
    }
  }

  object PageInfo : Adapter<FavoritesQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesQuery.PageInfo {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as in Item: PageInfoImpl_ResponseAdapter reads the whole pageInfo
      // object from its start.
      reader.rewind()
      val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)
      return FavoritesQuery.PageInfo(
        __typename = __typename!!,
        pageInfo = pageInfo
      )
    }

    /**
     * Output order is __typename first, then the page info fields from
     * PageInfoImpl_ResponseAdapter, matching how Item writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FavoritesQuery.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }
}
