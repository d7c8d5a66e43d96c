/*
 * Decides whether feature check points are enabled for a product type and pushes the results to
 * registered listeners. check evaluates a point at once and keeps its callback; afterCheckLM
 * re-evaluates every registered point for a new product type and calls all kept callbacks. checkUI
 * caches results in a Compose state map, and its own callbacks write into that map, so composables
 * reading it update when afterCheckLM runs.
 */
package com.jalnevia.license

import androidx.compose.runtime.mutableStateMapOf

/**
 * 基于产品类型对应的功能点列表，对功能点进行校验。
 */
class ProductChecker<CheckPoint : ICheckPoint>(
    private val productTypeModuleList: Map<ProductTypeManager.ProductType, List<CheckPoint>>,
) {
    /**
     * For each check point, callbacks are kept in registration order, with at most 100 per point.
     */
    private val checkPoints = mutableMapOf<CheckPoint, ArrayDeque<(Boolean) -> Unit>>()
    /**
     * A Compose snapshot map, so reads during composition recompose when entries change.
     */
    private val checkUIPoints = mutableStateMapOf<CheckPoint, Boolean>()

    /**
     * 获取当前产品的最小功能点列表，触发检查
     */
    fun afterCheckLM(currentProductType: ProductTypeManager.ProductType) {
        //以下代码会触发CheckUI更新，如果反复调用，很可能死循环
        checkUIPoints.clear()
        // The UI cache is cleared first, so the checkUI callbacks called below refill it with
        // results for the new product type.
        checkPoints.forEach { (checkPoint, lambdaFs: ArrayDeque<(Boolean) -> Unit>) ->
            val testCheckPoint: Boolean = testCheckPoint(currentProductType, checkPoint)
            lambdaFs.forEach {
                it.invoke(testCheckPoint)
            }
        }
    }

    private fun testCheckPoint(
        currentProductType: ProductTypeManager.ProductType,
        checkPoint: CheckPoint,
    ): Boolean {
        //没有对应的产品功能点列表时，返回默认值，不做过滤处理。
        val productTypeList: List<CheckPoint> =
            if (productTypeModuleList[currentProductType] == null) {
                // A product type missing from the map takes the point's defaultState, while a type
                // mapped to an empty list gives false for every point.
                return checkPoint.defaultState
            } else productTypeModuleList[currentProductType]!!

        // Membership uses CheckPoint equality.
        return productTypeList.contains(checkPoint)
    }

    fun check(
        currentProductType: ProductTypeManager.ProductType,
        checkPoint: CheckPoint,
        block: (Boolean) -> Unit,
    ) {
        //注册的时候，处理一次
        block(testCheckPoint(currentProductType, checkPoint))
        val lambdaFs: ArrayDeque<(Boolean) -> Unit> =
            checkPoints.getOrPut(checkPoint) { ArrayDeque<(Boolean) -> Unit>() }
        lambdaFs.add(block)
        // Adding the 101st callback drops the oldest one.
        while (lambdaFs.size > 100) lambdaFs.removeFirst()//最多缓存100个lambda引用
    }

    fun checkUI(
        currentProductType: ProductTypeManager.ProductType,
        checkPoint: CheckPoint,
    ): Boolean =
        checkUIPoints[checkPoint] ?: run {
            // check calls the block synchronously, so the entry is set before the next line reads
            // it with !!; the kept callback also updates the entry on later afterCheckLM calls.
            check(currentProductType, checkPoint) { checkUIPoints[checkPoint] = it }
            checkUIPoints[checkPoint]!!
        }
}
