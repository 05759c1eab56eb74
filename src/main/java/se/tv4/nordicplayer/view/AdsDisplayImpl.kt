/*
 * Inflates the ads display layout once, at construction, and exposes its binding so that
 * AdUiHeightUpdater can resize the adsOverlay view.
 */
package se.tv4.nordicplayer.view

import android.content.Context
import android.view.LayoutInflater
import se.tv4.nordicplayer.databinding.AdsDisplayBinding

class AdsDisplayImpl(context: Context) : AdsDisplay {

    val binding = AdsDisplayBinding.inflate(LayoutInflater.from(context))
}
