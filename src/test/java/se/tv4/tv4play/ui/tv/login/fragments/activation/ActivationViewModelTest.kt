/*
 * Tests the device-code login of ActivationViewModel. A fake ActivationService hands out a fixed
 * code and answers finishActivation with tokens only from a chosen poll on. A fake AuthApi turns
 * those tokens into a user, and a fake SetUserAction records each user it is given.
 * Dispatchers.Main runs on a StandardTestDispatcher over one TestCoroutineScheduler, and the view
 * model's last constructor argument is a lambda returning that scheduler's virtual time, so
 * advancing the scheduler moves queued coroutines and the reported time together. The test then
 * follows loginState through Loading to Success or Failure.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.app.Application
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.domain.model.account.FinishActivationResult
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.util.RequestState

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationViewModelTest {

    /**
     * One scheduler serves both test cases, so the second view model starts at whatever virtual
     * time the first one left behind.
     */
    private val scheduler = TestCoroutineScheduler()

    private companion object {
        // The view model's polling interval and code lifetime.
        const val POLL = 5_000L
        // 15 × 60 × 1000 = 900,000 ms, which is 180 poll intervals of 5,000 ms.
        const val TIMEOUT = 15 * 60 * 1000L
    }

    @Before
    fun setUp() {
        // Must run before any view model is built, so that its Main coroutines queue on the test
        // scheduler instead of a real looper.
        Dispatchers.setMain(StandardTestDispatcher(scheduler))
    }

    @After
    fun tearDown() {
        // Restores the real Main dispatcher so the test dispatcher does not leak into other test
        // classes.
        Dispatchers.resetMain()
    }

    /** Answers no token until the code has been polled [confirmedOnPoll] times. */
    private class FakeActivationService(private val confirmedOnPoll: Int) : ActivationService {
        /**
         * Counts every finishActivation call, answered or not; the test reads it as the number of
         * polls made.
         */
        var polls = 0
        override suspend fun initActivation(deviceId: String) = InitActivationResult("AB12", "device-code", "https://example.test/activate")
        override suspend fun finishActivation(userCode: String, deviceCode: String, deviceId: String): FinishActivationResult? {
            polls += 1
            // With confirmedOnPoll = 3, calls 1 and 2 return null and call 3 onward returns
            // tokens; with Int.MAX_VALUE the count is never reached in these runs.
            return if (polls >= confirmedOnPoll) FinishActivationResult("access", "refresh") else null
        }
    }

    private fun viewModel(service: ActivationService, loggedIn: MutableList<User>): ActivationViewModel {
        val authApi = object : AuthApi {
            override suspend fun logout(accessToken: String) = Unit
            override suspend fun logoutAll(accessToken: String) = Unit
            // Copies the given tokens into the user's session, so the test can trace "access" from
            // the service's result to the Success state.
            override suspend fun loginFromToken(accessToken: String, refreshToken: String) =
                User.EMPTY.copy(username = "tv-user", session = Session(accessToken, refreshToken, null))
            override suspend fun refreshAccessToken(refreshToken: String, profileId: String?, isChild: Boolean) = ""
        }
        val setUserAction = object : SetUserAction {
            override fun setUser(user: User) {
                loggedIn.add(user)
            }
        }
        return ActivationViewModel(service, authApi, setUserAction, EventBus<AccountServiceEvent>(PublishSubject.create<AccountServiceEvent>()), "device-id") { scheduler.currentTime }
    }

    @Test
    fun pollsUntilTheCodeIsUsedAndGivesUpWhenItExpires() {
        // The code is entered on the third poll: the user is logged in with the returned tokens.
        val confirmed = FakeActivationService(confirmedOnPoll = 3)
        val users = mutableListOf<User>()
        val model = viewModel(confirmed, users)
        val states = mutableListOf<RequestState<User>>()
        model.loginState.observeForever { states.add(it) }
        model.initActivation()
        // 2 × 5,000 + 100 = 10,100 ms; runCurrent then runs tasks due at exactly that time, and
        // the test expects exactly two polls and no result yet.
        scheduler.advanceTimeBy(2 * POLL + 100)
        scheduler.runCurrent()
        assertEquals(2, confirmed.polls)
        assertTrue(states.last() is RequestState.Loading)
        // One more interval brings the third poll, the one the fake answers with tokens.
        scheduler.advanceTimeBy(POLL)
        scheduler.runCurrent()
        assertEquals(3, confirmed.polls)
        val success = states.last() as RequestState.Success
        assertEquals("access", success.data!!.session.accessToken)
        // setUser was called exactly once, with the user built from the tokens.
        assertEquals(listOf("tv-user"), users.map { it.username })

        // The code is never entered: polling stops with a failure once it is 15 minutes old.
        val unused = FakeActivationService(confirmedOnPoll = Int.MAX_VALUE)
        val expiredStates = mutableListOf<RequestState<User>>()
        val expiring = viewModel(unused, mutableListOf())
        expiring.loginState.observeForever { expiredStates.add(it) }
        expiring.initActivation()
        // 900,000 − 1,000 = 899,000 ms later the code is one second short of its lifetime, so the
        // state must still be Loading.
        scheduler.advanceTimeBy(TIMEOUT - 1000)
        scheduler.runCurrent()
        assertTrue(expiredStates.last() is RequestState.Loading)
        // 10,000 ms more passes the 15-minute mark.
        scheduler.advanceTimeBy(2 * POLL)
        scheduler.runCurrent()
        assertTrue(expiredStates.last() is RequestState.Failure)
        val pollsAtExpiry = unused.polls
        // 900,000 / 5,000 + 1 = 181 polls are expected by the time of the failure.
        assertEquals(TIMEOUT / POLL + 1, pollsAtExpiry.toLong())
        // 50,000 ms more with an unchanged count shows that polling itself stopped, not just the
        // reported state.
        scheduler.advanceTimeBy(10 * POLL)
        scheduler.runCurrent()
        assertEquals(pollsAtExpiry, unused.polls)
    }
}
