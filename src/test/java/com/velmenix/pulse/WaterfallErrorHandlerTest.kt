package com.velmenix.pulse

import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test

class WaterfallErrorHandlerTest {

    // The last step of a passback chain fails after its time has run out: the chain ends and the listener gets the ad.
    @Test
    fun lastStepFailingAfterTheTimeoutTellsTheListener() {
        WaterfallRequest.errorTracker = ErrorTracker()
        val step = Ad().apply { url = URL("http://ads.example/wrapper") }
        val passback = Ad().apply { companions = arrayListOf(step) }
        val delivered = mutableListOf<Ad>()
        val handler = WaterfallErrorHandler(
            WaterfallRequest(), passback, step, AdRequester.AdListener { delivered.add(it) },
            5f, System.nanoTime() - 6_000_000_000L, true,
        )

        handler.handleFailure(step, Error("Request", -1001, "Request timed out."), TrackingError.VastErrorCode.WRAPPER_TIMEOUT_ERROR)

        assertEquals(listOf(passback), delivered)
    }
}
