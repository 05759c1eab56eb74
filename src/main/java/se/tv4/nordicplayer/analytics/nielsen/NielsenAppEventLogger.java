package se.tv4.nordicplayer.analytics.nielsen;

import com.nielsen.app.sdk.IAppNotifier;

import timber.log.Timber;

public final class NielsenAppEventLogger implements IAppNotifier
{
    /**
     * The message is "onAppSdkEvent", then timestamp, then code, then description, all separated by spaces.
     */
    @Override
    public final void onAppSdkEvent(final long timestamp, final int code, final String description) {
        final StringBuilder sb = new StringBuilder("onAppSdkEvent ");
        sb.append(timestamp);
        sb.append(" ");
        sb.append(code);
        sb.append(" ");
        sb.append(description);
        Timber.d(sb.toString());
    }
}
