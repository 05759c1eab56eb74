/*
 * Lists the selectable video quality levels, each with a stringId used for lookup, and fixes the
 * default setting for TV and mobile.
 */
package se.tv4.tv4play.domain.model.config

enum class VideoQualitySetting(val stringId: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
    UNLIMITED("unlimited"),
    AUTO("auto"),
    ;

    companion object {
        val DEFAULT_TV: VideoQualitySetting
        val DEFAULT_MOBILE: VideoQualitySetting

        private const val QUALITY_UNLIMITED = 1
        private const val QUALITY_HIGH = 2
        private const val QUALITY_MEDIUM = 3
        private const val QUALITY_LOW = 4
        private const val QUALITY_UNKNOWN = 5

        /**
         * Both defaults resolve to UNLIMITED, because DEFAULT_MOBILE copies DEFAULT_TV after it is
         * assigned.
         */
        init {
            DEFAULT_TV = UNLIMITED
            DEFAULT_MOBILE = DEFAULT_TV
        }
    }
}
