/*
 * Keeps seven captured arguments, a changed-flags value and a case number, and when invoked with a
 * Composer re-runs one of five composable calls with those arguments cast back to their parameter
 * types. The three secondary constructors shuffle their parameters into the slots and fix caseId
 * at 2, 3 and 4, so cases 0 and 1 are only reachable through the primary constructor. Each case
 * reads the slots in the order its own constructor wrote them.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.mobile.MobileEndScreenRecommendedTitles
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment

// Recomposition lambda shared by several composables; caseId selects which one is re-invoked
// with the captured arguments.
class ComposeContentLambda(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val captured5: Any?, val captured6: Any?, val changedFlags: Int, val caseId: Int) : Function2<Any?, Any?, Any?> {

	/**
	 * Slots become fontFamily, uiType, streamingLocations, toStartPage, login, dismiss, logout, so
	 * the first two parameters swap places and dismiss moves to slot 5.
	 */
	constructor(uiType: UiType, fontFamily: FontFamily, streamingLocations: List<*>, dismiss: Function0<*>, toStartPage: Function0<*>, login: Function0<*>, logout: Function0<*>, changedFlags: Int) : this(fontFamily, uiType, streamingLocations, toStartPage, login, dismiss, logout, changedFlags, 2)

	/**
	 * Slots become targetPlatform, recommendedPrograms, onPlayAsset, onGoToCdp, onPlaySliderAsset,
	 * onClose, onPlayAssetTrailer; case 3 restores the parameter order when it reads them.
	 */
	constructor(targetPlatform: TargetPlatform, recommendedPrograms: List<*>, onClose: Function0<*>, onPlayAsset: Function1<*, *>, onPlayAssetTrailer: Function2<*, *, *>, onGoToCdp: Function1<*, *>, onPlaySliderAsset: Function1<*, *>?, changedFlags: Int) : this(targetPlatform, recommendedPrograms, onPlayAsset, onGoToCdp, onPlaySliderAsset, onClose, onPlayAssetTrailer, changedFlags, 3)

	/**
	 * The fragment goes in slot 0 because case 4 calls showPlayableStateDialog on it;
	 * onDismissRequest moves to slot 5.
	 */
	constructor(fragment: MyDownloadsFragment, offlinePlayable: OfflineItem.OfflinePlayable, onDismissRequest: Function0<*>, onCreateOfflineIconClicked: Function0<*>?, onDeleteOfflineItemClicked: Function0<*>?, onIncreaseQualityClicked: Function0<*>?, onConfirmDeleteFromPreviewAssetClicked: Function0<*>?, changedFlags: Int) : this(fragment, offlinePlayable, onCreateOfflineIconClicked, onDeleteOfflineItemClicked, onIncreaseQualityClicked, onDismissRequest, onConfirmDeleteFromPreviewAssetClicked, changedFlags, 4)

	/**
	 * Only p1 is used, as the Composer; p2 is ignored, and the result is whatever the selected
	 * call returns.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
		0 -> run {
			val composer = p1 as Composer
			// The changed flags are ORed with 1, setting the lowest bit, before being passed
			// through updateChangedFlags to the re-invoked composable.
			LanguageSelector(captured0 as LanguageTracks, captured1 as UiType, captured2 as Function1<LanguageTrack, Unit>, captured3 as Function1<LanguageTrack, Unit>, captured4 as Function1<SubtitleSize, Unit>, captured5 as Function0<Unit>, captured6 as Modifier?, composer, updateChangedFlags(changedFlags or 1))
		}

		1 -> run {
			val composer = p1 as Composer
			channelMetadata(captured0 as String?, captured1 as String, captured2 as String?, captured3 as String?, captured4 as String?, captured5 as String?, captured6 as String?, composer, updateChangedFlags(changedFlags or 1))
		}

		2 -> run {
			val composer = p1 as Composer
			// uiType is read from slot 1 and fontFamily from slot 0, undoing the swap made by the
			// first secondary constructor.
			StreamLimitFlow(captured1 as UiType, captured0 as FontFamily, captured2 as List<*>, captured5 as Function0<Unit>, captured3 as Function0<Unit>, captured4 as Function0<Unit>, captured6 as Function0<Unit>, composer, updateChangedFlags(changedFlags or 1))
		}

		3 -> run {
			val composer = p1 as Composer
			MobileEndScreenRecommendedTitles(captured0 as TargetPlatform, captured1 as List<*>, captured5 as Function0<Unit>, captured2 as Function1<*, Unit>, captured6 as Function2<*, *, Unit>, captured3 as Function1<*, Unit>, captured4 as Function1<*, Unit>?, composer, updateChangedFlags(changedFlags or 1))
		}

		else -> run {
			// Any caseId other than 0 to 3, including the 4 set by the MyDownloadsFragment
			// constructor, reaches this branch.
			val composer = p1 as Composer
			(captured0 as MyDownloadsFragment).showPlayableStateDialog(captured1 as OfflineItem.OfflinePlayable, captured5 as Function0<Unit>, captured2 as Function0<Unit>?, captured3 as Function0<Unit>?, captured4 as Function0<Unit>?, captured6 as Function0<Unit>?, composer, updateChangedFlags(changedFlags or 1))
		}
	}


}
