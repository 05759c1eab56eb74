// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.analytics.video

class VideoOptions {
    var contentTitle: String? = null
    var contentResource: String? = null
    var contentCustomDimension1: String? = null
    var contentCustomDimension2: String? = null
    var contentCustomDimension3: String? = null
    var contentCustomDimension4: String? = null
    var contentCustomDimension5: String? = null
    var contentCustomDimension7: String? = null
    var contentPlaybackType: String? = null
    var contentId: String? = null
    var contentStreamingProtocol: String? = null
    var contentTransactionCode: String? = null
    var isLive: Boolean = false
    var contentType: String? = null
    var contentMetadata: Map<String, Any?>? = null
}
