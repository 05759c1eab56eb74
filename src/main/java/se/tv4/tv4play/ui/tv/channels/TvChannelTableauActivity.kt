/*
 * Shows a channel's schedule as a vertical strip of dates beside a vertical list of programmes,
 * with an info panel for a chosen programme. onCreate builds both adapters, hands the view model's
 * loading and list live data to TableauStateCallback objects, and starts loading for the channel
 * id taken from the intent. When programme rows are inserted, the date strip is scrolled to the
 * view model's selected date and marked as selected. The channel list then jumps to the programme
 * flagged as playing now. Key handling and the dates observer both read focusLocked.
 */
package se.tv4.tv4play.ui.tv.channels

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

import org.koin.android.ext.android.inject

import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.channels.ChannelSelectedEpgContentFragment
import se.tv4.tv4play.ui.common.channels.buildMoreInfoConfig
import se.tv4.tv4play.ui.common.decoration.ListItemMarginDecoration
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityTvChannelTableauBinding

class TvChannelTableauActivity : FragmentActivity() {

    private val viewModel by inject<TvChannelsTableauViewModel>()
    /**
     * When true, changes to the dates list do not refocus the selected date, and every key goes to
     * the default handling.
     */
    internal var focusLocked = false

    internal lateinit var binding: ActivityTvChannelTableauBinding
    lateinit var datesAdapter: TvChannelTableauDatesAdapter
    internal lateinit var channelTableauAdapter: TvChannelTableauAdapter
    private var channelId: String? = null
    internal var pendingPosition: Int? = DEFAULT_DATE_INDEX

    /**
     * Index of the selected row in the dates list. It starts at 2, because DEFAULT_DATE_INDEX is
     * 0, and scrollToDate updates it.
     */
    private var selectedDateIndex = DEFAULT_DATE_INDEX + 2
    /**
     * Position of the playing-now programme in the channel list, or -1 when there is none. It is
     * set before SelectedItemScroller is posted.
     */
    internal var channelScrollIndex = 0
    internal var placeholderView: View? = null

