/*
 * Holds a country fragment as a country code and a name.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Country(
    val countryCode: String,
    val name: String
) : Fragment.Data
