/*
 * Four named results for context-menu actions, such as marking as seen.
 */
package se.tv4.tv4play.ui.common.contextmenu

enum class ContextMenuResults {
    RESULT_DELETED_FROM_CW,
    RESULT_MARKED_AS_SEEN,
    RESULT_ADDED_TO_MY_LIST,
    RESULT_REMOVED_FROM_MY_LIST
}
