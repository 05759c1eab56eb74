/*
 * Lists the fields read for a service message: id, level, content, an updatedAt object and an
 * optional link. updatedAt and link each get their own small selection list, declared above
 * serviceMessageSelections so that both exist when it is initialised.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ServiceMessageLevel
import se.tv4.tv4play.gatewayapi.graphql.type.ServiceMessageLink

public object ServiceMessageSelections {
  /**
   * Here updatedAt is an object type, not a scalar, so its fields come through a DateTime fragment
   * built from DateTimeSelections.fields, guarded by __typename.
   */
  public val updatedAtSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf(
              "DateTime"
            )
            ).selections(selections = DateTimeSelections.fields
              ).build())

  /**
   * Both url and text are non-null, so a link that is present carries both; the link itself is
   * nullable in serviceMessageSelections.
   */
  public val linkSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledField.Builder(
            name = "text",
            type = GraphQLString.type
              .notNull()
              ).build())

  /**
   * Plain fields with no __typename or fragment at the top level; id, level, content and updatedAt
   * are declared non-null, and only link may be null.
   */
  public val serviceMessageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
        .notNull()
        ).build(),
          CompiledField.Builder(
            name = "level",
            type = ServiceMessageLevel.type
            .notNull()
              ).build(),
                CompiledField.Builder(
                  name = "content",
                  type = GraphQLString.type
                    .notNull()
                    ).build(),
                        CompiledField.Builder(
                          name = "updatedAt",
                          type = DateTime.type
                            .notNull()
                            ).selections(selections = updatedAtSelections
                              ).build(),
                            CompiledField.Builder(
                              name = "link",
                              type = ServiceMessageLink.type
                                ).selections(selections = linkSelections
                                  ).build())
}
