package se.tv4.nordicplayer.config.tracking

// App id and base URL are fixed, so every instance is equal to every other.
public class KilkayaTrackingConfig {
    public val appId: String = "YOUR_KILKAYA_APP_ID"
    public val baseUrl: String = "https://cl-eu2.k5a.io"

    override fun toString(): String =
        "KilkayaTrackingConfig(appId=YOUR_KILKAYA_APP_ID, baseUrl=https://cl-eu2.k5a.io)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is KilkayaTrackingConfig
    }

    /**
     * A fixed hash, because all instances compare equal; it must stay constant to match equals.
     */
    override fun hashCode(): Int = -732746761
}
