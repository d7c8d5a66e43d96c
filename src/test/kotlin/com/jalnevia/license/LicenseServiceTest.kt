package com.jalnevia.license

import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.license.service.AppConfig
import com.jalnevia.license.service.LicenseService
import com.jalnevia.license.service.LicenseSetting.LicenseCheckType
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance
import standin.cloud.CloudServiceStandIn
import standin.floating.FloatingLicenseServerStandIn
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class LicenseServiceTest {

    private fun freePort() = ServerSocket(0).use { it.localPort }

    private fun manager() = object : LicenseManager() {
        override val productName = "zxtest"
    }

    private val config: AppConfig
    private val leader: LicenseService

    init {
        // the program keeps its licence files and service settings under its name
        System.setProperty("appName", "ZxLicenseTest")
        config = AppConfig(PORT = freePort())
        leader = LicenseService(manager(), config)
        runBlocking {
            withTimeout(30_000) {
                while (!leader.isLeader.value) delay(100)
            }
        }
    }

    @AfterAll
    fun stop() {
        leader.stop()
    }

    @Test
    fun `a second service on the same port becomes a follower and reaches the leader`() = runBlocking {
        val follower = LicenseService(manager(), config)
        try {
            // the port stays with the leader: the second service never leads
            repeat(30) {
                assertTrue(leader.isLeader.value)
                assertFalse(follower.isLeader.value)
                delay(200)
            }
            follower.switchLicenseCheckType(LicenseCheckType.Local)
            assertEquals(LicenseCheckType.Local, leader.getLicenseSetting()?.setting?.checkType)
        } finally {
            follower.stop()
        }
    }

    @Test
    fun `a local check without licence file is not authorised`() = runBlocking {
        leader.removeLicenseFile()
        leader.switchLicenseCheckType(LicenseCheckType.Local)
        val response = leader.check()
        assertFalse(response.success)
        assertEquals(CommonI18NUtil.currentSetting.noValidLicenseFileFound, response.message)
        assertFalse(leader.checkLast())
    }

    @Test
    fun `an online activation is refused by the activation server`() = runBlocking {
        val port = freePort()
        val server = CloudServiceStandIn.start(port)
        try {
            System.setProperty("apiAddress", "http://127.0.0.1:$port")
            val (success, message) = leader.activeOnline("ZX-0000-0000")
            assertFalse(success)
            assertEquals(CommonI18NUtil.currentSetting.noSerialNumberFound, message)
        } finally {
            server.stop(0, 0)
        }
    }

    @Test
    fun `a floating licence request is refused by the floating server`() = runBlocking {
        val port = freePort()
        val server = FloatingLicenseServerStandIn.start(port)
        try {
            leader.setFloatingHostPort("127.0.0.1", "$port")
            leader.switchLicenseCheckType(LicenseCheckType.Floating)
            val response = leader.check()
            val state = assertNotNull(response.state, response.message)
            assertFalse(state.authed)
            assertEquals("无效许可证", state.state)
            assertFalse(leader.checkLast())
        } finally {
            leader.switchLicenseCheckType(LicenseCheckType.Local)
            server.dispose()
        }
    }
}
