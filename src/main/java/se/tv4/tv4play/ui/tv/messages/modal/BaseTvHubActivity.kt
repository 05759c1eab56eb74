package se.tv4.tv4play.ui.tv.messages.modal

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.ViewCallbackDispatcher
import se.tv4.tv4play.ui.common.util.AndroidUtils
import se.tv4.tv4play.ui.tv.messages.hidden.RenoActivity

abstract class BaseTvHubActivity : RenoActivity() {
  protected val viewModel: BaseTvHubViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.messages.observe(this, ViewCallbackDispatcher(this, 23))
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so remote config and the next modal message are fetched again whenever
    // the screen returns.
    viewModel.loadRemoteConfigAndMessages(AndroidUtils.isPlayStoreInstalled(this))
  }
}
