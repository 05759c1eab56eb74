/*
 * Holds the endpoint, client name, login state, device id and interval in milliseconds for Wire
 * tracking. All five take part in equals and hashCode. The service name never varies, so it shows
 * only in toString and as a constant term in the hash.
 */
package se.tv4.nordicplayer.config.tracking

public class WireTrackingConfig(
    public val endpointUrl: String,
    public val clientName: String,
    public val isUserLoggedIn: Boolean,
    public val deviceId: String,
    public val trackingIntervalMs: Long,
) {
    override fun toString(): String =
        "WireTrackingConfig(endpointUrl=$endpointUrl, serviceName=exampletv, clientName=$clientName" +
            ", isUserLoggedIn=$isUserLoggedIn, deviceId=$deviceId, trackingIntervalMs=$trackingIntervalMs)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WireTrackingConfig) return false
        if (endpointUrl != other.endpointUrl) return false
        if (clientName != other.clientName) return false
        if (isUserLoggedIn != other.isUserLoggedIn) return false
        if (deviceId != other.deviceId) return false
        return trackingIntervalMs == other.trackingIntervalMs
    }

    override fun hashCode(): Int {
        // The fixed service name contributes a precomputed hash.
        var result = (endpointUrl.hashCode() * 31 - 994048986) * 31
        result = (result + clientName.hashCode()) * 31
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the login state changes the
        // hash.
        result = (result + isUserLoggedIn.hashCode()) * 31
        result = (result + deviceId.hashCode()) * 31
        // Long.hashCode XORs the high 32 bits onto the low ones, so large intervals still change
        // the result.
        return result + trackingIntervalMs.hashCode()
    }
}
