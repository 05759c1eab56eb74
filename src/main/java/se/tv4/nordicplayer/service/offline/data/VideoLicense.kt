/*
 * License bytes plus an expiration in milliseconds, compared by content rather than array
 * identity.
 */
package se.tv4.nordicplayer.service.offline.data

class VideoLicense(
    val expirationMs: Long,
    val data: ByteArray
) {
    /**
     * Two licenses are equal when their bytes match element by element and their expirations
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoLicense

        if (!data.contentEquals(other.data)) return false
        if (expirationMs != other.expirationMs) return false

        return true
    }

    /**
     * Hashes the array contents so equal licenses always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + expirationMs.hashCode()
        return result
    }

    /**
     * Prints the array's elements instead of its identity.
     */
    override fun toString(): String {
        return "VideoLicense(data=${data.contentToString()}, expirationMs=$expirationMs)"
    }
}
