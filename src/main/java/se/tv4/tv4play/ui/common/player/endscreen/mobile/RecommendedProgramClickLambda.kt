/*
 * Click handler that hands one id of a recommended program to onSelect, with variant choosing
 * which id.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset

/* synthetic lambda */ class RecommendedProgramClickLambda(val onSelect: (String) -> Unit, val recommendedProgram: RecommendedProgramAsset, val variant: Int) : Function0<Unit> {
    override fun invoke() {
        // Variants 0 and 2 send assetId. Variant 1 and every other value, including negatives,
        // send cdpAssetId.
        when (this.variant) {
            0 -> this.onSelect.invoke(this.recommendedProgram.assetId)

            1 -> this.onSelect.invoke(this.recommendedProgram.cdpAssetId)

            2 -> this.onSelect.invoke(this.recommendedProgram.assetId)

            else -> this.onSelect.invoke(this.recommendedProgram.cdpAssetId)
        }
    }
}
