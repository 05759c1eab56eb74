/*
 * Turns a long press on one part of a cell into a call to one of the holder's three callbacks,
 * chosen by the kind code.
 */
package se.tv4.tv4play.ui.mobile.engineering.graphcall

import android.view.View

class ResponseLongClickListener(
    private val holder: EngineeringGraphCallAdapter.EngineeringGraphCallViewHolder,
    private val response: EngineeringGraphCallLogService.Response,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> holder.onGraphCallQueryLongPress.invoke(response)
            1 -> holder.onGraphCallResponseLongPress.invoke(response)
            else -> holder.onGraphCallCellLongPress.invoke(response)
        }
        // Returning true consumes the long press, so no further handling of that press follows.
        return true
    }
}
