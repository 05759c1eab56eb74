/*
 * Function called with an asset id that starts TrailerPlayerActivity through its newIntent
 * factory, passing the fragment's context and the fixed flags true and false.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity

/**
 * 打开预告片播放器
 */
internal class CdpFragmentPageAdapter8(val receiver: CdpFragment) :
    Function1<String, Unit> {
    override fun invoke(assetId: String) =
        receiver.startActivity(
            TrailerPlayerActivity.newIntent(
                assetId,
                receiver.requireContext(),
                true,
                false
            )
        )
}
