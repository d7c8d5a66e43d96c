/*
 * Runs a local Ktor/Netty HTTP service that exposes license operations for one product and keeps
 * its settings in a ProtoBuf file. On construction, ServerNode loads ServiceServeData from
 * serverConfig.binary and seeds the floating checker's host and port and the account checker's
 * token from it. startBlocking first picks the active checker from data.setting.checkType and then
 * builds the server. Every request passes a header-token interceptor before reaching routes that
 * delegate to handler classes and extension functions, each given this node. The call blocks until
 * the engine stops, and stop() shuts down the engine and the active checker.
 */
package com.jalnevia.license.service

import com.jalnevia.io.FileOperations
import com.jalnevia.license.LicenseManager
import com.jalnevia.license.service.LicenseSetting.LicenseCheckType
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.ServerReady
import io.ktor.server.application.ApplicationStopped
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.response.respond
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.http.HttpStatusCode
import io.netty.channel.ChannelOption
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import kotlinx.serialization.serializer
import java.io.File

class ServerNode(licenseManager: LicenseManager, val appConfig: AppConfig) {

    val productId = licenseManager.productName

    val localChecker = LocalLicenseChecker(licenseManager)

    val floatingChecker = FloatingLicenseChecker(licenseManager.productName)
    val accountChecker = AccountLicenseChecker(licenseManager.productName)
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so data must stay
     * declared above the init block that reads it.
     */
    var data: ServiceServeData = loadInitData()
    /**
     * Null until setCheckAsDataCheckType runs, which startBlocking does before the server is
     * built.
     */
    var licenseChecker: ALicenseChecker? = null
    /**
     * Holds a value only while startBlocking's engine is running, so stop() can reach the engine
     * from another thread.
     */
    private var serverEngine: ApplicationEngine? = null

    init {
        floatingChecker.floatAddressHost = data.setting.floatAddressHost
        floatingChecker.floatAddressPort = data.setting.floatAddressPort

        accountChecker.token = data.accountToken
    }

    /**
     * Stops the given checker, and for an AccountLicenseChecker also calls revokedCheckRequest.
     */
    internal fun tryRestartChecker(checker: ALicenseChecker) {
        checker.stop()
        if (checker is AccountLicenseChecker) {
            checker.revokedCheckRequest()
        }
    }

    /**
     * Stops whatever checker was active before reassigning, then only assigns the checker matching
     * the stored type, with no start call made here.
     */
    fun setCheckAsDataCheckType() {
        licenseChecker?.stop()
        when (data.setting.checkType) {
            LicenseCheckType.Local -> {
                licenseChecker = localChecker
            }

            LicenseCheckType.Floating -> {
                licenseChecker = floatingChecker
            }

            LicenseCheckType.Account -> {
                licenseChecker = accountChecker
            }
        }
    }

