/*
 * Describes a GraphQL query with no variables that reads one flag, whether child profiles are
 * enabled, from the server's misc settings. Apollo sends DOCUMENT or the id, and
 * ChildProfilesConfigurationQuery_ResponseAdapter decodes the reply into Data, then Misc, then
 * ChildProfilesConfiguration.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.ChildProfilesConfigurationQuery_ResponseAdapter

class ChildProfilesConfigurationQuery : Query<ChildProfilesConfigurationQuery.Data> {
  override fun id(): String = "bd7fe6b9717c0a8eef757ef95a428a59938732ac34a58a88ba5632603fd46fe9"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ChildProfilesConfigurationQuerySelections.miscSelections)
  .build()

  override fun name(): String = "ChildProfilesConfigurationQuery"

  override fun document(): String = DOCUMENT

  /**
   * The body stays empty because DOCUMENT declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables.
  }

  override fun adapter(): ObjectAdapter<Data> = ChildProfilesConfigurationQuery_ResponseAdapter.Data.obj(false)

  /**
   * Compares only the runtime class, so any two instances are equal, matching hashCode; toString
   * is inherited and not overridden.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ChildProfilesConfigurationQuery::class

  override fun hashCode(): Int = ChildProfilesConfigurationQuery::class.hashCode()

  /**
   * misc is nullable, so a null misc in the reply still decodes, and callers must handle it before
   * reading the flag.
   */
  class Data(
    val misc: Misc?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return misc == other.misc
    }

    override fun hashCode(): Int = misc?.hashCode() ?: 0

    override fun toString(): String = "Data(misc=$misc)"
  }

  /**
   * Unlike misc, childProfilesConfiguration is non-null, so when misc is present the configuration
   * must be present too.
   */
  class Misc(
    val childProfilesConfiguration: ChildProfilesConfiguration
  ) {
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + childProfilesConfiguration.hashCode()
      return __result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Misc) return false
      return childProfilesConfiguration == other.childProfilesConfiguration
    }

    override fun toString(): String = "Misc(childProfilesConfiguration=$childProfilesConfiguration)"
  }

  class ChildProfilesConfiguration(
    val isEnabled: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChildProfilesConfiguration) return false
      return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int = isEnabled.hashCode()

    override fun toString(): String = "ChildProfilesConfiguration(isEnabled=$isEnabled)"
  }

  companion object {
    /**
     * A flat selection with no fragments and no __typename fields, which is why the nested classes
     * hold plain values only.
     */
    internal const val DOCUMENT: String =
        "query ChildProfilesConfigurationQuery { misc { childProfilesConfiguration { isEnabled } } }"
  }
}
