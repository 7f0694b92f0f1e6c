/*
 * Launches a Python script as a child process on a port picked here and blocks in the constructor
 * until something accepts TCP connections on it, so url is usable as soon as the object exists.
 */
package testutil

import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/** Runs the stand-in panel server (stubs/panel_server.py) on a free port of 127.0.0.1; close() stops it. */
class PanelServer : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port"
    private val process = ProcessBuilder("python3", "stubs/panel_server.py", port.toString())
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()

    /**
     * Retries every 50 ms for up to 10 s, and stops early with IllegalStateException if the
     * process has exited.
     */
    init {
        val deadline = System.currentTimeMillis() + 10_000
        while (!answers()) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "panel server did not start" }
            Thread.sleep(50)
        }
    }

    private fun answers() = try {
        Socket("127.0.0.1", port).close()
        true
    } catch (e: IOException) {
        false
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
