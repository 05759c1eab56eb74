/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package se.tv4.tv4play.api.clientgateway

interface TermsApi
