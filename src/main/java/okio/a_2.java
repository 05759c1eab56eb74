/*
 * Static, stateless wrappers. Two forward to java.nio.file for symbolic links and deletion. The
 * rest call Android APIs to load two font resources, build picture-in-picture parameters and
 * remote actions, and register a broadcast receiver on an activity. The builder helpers change the
 * builder passed in and ignore the builder returned, so a caller creates one with
 * newPictureInPictureParamsBuilder and then applies setAspectRatio and setSourceRectHint to that
 * same object.
 */
package okio;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.util.Rational;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

import se.tv4.tv4play.R;
import se.tv4.tv4play.ui.mobile.BaseActivity;

public abstract class a_2
{
    public static void createSymbolicLink(final java.nio.file.Path path, final java.nio.file.Path path2, final FileAttribute[] array) throws IOException {
        // path is the link that is created and path2 is the target it points to; an existing file
        // at path makes the call throw.
        Files.createSymbolicLink(path, path2, array);
    }
    
    public static void deleteIfExists(final java.nio.file.Path path) throws IOException {
        // The boolean result is dropped, so callers cannot tell a missing file from a deleted one.
        Files.deleteIfExists(path);
    }
    
    public static void m() {
    }
    
    public static Typeface nordicBoldTypeface(final Resources resources) {
        return resources.getFont(R.font.nordic_bold);
    }
    
    public static Typeface nordicRegularTypeface(final Resources resources) {
        return resources.getFont(R.font.nordic_regular);
    }
    
    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
    
    public static RemoteAction newRemoteAction(final Icon icon, final PendingIntent pendingIntent) {
        return new RemoteAction(icon, "", "", pendingIntent);
    }
    
    public static void registerReceiver(final BaseActivity baseActivity, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        // The flag RECEIVER_EXPORTED is passed to registerReceiver together with the receiver and filter.
        baseActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
    
    public static void setAspectRatio(final PictureInPictureParams.Builder builder, final Rational rational) {
        builder.setAspectRatio(rational);
    }
    
    public static void setSourceRectHint(final PictureInPictureParams.Builder builder, final Rect sourceRectHint) {
        builder.setSourceRectHint(sourceRectHint);
    }
}
