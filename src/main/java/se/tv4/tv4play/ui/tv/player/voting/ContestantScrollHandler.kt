package se.tv4.tv4play.ui.tv.player.voting

internal class ContestantScrollHandler(
    private val fragment: VoteContestantsFragment
) :
    Function2<Int, Int, Unit> {
    override fun invoke(first: Int, second: Int) {
        // Scroll so that the focused contestant ends up in the vertical middle of the screen
        val selectedViewCenterY = fragment.binding?.root?.height?.div(2) ?: 0

        val middle = second / 2

        // Example: first 800, second 200, root height 1000 gives 800 + 100 - 500 = 400; a null
        // binding gives a center of 0.
        val transformedY = first + middle - selectedViewCenterY

        fragment.binding!!.scrollView.smoothScrollTo(
            0, transformedY
        )
    }
}
