package se.tv4.tv4play.ui.tv.player.voting

internal class ContestantScrollHandler(
    private val fragment: VoteContestantsFragment
) :
    Function2<Int, Int, Unit> {
    override fun invoke(top: Int, height: Int) {
        // Scroll so that the focused contestant ends up in the vertical middle of the screen
        val selectedViewCenterY = fragment.binding?.root?.height?.div(2) ?: 0

        val middle = height / 2

        // Example: top 800, height 200, root height 1000 gives 800 + 100 - 500 = 400; a null
        // binding gives a center of 0.
        val transformedY = top + middle - selectedViewCenterY

        fragment.binding!!.scrollView.smoothScrollTo(
            0, transformedY
        )
    }
}
