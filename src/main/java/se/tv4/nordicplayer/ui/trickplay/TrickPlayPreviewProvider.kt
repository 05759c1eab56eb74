/*
 * Renders a preview of TrickPlayFrame backed by a real TrickPlayProvider at position 65000 with
 * zero duration. It builds the provider from four parts: a thumbnail track description with type,
 * size and a VTT URL, a new OkHttpClient, the Context read from LocalContext, and a coroutine
 * scope kept in the composer's remembered slot.
 */
package se.tv4.nordicplayer.ui.trickplay

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.platform.LocalContext

import kotlin.coroutines.EmptyCoroutineContext

import okhttp3.OkHttpClient

import se.tv4.nordicplayer.trickplay.TrickPlayProvider
import se.tv4.nordicplayer.video.Thumbnails
import se.tv4.nordicplayer.video.ThumbnailsType

private class TrickPlayPreviewProvider : Function2<Composer, Int, Unit> {
    /**
     * Masking with 0xb keeps bits 0, 1 and 3, so changed = 2 gives 2 and may skip, while changed =
     * 3 gives 3 and always composes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val trickPlay = Thumbnails(
                type = ThumbnailsType.MOBILE,
                width = 400,
                height = 200,
                url = "https://trickplay.example/preview/thumbnails_248p.vtt",
            )
            // A new client is created on every pass through this branch, unlike the scope below,
            // which is remembered.
            val okHttpClient = OkHttpClient()
            val context: Context = composer.consume(LocalContext)

            // Remembered coroutine scope, cancelled when it leaves the composition.
            var scopeHolder = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing remembered yet, so the scope is created on
            // the first composition only and reused after that.
            if (scopeHolder == Composer.Empty) {
                scopeHolder = CompositionScopedCoroutineScopeCanceller(
                    createCompositionCoroutineScope(EmptyCoroutineContext, composer),
                )
                composer.updateRememberedValue(scopeHolder)
            }
            // The cast holds because the only value written to this slot above is a
            // CompositionScopedCoroutineScopeCanceller.
            val scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope

            // Trailing arguments: default argument, composer, changed flags and default mask.
            TrickPlayFrame(
                trickPlayProvider = TrickPlayProvider(trickPlay, okHttpClient, null, context, scope),
                position = 65000L,
                duration = 0L,
                trickPlayEnabled = false,
                isDragging = false,
                null,
                composer,
                28088,
                32,
            )
        }
    }
}
