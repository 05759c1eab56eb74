/*
 * A type with no fields: any two instances are equal, hashCode throws NullPointerException, and
 * toString prints fixed null fields.
 */
package se.tv4.tv4play.domain.model.account

class Credentials {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Credentials
    }

    // No fields remain to hash.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString() = "Credentials(username=null, password=null)"
}
