/*
 * Builds the channel selector view for the full-screen player and keeps a fragment container
 * showing the right fragment. The factory wires the view to the fragment's tracking manager. A
 * channel pick starts playback through StartPlaybackAction, which then calls the same close
 * callback.
 */
package se.tv4.tv4play.ui.mobile.player

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView

class PlayerPanelFactory(val playerFragment: FullScreenPlayerFragment, val trackingPageName: String, val close: () -> Unit) : (Context) -> View {

    override fun invoke(context: Context): View {
        return ChannelSelectorView(
            context, null
        ).apply {
            setup(
                trackingManager = playerFragment.trackingManager,
                panelMetaData = PanelMetaData(trackingPageName, null, null, -1),
                startPlayback = StartPlaybackAction(playerFragment, close),
                close = close,
            )
        }
    }
}

class FragmentContainerUpdater(
    val fragment: BaseFragment?,
    val fragmentManager: FragmentManager,
    val playerActivity: PlayerActivity,
) : (FragmentContainerView) -> Unit {

    /**
     * Runs on each container update, so it has to avoid replacing a fragment that is already in
     * place.
     */
    override fun invoke(view: FragmentContainerView) {
        // A null fragment leaves the container as it is.
        if (fragment == null) {
            return
        }
        val current = fragmentManager.findFragmentById(view.id)
        // Only swap the fragment when the container does not already hold one of the same type
        if (!playerActivity.hasFragmentOfClass(fragmentManager, fragment.javaClass)
            || current == null
            || current.javaClass != fragment.javaClass
            || !current.isAdded
        ) {
            // The transaction replaces whatever the container holds, without a tag, and commit()
            // schedules it rather than running it at once.
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(view.id, fragment, null)
            transaction.commit()
        }
    }
}
