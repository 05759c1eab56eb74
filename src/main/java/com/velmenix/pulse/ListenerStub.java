package com.velmenix.pulse;

/**
 * Empty implementation of {@link Listeners.Listener}.
 */
final class ListenerStub implements Listeners.Listener {}
