/*
 * Lists the moments a VastTrackingEvent can mark, such as quartiles, clicks, errors, mute and
 * close.
 */
package se.tv4.nordicplayer.ads.vmap.data

/**
 * Supported tracking event types
 */
enum class VastTrackingEventType {
  BREAK_START,
  COMPLETE,
  FIRST_QUARTILE,
  MIDPOINT,
  THIRD_QUARTILE,
  IMPRESSION,
  CLICK,
  ERROR,
  MUTE,
  UNMUTE,
  PAUSE,
  RESUME,
  PLAYER_EXPAND,
  PLAYER_COLLAPSE,
  ACCEPT_INVITATION,
  CLOSE,
}
