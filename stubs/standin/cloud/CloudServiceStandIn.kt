/*
 * Stand-in for the program's cloud services, which can't be had here: the licence server's HTTP side
 * (online activation, account licence check, free trial, key binding), which ALWAYS refuses, and a
 * plain QR-login/account service and the online-model page. The program finds it through the system
 * properties "apiAddress" and "frontendAddress" (http://127.0.0.1:PORT). Start: `main(PORT)`.
 */
package standin.cloud

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.util.Date
import java.util.UUID

object CloudServiceStandIn {
    /** how long a login QR code stays valid, in seconds */
    var qrExpireSeconds = 90

    /** the number of login polls answered "not yet scanned" before the scan is reported */
    var pollsBeforeScan = 1

    private var polls = 0

    private fun token(): String = JWT.create()
        .withSubject("standin-user")
        .withExpiresAt(Date(System.currentTimeMillis() + 3_600_000))
        .sign(Algorithm.HMAC256(UUID.randomUUID().toString()))

    fun start(port: Int, host: String = "127.0.0.1"): ApplicationEngine = embeddedServer(Netty, port = port, host = host) {
        routing {
            // licence server: always refuses
            post("/license/activeOnline") {
                call.receiveParameters()
                // code 1: no such serial number
                call.respondText("""{"code":1}""", ContentType.Application.Json)
            }
            get("/license/accountCheck") {
                call.respondText("no licence bound to this account", status = HttpStatusCode.Forbidden)
            }
            post("/license/requestTrial") {
                call.receiveParameters()
                call.respondText("""{"code":20010}""", ContentType.Application.Json, HttpStatusCode.Forbidden)
            }
            post("/license/bindKey") {
                call.receiveParameters()
                call.respondText("unknown key", status = HttpStatusCode.Forbidden)
            }
            // QR login and account: plain answers
            get("/user/requestqr") {
                polls = 0
                val sceneId = UUID.randomUUID().toString()
                call.respondText(
                    """{"data":{"url":"http://127.0.0.1/qrlogin?scene=$sceneId","expireSeconds":$qrExpireSeconds,"sceneId":"$sceneId"}}""",
                    ContentType.Application.Json
                )
            }
            for (path in listOf("/user/checkLogin", "/user/login")) {
                post(path) {
                    call.receiveParameters()
                    val body = if (polls++ < pollsBeforeScan) """{"data":{}}""" else """{"data":{"token":"${token()}"}}"""
                    call.respondText(body, ContentType.Application.Json)
                }
            }
            get("/user/info") {
                call.respondText("""{"applicable":false}""", ContentType.Application.Json)
            }
            post("/user/setInfo") {
                call.receiveParameters()
                call.respondText("ok")
            }
            // online models: the page the online-model view opens at frontendAddress
            get("/nestedModel") {
                call.respondText(
                    "<html><body><h3>在线模型</h3><p>cloud service stand-in: no online models</p></body></html>",
                    ContentType.Text.Html
                )
            }
            get("/user/accountInfo") {
                call.respondText(
                    """{"id":1,"username":"standin","modelsCurrentNum":0,"isSubscribed":false,""" +
                        """"membership":{"uid":1,"expireDate":"","workspaceNum":0,"reportNum":0,"perpetualReportNum":0,"favorNum":0}}""",
                    ContentType.Application.Json
                )
            }
        }
    }.start(wait = false)
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 9092
    CloudServiceStandIn.start(port)
    println("cloud service stand-in on http://127.0.0.1:$port (start the program with -DapiAddress=http://127.0.0.1:$port -DfrontendAddress=http://127.0.0.1:$port)")
    Thread.currentThread().join()
}
