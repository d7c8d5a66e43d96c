/*
 * Holds the temperature, concentration and mass converters, each starting as an identity
 * conversion and delegated through Observable.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity

class UnitManager(domain: Domain) : BaseEntity(domain) {

    var tempUnitConverter: UnitConverter by Observable(UnitConverter("C") { it * 1 })
    var concUnitConverter: UnitConverter by Observable(UnitConverter("mol/mol") { it * 1 })
    var massUnitConverter: UnitConverter by Observable(UnitConverter("kg/kg") { it * 1 })

}
