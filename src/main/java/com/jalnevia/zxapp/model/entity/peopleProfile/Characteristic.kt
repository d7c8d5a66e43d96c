/*
 * Describes one people profile's physical traits: a priority, a shape kind, selectors for speed,
 * diameter and height, shrink options and a link to a vehicle shape. Each selector gets four
 * providers: constant, uniform, normal and lognormal. Loading restores only the shape id. After
 * deserializer runs, restoreAfterDeserialize must be called with the domain's shape list filled,
 * to turn that id back into a shape object. clone copies the fields into a new instance built on a
 * given domain.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity

/**
 * The domain is passed to every selector and value provider the constructor creates.
 */
class Characteristic(domain: Domain) : ISerializer {

    var priorityLevel: Int = 0

    /**
     * This is saved by ordinal, so the order of the ShapeType constants is part of the stored
     * format.
     */
    var shapeType: ShapeType = ShapeType.Cylinder

    var speed: ValueSelector

    var diameter: ValueSelector

    var height: ValueSelector

    var reduceToResolveCongestion: Boolean = false

    var reductionFactor: Float = 0.7f

    var reduceToMoveThroughNarrow: Boolean = false

    var minimumDiameter: Float = 0.33f
    /**
     *  形状实体对象，逻辑层面使用
     * */
    var vehicleShapeEntity: VehicleShapeEntity? = null

    /**
     *  用于序列化/反序列化
     *  在反序列化时，需手动判断vehicleShapeEntityId 的有效性（-1，或VehicleShapeEntity中的该记录是否存在）
    */
    var vehicleShapeEntityId: Long? = null

    init {
        speed = ValueSelector(
            domain,
            I18NUtil.getCurrentSetting().speed,
            "m/s",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    // 提供默认值
                    value = 1.19
                },
                UniformValueProviderEntity(domain),
                NormalValueProviderEntity(domain),
                LogNormalValueProviderEntity(domain)
            )
        )
        diameter = ValueSelector(
            domain,
            I18NUtil.getCurrentSetting().diameter,
            "m",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    // 提供默认值
                    value = 0.4558
                    // Each diameter provider gets a verifier that holds only for values above
                    // zero, so 0 or a negative value fails it. The speed providers set none.
                    verifier = {
                        it > 0
                    }
                },
                UniformValueProviderEntity(domain)
                    .apply {
                        // The uniform range begins at the same 0.4558 as the constant default and
                        // runs up to 1.0.
                        min = 0.4558
                        max = 1.0
                        verifier = {
                            it > 0
                        }
                    },
                NormalValueProviderEntity(domain)
                    .apply {
                        verifier = {
                            it > 0
                        }
                    },
                LogNormalValueProviderEntity(domain)
                    .apply {
                        verifier = {
                            it > 0
                        }
                    }
            )
        )
        height = ValueSelector(
            domain,
            I18NUtil.getCurrentSetting().height,
            "m",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    value = 1.8288
                    verifier = {
                        it> 0
                    }
                },
                UniformValueProviderEntity(domain).apply {
                        // Height follows the diameter pattern: the uniform range runs from the
                        // constant default 1.8288 up to 2.0, and every provider has the same
                        // above-zero verifier.
                        min = 1.8288
                        max = 2.0
                    verifier = {
                        it > 0
                    }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = {
                        it > 0
                    }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = {
                        it > 0
                    }
                }
            )
        )
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("priorityLevel", priorityLevel)
        writer.write("shapeType", shapeType.ordinal)
        writer.write("speed", speed)
        writer.write("diameter", diameter)
        writer.write("height", height)
        writer.write("reduceToResolveCongestion", reduceToResolveCongestion)
        writer.write("reductionFactor", reductionFactor)
        writer.write("reduceToMoveThroughNarrow", reduceToMoveThroughNarrow)
        writer.write("minimumDiameter", minimumDiameter)

        // The shape id is written only when a shape is set; with no shape, the key is absent from
        // the output.
        vehicleShapeEntity?.let { writer.write("vehicleShapeEntityId", it.id.id) }

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        priorityLevel = (reader.read("priorityLevel", priorityLevel) as Number).toInt()
        // An ordinal outside the range of ShapeType.values() throws an index error here.
        shapeType = ShapeType.values()[(reader.read("shapeType", shapeType.ordinal) as Number).toInt()]
        // The existing selectors are handed to the reader rather than replaced, so the objects
        // built in init are the ones that get loaded.
        reader.readSerializer("speed", speed)
        reader.readSerializer("diameter", diameter)
        reader.readSerializer("height", height)
        reduceToResolveCongestion = reader.read("reduceToResolveCongestion", reduceToResolveCongestion)
        reductionFactor = (reader.read("reductionFactor", reductionFactor) as Number).toFloat()
        reduceToMoveThroughNarrow = reader.read("reduceToMoveThroughNarrow", reduceToMoveThroughNarrow)
        minimumDiameter = (reader.read("minimumDiameter", minimumDiameter) as Number).toFloat()
        // -1L is passed as the fallback, the invalid marker the field comment mentions. Loading
        // does not change vehicleShapeEntity itself.
        vehicleShapeEntityId = reader.read("vehicleShapeEntityId", -1L)
    }

    /**
     * 在反序列化完成后调用
     * */
    fun restoreAfterDeserialize(domain: Domain){
        // Scans every shape and keeps the last one whose id equals the stored id. With no match,
        // vehicleShapeEntity keeps whatever it held before; it is not cleared.
        domain.vehicleShapeManager.listOfVehicleShapeEntity.forEach {
            if (it.id.id == vehicleShapeEntityId){
                vehicleShapeEntity = it
            }
        }
    }


    /**
     * Copies the plain fields into a new instance and clones the three selectors, replacing the
     * ones the new instance's init built. The vehicle shape is shared by reference, and
     * vehicleShapeEntityId stays null.
     */
    fun clone(domain: Domain):Characteristic{
        val c = Characteristic(domain)
        c.priorityLevel = priorityLevel
        c.speed = speed.clone() as ValueSelector
        c.shapeType = shapeType
        c.diameter = diameter.clone() as ValueSelector
        c.height = height.clone() as ValueSelector
        c.reduceToResolveCongestion = reduceToResolveCongestion

        c.reductionFactor = reductionFactor
        c.reduceToMoveThroughNarrow = reduceToMoveThroughNarrow

        c.minimumDiameter = minimumDiameter

        c.vehicleShapeEntity = vehicleShapeEntity
        return c
    }
}
