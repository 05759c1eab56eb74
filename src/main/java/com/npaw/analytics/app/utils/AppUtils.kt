/*
 * Static helpers that each write optional fields into a caller-supplied or fresh mutable map and
 * return that same map, so several calls can fill one shared map.
 */
package com.npaw.analytics.app.utils

import com.npaw.core.util.StringUtil

internal class AppUtils {
    companion object {
        @JvmStatic
        fun populateEventNameParams(eventName: String?, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // A null name leaves the map unchanged.
            eventName?.let { params["name"] = it }
            return params
        }

        @JvmStatic
        fun populateScreenNameParams(screenName: String?, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // One screen name fills both page and route.
            screenName?.let {
                params["page"] = it
                params["route"] = it
            }
            return params
        }

        @JvmStatic
        fun populateDimensionsParams(dimensions: Map<String, String>, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // Empty dimensions add no key, so any existing dimensions entry stays as it was.
            if (dimensions.isNotEmpty()) {
                params["dimensions"] = StringUtil.toString(dimensions)
            }

            return params
        }

        @JvmStatic
        fun populateMetricsParams(metrics: Map<String, Double>, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            if (metrics.isNotEmpty()) {
                // The metric doubles go through StringUtil.toString into the values key, and empty
                // metrics add nothing.
                params["values"] = StringUtil.toString(metrics)
            }

            return params
        }
    }
}
