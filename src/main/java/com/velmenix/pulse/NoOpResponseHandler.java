/*
 * Response listener whose callbacks ignore both results and errors.
 */
package com.velmenix.pulse;

final class NoOpResponseHandler implements HTTPRequest.ResponseListener {
    @Override
    public void onResponse(String result) {

    }

    @Override
    public void onError(Error error) {

    }
}
