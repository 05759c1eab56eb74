/*
 * Binds one program to the program-click callback, so a no-argument click invokes it with that
 * program; every variant does the same.
 */
package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

class OfflineProgramClickAction(
    val onProgramClicked: Function1<OfflineItem.OfflineProgram, Unit>,
    val offlineProgram: OfflineItem.OfflineProgram,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> onProgramClicked.invoke(offlineProgram)
            else -> onProgramClicked.invoke(offlineProgram)
        }
    }
}
