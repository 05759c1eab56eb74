package se.tv4.nordicplayer.analytics.nielsen;

import com.nielsen.app.sdk.IAppNotifier;

import timber.log.Timber;

public final class NielsenAppEventLogger implements IAppNotifier
{
    /**
     * The message is "onAppSdkEvent", then j, then i, then str, all separated by spaces.
     */
    @Override
    public final void onAppSdkEvent(final long j, final int i, final String str) {
        final StringBuilder sb = new StringBuilder("onAppSdkEvent ");
        sb.append(j);
        sb.append(" ");
        sb.append(i);
        sb.append(" ");
        sb.append(str);
        Timber.d(sb.toString());
    }
}
