/*
 * Checks that PollServiceImpl's observePoll merges fetched survey results into a poll's options.
 * The API, user store and poll store are JDK dynamic proxies that answer each call by its method
 * name alone, so the service is the only real code under test. The test reads just the flow's
 * first emission and expects it to already be a success holding the completed poll with
 * percentages.
 */
package se.tv4.tv4play.services.poll.impl

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.domain.model.content.poll.PollResult
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollConfiguration
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionImpl
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResults
import se.tv4.tv4play.services.util.RequestState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollServiceImplTest {

    // A completed survey poll with public results, as the polling loop fetches it, shows the results' percentages
    // (every option showed 0 %).
    @Test
    fun polledSurveyPollShowsItsResults() = runBlocking {
        // The poll is complete with public, non-static results, and its two options, a and b,
        // carry no results of their own yet.
        val poll = SurveyPoll("survey-1", PollStatus.COMPLETE, emptyList(), emptyList(), "Best episode?", null, "", null, null, null, null,
            null, null, null, listOf(SurveyPollOptionImpl("a", "Pilot", null), SurveyPollOptionImpl("b", "Finale", null)),
            SurveyPollConfiguration(isResultPublic = true, isResultStatic = false))
        // Any other PollApi method gets an empty LinkedHashMap; the results map is keyed by poll
        // id and gives 70 to option a and 30 to option b.
        val pollApi = Proxy.newProxyInstance(PollApi::class.java.classLoader, arrayOf(PollApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getProgramAssetPolls" -> listOf(poll)
                "fetchSurveyPollResults" -> linkedMapOf("survey-1" to PollResult("survey-1", mapOf("a" to 70, "b" to 30)))
                else -> LinkedHashMap<String, Any>()
            }
        } as PollApi
        val loggedIn = User("", "", false, UserId("u1"), "", 0, "", Session("t", "r", "pr1"), false, null)
        // Every UserStore method returns the same signed-in user, whatever it is asked.
        val user = Proxy.newProxyInstance(UserStore::class.java.classLoader, arrayOf(UserStore::class.java)) { _, _, _ -> loggedIn } as UserStore
        val noConsumption = Proxy.newProxyInstance(PollStore::class.java.classLoader, arrayOf(PollStore::class.java)) { _, _, _ -> null } as PollStore

        val state = PollServiceImpl(pollApi, user, noConsumption, Dispatchers.IO).observePoll("series-1").first()

        // The cast fails the test if the first emission is not a Success, and single() fails it
        // unless the data holds exactly one poll.
        val polled = (state as RequestState.Success).data!!.polls.single() as SurveyPoll
        assertEquals(listOf(70, 30), polled.options.map { (it as SurveyPollOptionWithResults).percentage })
    }
}
