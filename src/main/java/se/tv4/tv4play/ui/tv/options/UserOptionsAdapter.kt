/*
 * Binds a list of UserOption entries to rows labelled with each option's string resource. It
 * reports an option to the listener when its row gains focus rather than on click. The view holder
 * carries the listener and the row's view binding so onBindViewHolder can wire the focus callback
 * per position.
 */
package se.tv4.tv4play.ui.tv.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellLoginOptionBinding

class UserOptionsAdapter(private val listener: OnUserOptionSelectedListener, val userOptions: List<UserOption>) : RecyclerView.Adapter<UserOptionsAdapter.LoginOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.cell_login_option, parent, false)
        return LoginOptionViewHolder(view, listener)
    }

    override fun onBindViewHolder(viewHolder: LoginOptionViewHolder, position: Int) {
        val userOption = userOptions[position]

        with(viewHolder.binding) {
            labelText.setText(userOption.titleRes)

            // The focus listener is set again on each bind, so a recycled row reports the option
            // of its current position.
            root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewHolder.listener.onUserOptionSelected(userOption)
            }
        }
    }

    override fun getItemCount(): Int {
        return userOptions.size
    }

    class LoginOptionViewHolder(view: View, val listener: OnUserOptionSelectedListener) : RecyclerView.ViewHolder(view) {

        internal val binding = CellLoginOptionBinding.bind(view)
    }

    interface OnUserOptionSelectedListener {
        fun onUserOptionSelected(option: UserOption)
    }

    /**
     * titleRes is a string resource id used as the row label.
     */
    enum class UserOption(val titleRes: Int) {
        LOGIN_QR_CODE(R.string.user_option_qr_code_login),
        LOGIN_ACTIVATION_CODE(R.string.user_option_activation_code_login)
    }
}
