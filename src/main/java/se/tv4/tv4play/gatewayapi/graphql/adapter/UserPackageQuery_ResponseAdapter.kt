/*
 * Parses the user package query response, which nests three levels: Data holds a required user,
 * User holds a required activePackage, and ActivePackage holds the UserPackage fragment. Missing
 * required keys are not handled gracefully: the !! checks throw when user, activePackage or
 * __typename never appear. ActivePackage is the only level that reads its object twice. It takes
 * __typename, rewinds, and lets the fragment adapter parse the same fields again.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.UserPackageQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackageImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object UserPackageQuery_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<UserPackageQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPackageQuery.Data {
      var _user: UserPackageQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams User without buffering, which is enough because User.fromJson never
          // rewinds.
          0 -> _user = User.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _user!! throws NullPointerException when the response has no user key.
      return UserPackageQuery.Data(
        user = _user!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPackageQuery.Data) {
      writer.name("user")
      User.obj(false).toJson(writer, customScalarAdapters, value.user)
    }
  }

  @StabilityInferred(parameters = 0)
  object User : Adapter<UserPackageQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("activePackage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPackageQuery.User {
      var _activePackage: UserPackageQuery.ActivePackage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike user, activePackage is buffered with obj(true), because ActivePackage.fromJson
          // rewinds the reader after reading __typename.
          0 -> _activePackage = ActivePackage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserPackageQuery.User(
        activePackage = _activePackage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPackageQuery.User) {
      writer.name("activePackage")
      ActivePackage.obj(true).toJson(writer, customScalarAdapters, value.activePackage)
    }
  }

  @StabilityInferred(parameters = 0)
  object ActivePackage : Adapter<UserPackageQuery.ActivePackage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPackageQuery.ActivePackage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Start over so the fragment adapter reads the same object from its beginning
      reader.rewind()
      val userPackage = UserPackageImpl_ResponseAdapter.UserPackage.fromJson(reader, customScalarAdapters)

      // __typename!! fails when the object had no __typename key, even though the fragment adapter
      // has already parsed the object by this point.
      return UserPackageQuery.ActivePackage(
        __typename = __typename!!,
        userPackage = userPackage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPackageQuery.ActivePackage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the object this adapter is writing, after
      // __typename, without opening a new one.
      UserPackageImpl_ResponseAdapter.UserPackage.toJson(writer, customScalarAdapters, value.userPackage)
    }
  }
}
