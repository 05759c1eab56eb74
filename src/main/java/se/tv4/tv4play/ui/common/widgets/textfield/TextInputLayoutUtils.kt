/*
 * Sets an edit field's text only on a real change, treating null as empty, and moves a focused
 * field's caret to the end.
 */
package se.tv4.tv4play.ui.common.widgets.textfield

import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.setTextIfChanged(text: String?) {
    val editableText = this.text.toString()
    if (editableText == text) return
    if ((editableText.isEmpty() && text.isNullOrEmpty()).not()) {
        setText(text)
        if (hasFocus()) {
            setSelection(length())
        }
    }
}
