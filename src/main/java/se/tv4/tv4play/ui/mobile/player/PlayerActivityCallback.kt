/*
 * Wraps two PlayerActivity operations as lambdas: one finishes the activity, the other supplies it
 * as Koin injection parameters.
 */
package se.tv4.tv4play.ui.mobile.player

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PlayerActivityCallback(val playerActivity: PlayerActivity) : () -> Unit {

    override fun invoke() {
        playerActivity.finish()
    }
}

class PlayerActivityParameters(val playerActivity: PlayerActivity) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(playerActivity)
    }
}
