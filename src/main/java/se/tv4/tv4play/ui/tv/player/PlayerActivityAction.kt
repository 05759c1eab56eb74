/*
 * Turns an integer action code into a no-argument callback that acts on the TV player activity
 * when invoked. Each code picks one branch: finishing the activity, opening the hub login screen,
 * opening privacy settings, or telling the poll view model to fetch, open, close, refresh or
 * schedule a poll. The result is Unit, except for code 12, which returns what openPrivacySettings
 * gives, and code 15, which returns the activity's isFinishing flag. Codes not listed also finish
 * the activity.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.tv4play.domain.gdpr.openPrivacySettings
import se.tv4.tv4play.domain.model.content.poll.PollLiveTrigger
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import timber.log.Timber
import java.util.Calendar

class PlayerActivityAction(val activity: TvPlayerActivity, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // Dismisses and drops the active dialog before finishing, so the activity keeps no
                // reference to it; code 5 does the same.
                activity.activeDialog?.dismiss()
                activity.activeDialog = null
                activity.finish()
            }
            1 -> activity.finish()
            2 -> {
                val model = activity.getPlayerPollViewModel()
                val pollService = model.pollService
                // An existing poll is opened at once; without one the poll is only fetched, and
                // this branch does not open it.
                if (pollService.hasPoll()) {
                    model.openPoll()
                } else {
                    pollService.fetchPoll()
                }
            }
            3 -> activity.finish()
            4 -> activity.startActivity(HubLoginActivity.createIntent(activity))
            5 -> {
                activity.activeDialog?.dismiss()
                activity.activeDialog = null
                activity.finish()
            }
            6 -> activity.getPlayerPollViewModel().closePoll()
            7 -> {
                val model = activity.getPlayerPollViewModel()
                // With no current time nothing is scheduled. For example, a current time of
                // 1,000,000 ms gives a trigger from 1,008,000 to 1,018,000 ms.
                val value = model.currentTime.value
                if (value != null) {
                    // Test trigger: starts eight seconds after the current time and stays open for ten seconds
                    val start = Calendar.getInstance()
                    start.timeInMillis = value.timeInMillis + 8000
                    val end = Calendar.getInstance()
                    end.timeInMillis = start.timeInMillis + 10000
                    val trigger = PollLiveTrigger("test", start, end)
                    Timber.d("Voting - Add pollTrigger: ${start.timeInMillis}")
                    model.pollTriggerSource.setTriggers(listOf(trigger))
                }
            }
            8 -> activity.finish()
            9 -> activity.finish()
            10 -> activity.getPlayerPollViewModel().refreshPoll()
            11 -> {
                val model = activity.getPlayerPollViewModel()
                // Any running poll job is cancelled first, and then pollActive decides whether the
                // poll is opened or closed.
                model.pollJob?.cancel(null)
                if (model.pollActive.value) {
                    model.openPoll()
                } else {
                    model.closePoll()
                }
            }
            12 -> return openPrivacySettings(activity)
            13 -> activity.startActivity(HubLoginActivity.createIntent(activity))
            14 -> activity.finish()
            15 -> return activity.isFinishing
            else -> activity.finish()
        }
        return Unit
    }
}
