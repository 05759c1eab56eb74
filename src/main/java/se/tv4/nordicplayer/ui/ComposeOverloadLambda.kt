/*
 * Stores up to three captured arguments, a changed-flag word and a case number. When Compose
 * invokes it with a Composer, it calls one of nine composables with those arguments cast back to
 * their types. The slots source, subject and target are untyped, so each case decides which slot
 * holds which argument. The secondary constructors reorder their parameters into the slots that
 * their cases read. Every branch passes updateChangedFlags(changed or 1) and ignores the
 * changedFlags argument of invoke.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import extras.PlayableExtras
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.offline.OfflineContent
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.mobile.offline.OfflineActivity
import se.tv4.tv4play.ui.mobile.offline.OfflineBackAction
import se.tv4.tv4play.ui.mobile.offline.OfflinePlayableView
import se.tv4.tv4play.ui.mobile.offline.OfflineToolbar
import se.tv4.tv4play.ui.mobile.offline.offlineProgramItem
import se.tv4.tv4play.ui.mobile.pip.PipManager
import se.tv4.tv4play.ui.mobile.pip.PlayerPip
import se.tv4.tv4play.ui.tv.player.PlayerActivityAction
import se.tv4.tv4play.ui.tv.player.voting.votingSidebar

/**
 * Recompose callback that calls a composable again with its captured arguments;
 * [caseIndex] selects which composable is called.
 */
class ComposeOverloadLambda(
    @JvmField val source: Any?,
    @JvmField val subject: Any?,
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val caseIndex: Int,
) : (Composer, Int) -> Unit {
    /**
     * Puts modifier in target, value in source and function in subject, the layout case 4 reads:
     * Modifier from target, OfflineProgram from source and the (Any?) -> Unit callback from
     * subject.
     */
    constructor(
        modifier: Modifier,
        value: Any?,
        function: Function<*>,
        changed: Int,
        caseIndex: Int,
    ) : this(value, function, modifier, changed, caseIndex)

    /**
     * Puts function in source, text in subject and value in target, matching cases 1 and 5, which
     * read the String from subject and the () -> Unit from source.
     */
    constructor(text: String, function: () -> Unit, value: Any?, changed: Int, caseIndex: Int) :
        this(function, text, value, changed, caseIndex)

    /**
     * Fixes caseIndex to 7 and stores onClose, player and pipManager in source, subject and
     * target, the slots case 7 reads for PlayerPip.
     */
    constructor(player: Player, pipManager: PipManager, onClose: () -> Unit, changed: Int) :
        this(onClose, player, pipManager, changed, 7)

    /**
     * Casts to function types cannot check parameter or return types at runtime, hence the
     * suppression; a slot holding the wrong class shows up as a ClassCastException when invoke
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Any caseIndex other than 0 to 7, such as 8 or -1, reaches the else branch and the voting
        // sidebar.
        when (caseIndex) {
            // The stored flags are or-ed with 1 before updateChangedFlags, so changed = 4 (binary
            // 100) becomes 5 (binary 101).
            0 -> runToolbar(source as () -> Unit, subject as LanguageTracks, target as Modifier, composer, updateChangedFlags(changed or 1))
            1 -> centerIcon(subject as String, source as () -> Unit, target as Modifier, composer, updateChangedFlags(changed or 1))
            // OfflinePage is a member of OfflineActivity, so source holds the receiver and only
            // subject and target become arguments.
            2 ->
                (source as OfflineActivity).OfflinePage(
                    subject as OfflineContent,
                    target as LifecycleOwner,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            3 ->
                (source as OfflineActivity).showPlayableDialog(
                    subject as OfflineItem.OfflinePlayable,
                    target as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            4 ->
                offlineProgramItem(
                    target as Modifier,
                    source as OfflineItem.OfflineProgram,
                    subject as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            5 -> OfflineToolbar(subject as String, source as () -> Unit, target as OfflineBackAction, composer, updateChangedFlags(changed or 1))
            6 ->
                OfflinePlayableView(
                    target as Modifier,
                    source as OfflineItem.OfflinePlayable,
                    subject as PlayableExtras,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            7 -> PlayerPip(subject as Player, target as PipManager, source as () -> Unit, composer, updateChangedFlags(changed or 1))
            else ->
                votingSidebar(
                    target as Modifier,
                    source as PlayerPollViewModel.SidebarViewState,
                    subject as PlayerActivityAction,
                    composer,
                    updateChangedFlags(changed or 1),
                )
        }
    }
}
