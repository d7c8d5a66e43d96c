/*
 * A sample entity with one plain name property.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.result.domain.Domain

public class TesEntity(domain: Domain) : BaseEntity(domain) {
    /**
     * The property is not delegated to Observable, so writes to it send no notification.
     */
    public var name: String = ""

    override fun clone(): TesEntity = super.clone() as TesEntity
}
