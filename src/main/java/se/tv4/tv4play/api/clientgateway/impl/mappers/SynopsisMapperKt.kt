package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.Synopsis

/**
 * Brief text over 150 characters is cut to 149 plus an ellipsis, giving exactly 150; for example
 * 200 characters become 149 and "…". Short and extended texts are always null here.
 */
internal fun se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis.toSynopsis(): Synopsis {
    return Synopsis(
        brief = if (brief.length > 150) brief.take(149) + "…" else brief,
        medium = medium,
        long = long,
        short = null,
        extended = null,
    )
}
