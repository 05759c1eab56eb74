/*
 * Maps one row of the OfflineLicense table: asset_id is the primary key, both times are required
 * and the raw DRM license bytes may be absent.
 */
package se.tv4.nordicplayer.service.offline.storage.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OfflineLicense(
    @ColumnInfo(name = "playable_until")
    val playableUntil: Long,
    @ColumnInfo(name = "drm_valid_to")
    val drmValidTo: Long,
    @PrimaryKey
    @ColumnInfo(name = "asset_id")
    val assetId: String,
    @ColumnInfo(name = "drm_license")
    val drmLicense: ByteArray?,
) {
    /**
     * A data class compares array properties by reference, so drmLicense is compared by content
     * here; two nulls are equal, a null and a non-null array are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OfflineLicense
        if (assetId != other.assetId) return false
        if (playableUntil != other.playableUntil) return false
        if (drmLicense != null) {
            if (other.drmLicense == null) return false
            if (!drmLicense.contentEquals(other.drmLicense)) return false
        } else if (other.drmLicense != null) return false
        if (drmValidTo != other.drmValidTo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + playableUntil.hashCode()
        // contentHashCode, with 0 for null, keeps rows that are equal under contentEquals hashing
        // alike.
        result = 31 * result + (drmLicense?.contentHashCode() ?: 0)
        result = 31 * result + drmValidTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfflineLicense(assetId=$assetId, playableUntil=$playableUntil, drmLicense=${drmLicense.contentToString()}, drmValidTo=$drmValidTo)"
    }
}
