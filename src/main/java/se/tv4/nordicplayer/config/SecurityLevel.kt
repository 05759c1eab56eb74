/*
 * DRM security levels that can be set as PlayerSettings.enforcedSecurityLevel.
 */
package se.tv4.nordicplayer.config

 enum class SecurityLevel {
    L1,
    L3
}
