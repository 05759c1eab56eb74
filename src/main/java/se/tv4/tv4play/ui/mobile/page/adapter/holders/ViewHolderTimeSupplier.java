/*
 * Supplies a GMT calendar through Kotlin's no-argument function type, so it can be passed wherever
 * a Function0 is expected. Each instance carries an integer tag that picks a switch branch in
 * invoke. Every branch returns the result of DateTimeUtils.getGmtCalendar(), so callers get the
 * same kind of value whatever tag they passed.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders;

import kotlin.jvm.functions.Function0;

import se.tv4.tv4play.domain.util.DateTimeUtils;

public final class ViewHolderTimeSupplier implements Function0 {
    /**
     * Set once by the creator and used only to choose a branch; any value outside 0 to 6 takes the
     * default branch.
     */
    public final int classId;

    public ViewHolderTimeSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All eight branches make the same call, so changing the tag never changes what invoke
        // returns.
        switch (this.classId) {
            case 0:
                int clipIndex = ClipsPanelViewHolder.ClipsPanelItemsAdapter.ClipViewHolder.DEFAULT_INDEX;
                return DateTimeUtils.getGmtCalendar();
            case 1:
                int episodeId = EpisodesPanelViewHolder.EpisodesPanelItemsAdapter.EpisodeViewHolder.DEFAULT_ID;
                return DateTimeUtils.getGmtCalendar();
            case 2:
                int movieId = MediaPanelViewHolder.MediaPanelItemsAdapter.MovieViewHolder.INITIAL_ID;
                return DateTimeUtils.getGmtCalendar();
            case 3:
                int sportEventValue = SportEventsPanelViewHolder.SportEventsPanelItemsAdapter.SportEventViewHolder.DEFAULT_INT;
                return DateTimeUtils.getGmtCalendar();
            case 4:
                int page = MultiSinglePanelViewHolderKt.initialPage;
                return DateTimeUtils.getGmtCalendar();
            case 5:
                int programViewType = ProgramCardViewHolder.VIEW_TYPE;
                return DateTimeUtils.getGmtCalendar();
            case 6:
                int assetViewType = SinglePanelAssetViewHolder.VIEW_TYPE;
                return DateTimeUtils.getGmtCalendar();
            default:
                int topAssetValue = SinglePanelTopAssetViewHolder.DEFAULT_VALUE;
                return DateTimeUtils.getGmtCalendar();
        }
    }
}