    /**
     * Matches rows by day of year only, so the year is ignored and the first row with the same day
     * of year wins.
     */
    internal fun scrollToDate(date: Date) {
        val dateCalendar = DateTimeUtils.toCalendar(date)
        val dateDayOfYear = dateCalendar.get(Calendar.DAY_OF_YEAR)
        val newPosition = datesAdapter.currentList.indexOfFirst {
            val calendar = DateTimeUtils.toCalendar(it.date)
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

            dayOfYear == dateDayOfYear
        }

        (binding.datesSelectorRecycler.layoutManager as LinearLayoutManager).scrollToPosition(
            newPosition
        )
        // A view holder exists only for a row that is already laid out, so right after
        // scrollToPosition it can be null, and then no centring happens.
        binding.datesSelectorRecycler.findViewHolderForAdapterPosition(newPosition)?.itemView?.apply {
            centerViewInRecycler(
                this,
                binding.datesSelectorRecycler
            )
        }

        datesAdapter.selectedPosition = newPosition
        // The whole list is rebound only when the index changes. The rebind fires the dates
        // observer, which refocuses the selected row unless focusLocked is set.
        if (selectedDateIndex != newPosition) {
            selectedDateIndex = newPosition
            datesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The selected channel supplies the id, logo, tier name and tier access for the info. With no
     * selected channel the fragment is not rebound, but its container is still shown.
     */
    fun showEpgInfo(item: EpgItem) {
        viewModel.selectedChannel?.let {
            (supportFragmentManager.findFragmentById(R.id.program_info_fragment) as ChannelSelectedEpgContentFragment).apply {
                bindConfig(
                    item.buildMoreInfoConfig(
                        this@TvChannelTableauActivity,
                        it.id,
                        it.logo?.url,
                        it.tierName,
                        it.hasTierAccess
                    )
                )
            }
        }
        binding.infoFragmentContainer.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvChannelTableauBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves channelId null, and onCreate then returns before onPageReady.
        channelId = intent?.getStringExtra("channel_id")
        binding.progressBar.show()

        datesAdapter = TvChannelTableauDatesAdapter(
            resources,
            TableauStateCallback(this, 2),
            DateFocusHandler(this)
        ).apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    if (focusLocked) {
                        return
                    }
                    binding.datesSelectorRecycler.apply {
                        // The rows may not be laid out yet when the data changes. Each change adds
                        // a listener that ignores passes with zero size and removes itself on the
                        // first sized pass.
                        viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (measuredWidth > 0 && measuredHeight > 0) {
                                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                                } else {
                                    return
                                }

                                // Focuses the row at selectedDateIndex only if its view holder is
                                // bound at that moment.
                                findViewHolderForAdapterPosition(selectedDateIndex)?.itemView?.focusView()
                            }
                        })
                    }

                }
            })
        }
        channelTableauAdapter =
            TvChannelTableauAdapter(TableauFocusFinder(this, 1))
                .apply {
                    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            viewModel.selectedDate?.apply {
                                scrollToDate(this)
                            }

                            // The list is not empty here, because rows were just inserted. An
                            // empty-tableau first row means there is no programme to scroll to.
                            if (channelTableauAdapter.currentList[0] is TvChannelTableauAdapter.TvChannelTableauListItem.EmptyTableauItem) return
                            // Only TableauItem rows can count as playing now, and the first such
                            // row wins. For example, with rows [not playing, playing, playing] the
                            // position is 1.
                            val position =
                                channelTableauAdapter.currentList.indexOfFirst { item ->
                                    return@indexOfFirst if (item is TvChannelTableauAdapter.TvChannelTableauListItem.TableauItem) {
                                        item.isPlayingNow
                                    } else {
                                        false
                                    }
                                }
                            channelScrollIndex = position
                            if (position == -1) {
                                return
                            }

                            (binding.channelsRecycler.layoutManager as LinearLayoutManager).scrollToPosition(
                                channelScrollIndex
                            )
                            // The 100 ms delay gives the recycler time to lay out after
                            // scrollToPosition before SelectedItemScroller runs.
                            Handler(Looper.getMainLooper()).postDelayed(
                                SelectedItemScroller(this@TvChannelTableauActivity),
                                100L
                            )
                        }
                    })
                }

        binding.datesSelectorRecycler.run {
            layoutManager =
                LinearLayoutManager(context)
            adapter = datesAdapter
        }
        binding.channelsRecycler.run {
            layoutManager =
                LinearLayoutManager(context)
            adapter = channelTableauAdapter
            addItemDecoration(
                ListItemMarginDecoration(
                    horizontal = false,
                    spacing = resources.getDimensionPixelSize(R.dimen.tableau_item_margin_top),
                    firstItemExtraMargin = 0,
                    lastItemExtraMargin = resources.getDimensionPixelSize(R.dimen.tableau_item_margin_top)
                )
            )
            // The listener is set on the recycler itself, not on its rows.
            onFocusChangeListener =
                TableauFocusChangeListener(
                    this@TvChannelTableauActivity
                )
        }

        viewModel.pageLoadingStateLive.liveData.observe(this, TableauStateCallback(this, 0)::invoke)
        viewModel.listStateLive.liveData.observe(this, TableauStateCallback(this, 1)::invoke)

        // Every intercepted focus search under the root goes through TableauFocusFinder with
        // argument 0. Its result is cast to View?, so it must be a View or null, or the cast
        // throws.
        binding.root.onInterceptFocusSearch = TableauFocusFinder(this, 0).let { finder ->
            { focused, direction, next, atEdge -> finder(focused, direction, next, atEdge) as View? }
        }

        // Selects the default row. notifyDataSetChanged also fires the dates observer so that the
        // row gets focus after layout.
        datesAdapter.selectedPosition = selectedDateIndex
        datesAdapter.notifyDataSetChanged()

        // The schedule is loaded around the date strip's selected row, today.
        viewModel.selectedDate = datesAdapter.currentList[selectedDateIndex].date
        // selectedDate is set before onPageReady, so it is already in place when inserted rows
        // call scrollToDate. At this point currentList must hold at least three rows.
        viewModel.onPageReady(channelId ?: return)
    }

    // Until focus is unlocked only the back key is handled; all other keys are consumed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (focusLocked) {
            // With focusLocked set, every key goes to the default handling. Otherwise only back
            // does, and all other keys return true, marking them as handled.
            super.onKeyDown(keyCode, event)
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event)
        } else {
            true
        }

    companion object {
        private const val DEFAULT_DATE_INDEX = 0

        // Scrolls the recycler so that the view is centred, if it is more than 25 px off centre.
        fun centerViewInRecycler(view: View, recycler: RecyclerView) {
            val recyclerLocation = IntArray(2)
            recycler.getLocationOnScreen(recyclerLocation)
            val recyclerTop = recyclerLocation[1]
            val recyclerHeight = recycler.height

            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            val viewTop = viewLocation[1]

            // Example: recycler top 100 and height 600 give a centre of 400. A view with top 500
            // and height 100 has a centre of 550, so the diff is 150 and the list scrolls by +150.
            // A view centred at 410 gives a diff of 10, and nothing moves.
            val viewCentral = viewTop + view.height / 2
            val recyclerCentral = recyclerTop + recyclerHeight / 2
            val diff = Math.abs(viewCentral - recyclerCentral)
            if (diff > 25) {
                recycler.smoothScrollBy(0, viewCentral - recyclerCentral)
            }
        }
    }
}
