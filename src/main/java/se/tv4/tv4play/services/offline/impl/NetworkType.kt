/*
 * Active network kinds; only CELLULAR can restrict downloads.
 */
package se.tv4.tv4play.services.offline.impl

enum class NetworkType {
    NONE,
    CELLULAR,
    WIFI,
    ETHERNET
}
