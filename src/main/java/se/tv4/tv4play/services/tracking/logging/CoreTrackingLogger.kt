/*
 * Declares a class whose body holds only an empty companion object.
 */
package se.tv4.tv4play.services.tracking.logging

class CoreTrackingLogger {
    companion object {
    }
}
