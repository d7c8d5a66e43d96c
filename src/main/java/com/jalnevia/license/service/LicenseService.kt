/*
 * Runs a leader election among local instances and forwards every licensing call to the client
 * node. On construction, a background IO coroutine loops while active. Each pass tries to start
 * the server node, which blocks while this instance leads. A bind failure means another instance
 * holds the port, so this one becomes a follower and monitors the leader until that call returns
 * or throws, then runs the election again. isLeader is set by the server callbacks and cleared on
 * becoming a follower; stop() clears active and shuts down both nodes.
 */
package com.jalnevia.license.service

import androidx.compose.runtime.internal.StabilityInferred

import com.jalnevia.license.LicenseManager
import com.jalnevia.license.getComputerIdentifier

import java.net.BindException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import oshi.SystemInfo

@StabilityInferred(parameters = 0)
class LicenseService(
    licenseManager: LicenseManager,
    appConfig: AppConfig
) {
    val productId: String = licenseManager.productName

    private val serverNode = ServerNode(licenseManager, appConfig)
    private val clientNode = ClientNode(licenseManager.productName, appConfig)

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Computed once at construction and sent with trial and bind requests.
     */
    val hostId: String = SystemInfo().getComputerIdentifier()

    private val _isLeader = MutableStateFlow(false)
    val isLeader: StateFlow<Boolean> = _isLeader

    // 控制状态
    internal var active = true

    init {
        // 先尝试成为 Leader；端口被占用时转为 Follower，与 Leader 断开后重新竞选
        scope.launch(Dispatchers.IO) {
            // Checked only between attempts, so stop() ends the loop after the current blocking
            // call returns or throws.
            while (active) {
                var portBusy = false
                try {
                    startLeaderSequence()
                } catch (e: BindException) {
                    portBusy = true
                } catch (e: Exception) {
                    // A bind failure may arrive wrapped; only the immediate cause is examined, not
                    // deeper ones.
                    if (e.cause is BindException) {
                        portBusy = true
                    } else {
                        e.printStackTrace()
                        // Other errors wait 2 s before the next leader attempt, so a repeating
                        // failure does not spin. If the server returns normally, the loop retries
                        // at once.
                        delay(2000)
                    }
                }
                if (portBusy) {
                    try {
                        startFollowerSequence()
                    } catch (e: Exception) {
                        // Any follower failure, including losing the leader, falls through to a
                        // fresh leader attempt.
                        println("[Cluster] Connection to Leader lost. Retrying election...")
                    }
                }
            }
        }
    }

    /**
     * Set by check(): null until a successful check, and reset to null when a check fails.
     */
    private var lastLicenseState: LicenseState? = null

    fun checkLast(): Boolean = lastLicenseState?.authed == true

    /**
     * -1 when there is no cached successful state.
     */
    fun getLastProductType(): Int = lastLicenseState?.productType ?: -1

    suspend fun switchLicenseCheckType(type: LicenseSetting.LicenseCheckType) {
        clientNode.switchLicenseCheckType(type)
    }

    /** 联网激活 */
    suspend fun activeOnline(regKey: String): Pair<Boolean, String> {
        return clientNode.activeOnline(regKey).let { response ->
            response.success to response.message
        }
    }

    /** 删除本地注册文件 */
    suspend fun removeLicenseFile() {
        clientNode.removeLicenseFile()
    }

    suspend fun setFloatingHostPort(host: String, port: String) {
        clientNode.setFloatingHostPort(host, port)
    }

    suspend fun getAccountToken(): String {
        return clientNode.getAccountToken()
    }

    suspend fun setAccountToken(token: String) {
        clientNode.setAccountToken(token)
    }

    suspend fun getUserInfo(): UserInfoResponse {
        return clientNode.getUserInfo()
    }

    suspend fun setUserInfo(
        name: String, phone: String, email: String, company: String, career: String
    ): Int {
        return clientNode.setUserInfo(name, phone, email, company, career).value
    }

    suspend fun getAccountInfo(): AccountInfoResponse? {
        return clientNode.getAccountInfo()
    }

    suspend fun requestTrial(): Pair<Int, Int> {
        // 如果没有获取到版本号，就默认获取10000
        val versionCode = System.getProperty("versionCode", "10000")
        return clientNode.requestTrial(hostId, productId, versionCode)
    }

    suspend fun bindKey(key: String): Boolean {
        return clientNode.bindKey(hostId, productId, key)
    }

    suspend fun check(): CheckResponse {
        return clientNode.checkRequest().also {
            // A failed response clears the cache, so checkLast() then returns false.
            lastLicenseState = if (it.success) it.state else null
        }
    }

    suspend fun getLicenseSetting(): LicenseSettingResponse {
        return clientNode.getLicenseSetting()
    }

    internal fun startLeaderSequence() {
        println("[Cluster] Attempting to become Leader...")
        // Blocks for as long as the server runs; the callbacks flip isLeader on start and stop.
        serverNode.startBlocking(
            onStart = {
                _isLeader.value = true
                println("[Cluster] I am now the LEADER.")
            },
            onStop = {
                _isLeader.value = false
                println("[Cluster] Leader stopped.")
            }
        )
    }

    // --- Follower Logic ---
    internal suspend fun startFollowerSequence() {
        println("[Cluster] Port busy. Becoming Follower.")
        _isLeader.value = false
        // Passed as a lambda so the current value of active is read, not captured once, letting
        // stop() be observed.
        clientNode.monitorLeaderLoop { active }
    }

    fun stop() {
        // Cleared first so the election loop does not start another round once the nodes close.
        active = false
        serverNode.stop()
        clientNode.close()
    }
}
