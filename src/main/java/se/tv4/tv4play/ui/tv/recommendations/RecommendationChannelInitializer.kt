/*
 * Declares an empty class marked with RequiresApi; it holds no state and no behaviour.
 */
package se.tv4.tv4play.ui.tv.recommendations

import androidx.annotation.RequiresApi

@RequiresApi
class RecommendationChannelInitializer
