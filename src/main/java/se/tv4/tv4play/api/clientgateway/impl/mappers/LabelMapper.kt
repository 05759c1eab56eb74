package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.Label

/**
 * Maps the fragment's label fields onto the domain label.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.Label.toLabel(): Label = Label(
    id = id,
    announcement = announcement,
    recurringBroadcast = recurringBroadcast,
    airtime = airtime,
)
