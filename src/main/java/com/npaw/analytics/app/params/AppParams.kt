/*
 * Supplies app-level parameter values, each getter tagged with a @Param key and priority, built
 * from the analytics options and the Android context.
 */
package com.npaw.analytics.app.params

import android.content.Context
import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param
import org.json.JSONException

class AppParams(private val analyticsOptions: AnalyticsOptions, private val context: Context) {
    @Param(key = "deviceInfo", priority = 9)
    @Throws(JSONException::class)
    fun getDeviceInfoString(): String {
        // Builds device info from the options, with the device type also given the context, then
        // serializes it to a JSON string; this can throw JSONException.
        return DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build()
            .mapToJSONString()
    }

    @Param(key = "navContext", priority = 10)
    fun getNavContext(): String? {
        // The application name, read from the context, becomes navContext and may be null.
        return Utils.getApplicationName(context)
    }
}
