/*
 * Reads values from a JSONObject without throwing. Any exception, including a missing key, becomes
 * false, null or the given default, and a null object gives false or the default.
 */
package com.lansano.otpublishers.headless.UI.extensions

import org.json.JSONObject

internal fun getBooleanOrFalse(jsonObject: JSONObject?, key: String): Boolean {
    return try {
        jsonObject?.getBoolean(key) ?: false
    } catch (e: Exception) {
        false
    }
}

internal fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        this.getString(key)
    } catch (e: Exception) {
        null
    }
}

internal fun JSONObject?.getStringOrDefault(key: String, defaultValue: String): String {
    return try {
        this?.getString(key) ?: defaultValue
    } catch (e: Exception) {
        defaultValue
    }
}
