/*
 * Declares an interface with no members, implemented by AdobeAnalyticsImpl.
 */
package se.tv4.tv4play.services.tracking.adobe

interface AdobeAnalytics
