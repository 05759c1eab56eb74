/*
 * Holds the Youbora app name and player id, the only two fields that decide equality. The hash
 * starts from appName times 31 plus playerId, then three times multiplies by 31 and adds a
 * constant.
 */
package se.tv4.nordicplayer.config.tracking

public class YouboraTrackingConfig(
    public val appName: String,
    public val playerId: String
) {
    override fun toString(): String = "YouboraTrackingConfig(appName=$appName, playerId=$playerId, " +
            "accountCode=YOUR_YOUBORA_ACCOUNT_CODE, serviceName=Example TV, " +
            "transactionCode=AVOD)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YouboraTrackingConfig) return false
        if (appName != other.appName) return false
        if (playerId != other.playerId) return false
        return true
    }

    // Account code, service name and transaction code are fixed and contribute precomputed hashes.
    override fun hashCode(): Int =
        (((playerId.hashCode() + appName.hashCode() * 31) * 31 + 104236505) * 31 + 903844034) * 31 + 2021578
}
