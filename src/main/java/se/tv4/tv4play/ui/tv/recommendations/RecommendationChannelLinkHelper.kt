/*
 * Defines app-link action types that each report a fixed string tag through getActionType, and
 * ProgramAction also carries the program id.
 */
package se.tv4.tv4play.ui.tv.recommendations

import androidx.annotation.RequiresApi

@RequiresApi
class RecommendationChannelLinkHelper {

    /**
     * With runtime retention, reflection can read this annotation; it takes no parameters.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ActionFlags

    sealed interface AppLinkAction {
        fun getActionType(): String
    }

    class ProgramAction(
        val programId: String,
    ) : AppLinkAction {
        override fun getActionType(): String = "programId"
    }

    class StartAction : AppLinkAction {
        override fun getActionType(): String = "start"
    }
}
