/*
 * Handles clicks on the search input's end icon, doing one of two things depending on whether the
 * current query is empty. With no query it launches speech recognition, and with a query it resets
 * the search and reports a CLEAR abandonment.
 */
package se.tv4.tv4play.ui.mobile.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4play.services.tracking.events.SearchAbandonmentType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.getSearchTypes

class SearchInputClickListener(
    val fragment: SearchFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.searchViewModel.uiState.value.searchState.query.isEmpty()) {
            // Asks for free-form recognition in the app locale's language, and the launcher's
            // callback receives the spoken text.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, LocaleUtils.getLocale().language)
            }

            fragment.speechResultLauncher.launch(intent)
        } else {
            // The query is read before resetSearch so the tracked event reports the text the user
            // cleared, whatever the reset does to uiState.
            val query = fragment.searchViewModel.uiState.value.searchState.query
            fragment.searchViewModel.resetSearch()

            fragment.trackingManager.trackSearchEvent(
                SearchEvent.SearchAbandonment(
                    abandonmentType = SearchAbandonmentType.CLEAR,
                    viewType = fragment.searchViewModel.viewType,
                    query = query,
                    types = getSearchTypes(
                        tabIndex = fragment.searchViewModel.uiState.value.tabPosition,
                        programsOnly = fragment.searchViewModel.isKidsProfile
                    ),
                )
            )
        }
    }

}
