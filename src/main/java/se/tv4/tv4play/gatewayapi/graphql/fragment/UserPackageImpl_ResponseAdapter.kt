/*
 * Converts the package fragment's single name field between JSON and UserPackage. fromJson and
 * toJson delegate to read and write, which handle only the fields inside an object that the caller
 * has already opened.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserPackageImpl_ResponseAdapter {

  object UserPackage : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Index 0 of this list is the when branch in read that fills name, so the two must stay in
     * step.
     */
    val RESPONSE_NAMES = listOf("name")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage {
      var name: String? = null

      // The loop runs until selectName finds no listed key left in the object. Keys not in the
      // list are passed over.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // name is required: if the key never appeared, !! throws NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage(name = name!!)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
