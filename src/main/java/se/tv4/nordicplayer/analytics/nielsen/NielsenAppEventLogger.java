package se.tv4.nordicplayer.analytics.nielsen;

import com.nielsen.app.sdk.IAppNotifier;

import timber.log.Timber;

public final class NielsenAppEventLogger implements IAppNotifier
{
    /**
     * The message is "onAppSdkEvent", then j, then i, then str, all separated by spaces.
     */
    @Override
    public final void a(final int i, final long j, final String str) {
        final StringBuilder sb = new StringBuilder("onAppSdkEvent ");
        sb.append(j);
        sb.append(" ");
        sb.append(i);
        Timber.a.a(androidx.compose.animation.a_2.r(sb, " ", str));
    }
}
