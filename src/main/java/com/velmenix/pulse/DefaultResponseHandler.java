package com.velmenix.pulse;

/**
 * An HTTP response handler that does nothing.
 */
final class DefaultResponseHandler implements HTTPRequest.ResponseListener {
    @Override
    public void onResponse(String result) {

    }

    @Override
    public void onError(Error error) {

    }
}
