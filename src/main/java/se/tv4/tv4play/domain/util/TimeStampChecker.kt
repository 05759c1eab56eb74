/*
 * Marker interface that declares no members.
 */
package se.tv4.tv4play.domain.util

interface TimeStampChecker
