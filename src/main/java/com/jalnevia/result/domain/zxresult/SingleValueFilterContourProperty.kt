/*
 * Adds a fixed filterType that chooses how frames combine, plus a sampling radius defaulting to
 * 1.5.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain

class SingleValueFilterContourProperty(
    domain: Domain,
    name: String,
    valueType: ZXPeople.Type,
    val filterType: ContourProperty.FilterType
) : ContourProperty(domain, name, valueType) {

    var radius by Observable(1.5f)

}
