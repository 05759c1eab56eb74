package se.tv4.tv4play.ui.mobile.myaccount.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage
import se.tv4.tv4play.services.notification.AirshipInboxService

/**
 * The inbox's messages (null after a load error) and its unread count, for the notification
 * center and the account badge.
 */
class NotificationCenterViewModel(inboxService: AirshipInboxService) : ViewModel() {

    val messages = MutableLiveData<List<NotificationCenterMessage>?>()
    val unreadCount = MutableLiveData<Int>()

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            inboxService.messages
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { NotificationCenterViewModelCallback(this, 0).invoke(it) },
                    { NotificationCenterViewModelCallback(this, 1).invoke(it) }
                )
        )
        disposables.add(
            inboxService.unreadCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { NotificationCenterViewModelCallback(this, 2).invoke(it) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
