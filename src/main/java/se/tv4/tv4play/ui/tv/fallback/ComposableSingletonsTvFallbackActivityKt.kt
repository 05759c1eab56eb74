/*
 * Holds one reusable row-scoped composable lambda that emits no content.
 */
package se.tv4.tv4play.ui.tv.fallback

import androidx.compose.runtime.internal.composableLambdaInstance

val emptyButtonContent = composableLambdaInstance(1521365604, false, ComposableSingletonsTvFallbackActivityKt1)
