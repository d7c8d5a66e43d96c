/*
 * Checks the licence of a signed-in account and wraps the account service's user and licence
 * calls. checkAndStart runs at most one check request at a time on its own coroutine scope and
 * keeps a granted result for later calls. requestCheck repeats requestAuthData until it succeeds
 * or runs out of retries, then turns the returned data into a LicenseState. The other calls each
 * send one request with token as bearer and turn failures into result values, except setUserInfo.
 */
package com.jalnevia.license.service

import com.jalnevia.license.checkTokenExpirer
import com.jalnevia.license.convertIntAsProductType
import com.jalnevia.license.getProductTypeString
import com.jalnevia.license.io.licenseApiAddress
import com.jalnevia.license.io.licenseHttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat

/**
 * Checks the licence bound to the signed-in account at the account service (apiAddress), with the
 * account token as bearer.
 */
class AccountLicenseChecker(productId: String) : ALicenseChecker(productId) {

    /**
     * code defaults to -1 when the error body lacks it.
     */
    @Serializable
    private data class ErrorBody(val code: Int = -1)

    /**
     * Must be set before any call; an empty or expired token fails a check at once, without a
     * request.
     */
    var token: String = ""

    private val httpClient = licenseHttpClient()
    /**
     * SupervisorJob keeps one failed or cancelled check from cancelling the scope, so later checks
     * can still start.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Volatile because checkAndStart and revokedCheckRequest may run on different threads.
     */
    @Volatile
    private var checkRequest: Deferred<CheckResponse>? = null

    override suspend fun checkAndStart(): CheckResponse {
        // Concurrent callers share the pending request, and after a success every later call
        // returns the kept answer without a new request.
        val request = checkRequest ?: scope.async { requestCheck() }.also { checkRequest = it }
        // A revoked request throws a cancellation exception on await, which becomes an
        // unauthorized answer with a cancellation message.
        val response = try {
            request.await()
        } catch (e: Exception) {
            CheckResponse(false, "账号授权检查已取消", null)
        }
        // Only a granted licence is kept; any other answer is asked again on the next check.
        if (response.state?.authed != true && checkRequest === request) {
            // The identity test leaves alone a newer request that replaced this one after a
            // revoke.
            checkRequest = null
        }
        return response
    }

    /**
     * Drops the pending or kept check, so the next check asks the service again.
     */
    fun revokedCheckRequest() {
        // Cancelling also stops a retry loop in progress at its next delay or request.
        checkRequest?.cancel()
        checkRequest = null
    }

    override fun stop() {
        revokedCheckRequest()
    }

