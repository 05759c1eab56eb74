/*
 * Checks that ReportsManager sends break and advert events, by event name, to the matching
 * observer callback in the order they were raised. A Mockito mock is added to the observers list.
 * inOrder then confirms the three calls and verifyNoMoreInteractions rules out any others.
 */
package com.velnodex.admanagement

import org.junit.Test
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock
import org.mockito.Mockito.verifyNoMoreInteractions

class ReportsManagerTest {

    @Test
    fun breakAndAdvertEventsReachTheirOwnCallbacks() {
        val manager = ReportsManager(null, null)
        val observer = mock(AnalyticEventObserver::class.java)
        manager.observers.add(observer)

        manager.notifyAdBreakEvent("start", null, null)
        manager.notifyAdvertEvent("end", null, null)
        manager.notifyAdBreakEvent("end", null, null)

        val order = inOrder(observer)
        order.verify(observer).onBreakStart(null, null)
        order.verify(observer).onAdvertEnd(null, null)
        order.verify(observer).onBreakEnd(null, null)
        verifyNoMoreInteractions(observer)
    }
}
