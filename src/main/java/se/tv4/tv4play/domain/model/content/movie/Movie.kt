/*
 * Defines the movie contract by joining the program, playable, favorite and recommended asset
 * interfaces into one type. It re-declares several inherited members with their types and adds a
 * few that only movies carry.
 */
package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAssetImages
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset

public interface Movie : ProgramAsset, PlayableAsset, FavoriteAsset, RecommendedAsset {
    override val images: ProgramAssetImages
    override val hasTierAccess: Boolean
    override val parentalRating: ParentalRating?
    override val trailer: String?

    override val label: Label?
    override val description: String
    /**
     * Duration, production year and production countries are declared here rather than inherited;
     * only the year may be null.
     */
    public val duration: Duration
    public val productionYear: String?
    public val productionCountries: List<String>
    public override val isLiveContent: Boolean
}
