/*
 * Reads animation model settings from Gson JsonObjects into engine types for subclasses. Every
 * typed lookup goes through validKeyIs, so a missing or wrongly shaped key prints a message and
 * falls back to a default instead of throwing. getTransform builds a Matrix4f from optional scale,
 * translate and rotate entries. loadRsAnimData combines per-file frame data with frameOffset and
 * that transform into RsAnimData, which loadMoveClip then wraps with speed settings.
 */
package com.jalnevia.gpuanim

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import java.io.File
import kotlin.math.PI

abstract class AJsonAnimModelLoader : IAnimModelLoader {
    
    protected data class FileAnimData(
        val name:String,
        val startFrame:Int,
        val count:Int,
        val frameRate:Int
    )

    /**
     * A wrong suffix returns false without touching the disk; otherwise the result is true only
     * for an existing regular file, not a directory.
     */
    protected fun checkPathExtension(path:String,extension:String,ignoreCase:Boolean=true):Boolean{
        if(!path.endsWith(extension,ignoreCase)){
            println("extension not $extension")
            return false
        }
        val file = File(path)
        return file.exists()&&file.isFile
    }
    
    /**
     * A missing key and a present key of the wrong JSON kind both print the same "not exist"
     * message and return false.
     */
    private fun JsonObject.validKeyIs(name:String, valid:(JsonElement)->Boolean):Boolean{
        val result = has(name) && valid(get(name))
        if(!result){
            println("json key $name not exist")
        }
        return result
    }
    
    protected fun JsonObject.validKeyIsPrimitive(name:String):Boolean{
        return validKeyIs(name){ it.isJsonPrimitive }
    }
    
    protected fun JsonObject.validKeyIsObject(name:String):Boolean{
        return validKeyIs(name){ it.isJsonObject }
    }
    
    protected fun JsonObject.validKeyIsArray(name:String):Boolean{
        return validKeyIs(name){ it.isJsonArray }
    }
    
    /**
     * The default lambda runs only when the key is absent or not a primitive; a primitive of an
     * unexpected kind still reaches the asString, asFloat or asInt conversion.
     */
    protected fun JsonObject.getStringOrDefault(name:String, function: () -> String= { "" }):String{
        return if (validKeyIsPrimitive(name)) this[name].asString else function()
    }
    
    protected fun JsonObject.getFloatOrDefault(name:String, function: () -> Float= { 0f }):Float{
        return if (validKeyIsPrimitive(name)) this[name].asFloat else function()
    }

    protected fun JsonObject.getIntOrDefault(name:String, function: () -> Int= { 0 }):Int{
        return if (validKeyIsPrimitive(name)) this[name].asInt else function()
    }
    
    /**
     * Without "transform" an unmodified Matrix4f is returned; inside it, scale defaults to 1,
     * translate to a zero vector and rotate to a default Quaternion.
     */
    protected fun JsonObject.getTransform():Matrix4f{
        return if (validKeyIsObject("transform")) {
            val jsonTransform = this["transform"].asJsonObject
            val modelScale = jsonTransform.getFloatOrDefault("scale") { 1f }
            val modelOffset = if (jsonTransform.validKeyIsArray("translate")) {
                jsonTransform.getAsJsonArray("translate").let {
                    // Only indices 0 to 2 are read; an array shorter than three makes Gson's
                    // indexed get throw.
                    val x = it[0].asFloat
                    val y = it[1].asFloat
                    val z = it[2].asFloat
                    Vector3f(x, y, z)
                }
            } else {
                Vector3f()
            }
    
            val modelRotate = if (jsonTransform.validKeyIsArray("rotate")) {
                jsonTransform.getAsJsonArray("rotate").let {
                    val x = it[0].asFloat
                    val y = it[1].asFloat
                    val z = it[2].asFloat
                    // The fourth element is an angle in degrees converted to radians (90 becomes
                    // about 1.5708) and used with the x, y, z axis.
                    val degree = (it[3].asFloat) * (PI.toFloat() / 180f)
                    Quaternion().fromAngleAxis(degree, Vector3f(x, y, z)).normalizeLocal()
                }
            } else {
                Quaternion()
            }
    
            Matrix4f().apply {
                setTranslation(modelOffset)
                setRotationQuaternion(modelRotate)
                setScale(modelScale, modelScale, modelScale)
            }
        } else {
            Matrix4f()
        }
    }
    
    protected fun JsonObject.loadRsAnimData(fileAnimData:FileAnimData):RsAnimData{
        val frameOffset = getFloatOrDefault("frameOffset")
        val transform = getTransform()
        val name = fileAnimData.name
        // Clip length in seconds, e.g. 60 frames at 30 fps gives 2.0; because this is Double
        // division, a frameRate of 0 yields Infinity or NaN rather than an exception.
        val naturalTime = fileAnimData.count.toDouble() / fileAnimData.frameRate
        println("${name} naturalTime $naturalTime")
        return RsAnimData(
            name,fileAnimData.startFrame,fileAnimData.count,
            fileAnimData.frameRate,frameOffset,transform)
    }

    protected fun JsonObject.loadMoveClip(rsAnimData: RsAnimData) :MoveConfig.Clip{
        // naturalSpeed defaults to 1 and maxSpeed to 1000; the logged natural distance is
        // naturalTime times naturalSpeed, e.g. 2.0 s at 1.5 gives 3.0.
        val nck = getFloatOrDefault("naturalSpeed") { 1f }
        val maxSpeed = getFloatOrDefault("maxSpeed") { 1000f }
        println("${rsAnimData.name} naturalDistance: ${rsAnimData.count.toDouble() / rsAnimData.frameRate * nck} naturalTime ${rsAnimData.count.toDouble() / rsAnimData.frameRate}")
        return MoveConfig.Clip(rsAnimData,nck,maxSpeed)
    }

    protected fun JsonObject.getTag():List<String>{
        return if (validKeyIsArray("tags")) {
            getAsJsonArray("tags").map {
                it.asString
            }
        } else {
            listOf()
        }
    }
    
    /**
     * Unlike the other getters, a missing or non-primitive key gives null instead of a default.
     */
    protected fun JsonObject.getType():String? {
        return if (validKeyIsPrimitive("type")) {
            this["type"].asString
        } else {
            null
        }
    }
    
    protected fun JsonObject.getName(defaultName: String = "defaultAnimName"):String {
        return getStringOrDefault("name") { defaultName }
    }
    
    /**
     * Each axis stays null when unspecified; opposing words write the same variable, so giving
     * both, or one twice, fails check. Unknown strings are ignored, e.g. ["forward","left"] gives
     * (true, null, true).
     */
    protected fun JsonObject.getDirection():AnimDirection {
        var forward: Boolean? = null
        var updown: Boolean? = null
        var lefRight: Boolean? = null
        if (validKeyIsArray("dir")) {
            getAsJsonArray("dir").forEach {
                val asString = it.asString
                when (asString) {
                    "forward" -> {
                        check(forward == null)
                        forward = true
                    }
                    "backward" -> {
                        check(forward == null)
                        forward = false
                    }
                    "up" -> {
                        check(updown == null)
                        updown = true
                    }
                    "down" -> {
                        check(updown == null)
                        updown = false
                    }
                    "left" -> {
                        check(lefRight == null)
                        lefRight = true
                    }
                    "right" -> {
                        check(lefRight == null)
                        lefRight = false
                    }
                }
            }
        }
        return AnimDirection(forward, updown, lefRight)
    }
    
}
