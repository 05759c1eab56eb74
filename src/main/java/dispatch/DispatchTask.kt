/*
 * Runs one of four jobs picked by kind, casting target and argument to that job's types, so a
 * mismatched pair throws ClassCastException.
 */
package dispatch

import android.view.View

import androidx.media3.exoplayer.analytics.m

import com.snowplowanalytics.core.emitter.Emitter
import com.snowplowanalytics.core.statemachine.StateMachineInterface
import com.snowplowanalytics.core.tracker.Logger
import com.snowplowanalytics.core.tracker.TrackerEvent
import com.snowplowanalytics.snowplow.network.NetworkConnection
import com.snowplowanalytics.snowplow.payload.TrackerPayload

import java.util.LinkedList

import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipListView

class DispatchTask(
    val kind: Int,
    val target: Any,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val emitter = target as Emitter
                val payload = argument as TrackerPayload
                emitter.l.a(payload)
                val eventStore = emitter.l
                // A send is tried only once l's size reaches u.a(); otherwise the task ends after
                // adding the payload.
                if (eventStore.size() >= emitter.u.a()) {
                    val isEmitting = emitter.b
                    // Only a task that flips b from false to true goes on, so racing tasks cannot
                    // both start a send.
                    if (isEmitting.compareAndSet(false, true)) {
                        try {
                            eventStore.c(emitter.D, emitter.E)
                            emitter.a(emitter.y.get() as NetworkConnection)
                        } catch (e: Throwable) {
                            // Reset so a later task can try again; the error is logged, not
                            // rethrown.
                            isEmitting.set(false)
                            Logger.b("Emitter", "Received error during emission process: %s", e)
                        }
                    }
                }
            }
            1 -> {
                val runnable = target as Runnable
                try {
                    // A Throwable here goes to argument's a instead of leaving run.
                    runnable.run()
                } catch (e: Throwable) {
                    (argument as m).a(e)
                }
            }
            // Kind 2: each state machine in the list gets b(event), in list order.
            2 -> {
                val event = argument as TrackerEvent
                (target as LinkedList<StateMachineInterface>)
                    .forEach { smi ->
                        smi.b(event)
                    }
            }
            else -> {
                val view = target as TV4ClipListView
                // The view is shown before the optional callback runs; a null callback is skipped.
                view.visibility = View.VISIBLE
                (argument as (() -> Unit)?)?.invoke()
            }
        }
    }
}
