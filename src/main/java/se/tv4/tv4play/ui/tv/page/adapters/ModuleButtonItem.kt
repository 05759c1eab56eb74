/*
 * Describes a module button by id, label, optional left and right icons and a click action, with
 * value equality over the displayed fields only.
 */
package se.tv4.tv4play.ui.tv.page.adapters

class ModuleButtonItem(val id: Int, val label: String, leftIconResource: Int? = null) {
    @JvmField
    val leftIconResource: Int? = leftIconResource

    /**
     * Has no constructor parameter, so it is always null, and equality and hashing treat it as a
     * null icon.
     */
    @JvmField
    val rightIconResource: Int? = null

    /**
     * Left out of equals, hashCode and toString, so two buttons that differ only in their action
     * compare equal.
     */
    @JvmField
    var clickAction: Function0<*>? = {}
    override fun hashCode(): Int {
        // Combines id, label, left icon and right icon with the 31 multiplier, each null icon
        // adding 0, which keeps it consistent with the fields equals compares.
        var result = (id.hashCode() * 31 + label.hashCode()) * 31
        val left = leftIconResource
        result = (result + if (left != null) {
            left.hashCode()
        } else {
            0
        }) * 31
        val right = rightIconResource
        return result + (if (right != null) right.hashCode() else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleButtonItem) return false
        if (id == other.id && label == other.label && leftIconResource == other.leftIconResource) {
            return rightIconResource == other.rightIconResource
        }
        return false
    }

    override fun toString(): String {
        return "ModuleButtonItem(id=" + id + ", label=" + label + ", leftIconResource=" + leftIconResource + ", rightIconResource=" + rightIconResource + ")"
    }

    companion object
}
