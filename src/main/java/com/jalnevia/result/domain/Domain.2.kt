package com.jalnevia.result.domain

import com.jalnevia.license.LicenseManager
import com.jalnevia.license.service.AppConfig
import com.jalnevia.license.service.LicenseService
import com.jalnevia.result.app.f.b as LicenseManagerImpl
import com.jalnevia.result.app.ui.a_2 as AppBuild
import com.jalnevia.result.domain.entity.BaseEntity

/**
 * Holds the one shared service; it is not synchronized, so concurrent first calls may each build
 * one.
 */
private var _service: LicenseService? = null
internal fun createServiceOnce(): LicenseService {
    if (_service == null) {
        val appConfig = AppConfig(
            if (AppBuild.g()) 20001 else 20002,
        )
        _service = LicenseService(LicenseManagerImpl() as LicenseManager, appConfig)
    }
    return _service!!
}

// Creates T through its declared constructor whose parameter types are the runtime classes of args.
inline fun <reified T : BaseEntity> _createEntity(vararg args: Any): T {
    // Uses the exact runtime class of each argument, so a boxed Int looks up an Integer parameter,
    // not int, and subclasses won't match supertype parameters.
    val parameterTypes = Array(args.size) { index -> args[index]::class.java }
    return T::class.java.getDeclaredConstructor(*parameterTypes).apply {
        isAccessible = true
    }.newInstance(*args) as T
}
