/*
 * Declares a TermsApi implementation that adds no members of its own.
 */
package se.tv4.tv4play.api.clientgateway.impl

import se.tv4.tv4play.api.clientgateway.TermsApi

internal class TermsApiImpl : TermsApi
