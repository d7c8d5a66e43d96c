/*
 * Enumerates occupancy types, each with an Int code, a floor area per person in square metres and
 * a localized label. The area comes from the fixed table in toNumber and the label from
 * I18NUtil.currentSetting in toString, and neither method depends on the other. The comment above
 * each constant gives its square-feet-per-person factor, and toNumber holds that factor converted
 * to square metres.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.i18n.I18NUtil

// 密度类型 使用 转换因子 将人密度 0.092903 (ft^2/人) 转换为 方米/人

enum class DensityType(val value: Int) {
    // 0.092903 *　5 ( 平方米/人 )
    Custom(0),
    // 0.092903 * 7　( 平方米/人 )
    AssemblyConcentrate(1),
    // 0.092903 * 15　( 平方米/人 )
    AssemblyUnConcentrate(2),
    // 0.092903 * 100　( 平方米/人 )
    BusinessGross(3),
    // 0.092903 * 40　( 平方米/人 )
    Courtrooms(4),
    // 0.092903 * 100　( 平方米/人 )
    IndustrialGross(5),
    // 0.092903 * 240　( 平方米/人 )
    InstitutionalInpatient(6),
    // 0.092903 * 100　( 平方米/人 )
    InstitutionalOutpatient(7),
    // 0.092903 * 120　( 平方米/人 )
    InstitutionalSleeping(8),
    // 0.092903 * 50　( 平方米/人 )
    LibraryReadingRoom(9),
    // 0.092903 * 100　( 平方米/人 )
    LibraryStacks(10),
    // 0.092903 * 30　( 平方米/人 )
    MercantileGrade(11),
    // 0.092903 * 60　( 平方米/人 )
    MercantilePublicOther(12),
    // 0.092903 * 300　( 平方米/人 )
    MercantileStorage(13),
    // 0.092903 * 200　( 平方米/人 )
    ParkingGarage(14),
    // 0.092903 * 200　( 平方米/人 )
    Residential(15),
    // 0.092903 * 15　( 平方米/人 )
    Restaurant(16),
    // 0.092903 * 300　( 平方米/人 )
    MechanicalStorage(17),
    // 0.092903 * 3 ( 平方米/人 )
    WaitingSpaces(18);


    /**
     * Returns square metres per person, which is the square-feet factor times 0.09290304, rounded
     * to six decimals. For example, InstitutionalInpatient gives 240 × 0.09290304 = 22.2967296,
     * stored as 22.296730. Several types share a value: BusinessGross, IndustrialGross,
     * InstitutionalOutpatient and LibraryStacks all return 9.290304, so the number alone cannot
     * identify the type. The when covers every constant, so adding a constant without a branch
     * fails to compile.
     */
    fun toNumber(): Double {
        return when (this) {
            Custom -> 0.464515
            AssemblyConcentrate -> 0.650321
            AssemblyUnConcentrate -> 1.393546
            BusinessGross -> 9.290304
            Courtrooms -> 3.716122
            IndustrialGross -> 9.290304
            InstitutionalInpatient -> 22.296730
            InstitutionalOutpatient -> 9.290304
            InstitutionalSleeping -> 11.148365
            LibraryReadingRoom -> 4.645152
            LibraryStacks -> 9.290304
            MercantileGrade -> 2.787091
            MercantilePublicOther -> 5.574182
            MercantileStorage -> 27.870912
            ParkingGarage -> 18.580608
            Residential -> 18.580608
            Restaurant -> 1.393546
            MechanicalStorage -> 27.870912
            WaitingSpaces -> 0.278709
        }
    }

    /**
     * Reads the label from I18NUtil.currentSetting on each call, so the text follows whatever
     * setting is current at that moment. Custom gets a trailing colon appended, and value (0 to 18
     * in declaration order) plays no part.
     */
    override fun toString(): String {
        return when (this) {
            Custom -> I18NUtil.currentSetting.custom + ":"
            AssemblyConcentrate -> I18NUtil.currentSetting.assemblyConcentrated
            AssemblyUnConcentrate -> I18NUtil.currentSetting.assemblyUnconcentrated
            BusinessGross -> I18NUtil.currentSetting.businessGross
            Courtrooms -> I18NUtil.currentSetting.courtrooms
            IndustrialGross -> I18NUtil.currentSetting.industrialGross
            InstitutionalInpatient -> I18NUtil.currentSetting.institutionalInpatient
            InstitutionalOutpatient -> I18NUtil.currentSetting.institutionalOutpatient
            InstitutionalSleeping -> I18NUtil.currentSetting.institutionalSleeping
            LibraryReadingRoom -> I18NUtil.currentSetting.libraryReadingRoom
            LibraryStacks -> I18NUtil.currentSetting.libraryStacks
            MercantileGrade -> I18NUtil.currentSetting.mercantileGrade
            MercantilePublicOther -> I18NUtil.currentSetting.mercantilePublicOther
            MercantileStorage -> I18NUtil.currentSetting.mercantileStorage
            ParkingGarage -> I18NUtil.currentSetting.parkingGarage
            Residential -> I18NUtil.currentSetting.residential
            Restaurant -> I18NUtil.currentSetting.restaurant
            MechanicalStorage -> I18NUtil.currentSetting.mechanicalOrStorage
            WaitingSpaces -> I18NUtil.currentSetting.waitingSpaces
        }
    }
}
