/*
 * Declares an empty interface with no members to implement.
 */
package se.tv4.tv4play.ui.mobile.main

interface OrientationChange
