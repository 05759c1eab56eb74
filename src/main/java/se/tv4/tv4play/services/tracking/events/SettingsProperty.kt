/*
 * Describes user settings as tracking properties. Each subclass pairs a fixed key with a string
 * value derived from its constructor data, for code that reads UserProperty.
 */
package se.tv4.tv4play.services.tracking.events

sealed class SettingsProperty : UserProperty {

    data class UserProfileId(override val value: String) : SettingsProperty() {
        override val key: String
            get() = "user_profile_id"
    }

    data class UserProfileType(val profileType: ProfileType) : SettingsProperty() {
        override val key: String
            get() = "user_profile_type"
        /**
         * Computed once at construction, unlike the key, which is a getter.
         */
        override val value: String = profileType.getProfileTypeName()
    }

    data class AppNameProperty(
        val isAndroidTv: Boolean,
        val isTablet: Boolean
    ) : SettingsProperty() {

        override val key: String
            get() = "app_name"
        /**
         * The tv check comes first, so isAndroidTv and isTablet both true give "tv4 play android
         * tv", and both false give "tv4 play android phone".
         */
        override val value: String
            get() = "tv4 play android ${when {
                isAndroidTv -> "tv"
                isTablet -> "tablet"
                else -> "phone"
            }}"
    }

    data class ProgramPushEnabled(val isEnabled: Boolean) : SettingsProperty() {
        override val key: String
            get() = "app_recommendations_push"
        /**
         * Boolean.toString yields "true" or "false".
         */
        override val value: String = isEnabled.toString()
    }

    data class NewsPushEnabled(val isEnabled: Boolean) : SettingsProperty() {
        override val key: String
            get() = "app_news_push"
        override val value: String = isEnabled.toString()
    }
}
