package c5

import app.prefs.AppPreferences
import java.net.HttpURLConnection
import java.net.URL

/**
 * One speed test against the server in the "url" setting (its /speedtest endpoints). Running the
 * thread measures the ping ([pingMs], -1 when the server does not answer); [download] and [upload]
 * then measure those speeds in Mbit/s.
 */
class SpeedMeasureTask : Thread() {
    private val server = AppPreferences.getString("url", "").orEmpty()
    var pingMs = -1L

    override fun run() {
        pingMs = try {
            val start = System.nanoTime()
            request("ping").use { it.inputStream.readBytes() }
            (System.nanoTime() - start) / 1_000_000
        } catch (e: Exception) {
            -1L
        }
    }

    fun download(): Double = timed { request("download?bytes=$TEST_BYTES").use { it.inputStream.readBytes().size } }

    fun upload(): Double = timed {
        request("upload").use {
            it.requestMethod = "POST"
            it.doOutput = true
            it.setFixedLengthStreamingMode(TEST_BYTES)
            it.outputStream.use { out -> out.write(ByteArray(TEST_BYTES)) }
            it.inputStream.readBytes()
            TEST_BYTES
        }
    }

    private fun request(path: String) = URL("$server/speedtest/$path").openConnection() as HttpURLConnection

    private fun timed(block: () -> Int): Double {
        val start = System.nanoTime()
        val bytes = block()
        return bytes * 8.0 / ((System.nanoTime() - start) / 1e9) / 1e6
    }

    private inline fun <T> HttpURLConnection.use(block: (HttpURLConnection) -> T): T =
        try { block(this) } finally { disconnect() }

    private companion object {
        const val TEST_BYTES = 4_000_000
    }
}
