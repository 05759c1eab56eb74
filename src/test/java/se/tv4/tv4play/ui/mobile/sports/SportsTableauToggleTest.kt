package se.tv4.tv4play.ui.mobile.sports

import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.domain.model.content.sport.SportEventImpl
import se.tv4.tv4play.domain.util.DateTimeUtils

@RunWith(RobolectricTestRunner::class)
class SportsTableauToggleTest {

    // The day's events come one per row under their hour; the toggle regroups the same events into one panel per league.
    @Test
    fun toggleGroupsTheDayByHourThenByLeague() {
        loadKoinModules(module {
            single<TableauApi> {
                object : TableauApi {
                    override suspend fun fetchSportsTableau(from: Date, to: Date) = listOf(event("1", "Allsvenskan"), event("2", "SHL"))
                }
            }
        })
        // Started, not shown: the rows are listed but no card is laid out (and none loads its image).
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        val fragment = SportsTableauFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(listOf(4, 5, 5, 2), viewTypesOf(fragment, listOf(4, 5, 5, 2)))
        fragment.binding!!.toggleButton.performClick()
        assertEquals(listOf(4, 6, 4, 6, 2), viewTypesOf(fragment, listOf(4, 6, 4, 6, 2)))
    }

    // The list is diffed off the main thread: waits (as waitFor does, up to 20 s) for the adapter to show the expected rows.
    private fun viewTypesOf(fragment: SportsTableauFragment, expected: List<Int>): List<Int> {
        waitFor { fragment.tableauAdapter.currentList.map { it.viewType } == expected }
        return fragment.tableauAdapter.currentList.map { it.viewType }
    }

    private fun event(id: String, league: String): SportEventImpl {
        val start = DateTimeUtils.stockholmCalendar.apply { add(Calendar.HOUR_OF_DAY, 1) }
        val image = ImageWithMeta("https://example.com/$id.jpg", null, null)
        return SportEventImpl(
            id = id, slug = id, title = "Event $id", synopsis = Synopsis("", null, null, null, null),
            country = null, arena = null, genre = "Fotboll", league = league, season = null, round = null,
            commentators = null, studio = false, inStudio = null, productionYear = null, isStartOverEnabled = false,
            isLiveContent = true, playableFrom = DateTime(start, "", "", "", ""), playableUntil = null, liveEventEnd = null,
            images = SportEventImages(image, ImageImpl(image.url), image, null, image, ImageImpl(image.url), null),
            trailer = null, hasAccess = true, upsell = null, editorialInfo = null, humanCallToAction = null
        )
    }
}
