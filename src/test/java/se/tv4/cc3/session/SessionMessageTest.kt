/*
 * Drives a cc3 Session over a CastSession subclass that records outgoing messages and keeps the
 * message callback the Session registers. The test first changes the subtitle size and decodes the
 * recorded JSON. It then feeds a progress message back through the stored callback and checks the
 * VideoProgress the listener receives. The device for that inbound message is built by reflection
 * in anyCastDevice.
 */
package se.tv4.cc3.session

import android.app.Application
import android.content.Context
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.nordicplayer.state.SubtitleSize

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionMessageTest {

    /** A connected Cast session without a media client that records the messages sent on it. */
    private class RecordingCastSession(context: Context) :
        CastSession(context, "category", "session", CastOptions.Builder().build(), null, null) {
        /**
         * Each sent message is stored as a namespace-to-text pair, in send order. The test reads
         * the last one.
         */
        val sent = mutableListOf<Pair<String, String>>()
        /**
         * Keeps the callback from setMessageReceivedCallbacks whatever namespace it is registered
         * for, so the test can deliver inbound messages itself. Removal sets it back to null.
         */
        var receiver: Cast.MessageReceivedCallback? = null

        override fun isConnected(): Boolean = true
        /**
         * No media client is offered, so only the raw message channel is involved in this test.
         */
        override fun getRemoteMediaClient(): RemoteMediaClient? = null
        override fun sendMessage(namespace: String, message: String): PendingResult<Status> {
            sent.add(namespace to message)
            // Answers with a result that is already complete and successful, so nothing waits on
            // the send.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
        }
        override fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) {
            receiver = callback
        }
        override fun removeMessageReceivedCallbacks(namespace: String) {
            receiver = null
        }
    }

    /** A device with empty fields; the Cast SDK offers no public way to make one. */
    private fun anyCastDevice(): CastDevice {
        // Takes the declared constructor with the most parameters. Each argument is filled by its
        // type: 0 for a primitive int, false for a primitive boolean, an empty list for List, and
        // null for anything else.
        val constructor = CastDevice::class.java.declaredConstructors.maxBy { it.parameterCount }
        // Allows the constructor to be invoked even if it is not public.
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                List::class.java -> emptyList<Any>()
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as CastDevice
    }

    @Test
    fun sentMessageIsJsonAndReceivedProgressReachesListeners() {
        val googleSession = RecordingCastSession(RuntimeEnvironment.getApplication())
        val session = Session(googleSession)
        val progress = mutableListOf<VideoProgress>()
        session.addListener(object : ISessionListener {
            override fun onProgressUpdated(event: VideoProgress) {
                progress.add(event)
            }
        })

        // SubtitleSize.XLarge must go out on CC3_MESSAGE_NAMESPACE as JSON with type
        // "setSubtitlesSize" and value "xlarge".
        session.setSubtitleSize(SubtitleSize.XLarge)
        val (namespace, message) = googleSession.sent.last()
        assertEquals(Session.CC3_MESSAGE_NAMESPACE, namespace)
        val json = JSONObject(message)
        assertEquals("setSubtitlesSize", json.getString("type"))
        assertEquals("xlarge", json.getString("value"))

        // The !! fails the test if the Session has registered no callback by now. The type "
        // ProgressData " has spaces around it, so the Session must trim it before matching.
        googleSession.receiver!!.onMessageReceived(
            anyCastDevice(),
            Session.CC3_MESSAGE_NAMESPACE,
            """{"type":" ProgressData ","position":12.6,"duration":60}"""
        )
        // The 12.6 s position arrives as 13,000 ms, a whole second, not 12,600. The 60 s duration
        // becomes 60,000 ms.
        assertEquals(listOf(VideoProgress(13_000, 60_000)), progress)
    }
}
