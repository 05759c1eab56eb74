/*
 * Marker interface with no members, implemented by the Firebase-backed config loader.
 */
package se.tv4.tv4play.api.remoteconfig

interface RemoteConfigApi
