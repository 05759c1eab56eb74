/*
 * Enumerates cast connection states, each holding a prefixed string that toString returns instead
 * of the constant name.
 */
package se.tv4.cc3.constants

@Suppress("unused")
enum class ConnectionStates(val state: String) {
    Connected("ConnectionStates.Connected"),
    Connecting("ConnectionStates.Connecting"),
    Disconnected("ConnectionStates.Disconnected"),
    Disconnecting("ConnectionStates.Disconnecting")
    ;

    override fun toString(): String {
        return state
    }
}
