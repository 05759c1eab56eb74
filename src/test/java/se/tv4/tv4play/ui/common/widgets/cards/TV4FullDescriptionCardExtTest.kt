package se.tv4.tv4play.ui.common.widgets.cards

import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.tv4.tv4playtab.R

// The app's own Application: the card clears its branded logo through the image loader that Koin supplies.
@RunWith(RobolectricTestRunner::class)
class TV4FullDescriptionCardExtTest {

    // A recycled continue-watching card, bound again for an item whose progress is unknown, hides the earlier
    // item's progress bar (before, the null progress threw a NullPointerException).
    @Test
    fun imageCardWithoutProgressShowsNoProgressBar() {
        val card = TV4FullDescriptionCard(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents))

        card.bindImageCard("Seen", null, null, "10 min left", 40, isTvGui = false)
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.card_progress).visibility)

        card.bindImageCard("Unknown", null, null, null, null, isTvGui = false)
        // The bar is a progress indicator, whose own hide() leaves it INVISIBLE.
        assertNotEquals(View.VISIBLE, card.requireViewById<View>(R.id.card_progress).visibility)
    }
}
