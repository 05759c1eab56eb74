/*
 * Reports whether currentIndex is within threshold positions of the list's last index.
 */
package se.tv4.tv4play.services.loadmore.util

fun <T, L: List<T>> isNearEnd(
    currentIndex: Int,
    threshold: Int,
    list: L
): Boolean = list.lastIndex - currentIndex <= threshold
