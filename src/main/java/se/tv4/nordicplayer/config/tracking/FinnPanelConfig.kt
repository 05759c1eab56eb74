/*
 * Holds a device id and base URL as a value: two instances are equal exactly when both strings
 * match.
 */
package se.tv4.nordicplayer.config.tracking

public class FinnPanelConfig(devideId: String, baseUrl: String) {
    public val deviceId: String = devideId
    public val baseUrl: String = baseUrl

    override fun toString(): String = "FinnPanelConfig(devideId=$deviceId, baseUrl=$baseUrl)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinnPanelConfig) return false
        if (deviceId != other.deviceId) return false
        if (baseUrl != other.baseUrl) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal configs always hash alike.
     */
    override fun hashCode(): Int = deviceId.hashCode() * 31 + baseUrl.hashCode()
}
