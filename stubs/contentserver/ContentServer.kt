// Stand-in for the app's content server, which cannot be had: a small HTTP server on this machine's loopback
// address that serves the files under the directory named by the system property "content.server.dir"
// (stubs/contentserver/data): data.json (the API's answer) and the images it names. In a served .json file
// "{base}" stands for the server's own address.
package contentserver

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

object ContentServer {
    private val base: String by lazy {
        val root = File(System.getProperty("content.server.dir") ?: "stubs/contentserver/data").canonicalFile
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val address = "http://${socket.inetAddress.hostAddress}:${socket.localPort}/"
        thread(isDaemon = true, name = "content-server") {
            while (true) socket.accept().let { client -> thread(isDaemon = true) { serve(client, root, address) } }
        }
        address
    }

    /** The server's address, starting it on first use. */
    fun url(): String = base

    private fun serve(client: Socket, root: File, address: String): Unit = client.use {
        val reader = it.getInputStream().bufferedReader()
        val path = reader.readLine()?.split(" ")?.getOrNull(1)?.substringBefore('?') ?: return
        while (!reader.readLine().isNullOrEmpty()) Unit // headers
        val file = File(root, path).canonicalFile
        val found = file.isFile && file.path.startsWith(root.path + File.separator)
        val body = when {
            !found -> "Not found".toByteArray()
            file.extension == "json" -> file.readText().replace("{base}", address).toByteArray()
            else -> file.readBytes()
        }
        val type = when (file.extension) {
            "json" -> "application/json"; "png" -> "image/png"; "gif" -> "image/gif"; else -> "text/plain"
        }
        val head = "HTTP/1.1 ${if (found) "200 OK" else "404 Not Found"}\r\nContent-Type: $type\r\n" +
            "Content-Length: ${body.size}\r\nConnection: close\r\n\r\n"
        it.getOutputStream().run { write(head.toByteArray()); write(body); flush() }
    }
}
