package se.tv4.tv4play.services.tracking.adobe

/**
 * Holder of the app's Adobe analytics; TrackingManager takes it without calling any member.
 */
class AdobeAnalyticsProvider
