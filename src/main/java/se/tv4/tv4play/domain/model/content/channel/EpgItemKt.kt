package se.tv4.tv4play.domain.model.content.channel

import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * Uses exclusive bounds; a null start or end means never on air.
 */
val EpgItem.isOnAir: Boolean
    get() = DateTimeUtils.stockholmCalendar.let {
        start?.before(it) == true && end?.after(it) == true
    }
