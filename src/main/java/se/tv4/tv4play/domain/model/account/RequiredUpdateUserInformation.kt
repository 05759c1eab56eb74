/*
 * A type with no fields: instances are all equal, and hashCode throws NullPointerException. Its
 * toString prints fixed values, with null fields and a year of birth of 0.
 */
package se.tv4.tv4play.domain.model.account

class RequiredUpdateUserInformation {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequiredUpdateUserInformation
    }

    // No fields remain to hash.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString() = "RequiredUpdateUserInformation(versionOfTerms=null, name=null, yearOfBirth=0, zipCode=null)"
}
