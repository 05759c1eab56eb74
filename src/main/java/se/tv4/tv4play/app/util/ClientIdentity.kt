/*
 * Names the running client and, where it applies, the kind of device it runs on.
 */
package se.tv4.tv4play.app.util

interface ClientIdentity {
    val clientName: String
    val deviceType: String?
}
