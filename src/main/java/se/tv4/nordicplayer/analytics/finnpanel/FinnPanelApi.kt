/*
 * Declares no members; FinnPanelApiImpl implements it, so the type exposes no operations.
 */
package se.tv4.nordicplayer.analytics.finnpanel

interface FinnPanelApi {

}
