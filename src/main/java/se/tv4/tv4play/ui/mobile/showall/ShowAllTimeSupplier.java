package se.tv4.tv4play.ui.mobile.showall;

import kotlin.jvm.functions.Function0;

import se.tv4.tv4play.domain.util.DateTimeUtils;

public final class ShowAllTimeSupplier implements Function0 {
    public final int classId;

    public ShowAllTimeSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        switch (i) {
            case 0:
                int clipValue = ShowAllAdapter.ClipViewHolder.initialValue;
                return DateTimeUtils.getGmtCalendar();
            case 1:
                int episodeValue = ShowAllAdapter.EpisodeViewHolder.initialValue;
                return DateTimeUtils.getGmtCalendar();
            case 2:
                int movieValue = ShowAllAdapter.MovieViewHolder.initialValue;
                return DateTimeUtils.getGmtCalendar();
            default:
                int sportEventValue = ShowAllAdapter.SportEventViewHolder.initialValue;
                return DateTimeUtils.getGmtCalendar();
        }
    }
}
