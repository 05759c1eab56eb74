/*
 * A Function0 whose result depends on a variant number fixed at construction; a switch in invoke
 * picks the branch. Many variants return Unit. Others return DateTimeUtils.now() or today(), an
 * ImageLoader resolved from Koin's global context, or the result of SnapshotStateKt.g applied to a
 * newly generated view id. Instances hold no other state, so one variant gives the same kind of
 * result on every call.
 */
package se.tv4.tv4play.ui.common.player.endscreen;

import android.view.View;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

import se.tv4.tv4play.domain.util.DateTimeUtils;
import se.tv4.tv4play.services.image.ImageLoader;
import se.tv4.tv4play.ui.common.util.ImageRender;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EpisodeViewHolder;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.MovieHeaderViewHolder;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SeriesHeaderViewHolder;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SimilarTitleViewHolder;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SportEventHeaderViewHolder;
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.UpsellEpisodeViewHolder;
import se.tv4.tv4play.ui.mobile.live.views.LivePanelRecycler;
import se.tv4.tv4play.ui.mobile.live.views.LivePlayableCard;
import se.tv4.tv4play.ui.mobile.player.PlayerActivity;
import se.tv4.tv4play.ui.mobile.player.endscreen.NextClipAdapter;

public final class EndScreenValueSupplier implements Function0 {
    /**
     * Cases exist for 0 to 28; any other value goes to the default branch, which returns
     * DateTimeUtils.now().
     */
    public final int variant;

    public EndScreenValueSupplier(int variant) {
        this.variant = variant;
    }

    // The unused static reads below only make sure the owning class is initialized.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: variant 4 returns Unit, 10 an ImageLoader, 19 today(), 26 a value built from a
        // new view id, and 99 falls to default and returns now().
        switch (this.variant) {
            // Variants 0 to 9, 21 and 24 all return Unit.INSTANCE; among them only 4 does anything
            // first, a read of recommendedTitles.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                {
                    List titles = EndScreenRecommendedTitlesKt.recommendedTitles;
                    return Unit.INSTANCE;
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                {
                    Lazy loader = ImageRender.imageLoader;
                    // Looks up the ImageLoader by its Kotlin class, passing null for the two other
                    // arguments; the cast throws ClassCastException if the lookup yields another
                    // type.
                    return (ImageLoader) GlobalContext.a.a().a.d
                            .b(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null);
                }
            case 11:
                {
                    int stable = EpisodeViewHolder.$stable;
                    // Variants 11 to 18, 20, 22, 23, 25, 27, 28 and default all return
                    // DateTimeUtils.now(); they differ only in which class they touch first.
                    return DateTimeUtils.now();
                }
            case 12:
                {
                    int stable = MovieHeaderViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 13:
                {
                    int stable = SeriesHeaderViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 14:
                {
                    int stable = SimilarTitleViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 15:
                {
                    // Behaves exactly like variant 14.
                    int stable = SimilarTitleViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 16:
                {
                    int stable = SportEventHeaderViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 17:
                {
                    int stable = SportEventHeaderViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            case 18:
                {
                    int stable = SportEventHeaderViewHolder.$stable;
                    // Variants 16, 17 and 18 are identical.
                    return DateTimeUtils.now();
                }
            case 19:
                {
                    int stable = UpsellEpisodeViewHolder.$stable;
                    // The only variant that returns today() rather than now().
                    return DateTimeUtils.today();
                }
            case 20:
                return DateTimeUtils.now();
            case 21:
                return Unit.INSTANCE;
            case 22:
                {
                    int stable = LivePanelRecycler.$stable;
                    return DateTimeUtils.now();
                }
            case 23:
                {
                    int stable = LivePlayableCard.$stable;
                    return DateTimeUtils.now();
                }
            case 24:
                return Unit.INSTANCE;
            case 25:
                return DateTimeUtils.now();
            case 26:
                {
                    int stable = PlayerActivity.$stable;
                    // View.generateViewId returns a new id on each call, so each invocation of
                    // this variant passes a different id to SnapshotStateKt.g.
                    return SnapshotStateKt.g(View.generateViewId());
                }
            case 27:
                return DateTimeUtils.now();
            case 28:
                {
                    int stable = NextClipAdapter.NextContentCardViewHolder.$stable;
                    return DateTimeUtils.now();
                }
            default:
                return DateTimeUtils.now();
        }
    }
}
