package se.tv4.tv4play.domain.model.account

import java.util.Calendar

/**
 * A user profile with the properties the different views of the app display.
 */
data class UserProfile(
    val id: String,
    val name: String,
    val yearOfBirth: Int?,
    val avatarUrl: String,
    val isChild: Boolean
) {
    /**
     * Takes at most the first two characters, so a one-letter name gives one initial and an empty
     * name gives an empty string.
     */
    val initials: String =
        name.take(2).uppercase()

    /**
     * Only the exact id "default" counts as the default profile; the comparison is case-sensitive.
     */
    val isNotDefault: Boolean =
        id != "default"

    enum class ValidationBirthDayType {
        VALID, TOO_YOUNG, INVALID_FORMAT
    }

    companion object {
        /**
         * A null name yields an empty string instead of null.
         */
        fun initialsOf(name: String?): String =
            name?.take(2)?.uppercase().orEmpty()

        /**
         * Validates that a string containing an integer is a valid birth year:
         * not before 1900 and at least 13 years before the current year given by [provideUtcNow].
         * The returned year is 0 unless the input is valid.
         */
        fun validateBirthYear(
            yearOfBirth: String?,
            provideUtcNow: () -> Calendar
        ): Pair<ValidationBirthDayType, Int> =
            if (yearOfBirth?.toIntOrNull() != null) {
                // Reaching this branch means the parse succeeded, so toInt cannot throw here.
                yearOfBirth.toInt().let { year ->
                    if (year < 1900) {
                        Pair(ValidationBirthDayType.INVALID_FORMAT, 0)
                    } else if (year > provideUtcNow().get(Calendar.YEAR) - 13) {
                        Pair(ValidationBirthDayType.TOO_YOUNG, 0)
                    } else {
                        Pair(ValidationBirthDayType.VALID, year)
                    }
                }
            } else {
                Pair(ValidationBirthDayType.INVALID_FORMAT, 0)
            }
    }
}
