/*
 * Error codes used when firing trackers. The outer constants carry no data; VastErrorCode and
 * PulseError each attach an int code, which AdTrackers.applyErrorCode writes into ERROR backup
 * URLs and ErrorTracker.trackError into REPORT URLs. PulseError repeats many VastErrorCode names
 * with the same numbers, e.g. XML_PARSING_ERROR is 100 in both, and adds START_AD_TIMEOUT_ERROR
 * (1) and PASSBACK_TIMEOUT_ERROR (2).
 */
package com.velmenix.pulse;

enum TrackingError {AD_TYPE_NOT_SUPPORTED,
    AD_NO_AD,
    AD_GENERAL_ERROR,
    CREATIVE_MEDIA_FILE_NOT_FOUND,
    CREATIVE_MEDIA_FILE_TIMEOUT,
    CREATIVE_NO_SUPPORTED_MEDIA_FILE_FOUND,
    CREATIVE_MEDIA_FILE_DISPLAY_ERROR;
    /**
     * Predefined VAST Error Codes
     */
    public enum VastErrorCode {
        INVALID_ERROR(0),
        XML_PARSING_ERROR(100),
        VAST_VALIDATION_ERROR(101),
        VAST_RESPONSE_ERROR(102),
        AD_TYPE_NOT_SUPPORTED(200),
        AD_LINEARITY_ERROR(201),
        AD_DURATION_ERROR(202),
        AD_SIZE_ERROR(203),
        AD_CATEGORY_MISSING_ERROR(204),
        WRAPPER_ERROR(300),
        WRAPPER_TIMEOUT_ERROR(301),
        WRAPPER_LIMIT_REACHED_ERROR(302),
        NO_VAST_RESPONSE_ERROR(303),
        INLINE_AD_DISPLAY_TIMEOUT(304),
        GENERAL_LINEAR_ERROR(400),
        LINEAR_MEDIA_FILE_NOT_FOUND_ERROR(401),
        MEDIA_FILE_TIMEOUT_ERROR(402),
        NO_SUPPORTED_MEDIA_FILE_FOUND_ERROR(403),
        MEDIA_FILE_DISPLAY_ERROR(405),
        CONDITIONAL_AD_REJECTED_ERROR(408),
        INTERACTIVE_UNIT_NOT_EXECUTED_ERROR(409),
        VERIFICATION_UNIT_NOT_EXECUTED_ERROR(410),
        GENERAL_NON_LINEAR_ERROR(500),
        NON_LINEAR_MEDIA_FILE_NOT_FOUND_ERROR(502),
        NO_SUPPORTED_NON_LINEAR_RESOURCE_FOUND_ERROR(503),
        UNDEFINED_ERROR(900);

        /**
         * Substituted as decimal text, so WRAPPER_TIMEOUT_ERROR puts "301" into the URL.
         */
        int code;

        VastErrorCode(int code){
            this.code = code;
        }
    }

    /**
     * Predefined Pulse Error Codes
     */
    public enum PulseError {
        START_AD_TIMEOUT_ERROR(1),
        PASSBACK_TIMEOUT_ERROR(2),
        XML_PARSING_ERROR(100),
        VAST_VALIDATION_ERROR(101),
        VAST_RESPONSE_ERROR(102),
        AD_TYPE_NOT_SUPPORTED_ERROR(200),
        AD_LINEARITY_ERROR(201),
        WRAPPER_ERROR(300),
        WRAPPER_TIMEOUT_ERROR(301),
        NO_VAST_RESPONSE_ERROR(303),
        GENERAL_LINEAR_ERROR(400),
        LINEAR_MEDIA_FILE_NOT_FOUND_ERROR(401),
        MEDIA_FILE_TIMEOUT_ERROR(402),
        NO_SUPPORTED_MEDIA_FILE_FOUND_ERROR(403),
        MEDIA_FILE_DISPLAY_ERROR(405),
        UNDEFINED_ERROR(900);

        /**
         * UNDEFINED_ERROR's 900 is what ErrorTracker sends when given a null error.
         */
        int code;

        PulseError(int code){
            this.code = code;
        }
    }
}
