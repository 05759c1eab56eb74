/*
 * Returns the current value, throwing IllegalStateException when it is null.
 */
package com.lansano.otpublishers.headless.UI.extensions

import androidx.lifecycle.MutableLiveData

internal inline fun <T : Any?> MutableLiveData<T>.requireValue(): T =
    value ?: error("LiveData does not have any value")
