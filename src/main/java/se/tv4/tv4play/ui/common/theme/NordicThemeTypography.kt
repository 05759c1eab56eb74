package se.tv4.tv4play.ui.common.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * The regular family wraps a single font resource, so only the weight given here maps to a real
 * face.
 */
val nordicFontFamily: FontFamily = FontFamily(Font(2131296256, FontWeight.g))

val nordicBoldFontFamily: FontFamily = FontFamily(Font(2131296257, FontWeight.f))
