/*
 * A type with no fields: all instances are equal, hashCode throws NullPointerException, and
 * toString reports both names as null.
 */
package se.tv4.tv4play.domain.model.account

class FullName {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FullName
    }

    // No fields remain to hash.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString() = "FullName(firstName=null, lastName=null)"
}
