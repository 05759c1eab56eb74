/*
 * Implements AdobeAnalytics without adding members beyond an empty companion object.
 */
package se.tv4.tv4play.services.tracking.adobe

class AdobeAnalyticsImpl : AdobeAnalytics {
    companion object
}
