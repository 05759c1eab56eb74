package se.tv4.tv4play.ui.mobile.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.storage.UserStore

class ToolbarViewModel(
    private val userStore: UserStore,
) : ViewModel() {
    /**
     * Null tintColor, selectedTabId and showAccountButton mean the value has not been set yet.
     */
    data class ToolbarState(
        val title: String = "",
        val toolbarType: ToolbarType = ToolbarType.OPAQUE,
        val toolbarTitleAlpha: Float = 1.0f,
        val tintColor: Int? = null,
        val selectedTabId : Int? = null,
        val showAccountButton: Boolean? = null,
    )

    enum class ToolbarType {
        TRANSPARENT,
        FADING_GRADIENT,
        OPAQUE
    }

    /**
     * Holds no value until the first setter runs, so observers get nothing before then.
     */
    internal val mutableState = MutableLiveData<ToolbarState>()

    val state: LiveData<ToolbarState> = mutableState

    fun setTitle(title: String) {
        val previousState = state.value
        // Each setter copies the current state so fields set earlier survive; before any state
        // exists, the other fields take the ToolbarState defaults.
        mutableState.value = if (previousState != null) {
            previousState.copy(
                title = title,
            )
        } else {
            ToolbarState(
                title = title,
            )
        }
    }

    fun setToolbarType(toolbarType: ToolbarType) {
        val previousState = state.value
        mutableState.value = if (previousState != null) {
            previousState.copy(
                toolbarType = toolbarType,
            )
        } else {
            ToolbarState(
                toolbarType = toolbarType,
            )
        }
    }

    /**
     * The id is written into selectedTabId.
     */
    fun setSelectedTabId(id: Int) {
        val previousState = state.value
        mutableState.value = if (previousState != null) {
            previousState.copy(
                selectedTabId = id,
            )
        } else {
            ToolbarState(
                selectedTabId = id,
            )
        }
    }

    fun setShowAccountButton(showAccountButton: Boolean) {
        val previousState = state.value
        mutableState.value = if (previousState != null) {
            previousState.copy(
                showAccountButton = showAccountButton,
            )
        } else {
            ToolbarState(
                showAccountButton = showAccountButton,
            )
        }
    }
}
