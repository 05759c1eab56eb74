package se.tv4.tv4play.ui.mobile.myaccount.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.CellNotificationCenterMessageBinding

/** Rows of the notification center; a tap hands the message to [onMessageClicked]. */
class NotificationCenterAdapter(
    private val onMessageClicked: (NotificationCenterMessage) -> Unit,
) : ListAdapter<NotificationCenterMessage, NotificationCenterAdapter.MessageViewHolder>(callback) {

    class MessageViewHolder(val binding: CellNotificationCenterMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(CellNotificationCenterMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        with(holder.binding) {
            title.text = message.title
            body.text = message.body
            unreadIndicator.setVisible(!message.isRead)
            image.setVisible(message.imgUrl != null)
            ImageRender.loadImage(root.context, image, message.imgUrl)
            root.setOnClickListener { onMessageClicked(message) }
        }
    }

    companion object {
        val callback = object : DiffUtil.ItemCallback<NotificationCenterMessage>() {
            override fun areItemsTheSame(oldItem: NotificationCenterMessage, newItem: NotificationCenterMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationCenterMessage, newItem: NotificationCenterMessage) = oldItem == newItem
        }
    }
}
