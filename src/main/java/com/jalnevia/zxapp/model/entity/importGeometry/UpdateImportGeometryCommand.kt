/*
 * Records old and new values for chosen properties of an ImportGeometry so that a change can be
 * applied and reverted. Each property is a nullable Pair of old to new. execute passes New to
 * valueSetter, which writes the second element of every non-null pair onto the wrapped entity.
 * undo passes Old, which writes the first element back. A property left null is never touched, so
 * the command changes only the fields the caller filled in.
 */
package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.zxapp.cmd.BaseUpdateCommand

class UpdateImportGeometryCommand(
    importGeom: ImportGeometry
) : BaseUpdateCommand<ImportGeometry>(importGeom) {

    /**
     * Pairs are old to new. For example, colorR = 10 to 200 sets colorR to 200 on execute and
     * restores 10 on undo.
     */
    var name: Pair<String, String>? = null
    var colorR: Pair<Int, Int>? = null
    var colorG: Pair<Int, Int>? = null
    var colorB: Pair<Int, Int>? = null
    var opacity: Pair<Double, Double>? = null
    var importType: Pair<ImportGeometry.ImportType, ImportGeometry.ImportType>? = null
    var visible: Pair<Boolean, Boolean>? = null

    /**
     * The properties are written in a fixed order, from name to visible, and the same code serves
     * both directions, with only vt choosing which element is used.
     */
    override fun valueSetter(vt: BaseUpdateCommand.ValueType) {
        name?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.name = value
        }
        colorR?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.colorR = value
        }
        colorG?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.colorG = value
        }
        colorB?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.colorB = value
        }
        opacity?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.opacity = value
        }
        importType?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.importType = value
        }
        visible?.let {
            val value = when (vt) {
                BaseUpdateCommand.ValueType.New -> it.second
                BaseUpdateCommand.ValueType.Old -> it.first
            }
            entity.visible = value
        }
    }

    override fun execute() {
        valueSetter(BaseUpdateCommand.ValueType.New)
    }

    override fun undo() {
        valueSetter(BaseUpdateCommand.ValueType.Old)
    }
}
