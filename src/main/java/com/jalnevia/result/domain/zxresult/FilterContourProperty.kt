/*
 * Declares a contour property that refers to another contour property.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.result.domain.Domain

/**
 * Its value type is taken from referenceProperty when constructed.
 */
class FilterContourProperty(
    domain: Domain, name: String,
    val referenceProperty: ContourProperty
) : ContourProperty(domain, name, referenceProperty.valueType)
