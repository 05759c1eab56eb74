/*
 * Turns a BlurHash string into a BitmapDrawable of the requested size and sends it to a callback.
 * decode starts on the main dispatcher, checks an LruCache keyed by the string alone, and decodes
 * on the IO dispatcher only if the cache misses. Decoding reads the component counts, the AC
 * scale, one DC colour and the AC colours, then sums cosine-weighted colours for each pixel.
 * Strings that are too short or the wrong length give a drawable with a null bitmap, and that
 * drawable is cached as well. BlurHashWrapperImpl cancels the public scope and empties the public
 * cache.
 */
package se.tv4.tv4play.services.image.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlurHash(
    val context: Context,
    cacheSize: Int,
    private val punch: Float
) : se.tv4.nordicplayer.ui.BlurHash {

    /**
     * The default cache holds 10 entries, because LruCache without a sizeOf override counts
     * entries, and punch 1.0f leaves the AC scale unchanged.
     */
    constructor(
        context: Context
    ) : this(context, 10, 1.0f)

    /**
     * The key is only the blur string, so a later call with the same string but a different width
     * and height gets the drawable decoded at the first size.
     */
    val cache: LruCache<String, BitmapDrawable> = LruCache(cacheSize)

    /**
     * Runs on the main dispatcher, so response is always called on the main thread. Once this
     * scope is cancelled, any later launch on it is cancelled at once and never calls response.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    // Decodes the blur string off the main thread, caches the drawable and hands it to the response
    override fun decode(
        blurString: String,
        width: Int,
        height: Int,
        response: (Any?) -> Unit
    ) {
        scope.launch {
            // The cache is read before switching to IO; on a hit, the IO block simply returns the
            // cached drawable.
            val blurHashBitmap = cache[blurString]
            withContext(Dispatchers.IO) {
                blurHashBitmap ?: let {
                    val bitmap: Bitmap?
                    if (blurString.length < 6) {
                        // Six characters is the fixed header: one for the size flag, one for the
                        // AC maximum and four for the DC colour.
                        bitmap = null
                    } else {
                        val numCompEnc = BlurHashDecoder.decodeBase83(0, 1, blurString)
                        // The size flag packs both counts in base 9; for example, 21 gives
                        // numCompX = 21 % 9 + 1 = 4 and numCompY = 21 / 9 + 1 = 3.
                        val numCompX = (numCompEnc % 9) + 1
                        val numCompY = (numCompEnc / 9) + 1
                        // The expected length is 4 plus 2 characters for each component, with DC
                        // counted among them, so 4×3 components need 4 + 24 = 28 characters.
                        if (blurString.length != 4 + 2 * numCompX * numCompY) {
                            bitmap = null
                        } else {
                            val maxAcEnc = BlurHashDecoder.decodeBase83(1, 2, blurString)
                            // For example, an encoded maximum of 82 gives (82 + 1) / 166 = 0.5.
                            val quantMaxValue = (maxAcEnc + 1) / 166f
                            val colors =
                                Array(numCompX * numCompY) { i ->
                                    if (i == 0) {
                                        // The DC colour is characters 2 to 6, read as one 24-bit
                                        // RGB value; each byte then goes through srgbToLinear.
                                        val colorEnc =
                                            BlurHashDecoder.decodeBase83(2, 6, blurString)
                                        // For example, 16744448 splits into r = 255, g = 128, b =
                                        // 0.
                                        val r = colorEnc shr 16
                                        val g = (colorEnc shr 8) and 255
                                        val b = colorEnc and 255
                                        floatArrayOf(
                                            BlurHashDecoder.srgbToLinear(r),
                                            BlurHashDecoder.srgbToLinear(g),
                                            BlurHashDecoder.srgbToLinear(b)
                                        )
                                    } else {
                                        // Each AC component i uses two characters starting at 4 +
                                        // 2i; for example, i = 1 reads characters 6 to 8.
                                        val colorEnc = BlurHashDecoder.decodeBase83(
                                            4 + i * 2,
                                            4 + i * 2 + 2,
                                            blurString
                                        )
                                        // A punch above 1 makes every AC component larger, which
                                        // gives more contrast than the string alone encodes.
                                        val scale = quantMaxValue * punch
                                        // The value holds three base-19 digits, r·361 + g·19 + b,
                                        // and each digit from 0 to 18 maps through (d − 9) / 9 to
                                        // the range −1 to 1. For example, 3610 gives digits 10, 0,
                                        // 0, so acR = 1/9, acG = −1 and acB = −1, which become
                                        // 1/81, −1 and −1 before scaling.
                                        val r = colorEnc / (19 * 19)
                                        val g = (colorEnc / 19) % 19
                                        val b = colorEnc % 19
                                        val acR = (r - 9) / 9f
                                        val acG = (g - 9) / 9f
                                        val acB = (b - 9) / 9f
                                        // Signed square of each quantised AC component
                                        floatArrayOf(
                                            Math.copySign(Math.pow(acR.toDouble(), 2.0).toFloat(), acR) * scale,
                                            Math.copySign(Math.pow(acG.toDouble(), 2.0).toFloat(), acG) * scale,
                                            Math.copySign(Math.pow(acB.toDouble(), 2.0).toFloat(), acB) * scale
                                        )
                                    }
                                }
                            val pixels = IntArray(width * height)
                            // These are new zeroed arrays on every call; they replace any entry
                            // stored under the same size in the decoder's caches and are passed to
                            // basisValue with the flag true.
                            val cosinesX = DoubleArray(width * numCompX)
                            BlurHashDecoder.xCache[width * numCompX] = cosinesX
                            val cosinesY = DoubleArray(height * numCompY)
                            BlurHashDecoder.yCache[height * numCompY] = cosinesY

                            for (y in 0 until height) {
                                for (x in 0 until width) {
                                    var r = 0f
                                    var g = 0f
                                    var b = 0f
                                    for (j in 0 until numCompY) {
                                        for (i in 0 until numCompX) {
                                            // Each pixel is the sum over all components of
                                            // colors[i + j·numCompX] times the product of the x
                                            // and y basis values.
                                            val basics = BlurHashDecoder.basisValue(cosinesX, true, i, numCompX, x, width) * BlurHashDecoder.basisValue(cosinesY, true, j, numCompY, y, height)
                                            val colour = colors[i + j * numCompX]
                                            r += colour[0] * basics.toFloat()
                                            g += colour[1] * basics.toFloat()
                                            b += colour[2] * basics.toFloat()
                                        }
                                    }
                                    val intR = BlurHashDecoder.linearToSrgb(r)
                                    val intG = BlurHashDecoder.linearToSrgb(g)
                                    val intB = BlurHashDecoder.linearToSrgb(b)
                                    // Pixels are stored row by row at x + width·y, as opaque
                                    // colours after linearToSrgb.
                                    pixels[x + width * y] = Color.rgb(intR, intG, intB)
                                }
                            }
                            // Bitmap.createBitmap throws IllegalArgumentException when width or
                            // height is 0 or less.
                            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                        }
                    }
                    // Context resources set the drawable's density. A null bitmap from an invalid
                    // string is wrapped and cached too, so the same string is not parsed again.
                    val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
                    cache.put(blurString, bitmapDrawable)
                    bitmapDrawable
                }
            }.let(response)
        }
    }
}
