package se.tv4.tv4play.app.startup

import se.tv4.nordicplayer.util.DecoderWarmup

/**
 * Runnable whose work is picked by [kind]; [target] is the object it acts on.
 */
class WarmupHandler(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as DecoderWarmup).warmupDecoders()
        }
    }
}
