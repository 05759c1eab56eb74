/*
 * Marker interface with no members, implemented by MutableLiveState.
 */
package se.tv4.tv4play.ui.common.util.livedata

interface LiveState<T>
