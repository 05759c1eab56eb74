/*
 * Carries a fragment's type name, an integer threshold and a nested Clip fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ClipPlayback(
    val __typename: String,
    val endScreenLoadThreshold: Int,
    val clip: Clip,
) : Fragment.Data