    fun stop() {
        try {
            // A zero grace period and zero timeout make the shutdown immediate; if this throws,
            // the checker stop below is skipped because both share one try.
            serverEngine?.stop(0, 0)
            licenseChecker?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blocks the calling thread until the engine stops, calling onStart once the server is ready
     * and onStop after the application has stopped.
     */
    fun startBlocking(onStart: () -> Unit, onStop: () -> Unit) {
        setCheckAsDataCheckType()
        val engine = embeddedServer(
            factory = Netty,
            port = appConfig.PORT,
            host = appConfig.HOST,
            configure = {
                nettyConfig()
            }
        ) {
            install(ContentNegotiation) {
                json()
            }

            environment.monitor.subscribe(ServerReady) {
                onStart()
            }
            environment.monitor.subscribe(ApplicationStopped) {
                onStop()
            }


            // Runs in the Plugins phase, before routing, so it guards every route including
            // /health. A missing header yields null and is compared like any other value, and
            // finish() ends the pipeline so no route runs after the 403.
            intercept(ApplicationCallPipeline.Plugins) {
                val token = call.request.headers[appConfig.AUTH_HEADER]

                if (token != appConfig.SECURITY_TOKEN) {
                    call.response.status(HttpStatusCode.Forbidden)
                    call.respond("Access Denied: Invalid Token")
                    finish()
                }
            }
            routing {
                get("/health") {
                    // 简单返回 JSON
                    val response = HealthResponse("Running", ProcessHandle.current().pid())
                    // The process id lets a caller tell which service process answered.
                    call.respond(response)
                }

                // Each route passes this node to its handler, so handlers read and change data and
                // the checkers directly.
                post("/switchLicenseCheckType") {
                    CheckTypeUpdateHandler(this@ServerNode).handle(this, Unit)
                }

                post("/activeOnline") {
                    ActiveOnlineHandler(this@ServerNode).handle(this, Unit)
                }

                get("/removeLicenseFile") {
                    RemoveLicenseHandler(this@ServerNode).handle(this, Unit)
                }

                post("/setFloatingHostPort") {
                    this.updateFloatAddress(this@ServerNode)
                }

                get("/getAccountToken") {
                    this.sendAccountToken(this@ServerNode)
                }

                post("/setAccountToken") {
                    this.updateAccountToken(this@ServerNode)
                }

                get("/getUserInfo") {
                    this.sendUserInfo(this@ServerNode)
                }

                post("/setUserInfo") {
                    UserInfoRoute(this@ServerNode)(this, Unit)
                }

                get("/getAccountInfo") {
                    this@ServerNode.respondAccountInfo(this)
                }

                post("/requestTrial") {
                    this@ServerNode.respondLicense(this)
                }

                post("/bindKey") {
                    this@ServerNode.respondBindKey(this)
                }

                get("/check") {
                    this@ServerNode.respondCheck(this)
                }

                get("getLicenseSetting") {
                    GetSettingHandler(this@ServerNode).handle(this, Unit)
                }


            }
        }

        // Assigned before start because start(wait = true) does not return until shutdown.
        serverEngine = engine
        try {
            engine.start(wait = true)
        } finally {
            // Cleared after the engine stops, so a later stop() skips the engine.
            serverEngine = null
        }
    }

    private fun NettyApplicationEngine.Configuration.nettyConfig() {
        // These options apply to accepted child connections, not the listening socket.
        configureBootstrap = {
            childOption(ChannelOption.SO_KEEPALIVE, true) // 开启 TCP 保活
            childOption(ChannelOption.TCP_NODELAY, true)  // 禁用 Nagle 算法，降低延迟
        }

        // 限制连接队列
        requestQueueLimit = 100
        runningLimit = 100
    }

    /**
     * Writes the given data to disk but does not assign this.data, so callers update the in-memory
     * copy themselves. Failures, such as a missing config directory making createNewFile throw,
     * are only logged, so the caller cannot tell that nothing was saved.
     */
    fun saveInitData(saveData: ServiceServeData) {
        val fileName =
            FileOperations.serviceConfigPath + File.separator + "serverConfig.binary"
        val localFile = File(fileName)
        try {
            if (!localFile.exists()) {
                localFile.createNewFile()
            }
            @OptIn(ExperimentalSerializationApi::class)
            val encodedData = ProtoBuf.encodeToByteArray(serializer<ServiceServeData>(), saveData)
            localFile.writeBytes(encodedData)
        } catch (e: Exception) {
            println("saveInitData exception: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Covers three cases. A missing file gets defaults, written and returned; a file that fails to
     * read or decode is overwritten with defaults; otherwise the decoded data is returned.
     */
    private fun loadInitData(): ServiceServeData {
        val fileName =
            FileOperations.serviceConfigPath + File.separator + "serverConfig.binary"
        val localFile = File(fileName)
        if (!localFile.exists()) {
            val data = createDefaultServiceServeData()
            try {
                localFile.createNewFile()
                @OptIn(ExperimentalSerializationApi::class)
                val encodedData = ProtoBuf.encodeToByteArray(serializer<ServiceServeData>(), data)
                localFile.writeBytes(encodedData)
            } catch (e: Exception) {
                println("loadInitData exception: ${e.localizedMessage}")
                e.printStackTrace()
            }
            // Defaults are returned even when the write above failed, so the next start will
            // create them again.
            return data
        }
        return try {
            val bytes = localFile.readBytes()
            @OptIn(ExperimentalSerializationApi::class)
            ProtoBuf.decodeFromByteArray(serializer<ServiceServeData>(), bytes)
        } catch (e: Exception) {
            println("loadInitData exception: ${e.localizedMessage}")
            e.printStackTrace()
            val data = createDefaultServiceServeData()
            @OptIn(ExperimentalSerializationApi::class)
            val encodedData = ProtoBuf.encodeToByteArray(serializer<ServiceServeData>(), data)
            // This write sits outside any try, so an I/O failure here propagates out of the
            // constructor.
            localFile.writeBytes(encodedData)
            data
        }
    }
}
