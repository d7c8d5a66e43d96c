/*
 * Builds an undoable edit of a person entity: each nullable Pair field holds an (old, new) value,
 * and null means that setting is left alone. Both execute and undo go through valueSetter, which
 * applies the second or the first value of every non-null pair to the entity. The blocks run in a
 * fixed order, so a later block can overwrite an effective value set by an earlier one. Behaviour
 * and profile pairs carry entity ids, which are looked up through the entity's domain
 * entityManager. After the values are applied, an optional callback runs.
 */
package com.jalnevia.zxapp.model.entity.people

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import kotlin.random.Random

/**
 * Every pair follows the same convention: first is what undo restores and second is what execute
 * applies. Callers set only the pairs that changed before running the command.
 */
open class UpdatePeopleCommand(people: PeopleEntity)
    : BaseUpdateCommand<PeopleEntity>(people) {
    var name: Pair<String,String>? = null
    // modify behaviour
    var behaviour : Pair<Long, Long>? = null
    //modify profile
    var profile : Pair<Long, Long>? = null
    // select 3D model type
    var model3D : Pair<String, String>? = null
    // makes the person visible or invisible
    var visible : Pair<Boolean, Boolean>? = null
    var diameter : Pair<Float, Float>? = null
    var height : Pair<Float, Float>? = null
    /**
     * valueSetter reads only this pair's first value, when the useCustomSpeed pair resolves to
     * false.
     */
    var speed : Pair<Double, Double>? = null
    /**
     * valueSetter reads only this pair's first value, when the useCustomOrientation pair resolves
     * to false.
     */
    var orientation : Pair<Float, Float>? = null
    // true is custom priority, false is not custom priority
    var useCustomPriority: Pair<Boolean, Boolean> ?= null
    var customPriority: Pair<Int, Int> ?= null
    // true is custom speed, false is not custom speed
    var useCustomSpeed: Pair<Boolean, Boolean> ?= null
    var customSpeed: Pair<Double, Double> ?= null
    // true is custom color, false is not custom color
    var useCustomColor: Pair<Boolean, Boolean> ?= null
    var customColor: Pair<Color, Color> ?= null
    // true is custom orientation, false is not custom orientation
    var useCustomOrientation: Pair<Boolean, Boolean> ?= null
    var customOrientation: Pair<Float, Float> ?= null
    // true is custom shape, false is not custom shape
    var useCustomShape: Pair<Boolean, Boolean> ?= null
    var customShapeType: Pair<ShapeType, ShapeType> ?= null
    var customReduceToResolveCongestion: Pair<Boolean, Boolean> ?= null
    var customReductionFactor: Pair<Float, Float> ?= null
    var customReduceToMoveThroughNarrow: Pair<Boolean, Boolean> ?= null
    var customMinimumDiameter: Pair<Float, Float> ?= null
    // true is custom 3D model, false is not custom 3D model
    var useCustom3DModel: Pair<Boolean, Boolean> ?= null
    var custom3DModel: Pair<String, String> ?= null
    var customDiameter: Pair<Float, Float> ?= null
    var customHeight: Pair<Float, Float> ?= null

    /**
     * ValueType.Old selects each pair's first value; any other ValueType selects the second.
     * Toggle blocks come before the matching explicit-value blocks. So if both useCustomPriority
     * and customPriority are set, the priority the entity ends with is the customPriority value,
     * whatever the toggle says.
     */
    override fun valueSetter(vt: ValueType) {
        name?.let { entity.name = if (vt == ValueType.Old) it.first else it.second }
        behaviour?.let { pair ->
            val selectedId = if (vt == ValueType.Old) pair.first else pair.second
            // The looked-up entity is force-unwrapped and cast. An unknown id throws
            // NullPointerException, and an id of another entity type throws ClassCastException,
            // before any later field is applied.
            entity.setPeopleBehaviour(entity.domain.entityManager.getEntity(selectedId)!! as BehaviourEntity)
        }
        profile?.let { pair ->
            val selectedId = if (vt == ValueType.Old) pair.first else pair.second
            // This replaces the profile before the colour, priority and shape blocks below read
            // entity.profile. Those blocks therefore fall back to the newly selected profile.
            entity.setPeopleProfile(entity.domain.entityManager.getEntity(selectedId)!! as PeopleProfileEntity)
        }
        visible?.let { entity.visible = if (vt == ValueType.Old) it.first else it.second }
        useCustomPriority?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustomPriority = useCustom
            // Turning custom priority off recomputes priority from the profile's priorityLevel.
            // Turning it on reuses the stored customPriority, which is kept on the entity even
            // while unused.
            if(!useCustom){
                entity.priority = entity.profile.characteristic.priorityLevel
            } else {
                entity.priority = entity.customPriority
            }
        }
        customPriority?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            // The stored custom value and the effective priority are written together, so a later
            // toggle back on finds this value.
            entity.customPriority = value
            entity.priority = value
        }
        useCustomSpeed?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustomSpeed = useCustom
            if(!useCustom){
                entity.speed = speed!!.first
            } else {
                entity.speed = entity.customSpeed
            }
        }
        customSpeed?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customSpeed = value
            entity.speed = value
        }
        useCustomColor?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustomColor = useCustom
            // The colour comes either from the profile or from the stored custom colour. Only its
            // red, green and blue channels are passed on, so alpha is not carried to setColor.
            val color = if(!useCustom){ entity.profile.color } else { entity.customColor }
            entity.setColor(color.red,color.green,color.blue)
        }
        customColor?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customColor = value
            // Writing customColor also applies it at once, even if useCustomColor is false on the
            // entity.
            entity.setColor(value.red,value.green,value.blue)
        }
        useCustomOrientation?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustomOrientation = useCustom
            val orientationValue = if(!useCustom){ orientation!!.first } else { entity.customOrientation }
            entity.setOrient(orientationValue)
        }
        customOrientation?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customOrientation = value
            // The new orientation is stored and applied at once through setOrient.
            entity.setOrient(value)
        }
        useCustomShape?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustomShape = useCustom
            if(!useCustom){
                entity.shapeType = entity.profile.characteristic.shapeType
                // Each draw builds a fresh Random from the entity's randomSeed, so the same seed
                // and profile give the same diameter every time the toggle is switched off. Height
                // gets its own new Random with the same seed, so it also starts from the beginning
                // of that sequence.
                entity.diameter = entity.profile.characteristic.diameter.getValue(Random(entity.randomSeed)).toFloat()
                entity.height = entity.profile.characteristic.height.getValue(Random(entity.randomSeed)).toFloat()
                entity.reduceToResolveCongestion = entity.profile.characteristic.reduceToResolveCongestion
                entity.reductionFactor = entity.profile.characteristic.reductionFactor
                entity.reduceToMoveThroughNarrow = entity.profile.characteristic.reduceToMoveThroughNarrow
                entity.minimumDiameter = entity.profile.characteristic.minimumDiameter
            } else {
                // Switching custom shape on restores all seven stored custom shape values
                // together. These are the values the later per-field blocks keep current.
                entity.shapeType = entity.customShapeType
                entity.diameter = entity.customDiameter
                entity.height = entity.customHeight
                entity.reduceToResolveCongestion = entity.customReduceToResolveCongestion
                entity.reductionFactor = entity.customReductionFactor
                entity.reduceToMoveThroughNarrow = entity.customReduceToMoveThroughNarrow
                entity.minimumDiameter = entity.customMinimumDiameter
            }
        }
        // The shape blocks below run after the useCustomShape block. A pair set here overrides the
        // value that block just took from the profile or from the stored custom fields.
        customShapeType?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customShapeType = value
            entity.shapeType = value
        }
        customReduceToResolveCongestion?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customReduceToResolveCongestion = value
            entity.reduceToResolveCongestion = value
        }
        customReductionFactor?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customReductionFactor = value
            entity.reductionFactor = value
        }
        customReduceToMoveThroughNarrow?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customReduceToMoveThroughNarrow = value
            entity.reduceToMoveThroughNarrow = value
        }
        customMinimumDiameter?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customMinimumDiameter = value
            entity.minimumDiameter = value
        }
        useCustom3DModel?.let {
            val useCustom = if (vt == ValueType.Old) it.first else it.second
            entity.useCustom3DModel = useCustom
            if(!useCustom){
                entity.set3DModelType(model3D!!.first)
            } else {
                entity.set3DModelType(entity.custom3DModel)
            }
        }
        custom3DModel?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.custom3DModel = value
            // The stored name is applied right away through set3DModelType, whatever the
            // useCustom3DModel flag says.
            entity.set3DModelType(value)
        }
        customDiameter?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customDiameter = value
            // The diameter and height blocks come last, so their values override any diameter or
            // height set by the useCustomShape block in the same run.
            entity.diameter = value
        }
        customHeight?.let {
            val value = if (vt == ValueType.Old) it.first else it.second
            entity.customHeight = value
            entity.height = value
        }
    }

    /**
     * Runs after the new values are applied; if it is null, execute only applies the values.
     */
    var executeCallBack: (() -> Unit)? = null
    override fun execute() {
        this.valueSetter(ValueType.New)
        this.executeCallBack?.invoke()
    }

    /**
     * Runs after the old values are restored; if it is null, undo only restores the values.
     */
    var undoCallBack: (()-> Unit)? = null
    override fun undo() {
        this.valueSetter(ValueType.Old)
        this.undoCallBack?.invoke()
    }
}
