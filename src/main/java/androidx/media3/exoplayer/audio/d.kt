/*
 * Wraps one deferred task in a Runnable. The int field a picks the branch that run() takes, and b,
 * c and d hold that branch's captured objects. The objects are cast back to concrete types only
 * when run() executes, so pairing the wrong objects with a kind fails at run time with a
 * ClassCastException, not at construction. Branches forward playback, DRM and media-load events to
 * listeners, finish a work wrapper's step, launch a trusted web activity, send performance
 * metrics, pass config to a consumer, load a logo image, run a scheduled job, and adjust views.
 */
package androidx.media3.exoplayer.audio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.ICustomTabsCallback
import android.widget.ImageView
import androidx.browser.trusted.TrustedWebActivityIntent
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.Logger
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.a
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.utils.futures.SettableFuture
import se.tv4.tv4play.app.startup.WarmupHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.BiConsumer
import com.google.androidbrowserhelper.trusted.FocusActivity
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.npaw.core.util.thread.TaskUtil
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.urbanairship.AirshipComponent
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.job.JobInfo
import com.urbanairship.job.JobResult
import com.urbanairship.job.JobRunner
import com.urbanairship.util.UAStringUtil
import com.urbanairship.webkit.AirshipWebView
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SurveyPollViewHolder
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView

/**
 * The fields are set once, by one of the two constructors, and are only read in run().
 */
