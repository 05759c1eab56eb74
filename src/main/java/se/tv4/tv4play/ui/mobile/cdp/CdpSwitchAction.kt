/*
 * Performs one of two actions on an untyped target, so callers must pass the object type that
 * matches kind.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4playtab.databinding.FragmentCdpBinding

// One class backs two callbacks; kind picks which one runs.
class CdpSwitchAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 expects a CdpActivity; any other kind expects a FragmentCdpBinding. A
            // mismatched target throws ClassCastException.
            0 -> {
                val activity = target as CdpActivity
                activity.finish()
            }

            else -> {
                val binding = target as FragmentCdpBinding
                binding.composeView.setContent { }
            }
        }
    }
}
