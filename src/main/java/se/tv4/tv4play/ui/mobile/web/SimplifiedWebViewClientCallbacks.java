/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package se.tv4.tv4play.ui.mobile.web;

public interface SimplifiedWebViewClientCallbacks {
}
