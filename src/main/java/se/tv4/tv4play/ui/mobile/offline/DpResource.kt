package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

// Reads a dimension resource and converts it to a font size.
@Composable
fun dpResource(id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }
