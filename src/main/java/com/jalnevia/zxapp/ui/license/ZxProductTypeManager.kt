/*
 * Defines which ZxCheckPoint entries apply to each product tier and supplies that table to the
 * inherited ProductTypeManager through the initProduct override.
 */
package com.jalnevia.zxapp.ui.license

import com.jalnevia.license.ProductChecker
import com.jalnevia.license.ProductTypeManager
import com.jalnevia.license.service.LicenseService

class ZxProductTypeManager(licenseService: LicenseService) :
    ProductTypeManager<ZxCheckPoint>(licenseService) {
    /**
     * A constant 8 whose name pairs it with RUN_CPU_LIMIT, which only the standard tier lists.
     */
    val cpuLimits = 8

    override fun initProduct(): ProductChecker<ZxCheckPoint> {
        // Trial lists only the watermark, standard lists all eleven restrictions but not the
        // watermark, and professional lists none. For example, a standard product gets
        // DISABLE_SAVE but never ENABLE_WATERMARK.
        return ProductChecker(
            mapOf(
                ProductType.TRIAL to listOf(
                    ZxCheckPoint.ENABLE_WATERMARK,
                ),
                ProductType.STANDARD to listOf(
                    ZxCheckPoint.RUN_CPU_LIMIT,
                    ZxCheckPoint.DISABLE_POLYGON_SHAPE,
                    ZxCheckPoint.DISABLE_SAVE,
                    ZxCheckPoint.DISABLE_ELEVATOR,
                    ZxCheckPoint.DISABLE_PEOPLE_TARGET,
                    ZxCheckPoint.DISABLE_CHANGE_PROPERTY,
                    ZxCheckPoint.DISABLE_PEOPLE_SOURCE,
                    ZxCheckPoint.LIMIT_SIM_MODE,
                    ZxCheckPoint.LIMIT_STAIR_CREATE,
                    ZxCheckPoint.LIMIT_RAMP_CREATE,
                    ZxCheckPoint.DISABLE_EXTRACT_ROOM,
                ),
                ProductType.PROFESSIONAL to emptyList()
            )
        )
    }

}
