/*
 * Converts the license service's last stored product type to an enum and passes it to a checker
 * that a subclass supplies. Each query reads the type from the service again.
 */
package com.jalnevia.license

import com.jalnevia.license.service.LicenseService

abstract class ProductTypeManager<CheckPoint : ICheckPoint>(
    private val licenseService: LicenseService,
) {
    var productTypeFromServer = -1
    var isActiveByServer = false

    /**
     * Built by initProduct while the base class is being constructed, so overrides must not rely
     * on subclass properties, which are still unset at that point.
     */
    private val productChecker: ProductChecker<CheckPoint> = initProduct()

    enum class ProductType(val type: Int) {
        UNKNOWN(0),
        TRIAL(1),
        STANDARD(2),
        PROFESSIONAL(3),
    }

    protected abstract fun initProduct(): ProductChecker<CheckPoint>

    fun getCurrentProductType(): ProductType = convertIntAsProductType(licenseService.getLastProductType());

    /**
     * Type 2 always allows reading. Any other value, null included, allows it unless the current
     * product is STANDARD.
     */
    fun fileReadAble(typeNumber: Int?): Boolean {
        return when (typeNumber) {
            2 -> true
            0 -> getCurrentProductType() != ProductType.STANDARD
            1 -> getCurrentProductType() != ProductType.STANDARD
            3 -> getCurrentProductType() != ProductType.STANDARD
            else -> getCurrentProductType() != ProductType.STANDARD
        }
    }

    fun getProductTypeString(): String = getProductTypeString(getCurrentProductType())

    fun afterCheckLM() = productChecker.afterCheckLM(getCurrentProductType())

    fun checkUI(checkPoint: CheckPoint) = productChecker.checkUI(getCurrentProductType(), checkPoint)

    fun check(checkPoint: CheckPoint, block: (Boolean) -> Unit) = productChecker.check(getCurrentProductType(), checkPoint, block)
}
