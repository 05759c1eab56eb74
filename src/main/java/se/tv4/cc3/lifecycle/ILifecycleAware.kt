package se.tv4.cc3.lifecycle

/**
 * A component told when the app moves between the foreground and the background.
 */
interface ILifecycleAware {
    fun enteringBackground()

    fun enteringForeground()
}
