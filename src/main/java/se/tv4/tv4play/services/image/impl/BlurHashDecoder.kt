package se.tv4.tv4play.services.image.impl

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Helpers for decoding BlurHash strings: base-83 digits, sRGB/linear conversion and the cosine
 * basis, with cosine tables kept per width/height times component count.
 */
object BlurHashDecoder {
    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    val xCache: HashMap<Int, DoubleArray> = HashMap()
    val yCache: HashMap<Int, DoubleArray> = HashMap()

    fun decodeBase83(from: Int, to: Int, str: String): Int {
        var result = 0
        for (i in from until to) {
            result = result * 83 + CHARS.indexOf(str[i])
        }
        return result
    }

    fun srgbToLinear(colorEnc: Int): Float {
        val v = colorEnc / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) {
            (v * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).roundToInt()
        }
    }

    /**
     * Cosine for component [component] at position [position]; with [calculate] set the value is
     * computed and stored in [cosines], otherwise it is read from there.
     */
    fun basisValue(cosines: DoubleArray, calculate: Boolean, component: Int, numComp: Int, position: Int, size: Int): Double {
        if (calculate) {
            cosines[component + numComp * position] = cos(Math.PI * position * component / size)
        }
        return cosines[component + numComp * position]
    }
}
