/*
 * Starts a small local HTTP server so tests can fetch fixed pages without the network.
 */
package com.android.movies

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** Serves each path's bytes on this machine; any other path answers 404. Returns the base URL. */
fun serve(vararg pages: Pair<String, ByteArray>): String {
    // Port 0 lets the system pick a free port, which the returned URL reads back.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        val body = pages.toMap()[exchange.requestURI.path]
        // A length of -1 tells the server that no body follows, as for a 404.
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (body != null) it.write(body) }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}"
}
