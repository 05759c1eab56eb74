/*
 * Maps one argument to a result, with the integer variant fixed at construction choosing the
 * branch, so a single class can stand in for many unrelated lambdas. Every branch first casts its
 * argument to the type that branch expects, so passing the wrong type throws ClassCastException.
 * Some branches read a field such as a name or id, some compute a value, one builds a cast button
 * view, and many return Unit after the cast, acting as no-op callbacks.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import android.content.Context
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.constraintlayout.widget.ConstraintSet
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.gatewayapi.graphql.fragment.Country
import se.tv4.tv4play.domain.model.content.misc.Credit
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Season
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.offline.ProgramHeader
import se.tv4.tv4playtab.R

// Shared single-argument function; [variant] selects which mapping or callback is performed.
class CdpSwitchFunction(val variant: Int) : Function1<Any?, Any?> {
    /**
     * The result type depends on the variant: it may be a String, Float, Boolean, Int, view or
     * Unit, so callers must cast it back to what their variant yields.
     */
    override fun invoke(from: Any?): Any? {
        return when (variant) {
            0 -> {
                from as Credit
                from.name
            }
            1 -> {
                from as ActorCredit
                from.name
            }
            2 -> {
                from as Country
                from.name
            }
            3 -> {
                from as Boolean
                Unit
            }
            4 -> {
                from as ProgramHeader
                Unit
            }
            5 -> {
                from as Float
                // Scales the input to a quarter, for example 4.0f becomes 1.0f.
                from * 0.25f
            }
            6 -> {
                from as OfflineItem.OfflinePlayable
                Unit
            }
            7 -> {
                from as OfflineItem
                from.uniqueKey
            }
            8 -> {
                from as DrawScope
                Unit
            }
            9 -> {
                from as ContextMenuConfig
                Unit
            }
            10 -> {
                from as Season
                from.id
            }
            11 -> {
                val context = from as Context
                val mediaRouteButton = MediaRouteButton(context)
                CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
                // The button is first set up for cast route discovery, and then its remote
                // indicator is replaced with the connected Chromecast drawable.
                mediaRouteButton.setRemoteIndicatorDrawable(context.getDrawable(R.drawable.ic_chromecast_connected_white))
                mediaRouteButton
            }
            12 -> {
                from as Page
                Unit
            }
            13 -> {
                from as String
                Unit
            }
            14 -> {
                // Returns the same Int unchanged, only checking its type.
                from as Int
            }
            15 -> {
                from as ActorCredit
                from.name
            }
            16 -> {
                from as Country
                from.name
            }
            17 -> {
                from as Boolean
                Unit
            }
            18 -> {
                from as AccountServiceEvent
                // True only for the two logout events and for successful authentication; any other
                // account event yields false.
                from is AccountServiceEvent.LogoutEvent || from is AccountServiceEvent.ForcedLogoutEvent || from is AccountServiceEvent.AuthenticateSuccessfulEvent
            }
            19 -> {
                from as PlayableAsset
                Unit
            }
            20 -> {
                from as ConstraintSet
                Unit
            }
            else -> {
                // Any variant outside 0 to 20, negatives included, lands here and expects an Int.
                from as Int
                Unit
            }
        }
    }
}
