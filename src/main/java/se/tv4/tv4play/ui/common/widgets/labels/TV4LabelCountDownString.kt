/*
 * Declares TV4LabelCountDownString as an empty class with no members, constructor parameters or
 * behaviour.
 */
package se.tv4.tv4play.ui.common.widgets.labels

class TV4LabelCountDownString
