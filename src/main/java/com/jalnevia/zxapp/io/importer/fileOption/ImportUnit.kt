/*
 * Length unit with a factor to meters, used to rescale imported values.
 */
package com.jalnevia.zxapp.io.importer.fileOption

/**
 * @param name 单位名称
 * @param conversionToMeterRate 转换为米的比率
 */
data class ImportUnit(val name: String, val conversionToMeterRate: Double) {
    /**
     *
     *  转换成目标单位所需的比率 = 当前的比率 / 目标比率
     */
    fun convertTo(value: Float, target: ImportUnit): Float {
        // Converts through meters in Double and rounds once to Float, so 1500 mm to m gives 1500 ×
        // 0.001 / 1.0 = 1.5.
        return if (target == this) {
            value
        } else {
            (value * conversionToMeterRate / target.conversionToMeterRate).toFloat()
        }
    }

    companion object {
        val millimeter = ImportUnit("mm", 0.001)
        val centimeter = ImportUnit("cm", 0.01)
        val meter = ImportUnit("m", 1.0)
        val kilometer = ImportUnit("km", 1000.0)
    }
}
