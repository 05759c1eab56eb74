/*
 * Reads and writes a three-level response: Data holds an optional misc object, which holds a
 * required childProfilesConfiguration, which holds a required isEnabled flag. Each level loops
 * over its one known name and then builds its class. No level uses fragments or rewinds, so every
 * object is read unbuffered with obj(false). For example
 * {"misc":{"childProfilesConfiguration":{"isEnabled":true}}} parses to isEnabled = true,
 * {"misc":null} to misc = null, and {"misc":{}} throws at the required field.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery

internal object ChildProfilesConfigurationQuery_ResponseAdapter {
  /**
   * Top level of the response; misc is the only field it reads or writes.
   */
  internal object Data : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("misc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Data {
      var misc: se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Misc? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams the object directly because nothing below it rewinds. A null or
          // missing "misc" both leave misc null.
          0 -> misc = Misc.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data accepts a null misc, so callers must handle a response where the whole configuration
      // is absent.
      return se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Data(
        misc = misc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Data
    ) {
      writer.name("misc")
      Misc.obj(false).nullable().toJson(writer, customScalarAdapters, value.misc)
    }
  }

  /**
   * Middle level; unlike Data, its single field is mandatory.
   */
  internal object Misc : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Misc> {
    val RESPONSE_NAMES: List<String> = listOf("childProfilesConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Misc {
      var childProfilesConfiguration: se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.ChildProfilesConfiguration?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object is not wrapped in nullable(), so a JSON null here is handed to the
          // object adapter instead of becoming a Kotlin null.
          0 -> childProfilesConfiguration =
              ChildProfilesConfiguration.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "childProfilesConfiguration" key leaves the variable null and makes this !!
      // throw a NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Misc(
        childProfilesConfiguration = childProfilesConfiguration!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.Misc
    ) {
      writer.name("childProfilesConfiguration")
      ChildProfilesConfiguration.obj(false).toJson(writer, customScalarAdapters,
          value.childProfilesConfiguration)
    }
  }

  /**
   * Innermost level, carrying only the isEnabled flag.
   */
  internal object ChildProfilesConfiguration :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.ChildProfilesConfiguration>
      {
    val RESPONSE_NAMES: List<String> = listOf("isEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.ChildProfilesConfiguration {
      // Stays null until the "isEnabled" key is seen, which the !! below relies on to detect a
      // missing flag.
      var isEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A configuration object without "isEnabled" fails here instead of defaulting to false.
      return se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.ChildProfilesConfiguration(
        isEnabled = isEnabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChildProfilesConfigurationQuery.ChildProfilesConfiguration
    ) {
      // BooleanAdapter takes a non-null Boolean, so the written object always carries a true or
      // false flag.
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }
}
