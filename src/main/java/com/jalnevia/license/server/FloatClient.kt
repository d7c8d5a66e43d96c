/*
 * Mirrors a floating license's state from a license server. start() opens a MinaClient connection
 * and schedules CheckLicense, which sends the product id at once and then every 6000 ms. Each
 * reply line comes back through onMessageReceived. It is parsed into key:value pairs and stored by
 * updateData, which then notifies the update listener on the main dispatcher, and the check-result
 * listener too when status is not 0. Errors and closes reach the check-result and close listeners,
 * and stop() ends both the connection and the polling.
 */
package com.jalnevia.license.server

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class FloatClient(private val ip: String, private val port: Int, private val productId: String) : MinaClient.MessageReceivedListener {
    companion object {
        private const val FIRST_CHECK_DELAY : Long = 0
        private const val CHECK_INTERVAL : Long = 6000
    }

    interface UpdateListener {
        fun onUpdate(authed: Boolean, max: Int, numInUse: Int, duration: Long, activeTime: Long, productType: Int)
    }

    interface CloseListener {
        fun onCloseListener()
    }

    interface CheckResultListener {
        fun onCheckLicenseNotValid()
    }

    /**
     * Never reassigned, so after stop() shuts it down, a later start() fails in
     * scheduleAtFixedRate and reports through the catch block.
     */
    private var executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var minaClient: MinaClient? = null

    private var checkResultListener: CheckResultListener? = null
    private var updateListener: UpdateListener? = null
    private var closeListener: CloseListener? = null

    var isDataInited = false
        private set
    var isAuthed = false
        private set
    var max = 0
        private set
    var numInUse = 0
        private set
    var duration = 0L
        private set
    var activeTime = 0L
        private set
    var productType = 1
        private set

    /**
     * Derived on each read: activeTime 1000 and duration 3600 give 4600, in whatever unit the
     * server sends.
     */
    val endTime: Long
        get() = activeTime + duration

    fun start() {
        try {
            // The constructor connects and waits up to its connect timeout, so polling begins only
            // after that wait.
            minaClient = MinaClient(ip, port, this)

            executorService.scheduleAtFixedRate(CheckLicense(), FIRST_CHECK_DELAY, CHECK_INTERVAL, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            checkResultListener?.onCheckLicenseNotValid()
        }

        println("float client start end")
    }

    fun stop() {
        minaClient?.stop()
        executorService.shutdownNow()
    }

    fun setDataUpdateListener(l : UpdateListener?) {
        updateListener = l
    }

    fun setCloseListener(l: CloseListener?) {
        closeListener = l
    }

    fun setCheckResultListener(l: CheckResultListener?) {
        checkResultListener = l
    }

    override fun onMessageReceived(message: String?) {
        // Expects a line like status:0,max:5,num:2,during:3600,activeTime:1000,productType:1. Each
        // comma token needs a colon, a repeated key keeps its last value, and all six keys are
        // required.
        val items = message!!.trim()
        val tokens = items.split(",").toTypedArray()
        val map = HashMap<String, String>()
        for (token in tokens) {
            val s = token.split(":").toTypedArray()
            map[s[0]] = s[1]
        }
        val status = Integer.valueOf(map["status"])
        val max = Integer.valueOf(map["max"])
        val num = Integer.valueOf(map["num"])
        val dur = java.lang.Long.valueOf(map["during"])
        val ac = java.lang.Long.valueOf(map["activeTime"])
        val pt = Integer.valueOf(map["productType"])

        // Only status 0 counts as authorised; any other number marks the license not valid.
        val isAuthed = (status == 0)

        updateData(isAuthed, max!!, num!!, dur!!, ac!!, pt!!)
    }

    override fun onException(e: Exception?) {
        e?.printStackTrace()
        runBlocking (Dispatchers.Main){
            checkResultListener?.onCheckLicenseNotValid()
        }
    }

    override fun onClosed(e: Exception?) {
        runBlocking (Dispatchers.Main){
            closeListener?.onCloseListener()
        }
    }

    private fun updateData(authed : Boolean, max : Int, numInUse : Int, duration : Long, activeTime : Long, productType: Int) {
        this.isAuthed = authed
        this.max = max
        this.numInUse = numInUse
        this.duration = duration
        this.activeTime = activeTime
        this.productType = productType

        isDataInited = true

        // The fields are set first, so listeners reading the getters see the new values.
        // runBlocking holds the I/O thread until the listeners return.
        runBlocking (Dispatchers.Main){
            updateListener?.onUpdate(isAuthed, max, numInUse, duration, activeTime, productType)

            if (!isAuthed) {
                checkResultListener?.onCheckLicenseNotValid()
            }
        }
    }

    private inner class CheckLicense : Runnable {
        override fun run() {
            // Sent as one text line; MinaClient drops it if no session is connected.
            minaClient!!.sendMessage(String.format("productId:%s", productId))
            println("check")
        }
    }
}
