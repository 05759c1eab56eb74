/*
 * Helpers for writing nullable values into a Bundle: booleans and ints are stored as longs, and
 * strings are cut to 100 characters.
 */
package se.tv4.tv4play.services.tracking.util

import android.os.Bundle

internal fun Bundle.putBooleanAsLong(key: String, value: Boolean?) =
    putLong(key, if (value!!) 1 else 0)

internal fun Bundle.putIntegerAsLong(key: String, integer: Int?) =
    putLong(key, integer!!.toLong())

/**
 * A null or empty value puts nothing, so the key stays absent.
 */
internal fun Bundle.putTruncatedString(key: String, value: String?) =
    ((value?.take(100) ?: "").let { if (it.isNotEmpty()) putString(key, it) })
