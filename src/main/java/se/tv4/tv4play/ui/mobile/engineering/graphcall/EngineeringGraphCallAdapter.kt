/*
 * Renders logged GraphQL calls as list cells, each showing the operation name with a timestamp,
 * the query text and the response text. The adapter passes its three callbacks to each view holder
 * it creates. Each bind attaches a ResponseLongClickListener to the query, response and header
 * views, with a kind code that picks the callback. New lists are diffed by data-class equality.
 */
package se.tv4.tv4play.ui.mobile.engineering.graphcall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.TimeZone
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellEngineeringGraphCallBinding

class EngineeringGraphCallAdapter(
    private val onGraphCallCellLongPress: (EngineeringGraphCallLogService.Response) -> Unit,
    private val onGraphCallQueryLongPress: (EngineeringGraphCallLogService.Response) -> Unit,
    private val onGraphCallResponseLongPress: (EngineeringGraphCallLogService.Response) -> Unit
) : ListAdapter<EngineeringGraphCallLogService.Response, EngineeringGraphCallAdapter.EngineeringGraphCallViewHolder>(
    callback
) {

    /**
     * Keeps the callbacks next to the binding so that listeners made at bind time can reach them
     * through the holder alone.
     */
    class EngineeringGraphCallViewHolder(
        val binding: CellEngineeringGraphCallBinding,
        val onGraphCallCellLongPress: (EngineeringGraphCallLogService.Response) -> Unit,
        val onGraphCallQueryLongPress: (EngineeringGraphCallLogService.Response) -> Unit,
        val onGraphCallResponseLongPress: (EngineeringGraphCallLogService.Response) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.header.setOnClickListener {
                // empty
            }
        }
    }



    /**
     * Every bind sets fresh long-click listeners, so a recycled cell never keeps the entry of its
     * previous position.
     */
    override fun onBindViewHolder(holder: EngineeringGraphCallViewHolder, position: Int) {
        val graphCall = getItem(position)
        // The zone is pinned to Europe/Stockholm and Z prints that zone's offset, so an instant at
        // 10:00 UTC in winter reads T11:00:00+0100 whatever the device zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getLocale())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Stockholm")
        holder.binding.apply {
            header.text = "${graphCall.operationName}\n${dateFormat.format(graphCall.createdAt.time)}"
            queryView.text = graphCall.operationQuery
            responseView.text = graphCall.response

            // Kind 0 routes to the query callback, 1 to the response callback, and 2 falls to the
            // else branch that calls the whole-cell callback.
            queryView.setOnLongClickListener(ResponseLongClickListener(holder, graphCall, 0))
            responseView.setOnLongClickListener(ResponseLongClickListener(holder, graphCall, 1))
            header.setOnLongClickListener(ResponseLongClickListener(holder, graphCall, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EngineeringGraphCallViewHolder {
        return EngineeringGraphCallViewHolder(
            binding = CellEngineeringGraphCallBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_engineering_graph_call, parent, false)
            ),
            onGraphCallCellLongPress = onGraphCallCellLongPress,
            onGraphCallQueryLongPress = onGraphCallQueryLongPress,
            onGraphCallResponseLongPress = onGraphCallResponseLongPress
        )
    }

    companion object {
        @JvmStatic
        private val callback = object : DiffUtil.ItemCallback<EngineeringGraphCallLogService.Response>() {
            override fun areItemsTheSame(
                oldItem: EngineeringGraphCallLogService.Response,
                newItem: EngineeringGraphCallLogService.Response
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: EngineeringGraphCallLogService.Response,
                newItem: EngineeringGraphCallLogService.Response
            ): Boolean {
                // Data-class equality compares name, query, response and the Calendar, so entries
                // differ if any of the four differs.
                return oldItem == newItem
            }
        }
    }

}
