package se.tv4.tv4play.ui.tv.page

import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelContent
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelType
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanelContent
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.panel.MediaPanelContent
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.PagesPanelContent
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.page.adapters.EpisodesPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.MediaPanelAdapter

@RunWith(RobolectricTestRunner::class)
// The app's own Application class needs the whole app; a plain one is enough for the views.
@Config(application = Application::class)
class ContentPageCarouselTest {

    /**
     * The answer sees only the method name, not the arguments, and the default returns null for
     * all of them; a method with a primitive return type would fail when unboxing that null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "fake ${T::class.java.simpleName}"
                else -> answer(method.name)
            }
        } as T

    /** An instance whose constructor never ran; only its identity is used here. */
    private fun <T> allocate(type: Class<T>): T {
        // theUnsafe is a private static field, hence isAccessible and get(null).
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance returns Object, so the cast is unchecked; every field of the result
        // keeps its default of null, 0 or false.
        @Suppress("UNCHECKED_CAST")
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }

    /**
     * One item with no next page and no next offset, shared by every panel built here.
     */
    private val noMorePages = Pagination(totalCount = 1, nextPageOffset = null, hasNextPage = false)

    private fun mediaPanelItem(id: String): ContentPageItem {
        // A Kotlin property id is read through getId, so the asset reports "asset-m1" for id "m1"
        // and null for everything else.
        val asset = fake<ProgramAsset> { name -> if (name == "getId") "asset-$id" else null }
        val panel = MediaPanel(id, "Media $id", MediaPanelContent(listOf(asset), noMorePages), MediaPanelCardDisplayRatio.LANDSCAPE, false)
        return ContentPageItem(ContentPageItem.ItemType.MEDIA_PANEL, panel, null)
    }

    private fun episodesPanelItem(id: String): ContentPageItem {
        // The allocated Episode only fills the panel's single slot.
        val panel = EpisodesPanel(id, "Episodes $id", EpisodesPanelContent(listOf(allocate(Episode::class.java)), noMorePages))
        return ContentPageItem(ContentPageItem.ItemType.EPISODES_PANEL, panel, null)
    }

    @Test
    fun eachPanelGetsTheAdapterOfItsTypeAndKeepsItWhileThePanelIdStaysTheSame() {
        val context = RuntimeEnvironment.getApplication()
        val root = ConstraintLayout(context)
        // Each view gets a fresh generated id and becomes a child of root, the layout handed to
        // the carousel.
        fun <V : View> add(view: V): V = view.also { it.id = View.generateViewId(); root.addView(it) }
        val previousList = add(TV4BasicListView(context))
        val mainList = add(TV4BasicListView(context))
        val previewList = add(TV4BasicListView(context))
        val bufferList = add(TV4BasicListView(context))
        // Passed in order as the carousel's three guideline arguments.
        val guidelines = List(3) { add(Guideline(context)) }
        val header = add(View(context))
        val background = add(ImageView(context))
        // createUnsafe builds a registry without main-thread checks; nothing moves it, so it stays
        // in its initial state.
        val lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        // Every callback is a no-op, the player gets an Unconfined scope and a fake configuration,
        // and the TrackingManager is an allocated instance.
        val carousel = ContentPageCarousel(
            context, root, previousList, mainList, previewList, bufferList,
            guidelines[0], guidelines[1], guidelines[2], header, background,
            trackingPageName = "/start",
            impressionCallback = {},
            onPageClicked = { _, _ -> },
            onProgramAssetClicked = {},
            onProgramAssetFocused = { _, _ -> },
            onEpisodeClicked = { _, _ -> },
            onEpisodeFocused = {},
            onClipClicked = { _, _, _ -> },
            onClipFocused = {},
            onChannelClicked = { _, _ -> },
            onChannelLongPressed = { _, _ -> },
            onUpgradePackageCtaClicked = {},
            onAssetPlayback = { _, _ -> },
            onChannelFocused = { _, _ -> },
            onStartRotateAnimation = {},
            onPanelFocused = { _, _ -> },
            onPanelItemLongClicked = { _, _ -> },
            onLoadMorePanels = {},
            onLoadMorePanelItems = {},
            player = CardPlayer(CoroutineScope(Dispatchers.Unconfined), fake<PlayerConfigurationProvider>()),
            lifecycle = lifecycleOwner.lifecycle,
            trackingManager = allocate(TrackingManager::class.java),
        )

        // The first panel goes to the main row and the next one to the row below it.
        carousel.setPanelItems(listOf(mediaPanelItem("m1"), episodesPanelItem("e1")))
        // The cast fails the test if the main row holds an adapter of another type.
        val mediaAdapter = mainList.adapter as MediaPanelAdapter
        assertEquals("m1", mediaAdapter.panelId)
        val episodesAdapter = previewList.adapter as EpisodesPanelAdapter
        assertEquals("e1", episodesAdapter.panelId)

        // A new list with the same panel ids rebinds the rows but keeps their adapters.
        carousel.setPanelItems(listOf(mediaPanelItem("m1"), episodesPanelItem("e1")))
        // assertSame checks identity, so an equal but newly built adapter would fail here.
        assertSame(mediaAdapter, mainList.adapter)
        assertSame(episodesAdapter, previewList.adapter)

        // Another panel id in the main row gets an adapter of its own.
        carousel.setPanelItems(listOf(mediaPanelItem("m2"), episodesPanelItem("e1")))
        // Only the main row's id changed; the preview row kept "e1".
        assertNotSame(mediaAdapter, mainList.adapter)
        assertTrue(mainList.adapter is MediaPanelAdapter)
        assertEquals("m2", (mainList.adapter as MediaPanelAdapter).panelId)
    }

    @Test
    fun aListThatShowedAnEpgGridShowsAPagesPanelAsARow() {
        // Prepared first with configureListView, as a carousel list view would be.
        val list = TV4BasicListView(RuntimeEnvironment.getApplication()).also { ContentPageCarousel.configureListView(it) }
        val epg = ChannelPanel("c1", "Channels", ChannelPanelContent(emptyList(), noMorePages), ChannelPanelType.EPG)
        // An EPG channel panel is expected to give the list a grid layout manager.
        ContentPageCarousel.configureLayoutManager(ContentPageItem(ContentPageItem.ItemType.CHANNEL_PANEL_EPG, epg, null), list)
        assertTrue(list.layoutManager is GridLayoutManager)

        // The same view rotates on and is bound with a pages panel: one horizontal row, not the grid.
        val pages = PagesPanel("p1", "Categories", PagesPanelContent(emptyList(), noMorePages), false)
        ContentPageCarousel.configureLayoutManager(ContentPageItem(ContentPageItem.ItemType.PAGES_PANEL, pages, null), list)
        // Both calls act on the same view, so this checks that the grid manager is replaced rather
        // than kept over from the previous bind.
        assertFalse(list.layoutManager is GridLayoutManager)
    }
}
