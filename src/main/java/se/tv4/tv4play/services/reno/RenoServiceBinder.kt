/*
 * Binder that hands the RenoService it was created with to callers.
 */
package se.tv4.tv4play.services.reno

import android.os.Binder

class RenoServiceBinder(renoService: RenoService) : Binder() {
    val service: RenoService = renoService
}
