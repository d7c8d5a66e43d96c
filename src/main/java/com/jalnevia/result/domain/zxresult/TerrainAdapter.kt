/*
 * Turns one frame of people results into contour values through the shared ContourCalc. Each
 * person's position is shifted by the subclass's getFrameOffset for that frame. A per-person value
 * chosen by valueType is gathered in the same order. Both lists go to the ContourCalc method that
 * matches valueType's default calculate type. Subclasses only supply the frame offset.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.occupantcontour.ContourCalc
import com.jalnevia.result.occupantcontour.FloatList
import com.jalnevia.result.occupantcontour.Vector3dList
import kotlin.math.max

abstract class TerrainAdapter(val contourCalc: ContourCalc) {
    abstract fun getFrameOffset(frame: Int): Vector3f?

    fun loadFrameValue(tIdx: Int, people: ZXPeople, valueType: ZXPeople.Type, radius: Float): List<Float> {
        // A frame with no per-frame data gives an empty list rather than an error.
        val perFrameData = people.getPerFrameData(tIdx) ?: return emptyList()

        // A frame without an offset falls back to a new Vector3f(), so it is still processed.
        val offset = getFrameOffset(tIdx) ?: Vector3f()
        // Positions and the data lists below are both filled in peopleResult order, so index i
        // refers to the same person in each.
        val pos = Vector3dList()
        for (p in perFrameData.peopleResult) {
            pos += (p.pos - offset).toV3d()
        }

        // Calculate types other than the three handled here return an empty list.
        when (valueType.defaultCalculateType()) {
            ContourProperty.CalculateType.Influence -> {
                val time = people.getFrameTime(tIdx)
                val data = FloatList()
                for (p in perFrameData.peopleResult) {
                    when (valueType) {
                        ZXPeople.Type.Velocity -> data += p.speed
                        ZXPeople.Type.ExitTime -> {
                            val info = people.peopleInfoMap[p.id]
                            // The value is the time left until the person's end frame, floored at
                            // zero: with an end-frame time of 120 and a current time of 100 it is
                            // 20. A person without info gets 0.
                            data += if (info == null) 0f else max(people.getFrameTime(info.endFrame) - time, 0f)
                        }
                        ZXPeople.Type.NormalVelocity -> {
                            val info = people.peopleInfoMap[p.id]
                            // The value is current speed over the person's maxSpeed, clamped to
                            // 0..1: speed 1.5 with maxSpeed 1.2 gives 1.25, which is clamped to 1.
                            data += if (info == null) 0f else (p.speed / info.maxSpeed).coerceIn(0f..1f)
                        }
                        ZXPeople.Type.Congestion -> data += p.tSlowMaxContinuous
                        // Every person contributes a constant 1.
                        ZXPeople.Type.Usage -> data += 1f
                        // These types throw if their default calculate type routes them into this
                        // branch.
                        ZXPeople.Type.SocialDistance,
                        ZXPeople.Type.SocialLinkage,
                        ZXPeople.Type.SocialUsage,
                        ZXPeople.Type.Density,
                        ZXPeople.Type.LevelOfService -> throw Exception("unsupport type $valueType")
                    }
                }
                return contourCalc.getInfluenceTypeVertexValue(pos, data, radius)!!
            }

            // Social values are computed from positions alone; any other type in this branch
            // yields an empty list.
            ContourProperty.CalculateType.SocialInfluence -> {
                return when (valueType) {
                    ZXPeople.Type.SocialDistance -> {
                        contourCalc.getSocialDistanceVertexValue(pos, radius)!!
                    }

                    ZXPeople.Type.SocialLinkage -> {
                        contourCalc.getSocialLinkageVertexValue(pos, radius)!!
                    }

                    ZXPeople.Type.SocialUsage -> {
                        contourCalc.getSocialUsageVertexValue(pos, radius)!!
                    }

                    else -> emptyList()
                }
            }
            ContourProperty.CalculateType.Density -> {
                val data = FloatList()
                for (p in perFrameData.peopleResult) {
                    // Density weights each person by their radius.
                    data += p.radius
                }
                return contourCalc.getDensityTypeVertexValue(pos, data, radius)!!
            }
            else -> return emptyList()
        }
    }
}
