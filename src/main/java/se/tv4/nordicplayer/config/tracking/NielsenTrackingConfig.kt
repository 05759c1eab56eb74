/*
 * Wraps a Nielsen app id, which alone decides equality. toString and hashCode also fold in a fixed
 * app name and a false debug flag.
 */
package se.tv4.nordicplayer.config.tracking

public class NielsenTrackingConfig(
    public val appId: String
) {
    override fun toString(): String =
        "NielsenTrackingConfig(appId=$appId, appName=ExampleTV Android, enableDebugMode=false)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NielsenTrackingConfig) return false
        return appId == other.appId
    }

    // The fixed app name contributes a precomputed hash.
    override fun hashCode(): Int = (appId.hashCode() * 31 - 682639243) * 31 + false.hashCode()
}
