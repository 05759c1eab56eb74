/*
 * Carries an asset id with its playable-until and DRM-valid-to times but no license bytes;
 * equality, hashing and the text form all use the same three fields.
 */
package se.tv4.nordicplayer.service.offline.storage

/**
 * Both times are Long, so positional calls could swap them unnoticed; the mapping in
 * OfflineLicenseStorageImpl names each argument.
 */
class OfflineLicenseMetaData(
    playableUntil: Long,
    drmValidTo: Long,
    assetId: String,
) {
    val assetId = assetId
    val playableUntil = playableUntil
    val drmValidTo = drmValidTo

    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + playableUntil.hashCode()
        result = 31 * result + drmValidTo.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineLicenseMetaData) return false

        if (assetId != other.assetId) return false
        if (playableUntil != other.playableUntil) return false
        if (drmValidTo != other.drmValidTo) return false

        return true
    }

    override fun toString(): String {
        return "OfflineLicenseMetaData(assetId=$assetId, playableUntil=$playableUntil, drmValidTo=$drmValidTo)"
    }
}
