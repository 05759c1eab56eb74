/*
 * Lays out and animates the carousel in two chained passes over one ConstraintSet. Branch 0 lets
 * the carousel constrain its previous, main, buffer and preview lists. It then sets the header,
 * background and list values according to whether the first current item is a SINGLE_PANEL_ASSET,
 * SINGLE_PANEL_TOP_ASSET or THEME_PANEL, and applies the set animated. A branch-1 instance with
 * the same onAnimationEnd follows it, runs that callback, changes the header once more and
 * animates again.
 */
package se.tv4.tv4play.ui.tv.page

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.DispatchingCallback
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction

class ConstraintUpdater private constructor(
    private val branch: Int,
    private val onAnimationEnd: () -> Unit,
    private val carousel: ContentPageCarousel,
) : Function1<Object?, Unit> {

    constructor(onAnimationEnd: () -> Unit, carousel: ContentPageCarousel) : this(1, onAnimationEnd, carousel)
    /**
     * The two public constructors differ only in argument order, which picks branch 1 or branch 0.
     */
    constructor(carousel: ContentPageCarousel, onAnimationEnd: () -> Unit) : this(0, onAnimationEnd, carousel)

    override fun invoke(value: Object?) {
        when (branch) {
            0 -> {
                val constraintSet = value as ConstraintSet
                val onAnimationEndCallback = onAnimationEnd

                // The carousel's own list constraints go in first, so the header and background
                // values set below come after them in the same set.
                carousel.constrainPreviousList(constraintSet)
                carousel.constrainMainList(constraintSet)
                carousel.constrainBufferList(constraintSet)
                carousel.constrainPreviewList(constraintSet)

                // Indices 0 to 3 of listReferences are all read below, so it must hold at least
                // four entries.
                val listReferences = carousel.listReferences
                val mainListReference = listReferences[1]
                val bufferListReference = listReferences[2]
                val currentItems = carousel.currentItems

                // With no current items the type is null, which matches none of the three types,
                // so the header takes the first branch.
                val firstType = currentItems.peek()?.type
                if (firstType != ContentPageItem.ItemType.SINGLE_PANEL_ASSET &&
                    firstType != ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET &&
                    firstType != ContentPageItem.ItemType.THEME_PANEL
                ) {
                    constraintSet.i(carousel.headerView.id, 3, 0, 3)
                    val mainListId = mainListReference.listId
                    constraintSet.i(carousel.headerView.id, 4, mainListId, 3)
                } else {
                    constraintSet.f(carousel.headerView.id, 3)
                    val bufferListId = bufferListReference.listId
                    constraintSet.i(carousel.headerView.id, 4, bufferListId, 3)
                }

                // The image is cleared. It is attached to the full-screen guideline for the three
                // single-panel and theme types, and to the partial-screen one otherwise.
                val backgroundImageView = carousel.backgroundView
                if (backgroundImageView is ImageView) {
                    backgroundImageView.setImageResource(0)
                }

                val firstPanelType = currentItems.peek()?.type
                if (firstPanelType != ContentPageItem.ItemType.SINGLE_PANEL_ASSET &&
                    firstPanelType != ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET &&
                    firstPanelType != ContentPageItem.ItemType.THEME_PANEL
                ) {
                    constraintSet.i(backgroundImageView.id, 6, carousel.partialScreenBgImageGuideline.id, 7)
                } else {
                    constraintSet.i(backgroundImageView.id, 6, carousel.fullScreenBgImageGuideline.id, 7)
                }

                constraintSet.u(listReferences[0].listId, 0)

                // Skipped when there are no items. A first item of type THEME_PANEL gives the main
                // list 4, and any type outside the three gives 0.
                if (currentItems.size > 0) {
                    val mainListId = listReferences[1].listId
                    val firstPanelType = currentItems[0].type
                    val height = if (
                        firstPanelType == ContentPageItem.ItemType.SINGLE_PANEL_ASSET ||
                        firstPanelType == ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET ||
                        firstPanelType == ContentPageItem.ItemType.THEME_PANEL
                    ) 4 else 0
                    constraintSet.u(mainListId, height)
                }

                val mainListView = listReferences[1].listView
                val bufferListId = listReferences[2].listId
                // A GridLayoutManager on the main list gives the buffer list 8; any other manager
                // gives 0.
                if (mainListView.layoutManager is GridLayoutManager) {
                    constraintSet.u(bufferListId, 8)
                } else {
                    constraintSet.u(bufferListId, 0)
                }

                val constraintLayout = listReferences[3]
                constraintSet.u(constraintLayout.listId, 4)

                // The branch-1 instance is wrapped with this same ConstraintSet in the callback
                // passed to the animation.
                val animationCallback = ConstraintUpdater(onAnimationEndCallback, carousel)
                val constraintPosition = constraintSet

                carousel.applyConstraintSetAnimated(
                    constraintSet,
                    DispatchingCallback(20, animationCallback, constraintPosition),
                )
            }
            else -> {
                val constraintSet = value as ConstraintSet
                val onAnimationEndCallback = onAnimationEnd

                // onAnimationEnd runs as soon as this pass starts, before the header change is
                // animated.
                onAnimationEndCallback()
                val constraintLayout = carousel.headerView
                val animationCallback = CdpSwitchFunction(20)
                val constraintPosition = constraintSet

                constraintSet.u(constraintLayout.id, 0)
                carousel.applyConstraintSetAnimated(
                    constraintSet,
                    DispatchingCallback(21, animationCallback, constraintPosition),
                )
            }
        }
    }
}