class d : Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 15 have their own branch, and any other value falls
     * through to the TaskUtil branch.
     */
    @JvmField
    val a: Int

    /**
     * b is the main object of the task, such as a dispatcher, processor, launcher, view or list. c
     * and d are its first and second arguments, and their types depend on a.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    constructor(imageView: ImageView, logoUrl: String, i: Int, navigatedFrom: String) {
        // Fixes kind 11, whose branch reads b as the ImageView, c as the logo URL and d as the
        // origin label.
        a = 11
        b = imageView
        c = logoUrl
        d = navigatedFrom
    }

    override fun run() {
        // Each kind runs a different deferred task on the captured objects.
        when (a) {
            // Passes the format and the decoder reuse evaluation to the listener held in the audio
            // dispatcher's field b. Kind 3 is the same step for the video dispatcher.
            0 -> {
                val ed = b as AudioRendererEventListener.EventDispatcher
                val listener = ed.b
                val f = c as Format
                val dr = d as DecoderReuseEvaluation
                listener.i(f, dr)
            }
            // Here the listener comes from c, not from the dispatcher. The dispatcher supplies
            // only its window index a and its field b, and d must be an Exception.
            1 -> {
                val ed = b as DrmSessionEventListener.EventDispatcher
                val windowIndex = ed.a
                val listener = c as DrmSessionEventListener
                listener.K(windowIndex, ed.b, d as Exception)
            }
            // Same shape as kind 1: c is the listener, and d must be the MediaLoadData passed with
            // the dispatcher's a and b.
            2 -> {
                val ed = b as MediaSourceEventListener.EventDispatcher
                val windowIndex = ed.a
                val mediaLoadData = d as MediaLoadData
                (c as MediaSourceEventListener).R(windowIndex, ed.b, mediaLoadData)
            }
            3 -> {
                val ed = b as VideoRendererEventListener.EventDispatcher
                val listener = ed.b
                val f = c as Format
                val dr = d as DecoderReuseEvaluation
                listener.q(f, dr)
            }
            // Waits for the wrapper's future to finish. Then, under the processor's lock, it
            // removes the wrapper's entry and notifies every execution listener.
            4 -> {
                val processor = b as Processor
                val future: AbstractFuture<Boolean> = c as SettableFuture<Boolean>
                val wrapper = d as WorkerWrapper
                // Starts as true, so an interrupted or failed future still reports to the
                // listeners that rescheduling is needed.
                var needsReschedule = true
                try {
                    // get() blocks this thread until the future completes.
                    needsReschedule = future.get()
                } catch (e: InterruptedException) {
                    // ignored
                } catch (e: ExecutionException) {
                    // ignored
                }
                // Holding processor.k keeps the lookup, the removal and the listener loop atomic
                // against any other code that locks the same object.
                synchronized(processor.k) {
                    val wgid = wrapper.c.a()
                    val workSpecId = wgid.a
                    val current = processor.c(workSpecId)
                    // This is an identity check. The entry is removed only while the id still maps
                    // to this exact wrapper, so a different wrapper registered under the same id
                    // is left in place.
                    if (current === wrapper) {
                        processor.b(workSpecId)
                    }
                    Logger.a()
                    // Listeners are called while the lock is still held, each getting the work
                    // generation id and the reschedule flag.
                    for (listener in processor.j as ArrayList<ExecutionListener>) {
                        listener.c(wgid, needsReschedule)
                    }
                }
            }
            // Builds the trusted web activity intent from the builder's fields, starts it, and
            // then runs the warmup handler.
            5 -> {
                val launcher = b as TwaLauncher
                val builder = c as TrustedWebActivityIntentBuilder
                val handler = d as WarmupHandler
                // Returns without launching when launcher.h is set or launcher.f is null. In both
                // cases the handler is not run.
                if (launcher.h) {
                    return
                }
                val session = launcher.f ?: return
                val exclusion = builder.b
                // Points the intent at the session's package and attaches the session binder, plus
                // the session id when there is one, as extras.
                exclusion.a.setPackage(session.c.getPackageName())
                val callbackBinder = session.b as ICustomTabsCallback.Stub
                val extras = Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", callbackBinder)
                val sessionId = session.d
                if (sessionId != null) {
                    extras.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
                }
                exclusion.a.putExtras(extras)
                val stateBuilder = exclusion.a()
                val baseIntent = stateBuilder.a
                // The builder's URI becomes the intent data, and the extra flag asks for a trusted
                // web activity launch.
                baseIntent.setData(builder.a)
                baseIntent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true)
                // Additional trusted origins are copied into an ArrayList before they are stored
                // as an extra.
                if (builder.c != null) {
                    val list = ArrayList(builder.c)
                    baseIntent.putExtra("android.support.customtabs.extra.ADDITIONAL_TRUSTED_ORIGINS", list)
                }
                val splash = builder.d
                splash?.let { baseIntent.putExtra("androidx.browser.trusted.EXTRA_SPLASH_SCREEN_PARAMS", it) }
                var shareUris: List<Uri> = Collections.emptyList()
                val target = builder.f
                val data = builder.e
                // Share extras are added only when both the share target f and the share data e
                // are present. Otherwise shareUris stays empty and no URI permissions are granted
                // later.
                if (target != null && data != null) {
                    val shareTargetBundle = Bundle()
                    shareTargetBundle.putString("androidx.browser.trusted.sharing.KEY_ACTION", target.a)
                    shareTargetBundle.putString("androidx.browser.trusted.sharing.KEY_METHOD", target.b)
                    shareTargetBundle.putString("androidx.browser.trusted.sharing.KEY_ENCTYPE", target.c)
                    val targetParams = target.d
                    val paramsBundle = Bundle()
                    paramsBundle.putString("androidx.browser.trusted.sharing.KEY_TITLE", targetParams.a)
                    paramsBundle.putString("androidx.browser.trusted.sharing.KEY_TEXT", targetParams.b)
                    val files = targetParams.c
                    if (files != null) {
                        val fileBundles = ArrayList<Bundle>()
                        // Each file becomes its own bundle holding its name and a copy of its
                        // accepted types. For example, two files give a two-element list under the
                        // files key.
                        for (file in files) {
                            val fb = Bundle()
                            fb.putString("androidx.browser.trusted.sharing.KEY_FILE_NAME", file.a)
                            fb.putStringArrayList("androidx.browser.trusted.sharing.KEY_ACCEPTED_TYPES", ArrayList(file.b))
                            fileBundles.add(fb)
                        }
                        paramsBundle.putParcelableArrayList("androidx.browser.trusted.sharing.KEY_FILES", fileBundles)
                    }
                    shareTargetBundle.putBundle("androidx.browser.trusted.sharing.KEY_PARAMS", paramsBundle)
                    baseIntent.putExtra("androidx.browser.trusted.extra.SHARE_TARGET", shareTargetBundle)
                    val shareData = builder.e
                    val sdBundle = Bundle()
                    sdBundle.putString("androidx.browser.trusted.sharing.KEY_TITLE", shareData.a)
                    sdBundle.putString("androidx.browser.trusted.sharing.KEY_TEXT", shareData.b)
                    val uris = shareData.c
                    if (uris != null) {
                        sdBundle.putParcelableArrayList("androidx.browser.trusted.sharing.KEY_URIS", ArrayList(uris))
                    }
                    baseIntent.putExtra("androidx.browser.trusted.extra.SHARE_DATA", sdBundle)
                    val dataUris = builder.e.c
                    // A null URI list keeps the empty list, so the grant loop below does nothing.
                    shareUris = dataUris ?: shareUris
                }
                baseIntent.putExtra("androidx.browser.trusted.extra.DISPLAY_MODE", builder.g.b())
                baseIntent.putExtra("androidx.browser.trusted.extra.SCREEN_ORIENTATION", builder.h)
                val twaIntent = TrustedWebActivityIntent(baseIntent, shareUris)
                val ctx = launcher.a
                val focusIntent = Intent(ctx, FocusActivity::class.java)
                // The result of resolving FocusActivity is cached in the static FocusActivity.a.
                // The package manager is queried only while that cache is null.
                if (FocusActivity.a == null) {
                    FocusActivity.a = focusIntent.resolveActivityInfo(ctx.getPackageManager(), 0) != null
                }
                // A PendingIntent to FocusActivity is attached as the focus intent extra only when
                // the activity resolved. When it did not, the extra is omitted.
                if (FocusActivity.a != false) {
                    focusIntent.setFlags(268435456)
                    val pending = PendingIntent.getActivity(ctx, 0, focusIntent, 67108864)
                    baseIntent.putExtra("androidx.browser.customtabs.extra.FOCUS_INTENT", pending)
                }
                val twaCtx = launcher.a
                val twaIntentBase = twaIntent.a
                // Each shared URI is granted to the package the intent targets before the activity
                // starts.
                for (uri in shareUris) {
                    twaCtx.grantUriPermission(twaIntentBase.getPackage(), uri, 1)
                }
                ContextCompat.startActivity(twaCtx, twaIntentBase, null)
                // The warmup handler runs only after startActivity returns without throwing.
                handler.run()
            }
            // Delegates to SessionManager's static helper with the manager from b, the context
            // from c and the session from d.
            6 -> {
                val perfSession = d as PerfSession
                SessionManager.b(b as SessionManager, c as Context, perfSession)
            }
            // Kinds 7, 8 and 9 differ only in the metric type. Each builds a new PerfMetric, sets
            // a gauge, trace or network metric on it, and hands it to the transport manager with
            // the process state from d.
            7 -> {
                val tm = b as TransportManager
                val p = PerfMetric.P()
                p.n()
                PerfMetric.K(p.b as PerfMetric, c as GaugeMetric)
                tm.d(p, d as ApplicationProcessState)
            }
            8 -> {
                val tm = b as TransportManager
                val p = PerfMetric.P()
                p.n()
                PerfMetric.L(p.b as PerfMetric, c as TraceMetric)
                tm.d(p, d as ApplicationProcessState)
            }
            9 -> {
                val tm = b as TransportManager
                val p = PerfMetric.P()
                p.n()
                PerfMetric.M(p.b as PerfMetric, c as NetworkRequestMetric)
                tm.d(p, d as ApplicationProcessState)
            }
            // c holds the key and d the container, passed to the consumer in that order.
            10 -> {
                val key = c as String
                val container = d as ConfigContainer
                val consumer = b as BiConsumer<String, ConfigContainer>
                consumer.accept(key, container)
            }
            // Loads the logo URL with Glide into the view with fit-center downsampling. It passes
            // the extensions helper's result to H, and logs any exception instead of throwing it.
            11 -> {
                val imgView = b as ImageView
                val navigatedFrom = d as String
                val url = c as String
                val logo = com.lansano.otpublishers.headless.UI.extensions.c(navigatedFrom, url)
                try {
                    val requestBuilder = Glide.d(imgView).c(Drawable::class.java).I(url)
                    (requestBuilder.p(DownsampleStrategy.a, FitCenter(), true) as RequestBuilder<Drawable>)
                        .a(RequestOptions().v(10000)).H(logo).F(imgView)
                } catch (e: Exception) {
                    // The message names the origin label and the exception.
                    val msg = "error on showing $navigatedFrom logo, $e"
                    OTLogger.c("OneTrust", 3, msg)
                }
            }
            // Runs a scheduled job. A null result from UAirship.l(5000L) means the job is retried.
            // Otherwise the job goes to the component whose class name equals jobInfo.b.
            12 -> {
                b as JobRunner.DefaultRunner
                val air = UAirship.l(5000L)
                val jobInfo = c as JobInfo
                val callback = d as com.urbanairship.job.d
                if (air == null) {
                    UALog.e("UAirship not ready. Rescheduling job: %s", jobInfo)
                    // Reporting RETRY leaves the job to be run again later.
                    callback.accept(JobResult.RETRY)
                } else {
                    val componentName = jobInfo.b
                    var component: AirshipComponent? = null
                    // A name rejected by UAStringUtil.c skips the search, which leaves component
                    // null.
                    if (!UAStringUtil.c(componentName)) {
                        for (comp in air.b) {
                            if (comp.javaClass.name == componentName) {
                                component = comp
                                break
                            }
                        }
                    }
                    // A missing component and a disabled component both report SUCCESS, so the job
                    // is dropped rather than retried.
                    if (component == null) {
                        UALog.e("Unavailable to find airship components for jobInfo: %s", jobInfo)
                        callback.accept(JobResult.SUCCESS)
                    } else if (!component.c()) {
                        UALog.d("Component disabled. Dropping jobInfo: %s", jobInfo)
                        callback.accept(JobResult.SUCCESS)
                    } else {
                        // Execution continues on the component's executor d. The component, the
                        // UAirship instance, the job and the callback are all passed along, and
                        // the callback is not called here.
                        component.d.execute(androidx.media3.exoplayer.source.h(3, component, air, jobInfo, callback))
                    }
                }
            }
            // Delegates to AirshipWebView's static helper with the view from b, the string from c
            // and the header map from d.
            13 -> {
                val headers = d as Map<String, String>
                AirshipWebView.c(b as AirshipWebView, c as String, headers)
            }
            // Reports the poll item's id and the chosen option id to the holder's callback.
            14 -> {
                val holder = b as SurveyPollViewHolder
                val votingPart = c as CdpPageItem.SurveyPollItem
                val selectedOptionId = d as String
                holder.onOptionSelected.invoke(votingPart.id, selectedOptionId)
            }
            // Scrolls the channel list to the current channel. An id that is not found gives index
            // -1, which becomes null and falls back to 0. For example, with channels [A, B, C], id
            // B scrolls to 1 and an unknown id scrolls to 0.
            15 -> {
                val channels = b as List<Channel>
                val currentChannelId = c as String
                val selector = d as TVChannelSelectorView
                val index = channels.indexOfFirst { it.id == currentChannelId }
                val cleanIdx = if (index < 0) null else index
                val listView: TV4BasicListView = selector.binding.channelList
                val scrollTo = cleanIdx ?: 0
                listView.n0(scrollTo)
                // After the immediate n0 call, a second task with the same index is posted to the
                // list view's message queue.
                listView.post(androidx.core.content.res.a_2(listView, scrollTo, 2))
            }
            else -> {
                // This is the fallback for every kind not listed above: b is the task array, c the
                // Callable and d the shared error flag, all passed to TaskUtil.a.
                val error = d as AtomicBoolean
                val tasks = b as Array<Any?>
                val taskFunc = c as Callable<*>
                TaskUtil.a(tasks, taskFunc, error)
            }
        }
    }

    /**
     * This is the general constructor. Its parameters map in order to b, c and d, and the last
     * one, kind, goes to a.
     */
    constructor(target: Any?, first: Any?, second: Any?, kind: Int) {
        a = kind
        b = target
        c = first
        d = second
    }
}
