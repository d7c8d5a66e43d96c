/*
 * Contour property for one value type, with a sampling radius defaulting to 1.5.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain

class SingleValueContourProperty(
    domain: Domain,
    name: String,
    valueType: ZXPeople.Type
) : ContourProperty(domain, name, valueType) {

    var radius by Observable(1.5f)

}
