/*
 * A type with no fields: every instance equals every other, and hashCode throws
 * NullPointerException. Its toString prints fixed values, with null for each field and 0 for the
 * year of birth.
 */
package se.tv4.tv4play.domain.model.account

class RequiredCreateUserInformation {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequiredCreateUserInformation
    }

    // No fields remain to hash.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString() =
        "RequiredCreateUserInformation(versionOfTerms=null, name=null, credentials=null, yearOfBirth=0, zipCode=null)"
}
