// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String, val responseData: String?)
