package se.tv4.nordicplayer.service.offline.service

/**
 * Marker interface for video download services.
 */
interface VideoDownloadService
