/*
 * Holds the current drawing tool and a multi flag; switching tools always clears the flag.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.domain.entity.notifyInitiative

class DrawStateManager(domain: Domain) : BaseEntity(domain) {
    var type by Observable(DrawType.Null)
    var isMulti by Observable(false)
    fun resetType(newType: DrawType) {
        // Passes a block to notifyInitiative that sets active only when the new type is Lable.
        domain.labelManage.notifyInitiative {
            it.active = newType == DrawType.Lable
        }
        this.type = newType
        isMulti = false
    }
}
