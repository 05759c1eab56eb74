package se.tv4.nordicplayer.ads.vmap

/**
 * Marker interface with no members in the code shown.
 */
interface VmapService
