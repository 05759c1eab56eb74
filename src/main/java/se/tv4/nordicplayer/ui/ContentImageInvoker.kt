/*
 * Captures the arguments for one of two composables in a shared set of untyped slots and replays
 * them when invoked with a Composer. The private primary constructor is reachable only through the
 * two secondary ones, which fix kind and decide what each slot holds. So the casts in invoke
 * always match the constructor that built the object.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.ui.mobile.player.ContentWarningOverlay

/**
 * Recomposes either [ContentImage] or [ContentWarningOverlay], selected by [kind].
 */
class ContentImageInvoker private constructor(
    val kind: Int,
    val primaryArg: Any?,
    val intArg: Int,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Kind 0 layout: primaryArg is the image URL, secondaryArg the ContentScale and tertiaryArg
     * the content description.
     */
    constructor(imageUrl: String, intArg: Int, contentScale: ContentScale, contentDescription: String?, modifier: Modifier, changedFlags: Int, defaultFlags: Int)
            : this(0, imageUrl, intArg, contentScale, contentDescription, modifier, changedFlags, defaultFlags)

    /**
     * Kind 1 layout: primaryArg is the rating, secondaryArg the Long and tertiaryArg the action,
     * so onAction and longArg swap places between the parameters and the slots.
     */
    constructor(parentalRating: ParentalRating, modifier: Modifier, onAction: () -> Unit, longArg: Long?, intArg: Int, changedFlags: Int, defaultFlags: Int)
            : this(1, parentalRating, intArg, longArg, onAction, modifier, changedFlags, defaultFlags)

    /**
     * The n argument is unused; each call sets bit 0 of changedFlags and passes defaultFlags as
     * stored.
     */
    override fun invoke(composer: Composer, n: Int) {
        when (this.kind) {
            0 -> {
                val url: String = this.primaryArg as String
                ContentImage(url,
                    this.intArg,
                    this.secondaryArg as ContentScale,
                    this.tertiaryArg as String?,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedFlags or 1),
                    this.defaultFlags)
                return Unit
            }
            else -> {
                ContentWarningOverlay(this.primaryArg as ParentalRating,
                    this.modifier,
                    this.tertiaryArg as () -> Unit,
                    this.secondaryArg as Long?,
                    this.intArg,
                    composer,
                    updateChangedFlags(this.changedFlags or 1),
                    this.defaultFlags)
                return Unit
            }
        }
    }
}
