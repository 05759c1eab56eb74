package se.tv4.tv4play.ui.tv.player.endscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LeanbackNextProgramViewBinding

class TvNextProgramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        // Inflates the layout into this view and checks that all required child views are present
        LeanbackNextProgramViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun getDefaultAmbienceColor() = ContextCompat.getColor(context, R.color.background_color)
}
