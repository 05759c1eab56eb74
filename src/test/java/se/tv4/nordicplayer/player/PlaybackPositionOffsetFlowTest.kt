/*
 * Collects PlaybackPositionOffsetFlow over a fixed list of positions. It checks that every known
 * position is shifted by the offset and that a null position passes through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.player

import android.app.Application
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackPositionOffsetFlowTest {

    @Test
    fun positionsAreShiftedByTheOffsetAndUnknownPositionsStayUnknown() = runTest {
        val positions = PlaybackPositionOffsetFlow(flowOf(5_000L, null, 0L), 2_000L).toList()

        // 5,000 + 2,000 = 7,000, and the null stays null. 0 + 2,000 = 2,000, so zero counts as a
        // real position, not an unknown one.
        assertEquals(listOf(7_000L, null, 2_000L), positions)
    }
}
