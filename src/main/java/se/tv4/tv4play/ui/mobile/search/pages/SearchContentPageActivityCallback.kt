/*
 * Applies values observed by the search content page activity to its views. Colour events animate
 * the background from the previous ambience colour to the new one, and toolbar states set the
 * title, background style, content anchoring, alpha and tint. The running animator is held on the
 * activity, so each new colour event finishes the old one before starting its own.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.color.logEvent
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel.ToolbarType
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R

// Observer for SearchContentPageActivity: kind 0 animates the background colour,
// any other kind applies a toolbar state.
class SearchContentPageActivityCallback(
  val activity: SearchContentPageActivity,
  val kind: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // A null event is logged but changes nothing on screen.
        val event = value as ColorEvent?
        logEvent(event)
        if (event != null) {
          // Without a previous event, the animation starts from the view model's default colour.
          val startColor = event.previous?.toAmbienceColor
            ?: activity.colorViewModel.defaultColor
          // Ending the previous animator jumps it to its final colour, so two animators never
          // write the background at the same time.
          activity.animator?.end()
          activity.animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startColor,
            event.toAmbienceColor
          ).apply {
            // The duration is the platform's short animation time, read from resources on each
            // event.
            duration = activity.resources.getInteger(
              android.R.integer.config_shortAnimTime
            ).toLong()
            addUpdateListener {
              activity.binding.background.setBackgroundColor(
                it.animatedValue as Int
              )
            }
            start()
          }
        }
      }
      else -> {
        val state = value as ToolbarViewModel.ToolbarState
        val title = state.title
        with(activity.binding.toolbarBinding) {
          toolbarLogo.hideView()
          toolbarTitleTextview.showView()
          toolbarTitleTextview.text = title
        }
        // Only OPAQUE passes false to setContentAnchored; TRANSPARENT and FADING_GRADIENT both
        // pass true.
        when (state.toolbarType) {
          ToolbarType.TRANSPARENT -> {
            activity.setContentAnchored(true)
            activity.binding.toolbarBinding.toolbarBackground.setBackgroundColor(
              ContextCompat.getColor(activity, R.color.toolbar_transparent)
            )
          }
          ToolbarType.FADING_GRADIENT -> {
            activity.setContentAnchored(true)
            activity.binding.toolbarBinding.toolbarBackground.background =
              ContextCompat.getDrawable(activity, R.drawable.toolbar_fading_gradient)
          }
          ToolbarType.OPAQUE -> {
            activity.setContentAnchored(false)
            activity.binding.toolbarBinding.toolbarBackground.setBackgroundColor(
              ContextCompat.getColor(activity, R.color.toolbar_opaque)
            )
          }
        }
        with(activity.binding.toolbarBinding) {
          toolbarTitleTextview.alpha = state.toolbarTitleAlpha
          // The logo follows the title's alpha even though it was hidden above.
          toolbarLogo.alpha = state.toolbarTitleAlpha
        }
        // The tint runs after the background is replaced, so it colours the new background.
        // mutate() keeps the tint from reaching other drawables that share the same resource
        // state.
        state.tintColor?.let {
          activity.binding.toolbarBinding.toolbarBackground.background.mutate().setTint(it)
        }
      }
    }
  }

}
