package se.tv4.tv4play.domain.model.content.channel

import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * The start bound is inclusive and the end bound exclusive; a null start or end means never on
 * air.
 */
val EpgItem.isOnAir: Boolean
    get() = DateTimeUtils.stockholmCalendar.let {
        start?.after(it) == false && end?.after(it) == true
    }
