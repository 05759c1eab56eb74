/*
 * A type with no fields: all instances are equal, and hashCode throws NullPointerException. Its
 * toString reports type, date and url as null.
 */
package se.tv4.tv4play.domain.model.account

class Terms {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Terms
    }

    // No fields remain to hash.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString() = "Terms(type=null, date=null, url=null)"
}
