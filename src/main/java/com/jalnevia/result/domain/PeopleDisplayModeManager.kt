/*
 * Holds the current people display mode for a Domain through the Observable delegate, starting at
 * Cylinder.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity

class PeopleDisplayModeManager(domain: Domain) : BaseEntity(domain) {

    var peopleDisplayMode by Observable(PeopleDisplayMode.Cylinder)
}
