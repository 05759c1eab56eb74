/*
 * Declares a decoder that turns a hash string and target size into a callback result.
 */
package se.tv4.nordicplayer.ui

interface BlurHash {
    fun decode(hash: String, width: Int, height: Int, callback: (Any?) -> Unit)
}