    private suspend fun requestCheck(): CheckResponse {
        var inner = requestAuthData(0)
        // Stops on success or when the answer's currentRetry reaches its maxRetry; each new
        // attempt waits one second and passes currentRetry plus one.
        while (inner.type.currentRetry < inner.type.maxRetry && inner.type !is SuccessCheck) {
            delay(1000)
            inner = requestAuthData(inner.type.currentRetry + 1)
        }
        val data = inner.data
        if (inner.type !is SuccessCheck || data == null) {
            return CheckResponse(false, inner.type.reason, null)
        }
        // activeTime is parsed with this pattern in the default time zone, and duration is added
        // to it in milliseconds: 0 means no end, and 86,400,000 puts the expiry one day after
        // activation.
        val activeTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.activeTime).time
        val licenseState = LicenseState(
            authed = true,
            productType = data.productType,
            state = "已授权",
            details = "账号许可: ${getProductTypeString(convertIntAsProductType(data.productType))}",
            activeTime = timeMillisToDataString(activeTime),
            expirerTime = if (data.duration == 0L) "永久授权" else timeMillisToDataString(activeTime + data.duration)
        )
        return CheckResponse(true, inner.type.reason, licenseState)
    }

    private suspend fun requestAuthData(retry: Int): CheckInnerResponse {
        // Checked before any request, and these failures are not retried.
        if (token.isEmpty() || checkTokenExpirer(token)) {
            return CheckInnerResponse(null, NoRetryErrorCheck("账号未登录或登录已过期"))
        }
        val response = try {
            httpClient.get("$licenseApiAddress/license/accountCheck?productId=$productId") { bearerAuth(token) }
        } catch (e: Exception) {
            // Only a failure to get any response is marked as retryable.
            return CheckInnerResponse(null, RetryErrorCheck("网络异常: ${e.message}", retry))
        }
        if (!response.status.isSuccess()) {
            // A non-success status is final, and its body text goes into the reason.
            return CheckInnerResponse(null, NoRetryErrorCheck("账号授权无效: ${response.bodyAsText()}"))
        }
        return try {
            CheckInnerResponse(response.body<ClientAuthData>(), SuccessCheck())
        } catch (e: Exception) {
            // A body that cannot be decoded as ClientAuthData is reported as a parse failure that
            // carries the retry count.
            CheckInnerResponse(null, ParseDataFailedCheck("授权数据解析失败", retry))
        }
    }

    /**
     * Failures come back as a false UserInfoResponse: the server's body text for a bad status, or
     * a network message for a thrown request.
     */
    suspend fun getUserInfo(): UserInfoResponse = try {
        val response = httpClient.get("$licenseApiAddress/user/info") { bearerAuth(token) }
        if (response.status.isSuccess()) {
            UserInfoResponse(true, "", response.body<ClientUserInfo>())
        } else {
            UserInfoResponse(false, response.bodyAsText(), null)
        }
    } catch (e: Exception) {
        UserInfoResponse(false, "网络异常", null)
    }

    /**
     * Only the non-null fields are sent, so a null leaves that detail out of the form; unlike the
     * other calls, request failures are thrown to the caller.
     */
    suspend fun setUserInfo(name: String?, phone: String?, email: String?, company: String?, career: String?): HttpResponse =
        httpClient.submitForm("$licenseApiAddress/user/setInfo", Parameters.build {
            name?.let { append("name", it) }
            phone?.let { append("phone", it) }
            email?.let { append("email", it) }
            company?.let { append("company", it) }
            career?.let { append("career", it) }
        }) { bearerAuth(token) }

    suspend fun getAccountInfo(): AccountInfoResponse = try {
        val response = httpClient.get("$licenseApiAddress/user/accountInfo") { bearerAuth(token) }
        if (response.status.isSuccess()) {
            AccountInfoResponse(true, "", response.body<ClientInfo>())
        } else {
            AccountInfoResponse(false, response.bodyAsText(), null)
        }
    } catch (e: Exception) {
        AccountInfoResponse(false, "网络异常", null)
    }

    /**
     * Returns the response status; a request that throws is reported as BadRequest.
     */
    suspend fun bindKey(hostId: String, productId: String, licenseKey: String): HttpStatusCode = try {
        httpClient.submitForm("$licenseApiAddress/license/bindKey", Parameters.build {
            append("hostId", hostId)
            append("productId", productId)
            append("licenseKey", licenseKey)
        }) { bearerAuth(token) }.status
    } catch (e: Exception) {
        HttpStatusCode.BadRequest
    }

    /**
     * Requests the free-trial licence; the pair is the HTTP status and the service's error code.
     */
    suspend fun getLicense(hostId: String, productId: String, version: String): Pair<Int, Int> = try {
        val response = httpClient.submitForm("$licenseApiAddress/license/requestTrial", Parameters.build {
            append("hostId", hostId)
            append("productId", productId)
            append("version", version)
        }) { bearerAuth(token) }
        val code = if (response.status.isSuccess()) 0 else try {
            response.body<ErrorBody>().code
        } catch (e: Exception) {
            -1
        }
        response.status.value to code
    } catch (e: Exception) {
        HttpStatusCode.BadRequest.value to -1
    }
}
