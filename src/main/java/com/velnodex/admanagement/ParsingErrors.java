package com.velnodex.admanagement;

/**
 * The parsing errors type
 */
public class ParsingErrors extends SessionErrors<ParsingErrors.Error>{

    /**
     * The parsing error information type.
     */
    public static class Error extends SessionErrors.Error {

    }

}
