/*
 * Fetches one URL over and over on a single-thread scheduler and hands each status, body and next
 * delay to the consumer. startScheduling, stopScheduling, requestPoll and shutdown change the
 * schedule under the object's lock. Each scheduled task carries a generation number, and after the
 * consumer returns, poll schedules the next run only if scheduling is still on and no newer task
 * was scheduled in the meantime. The delay comes from the max-age of the first Cache-Control
 * value, with a floor of one second. After shutdown, the poller can't be restarted.
 */
package com.velnodex.admanagement.internal;

import com.velnodex.admanagement.Constant;
import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpRequest;
import com.velnodex.admanagement.net.HttpResponse;
import com.velnodex.admanagement.util.YoLog;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Polls one URL on its own thread and hands each response to a {@link PayloadConsumer}. The delay
 * between polls is the max-age of the response's Cache-Control header, else the default interval.
 */
public final class UrlPoller
{
    public enum PollerType
    {
        ANALYTIC_POLLER,
        PAUSE_POLLER
    }

    /**
     * Seconds between polls when a response has no max-age; also the first delay of a start that
     * isn't immediate.
     */
    public static final int DEFAULT_INTERVAL = 5;

    /**
     * Matched against the lowercased header, so MAX-AGE=30 also gives 30.
     */
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");

    public final String url;

    public final PayloadConsumer consumer;

    public final int timeout;

    public final PollerType type;

    /**
     * One thread runs every poll, so polls run one after another and never overlap.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private ScheduledFuture<?> pending;

    private boolean scheduling;

    private int generation;

    private int runningGeneration;

    private int interval = DEFAULT_INTERVAL;

    public UrlPoller(String url, PayloadConsumer consumer, int timeout, PollerType type)
    {
        this.url = url;
        this.consumer = consumer;
        this.timeout = timeout;
        this.type = type;
    }

    /**
     * Starts periodic polling; with immediate the first poll runs at once, else after one interval.
     */
    public final synchronized void startScheduling(boolean immediate)
    {
        // A second start while scheduling is ignored, so it can't add a second chain of polls.
        if (scheduling || scheduler.isShutdown())
        {
            return;
        }
        scheduling = true;
        schedule(immediate ? 0 : interval);
    }

    public final synchronized void stopScheduling()
    {
        scheduling = false;
        if (pending != null)
        {
            // cancel(false) lets a poll that is already running finish; its rescheduling is then
            // blocked because scheduling is false.
            pending.cancel(false);
            pending = null;
        }
    }

    /**
     * Polls once now, whether or not scheduling is on.
     */
    public final synchronized void requestPoll()
    {
        if (scheduler.isShutdown())
        {
            return;
        }
        if (pending != null)
        {
            // The newer task raises the generation, so a poll that is still running won't
            // reschedule, and only the new chain goes on.
            pending.cancel(false);
        }
        schedule(0);
    }

    public final synchronized void shutdown()
    {
        stopScheduling();
        // Interrupts a running poll and drops queued ones; later starts and requests return early.
        scheduler.shutdownNow();
    }

    private void schedule(long delaySeconds)
    {
        // Example: two tasks scheduled in turn get 1 and 2. When task 1 finishes, generation is
        // already 2, so it doesn't schedule a third.
        final int scheduled = ++generation;
        pending = scheduler.schedule(new Runnable()
        {
            @Override
            public void run()
            {
                runningGeneration = scheduled;
                poll();
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private void poll()
    {
        Constant.callerLocation();
        YoLog.logLevel(4, type + " poll: " + url);
        HttpResponse response = HttpConnection.get(new HttpRequest(timeout, url, null));
        // Used when the header is absent, empty or has no max-age.
        int next = DEFAULT_INTERVAL;
        List cacheControl = (List) response.headers.get("Cache-Control");
        if (cacheControl != null && !cacheControl.isEmpty())
        {
            Matcher matcher = MAX_AGE.matcher(String.valueOf(cacheControl.get(0)).toLowerCase(Locale.ROOT));
            if (matcher.find())
            {
                // max-age=0 becomes 1 second, so the poller can't loop without a pause.
                next = Math.max(1, Integer.parseInt(matcher.group(1)));
            }
        }
        // The consumer gets an empty array, never null.
        byte[] body = response.body != null ? response.body : new byte[0];
        try
        {
            consumer.onPayload(response.statusCode, body, next);
        }
        catch (RuntimeException e)
        {
            // A throwing consumer is logged, and rescheduling still goes ahead.
            YoLog.logException(Constant.callerLocation(), "Exception caught from poll consumer", e);
        }
        synchronized (this)
        {
            // Stored even when no reschedule happens, so a later non-immediate start waits this
            // long.
            interval = next;
            if (scheduling && runningGeneration == generation && !scheduler.isShutdown())
            {
                schedule(interval);
            }
        }
    }
}
