package se.tv4.nordicplayer.ui

import se.tv4.tv4play.ui.mobile.player.PlayerCallbackLambda
import se.tv4.tv4play.ui.tv.cdp.CdpActivity
import se.tv4.tv4play.ui.tv.login.HubLoginActivity

/**
 * Shared action: kind 0 toggles screen rotation, any other kind opens the hub login from a CDP activity.
 */
class SwitchableAction(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Function0<Unit> {

    /**
     * The kind is fixed at construction, so one instance always takes the same branch; a target of
     * the wrong type fails here with a ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val rotateScreen = target as PlayerCallbackLambda
                // The stored flag is inverted, so the callback receives the opposite of the value
                // captured at construction.
                rotateScreen.invoke(!flag)
            }
            else -> {
                val activity = target as CdpActivity
                // Both fields are set before the login activity starts so the CDP activity can
                // read them when it comes back to the front.
                activity.returningFromLogin = true
                activity.pendingLoginFlag = flag
                activity.startActivity(HubLoginActivity.Companion.createIntent(activity))
            }
        }
    }
}
