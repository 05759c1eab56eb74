/*
 * Bundles the per-service tracking configs into one value, and only the Youbora one is required.
 * Equality and hash visit the four fields in the same order, each through that config's own equals
 * or hashCode.
 */
package se.tv4.nordicplayer.config.tracking

public class TrackingConfig(
    public val youboraTrackingConfig: YouboraTrackingConfig,
    public val nielsenTrackingConfig: NielsenTrackingConfig?,
    public val wireTrackingConfig: WireTrackingConfig?,
    public val kilkayaTrackingConfig: KilkayaTrackingConfig?,
) {
    override fun toString(): String = "TrackingConfig(youboraTrackingConfig=$youboraTrackingConfig, " +
            "nielsenTrackingConfig=$nielsenTrackingConfig, wireTrackingConfig=$wireTrackingConfig, " +
            "kilkayaTrackingConfig=$kilkayaTrackingConfig, finnPanelenConfig=null)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConfig) return false
        if (youboraTrackingConfig != other.youboraTrackingConfig) return false
        if (nielsenTrackingConfig != other.nielsenTrackingConfig) return false
        if (wireTrackingConfig != other.wireTrackingConfig) return false
        // Every Kilkaya config equals every other, so this only checks that both are null or both
        // present.
        if (kilkayaTrackingConfig != other.kilkayaTrackingConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = youboraTrackingConfig.hashCode()
        // A null adds 0 before the next times 31. With only Youbora set, the result is its hash
        // times 31 to the fourth, wrapping on overflow.
        result = result * 31 + (nielsenTrackingConfig?.hashCode() ?: 0)
        result = result * 31 + (wireTrackingConfig?.hashCode() ?: 0)
        result = result * 31 + (kilkayaTrackingConfig?.hashCode() ?: 0)
        // The absent Finn panel config contributes zero.
        return result * 31
    }
}
