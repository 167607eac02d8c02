// Stands in for the driver API server: an HTTP server on 127.0.0.1 that stores locations, lists the session driver's trucks, answers the update check.
package driverapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object DriverApiServer {
    /** A location as stored: the driver whose session sent it, and the JSON received. */
    data class Stored(val driverId: String, val location: JsonObject)

    private var server: HttpServer? = null
    private var port = 0
    private var data = JsonObject(emptyMap())
    private val sessions = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val stored = mutableListOf<Stored>()

    /** Update check settings: an update is due, it is forced, where to get it. */
    @Volatile @JvmStatic var updateDue = false
    @Volatile @JvmStatic var updateForced = false
    @Volatile @JvmStatic var updateUrl = "http://127.0.0.1/kshdriver.apk"
    /** When set, every request is answered 503 (the server is up but failing). */
    @Volatile @JvmStatic var unavailable = false
    /** When not 0, location posts are answered with this status and nothing is stored (409: try later, 422: refused). */
    @Volatile @JvmStatic var locationStatus = 0

    /** Starts afresh on a free port with the sessions and trucks of drivers.json; gives the base URL. */
    @JvmStatic @Synchronized
    fun start(): String {
        data = Json.parseToJsonElement(File("stubs/driverapi/drivers.json").readText()).jsonObject
        sessions.clear()
        data["sessions"]?.jsonObject?.forEach { (token, driver) -> sessions[token] = driver.jsonPrimitive.content }
        synchronized(stored) { stored.clear() }
        updateDue = false; updateForced = false; unavailable = false; locationStatus = 0
        return bind(0)
    }

    /** Starts again on the port it last had, keeping its sessions and what it stored. */
    @JvmStatic @Synchronized
    fun restart(): String = bind(port)

    private fun bind(port: Int): String {
        stop()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        this.port = http.address.port
        return "http://127.0.0.1:${this.port}/"
    }

    @JvmStatic @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Opens a session: a request with the cookie session=[token] acts for [driverId]. */
    @JvmStatic fun openSession(token: String, driverId: String) { sessions[token] = driverId }

    /** Ends a session: its cookie gets 401 from now on. */
    @JvmStatic fun expireSession(token: String) { sessions.remove(token) }

    @JvmStatic fun stored(): List<Stored> = synchronized(stored) { stored.toList() }

    private fun handle(ex: HttpExchange) {
        if (unavailable) return reply(ex, 503, """{"message":"unavailable"}""")
        val path = ex.requestURI.path.trimEnd('/')
        val body = ex.requestBody.readBytes().decodeToString()
        when {
            path == "/api/app/check-update" && ex.requestMethod == "GET" -> reply(ex, 200,
                """{"hasUpdate":$updateDue,"force":$updateForced,"url":${JsonPrimitive(updateUrl)}}""")
            !path.startsWith("/api/truck-driver/") -> reply(ex, 404, """{"message":"not found"}""")
            else -> {
                val driver = driverOf(ex) ?: return reply(ex, 401, """{"message":"no session"}""")
                if (locationStatus != 0 && path.startsWith("/api/truck-driver/locations")) return reply(ex, locationStatus, """{"message":"refused"}""")
                when ("${ex.requestMethod} $path") {
                    "GET /api/truck-driver/trucks" -> reply(ex, 200,
                        JsonObject(mapOf("data" to (drivers()[driver]?.jsonObject?.get("trucks") ?: JsonArray(emptyList())))).toString())
                    "POST /api/truck-driver/locations" -> readLocation(body).let { store(ex, driver, listOfNotNull(it), it != null) }
                    "POST /api/truck-driver/locations/batch" -> {
                        val list = runCatching { parse(body)?.get("locations")?.jsonArray }.getOrNull()
                        val locations = list?.map { (it as? JsonObject)?.takeIf(::valid) }
                        store(ex, driver, locations?.filterNotNull().orEmpty(), locations != null && null !in locations)
                    }
                    else -> reply(ex, 404, """{"message":"not found"}""")
                }
            }
        }
    }

    private fun store(ex: HttpExchange, driver: String, locations: List<JsonObject>, readable: Boolean) {
        if (!readable) return reply(ex, 400, """{"message":"unreadable location"}""")
        synchronized(stored) { locations.forEach { stored += Stored(driver, it) } }
        reply(ex, 201, """{"stored":${locations.size}}""")
    }

    private fun drivers(): JsonObject = data["drivers"]?.jsonObject ?: JsonObject(emptyMap())

    /** The driver of the request's session cookie, or null. */
    private fun driverOf(ex: HttpExchange): String? = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .map { it.trim().split('=', limit = 2) }
            .firstNotNullOfOrNull { p -> if (p[0] == "session" && p.size == 2) sessions[p[1]] else null }

    private fun parse(body: String): JsonObject? = runCatching { Json.parseToJsonElement(body) as? JsonObject }.getOrNull()

    private fun readLocation(body: String): JsonObject? = parse(body)?.takeIf(::valid)

    private fun valid(o: JsonObject): Boolean {
        fun text(key: String) = (o[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        fun number(key: String) = (o[key] as? JsonPrimitive)?.takeIf { !it.isString }?.doubleOrNull
        return !text("truckId").isNullOrBlank() && text("time") != null &&
            number("latitude")?.let { it in -90.0..90.0 } == true && number("longitude")?.let { it in -180.0..180.0 } == true
    }

    private fun reply(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
