/*
 * Shows the logged GraphQL calls newest first and copies parts of a call to the clipboard on long
 * press. onCreate inflates the layout, attaches the adapter and submits the log service's list.
 * Each adapter callback writes one plain-text clip and shows a short toast.
 */
package se.tv4.tv4play.ui.mobile.engineering.graphcall

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import org.koin.android.ext.android.inject
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityEngineeringGraphCallListBinding

public class EngineeringGraphCallListActivity : Activity() {

    /**
     * A cell long press copies the whole entry through the data class toString, which lists all
     * four fields; the other two callbacks copy only the query or only the response text.
     */
    private val adapter = EngineeringGraphCallAdapter(
        onGraphCallCellLongPress = {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("graphql_call", it.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Graph call copied", Toast.LENGTH_SHORT).show()
        },
        onGraphCallQueryLongPress = {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("graphql_query", it.operationQuery)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Graph query copied", Toast.LENGTH_SHORT).show()

        },
        onGraphCallResponseLongPress = {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("graphql_response", it.response)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Graph response copied", Toast.LENGTH_SHORT).show()
        }
    )
    private lateinit var binding: ActivityEngineeringGraphCallListBinding
    /**
     * Koin resolves this lazily on first access, which happens in onCreate.
     */
    private val logService: EngineeringGraphCallLogService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEngineeringGraphCallListBinding.bind(layoutInflater.inflate(R.layout.activity_engineering_graph_call_list, null))
        setContentView(binding.root)

        binding.callList.adapter = adapter
        // The interceptor appends new calls at the end, so the reversed view puts the newest call
        // at the top.
        adapter.submitList(logService.graphCalls.asReversed())
    }


}
