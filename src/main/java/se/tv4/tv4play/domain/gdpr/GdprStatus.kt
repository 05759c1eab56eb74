package se.tv4.tv4play.domain.gdpr

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The user's consent string as the consent platform stores it (IAB TCF v2), or null before any
 * choice was made.
 */
fun getGdprStatus(context: Context): String? =
    PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null)
