/*
 * Keeps the domain's vehicle shapes in one list that it seeds, changes, saves and reloads. On
 * initialize it adds a default bed and a default wheelchair. New shapes are added through a
 * command run by the history manager. deleteVehicleShape edits the list directly, while
 * createDeleteCommand turns selected tree items into delete commands. Each change to the list is
 * followed by a create or delete notification, and deserializer refills the list before onRestore
 * announces it.
 */
package com.jalnevia.zxapp.model.entity.vehicleShape

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.tree.EntityItem

class VehicleShapeManager(domain: Domain) : BaseManager(domain) {
    val listOfVehicleShapeEntity = mutableListOf<VehicleShapeEntity>()
    /**
     * Returns the same list object, not a copy, so edits through either property change the same
     * shapes.
     */
    val allVehicleShapeEntity: MutableList<VehicleShapeEntity>
        get() = listOfVehicleShapeEntity
    /**
     * In this class only clear, which resets it to 0, and deserializer, which sets it to the
     * loaded list size, write it.
     */
    var lastCount = 0

    fun createVehicleShape(
        name: String,
        description: String,
        height: Float,
        animation: String,
        model3D: String,
        occupantsOffsetX: Float,
        occupantsOffsetY: Float,
        occupantsOffsetZ: Float,
        fitPoints: MutableList<Vector3f>,
        centerX: Float,
        centerY: Float,
        attachPoints: MutableList<Vector3f>
    ) {
        // The shape is built by the command and run through the history manager, not added to the
        // list here. fitPoints and attachPoints are passed on as the given list objects.
        val command = CreateVehicleCommand(
            domain,
            name,
            description,
            height,
            animation,
            model3D,
            occupantsOffsetX,
            occupantsOffsetY,
            occupantsOffsetZ,
            fitPoints,
            centerX,
            centerY,
            attachPoints
        )
        domain.historyCommandManager.executeCommand(command)
    }

    fun deleteVehicleShape(vehicleShape: VehicleShapeEntity) {
        // remove drops only the first equal element and does nothing if the shape is absent. The
        // delete notification is still sent in that case.
        listOfVehicleShapeEntity.remove(vehicleShape)
        notifyDelete(vehicleShape)
    }

    fun isDeleteValid(): Boolean {
        // True only while at least two shapes remain. With the two defaults from initialize, one
        // delete passes and the next fails.
        return listOfVehicleShapeEntity.size > 1
    }

    override fun onRestore() {
        // Announces the whole current list as created, for example after deserializer has refilled
        // it.
        notifyMultiCreate(listOfVehicleShapeEntity)
    }

    override fun onRestoreFinish() {
    }


    // vehicleShape init
    override fun initialize() {

        //初始化病床
        val vehicleShapeBed = VehicleShapeEntity(domain).apply {
            name = I18NUtil.currentSetting.defaultBed
            height = 1f
            animation = "床"
            model3D = "HospitalBed"
            occupantsOffsetX = -0.15f
            occupantsOffsetY = 0f
            occupantsOffsetZ = 0.9f
            // Corners of a 2.15 by 1 rectangle centred on the origin at z 0.
            fitsPoints = listOf(
                Vector3f(-1.075f, -0.5f, 0f),
                Vector3f(1.075f, -0.5f, 0f),
                Vector3f(1.075f, 0.5f, 0f),
                Vector3f(-1.075f, 0.5f, 0f),
                )
            centerX = 0f
            centerY = 0f
            // Two points on the long axis, each 0.15 beyond the footprint's ends (1.225 minus
            // 1.075).
            attachPoints = listOf<Vector3f>(
                Vector3f(-1.225f, 0f, 0f),
                Vector3f(1.225f, 0f, 0f)
            )
        }

        //初始化轮椅
        val vehicleShapeWheelChair = VehicleShapeEntity(domain).apply {
            name = I18NUtil.currentSetting.defaultWheelchair
            height = 1f
            animation = "轮椅"
            model3D = "WheelChair"
            occupantsOffsetX = 0f
            occupantsOffsetY = 0f
            occupantsOffsetZ = 0f
            // Corners of a 1.32 by 0.76 rectangle centred on the origin.
            fitsPoints = listOf(
                Vector3f(-0.66f, -0.38f, 0f),
                Vector3f(0.66f, -0.38f, 0f),
                Vector3f(0.66f, 0.38f, 0f),
                Vector3f(-0.66f, 0.38f, 0f),
            )
            centerX = 0f
            centerY = 0f
            // A single point 0.05 past the footprint's negative x edge (-0.71 against -0.66).
            attachPoints = listOf<Vector3f>(
                Vector3f(-0.71f, 0f, 0f)
            )
        }


        // The bed is added first, so it sits at index 0 and the wheelchair at index 1.
        listOfVehicleShapeEntity.add(vehicleShapeBed)
        listOfVehicleShapeEntity.add(vehicleShapeWheelChair)
        notifyMultiCreate(listOf(vehicleShapeBed,vehicleShapeWheelChair))

        // Both defaults are also registered in the entity manager's map, after the create
        // notification.
        domain.entityManager.addEntityToMap(vehicleShapeBed)
        domain.entityManager.addEntityToMap(vehicleShapeWheelChair)
    }

    // vehicleShape reset
    override fun clear() {
        // The notification is sent while the list still holds the shapes, and only then is the
        // list emptied.
        notifyMultiDelete(listOfVehicleShapeEntity)
        listOfVehicleShapeEntity.clear()
        lastCount = 0
    }

    // vehicleShape serializer
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        // Writes the whole list under the key that deserializer reads back.
        writer.writeList("listOfVehicleShapeEntity", listOfVehicleShapeEntity)
        return writer
    }

    // vehicleShape deserializer
    override fun deserializer(reader: ElementReader) {
        // Cleared first so that loading replaces, rather than appends to, any shapes already
        // present, including the defaults.
        listOfVehicleShapeEntity.clear()

        // elemFactory gives each stored element a new VehicleShapeEntity bound to this manager's
        // domain.
        val vehicleShape = reader.readSerializerList<VehicleShapeEntity>("listOfVehicleShapeEntity",
            elemFactory = {
                VehicleShapeEntity(domain)
            })
        listOfVehicleShapeEntity.addAll(vehicleShape)

        // No notification is sent here. onRestore announces the loaded list.
        lastCount = listOfVehicleShapeEntity.size
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): MutableList<BaseDeleteCommand<*>> {
        val commands = mutableListOf<BaseDeleteCommand<*>>()
        for (entityItem in entityItems) {
            // Items whose entity is not a VehicleShapeEntity are skipped, so the result may be
            // shorter than the input or empty.
            if (entityItem.entity is VehicleShapeEntity) {
                commands.add(DeleteVehicleShapeCommand(entityItem.entity))
            }
        }
        return commands
    }
}
