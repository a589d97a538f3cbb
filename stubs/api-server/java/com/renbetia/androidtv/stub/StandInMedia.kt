// Stands in for the app's API server (not available here): the placeholder images, HLS test media
// and speed-test file that its answers point at, made on this machine.
package com.renbetia.androidtv.stub

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

internal object StandInMedia {
    private val dir = File("target/hls-media")

    private val master = """
        #EXTM3U
        #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="Русский",LANGUAGE="ru",DEFAULT=YES,AUTOSELECT=YES,URI="a0.m3u8"
        #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="English",LANGUAGE="en",DEFAULT=NO,AUTOSELECT=YES,URI="a1.m3u8"
        #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="sub",NAME="Русские",LANGUAGE="ru",DEFAULT=NO,AUTOSELECT=YES,URI="subs.m3u8"
        #EXT-X-STREAM-INF:BANDWIDTH=300000,RESOLUTION=320x180,CODECS="avc1.42c01e,mp4a.40.2",AUDIO="aud",SUBTITLES="sub"
        v180.m3u8
        #EXT-X-STREAM-INF:BANDWIDTH=700000,RESOLUTION=640x360,CODECS="avc1.42c01e,mp4a.40.2",AUDIO="aud",SUBTITLES="sub"
        v360.m3u8
    """.trimIndent() + "\n"
    private const val SUBS = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:6.0,\nsubs.vtt\n#EXT-X-ENDLIST\n"
    private const val VTT = "WEBVTT\n\n00:00.000 --> 00:03.000\nПервая реплика\n\n00:03.000 --> 00:06.000\nВторая реплика\n"

    /**
     * Every image is one 32×18 block of a single colour taken from the hex in the path, grey when
     * that hex does not parse, so posters, covers and backdrops differ only by colour and show no
     * artwork.
     */
    fun png(hex: String): MockResponse {
        val img = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(hex.toIntOrNull(16) ?: 0x808080)
        g.fillRect(0, 0, 32, 18)
        g.dispose()
        val out = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }
        return bytes(out.toByteArray(), "image/png")
    }

    fun speedTestFile() = bytes(ByteArray(256 * 1024), "application/octet-stream")

    /** The same media behind every playlist URL: the file name is the last path segment. */
    fun hls(name: String): MockResponse = when (name) {
        "master.m3u8" -> bytes(master.toByteArray(), "application/vnd.apple.mpegurl")
        "subs.m3u8" -> bytes(SUBS.toByteArray(), "application/vnd.apple.mpegurl")
        "subs.vtt" -> bytes(VTT.toByteArray(), "text/vtt")
        else -> File(make(), name).takeIf { it.isFile }
            ?.let { bytes(it.readBytes(), if (name.endsWith(".ts")) "video/mp2t" else "application/vnd.apple.mpegurl") }
            ?: MockResponse().setResponseCode(404)
    }

    /** 6 s of test picture (two sizes) and two tones, as 2 s MPEG-TS segments, made once. */
    @Synchronized
    private fun make(): File {
        if (File(dir, "a1.m3u8").exists()) return dir
        dir.mkdirs()
        val video = " -pix_fmt yuv420p -c:v libx264 -profile:v baseline -level 3.0 -g 50"
        val inputs = mapOf(
            "v180" to "testsrc=size=320x180:rate=25$video",
            "v360" to "testsrc=size=640x360:rate=25$video",
            "a0" to "sine=frequency=440 -c:a aac",
            "a1" to "sine=frequency=660 -c:a aac"
        )
        for ((name, input) in inputs) {
            val cmd = "ffmpeg -v error -y -f lavfi -i $input -t 6 -f hls -hls_time 2 -hls_list_size 0 " +
                "-hls_segment_filename ${name}_%d.ts $name.m3u8"
            val p = ProcessBuilder(cmd.split(" ")).directory(dir).redirectErrorStream(true).start()
            check(p.waitFor() == 0) { "ffmpeg: " + p.inputStream.bufferedReader().readText() }
        }
        return dir
    }

    private fun bytes(b: ByteArray, type: String) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(b))
}
