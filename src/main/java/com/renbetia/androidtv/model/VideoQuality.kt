/*
 * Pairs a resolution label with an integer bandwidth.
 */
package com.renbetia.androidtv.model

data class VideoQuality(
    val resolution: String,
    val bandwidth: Int
) {
    override fun toString(): String {
        return "VideoQuality(" +
                "resolution=$resolution, " +
                "bandwidth=$bandwidth, " +
                "uri=)"
    }

    /**
     * Example: a resolution hash of 1 and a bandwidth of 2 give (1*31+2)*31 = 1023.
     */
    override fun hashCode(): Int {
        return (resolution.hashCode() * 31 + bandwidth) * 31
    }
}
