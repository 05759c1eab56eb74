/*
 * Binds a Swedish age recommendation of 12, with children flagged unsuitable and no Finnish
 * rating. The view must show itself with the text "12+", and its restriction list must be gone.
 */
package se.tv4.tv4play.ui.common.widgets.parentalrating

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingSweden

@RunWith(RobolectricTestRunner::class)
// The app's own Application class needs the whole app; a plain one is enough for a view.
@Config(application = Application::class)
class ParentalRatingViewTest {

    @Test
    fun ageRecommendationShowsTheAgeAndHidesTheRestrictions() {
        val view = ParentalRatingView(RuntimeEnvironment.getApplication())
        // Starts hidden, so the later VISIBLE check proves that binding shows the view.
        view.visibility = View.GONE

        // Only the Swedish part is set; the Finnish rating is null.
        view.bindParentalRating(ParentalRating(sweden = ParentalRatingSweden(ageRecommendation = 12, suitableForChildren = false), finland = null))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("12+", view.binding.recommendationAgeText.text.toString())
        assertEquals(View.VISIBLE, view.binding.recommendationAgeText.visibility)
        assertEquals(View.GONE, view.binding.restrictionList.visibility)
    }
}
