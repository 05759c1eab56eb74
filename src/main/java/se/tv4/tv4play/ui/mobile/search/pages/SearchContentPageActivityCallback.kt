package se.tv4.tv4play.ui.mobile.search.pages

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.color.logEvent
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarType
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel

// Observer for SearchContentPageActivity: kind 0 animates the background colour,
// any other kind applies a toolbar state.
class SearchContentPageActivityCallback(
  val activity: SearchContentPageActivity,
  val kind: Int
) : (Any?) -> Unit {

  /**
   * The value is cast according to kind, so each instance must observe only the matching data.
   */
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val event = value as ColorEvent?
        event.logEvent()
        if (event != null) {
          // With no previous colour the fade starts from the default colour of the view model.
          val startColor = event.previous?.color
            ?: activity.colorViewModel.defaultColor
          // Ends the running animation before starting a new one, so two animators never write the
          // background at once.
          activity.animator?.end()
          activity.animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startColor,
            event.color
          ).apply {
            duration = activity.resources.getInteger(
              android.R.integer.config_shortAnimTime
            ).toLong()
            addUpdateListener {
              activity.binding.contentBackgroundContainer.setBackgroundColor(
                it.animatedValue as Int
              )
            }
            start()
          }
        }
      }
      else -> {
        // Any kind other than 0 must deliver a non-null ToolbarState, otherwise this cast throws.
        val state = value as ToolbarViewModel.ToolbarState
        val title = state.title
        with(activity.binding.toolbar) {
          toolbarLogo.hideView()
          toolbarTitleTextview.showView()
          toolbarTitleTextview.text = title
        }
        when (state.type) {
          ToolbarType.TRANSPARENT -> {
            activity.setContentBehindToolbar(true)
            activity.binding.toolbar.toolbarContainer.setBackgroundColor(
              ContextCompat.getColor(activity, 2131100696)
            )
          }
          ToolbarType.FADING_GRADIENT -> {
            activity.setContentBehindToolbar(true)
            activity.binding.toolbar.toolbarContainer.background =
              ContextCompat.getDrawable(activity, 2131231093)
          }
          ToolbarType.OPAQUE -> {
            activity.setContentBehindToolbar(false)
            activity.binding.toolbar.toolbarContainer.setBackgroundColor(
              ContextCompat.getColor(activity, 2131099682)
            )
          }
        }
        with(activity.binding.toolbar) {
          toolbarTitleTextview.alpha = state.alpha
          toolbarLogo.alpha = state.alpha
        }
        // The background is mutated before tinting so the tint does not reach other users of the
        // same drawable, and this runs after the type branch has set that background.
        state.backgroundColor?.let {
          activity.binding.toolbar.toolbarContainer.background.mutate().setTint(it)
        }
      }
    }
  }

}
