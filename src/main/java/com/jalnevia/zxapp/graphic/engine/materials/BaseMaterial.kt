/*
 * Adds per-floor state (a split flag, a FloorInfo and a list of floor indices) to the engine
 * Material as a common base for the app's materials. Subclasses call super in their constructors,
 * equals, hashCode and setUniform, so this state is folded into each of them.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

abstract class BaseMaterial : Material {
    open val randomSplit = false
    var split = false
    var floorInfo = FloorInfo()
    var listOfFloorIndex:MutableList<Int> = mutableListOf()

    constructor() : super()

    // Floor data is shared with the source material, not copied
    constructor (material: BaseMaterial) : super(material) {
        this.split = material.split
        this.floorInfo = material.floorInfo
        this.listOfFloorIndex = material.listOfFloorIndex
    }

    /**
     * Combines randomSplit, split and listOfFloorIndex with the base hash; floorInfo is left out,
     * matching equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            randomSplit,
            split,
            listOfFloorIndex,
        ) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is BaseMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.randomSplit == other.randomSplit
                    && this.split == other.split
                    && this.listOfFloorIndex == other.listOfFloorIndex
                )
        }
    }

    override fun setUniform() {
        super.setUniform()
    }
}
