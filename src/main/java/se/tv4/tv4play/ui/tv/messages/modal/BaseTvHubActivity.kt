/*
 * Shows modal messages from the hub view model and reloads config and messages on every resume.
 * onResume starts the load, the view model publishes the result, and the observer registered in
 * onCreate turns it into a launch of ModalMessageActivity.
 */
package se.tv4.tv4play.ui.tv.messages.modal

import android.content.Intent
import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.util.AndroidUtils
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageActivity
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageParams
import se.tv4.tv4play.ui.tv.messages.hidden.RenoActivity

abstract class BaseTvHubActivity : RenoActivity() {
  val viewModel: BaseTvHubViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Clearing pendingMessage below re-triggers this observer with null, which the null check
    // ignores.
    viewModel.messages.observe(this) { message ->
      if (message != null) {
        val blocking = message.isBlocking
        // A blocking message is neither recorded nor cleared, so it stays in the LiveData and is
        // delivered again to the observer registered after a configuration change.
        if (!blocking) {
          viewModel.messageStore.setLastModalMessageDate(message.created)
          viewModel.pendingMessage.value = null
        }
        val intent = Intent(this, ModalMessageActivity::class.java)
        intent.putExtra(
          "se.tv4.tv4play.EXTRA_MODAL_MESSAGE",
          ModalMessageParams(message.message, message.url, blocking)
        )
        // If ModalMessageActivity is already on top, its existing instance receives the intent
        // instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // Returning from the modal activity also resumes this one, so each dismissal triggers a fresh
    // fetch.
    viewModel.loadRemoteConfigAndMessages(AndroidUtils.isPlayStoreInstalled(this))
  }
}
