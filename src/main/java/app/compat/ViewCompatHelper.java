/*
 * Static bridges to newer Android framework APIs: registering view attributes with a
 * layout-inspector PropertyMapper, creating a media session, turning off status-bar contrast
 * enforcement, and enabling TLS session tickets. Each mapper method forwards one attribute name
 * and attribute ID to the mapper and returns the property ID the mapper assigns. That ID is the
 * handle used later when the property's value is read for the inspector. No state is shared, and
 * every method acts only on its arguments.
 */
package app.compat;

import android.content.Context;
import android.media.session.MediaSession;
import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public abstract class ViewCompatHelper {
    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) {
        // mapInt registers a property with a primitive int value.
        return propertyMapper.mapInt("autoSizeStepGranularity", 2130968661);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper) {
        // Tint and tint-mode attributes are registered with mapObject because their values are
        // objects, not primitives.
        return propertyMapper.mapObject("buttonTint", 2130968768);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTintMode", 2130968769);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTint", 2130968848);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTint", 2130968675);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, IntFunction intFunction) {
        // mapIntEnum uses intFunction to turn each int value into a name the inspector can
        // display.
        return propertyMapper.mapIntEnum("autoSizeTextType", 2130968662, intFunction);
    }

    public static MediaSession createCastMediaSession(Context context) {
        // The string is the session's debug tag. The null third argument supplies no session info
        // bundle.
        return new MediaSession(context, "CastMediaSession", null);
    }

    public static void disableStatusBarContrastEnforced(Window window) {
        // false stops the system from adding its own contrast scrim behind a transparent status
        // bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // SSLSockets throws IllegalArgumentException for a socket type it does not support.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTintMode", 2130968676);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTintMode", 2130968849);
    }

    public static int mapTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tint", 2130970252);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tintMode", 2130970253);
    }

    public static int mapBaselineAligned(PropertyMapper propertyMapper) {
        // Unlike the other mappers, this one takes the platform android.R.attr ID rather than a
        // numeric literal.
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTint", 2130969137);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTintMode", 2130969138);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", 2130968658);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMinTextSize", 2130968659);
    }
}
