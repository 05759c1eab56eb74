/*
 * Declares only an empty final class in this package.
 */
package se.tv4.tv4play.ui.tv.channels;

public final class TvChannelTableauAdapterKt {}
