/*
 * Hosts the phone detail page and tints it to the program's ambience color. On a fresh start it
 * reads the launch parameters from its intent, passes any ambience color to the color view model
 * and asks the shared detail view model to load the program. After recreation the view models
 * still hold that state, so nothing is loaded again. Each color event starts a new animator that
 * fades from the previous color, or from the background color when there is none, to the new one,
 * after cancelling any fade still running.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityCdpBinding

/**
 * Phone host of [CdpFragment]. The fragment shares this activity's [CdpViewModel], which loads
 * the program named by the "launch_params" extra that [CdpLauncher] puts.
 */
class CdpActivity : AppCompatActivity() {

    lateinit var binding: ActivityCdpBinding
    val cdpViewModel: CdpViewModel by viewModel()
    val uiColorViewModel: UIColorViewModel by viewModel()
    /**
     * Kept so the next color event can cancel a fade still in progress, which would otherwise keep
     * writing its older tint alongside the new one.
     */
    var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCdpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Ambience changes fade the page tint from the previous color.
        uiColorViewModel.events.observe(this) { colorEvent ->
            if (colorEvent != null) {
                animator?.cancel()
                val animator = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorEvent.previous?.toAmbienceColor ?: ContextCompat.getColor(this, R.color.background),
                    colorEvent.toAmbienceColor,
                )
                animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                animator.addUpdateListener(CdpTintAnimatorListener(this))
                animator.start()
                this.animator = animator
            }
        }

        // The layout's container creates CdpFragment, which shares cdpViewModel.
        if (savedInstanceState == null) {
            // Skipped on recreation, since the view models kept the loaded page and color and a
            // reload would fetch it again.
            loadLaunchParams()
        }
    }

    fun loadLaunchParams() {
        // Returns without loading when the extra is missing, so nothing is fetched and no error is
        // set.
        val params = intent.getParcelableExtra<CdpLauncher.LaunchParams>("launch_params") ?: return
        params.ambienceColor?.let { uiColorViewModel.emit(it) }
        cdpViewModel.load(params)
    }
}
