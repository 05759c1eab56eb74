/*
 * Captures a visibility flag, an ImageBitmap, a text, a long time, an IntSize and changed, and
 * when invoked with a Composer calls StreamStartCountdownImage with them. It has no classId, so
 * there is a single target, and the last argument is changed | 1 passed through
 * RecomposeScopeImplKt.a.
 */
package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreamStartCountdownImageLambda implements Function2 {
    public final boolean visible;
    public final ImageBitmap image;
    public final String text;
    public final long time;
    public final IntSize size;
    public final int changed;

    public StreamStartCountdownImageLambda(boolean visible, ImageBitmap image, String text, long time, IntSize size, int changed) {
        this.visible = visible;
        this.image = image;
        this.text = text;
        this.time = time;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Unlike StreamStartCountdownLambda, no defaults value is captured or passed here.
        StreamStartCountdownKt.StreamStartCountdownImage(this.visible, this.image, this.text, this.time, this.size, composer, RecomposeScopeImplKt.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
