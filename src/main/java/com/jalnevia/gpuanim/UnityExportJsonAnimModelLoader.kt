/*
 * Loads a GPU-skinned animated model from classpath resources under /AnimModel/<path>/.
 * animAttach.json lists idle and move clips, which are packed one after another into a single
 * frame timeline. For each mesh group (the model folder, then an optional lod1 folder), mesh.json
 * becomes an AnimMesh and the binary anim.ani is decoded into four-float texels. Bone matrices are
 * read from those texels for each clip frame, combined with the clip's attach transform, and
 * stored at the clip's packed frame slot. loadAnimModel must collect every clip before calling
 * loadMeshGroup, because the frame count and matrix slots come from the accumulated start frames.
 */
package com.jalnevia.gpuanim

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import java.io.InputStreamReader
import java.nio.ByteBuffer
import javax.imageio.ImageIO

class UnityExportJsonAnimModelLoader : AJsonAnimModelLoader() {

    /**
     * Returns null when animAttach.json is missing or not an object, when "anims" is not an array,
     * when any entry is not an object, or when the base mesh group cannot be built. A missing lod1
     * group only yields a model with one group.
     */
    override fun loadAnimModel(path: String): AnimModel? {
        val modelRoot = "/AnimModel/$path/"
        val json = readJsonFromResource("${modelRoot}animAttach.json") ?: return null

        if (!json.isJsonObject) {
            println("$path not jsonObject")
            return null
        }
        val jsonObject = json.asJsonObject

        if (!jsonObject.validKeyIsArray("anims")) {
            return null
        }

        // Running slot in the packed timeline. Each clip advances it by count + 1, so one extra
        // slot follows every clip. For example, an idle clip with count 30 starts at 0 and the
        // next clip starts at 31.
        var calcStartFrameIndex = 0
        val animBaseDataList = mutableListOf<Pair<AJsonAnimModelLoader.FileAnimData, UnityAnim>>()
        val idleList = mutableListOf<IdleConfig>()
        val moveList = mutableListOf<MoveConfig>()

        val animArray = jsonObject.getAsJsonArray("anims")
        animArray.forEach { element ->
            if (!element.isJsonObject) {
                // forEach is inline, so this returns from loadAnimModel itself: a single
                // non-object entry discards the whole model.
                return null
            }
            val animObject = element.asJsonObject
            val tag = animObject.getTag()
            val name = animObject.getName()
            val animType = animObject.getType().toString()
            // Types other than "idle" and "move" are skipped. An idle entry that getUnityAnim
            // rejects is dropped without moving calcStartFrameIndex.
            if (animType == "idle") {
                val unityAnimData = getUnityAnim(animObject)
                unityAnimData?.let {
                    val fileAnimData =
                        AJsonAnimModelLoader.FileAnimData(
                            name = it.second.name,
                            startFrame = calcStartFrameIndex,
                            count = it.second.count,
                            frameRate = it.second.frameRate
                        )
                    calcStartFrameIndex += it.second.count + 1
                    val rsAnimData = animObject.loadRsAnimData(fileAnimData)
                    animBaseDataList.add(Pair(fileAnimData, unityAnimData.second))
                    idleList.add(IdleConfig(name, tag, rsAnimData))
                }
            } else if (animType == "move") {
                val direction = animObject.getDirection()
                if (!animObject.validKeyIsArray("clips") || animObject.getAsJsonArray("clips").isEmpty) {
                    // Only this move entry is skipped; the loop continues with the next anim.
                    return@forEach
                }
                val clipArray = animObject.getAsJsonArray("clips")
                // mapNotNull drops clips that lack a required key. Kept clips claim their frame
                // ranges in array order, sharing the same counter as idle clips.
                val clipList = clipArray.mapNotNull { it ->
                    val clipData = it.asJsonObject
                    val unityAnimData = getUnityAnim(clipData)
                    unityAnimData?.let {
                        val fileAnimData =
                            AJsonAnimModelLoader.FileAnimData(
                                name = it.second.name,
                                startFrame = calcStartFrameIndex,
                                count = it.second.count,
                                frameRate = it.second.frameRate
                            )
                        calcStartFrameIndex += it.second.count + 1
                        val rsAnimData = clipData.loadRsAnimData(fileAnimData)
                        animBaseDataList.add(Pair(fileAnimData, unityAnimData.second))
                        clipData.loadMoveClip(rsAnimData)
                    }
                }
                moveList.add(MoveConfig(name, tag, direction, clipList))
            }
        }

        // Both groups reuse the same clip list, so their frame layouts match slot for slot.
        val meshGroup0 = loadMeshGroup(modelRoot, animBaseDataList) ?: return null
        val meshGroup1 = loadMeshGroup("${modelRoot}lod1/", animBaseDataList)
        val meshGroupList = if (meshGroup1 == null)
            listOf(meshGroup0)
        else
            listOf(meshGroup0, meshGroup1)

        return AnimModel(
            path,
            meshGroupList,
            idleList,
            moveList
        )
    }

    /**
     * startFrame and count index frames in the exported animation texture. FileAnimData.startFrame
     * instead indexes this loader's packed timeline.
     */
    data class UnityAnim(
        val name: String,
        val offsetTransform: Matrix4f,
        val startFrame: Int,
        val count: Int,
        val frameRate: Int
    )

    private fun loadMeshGroup(
        modelRoot: String,
        animBaseDataList: MutableList<Pair<AJsonAnimModelLoader.FileAnimData, UnityAnim>>
    ): AnimModel.MeshGroup? {
        /**
         * buildUnityAnimMesh yields at most one mesh. An empty list means mesh.json could not be
         * read.
         */
        val meshList = buildUnityAnimMesh("${modelRoot}mesh.json")
        if (meshList.isEmpty()) {
            return null
        }
        val animData = loadAnimData(modelRoot) ?: return null

        val diffuseTexture = this::class.java.getResourceAsStream("${modelRoot}Diffuse.png")
        val textureImage = diffuseTexture?.let { ImageIO.read(it) }
        diffuseTexture?.close()

        /**
         * Frame count is the end of the furthest packed clip, including its extra slot. maxOf
         * throws on an empty list, so a model with no loaded clips fails here.
         */
        val frameCount = animBaseDataList.maxOf { data ->
            data.first.startFrame + data.first.count + 1
        }

        /**
         * The layout is frame-major: slot = frame * bones + bone. With 20 bones, frame 31 bone 2
         * is slot 622.
         */
        val boneMatrices = ArrayList<Matrix4f>(frameCount * animData.totalNumberOfBones).apply {
            for (i in 0 until frameCount * animData.totalNumberOfBones) {
                add(Matrix4f())
            }
        }
        val boundList = ArrayList<AABB>(frameCount).apply {
            for (i in 0 until frameCount) {
                add(AABB())
            }
        }

        for (data in animBaseDataList) {
            val fileAnimData = data.first
            val unityAnimData = data.second

            // The result of the offset multiply below is stored back into this matrix, so it has
            // to be rebuilt for every clip.
            val attachModelMatrix = Matrix4f(
                1f, 0f, 0f, 0f,
                0f, 0f, -1f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f
            )
            unityAnimData.offsetTransform.mult(attachModelMatrix, attachModelMatrix)

            // Starts at the clip's packed slot and advances by one frame of bones for each source
            // frame read.
            var index = fileAnimData.startFrame * animData.totalNumberOfBones
            for (frameIndex in unityAnimData.startFrame until (unityAnimData.startFrame + unityAnimData.count)) {
                for (boneIndex in 0 until animData.totalNumberOfBones) {

                    // Each bone matrix occupies four texels stacked vertically in the animation texture
                    val boneDataIndex1 = (frameIndex * animData.totalNumberOfBones + boneIndex).let {
                        val textureWidth = animData.animationTextureSize.x
                        val textureHeight = animData.animationTextureSize.y
                        // Example with a texture width of 256 and linear index 300: u = 44 and v =
                        // (300 / 256) * 4 = 4, so the matrix is read from rows 4 to 7 of column
                        // 44.
                        val u = it % textureWidth
                        val v = it / textureWidth * 4
                        arrayOf(
                            u + v * textureWidth,
                            u + (v + 1) * textureWidth,
                            u + (v + 2) * textureWidth,
                            u + (v + 3) * textureWidth
                        )
                    }
                    val vector4f1 = animData.animationTexture[boneDataIndex1[0]]
                    val vector4f2 = animData.animationTexture[boneDataIndex1[1]]
                    val vector4f3 = animData.animationTexture[boneDataIndex1[2]]
                    val vector4f4 = animData.animationTexture[boneDataIndex1[3]]
                    // The array groups the x components of the four texels first, then y, z and w,
                    // so texel k fills position k of each group of four.
                    boneMatrices[index + boneIndex].set(
                        floatArrayOf(
                            vector4f1.x, vector4f2.x, vector4f3.x, vector4f4.x,
                            vector4f1.y, vector4f2.y, vector4f3.y, vector4f4.y,
                            vector4f1.z, vector4f2.z, vector4f3.z, vector4f4.z,
                            vector4f1.w, vector4f2.w, vector4f3.w, vector4f4.w
                        ),
                        true
                    )
                    // The attach transform is applied in place after the raw matrix is loaded.
                    attachModelMatrix.mult(boneMatrices[index + boneIndex], boneMatrices[index + boneIndex])
                }
                index += animData.totalNumberOfBones
            }
            // Repeat the clip's first frame in the slot after its last frame
            var startBoneIndex = fileAnimData.startFrame * animData.totalNumberOfBones
            // This is the extra slot right after the clip. With startFrame 31, count 30 and 20
            // bones, it begins at 61 * 20 = 1220.
            val endBoneIndex = (fileAnimData.startFrame + unityAnimData.count) * animData.totalNumberOfBones
            for (boneIndex in 0 until animData.totalNumberOfBones) {
                boneMatrices[endBoneIndex + boneIndex].set(boneMatrices[startBoneIndex + boneIndex])
            }
        }

        return AnimModel.MeshGroup(
            meshList,
            animData.totalNumberOfBones,
            boneMatrices,
            boundList,
            frameCount,
            textureImage
        )
    }

    /**
     * Prints a message and returns null only when the resource is absent. Gson parse errors
     * propagate to the caller.
     */
    private fun readJsonFromResource(resourcePath: String): JsonElement? {
        val inputStream = UnityExportJsonAnimModelLoader::class.java.getResourceAsStream(resourcePath)
        if (inputStream == null) {
            println("can't read $resourcePath")
            return null
        }
        val json = JsonParser.parseReader(InputStreamReader(inputStream))
        inputStream.close()
        return json
    }

    private fun buildUnityAnimMesh(resourcePath: String): List<AnimMesh> {
        val json = readJsonFromResource(resourcePath) ?: return emptyList()
        val gson = GsonBuilder().create()
        // The TypeToken gives Gson the full MeshData type to bind the parsed tree into.
        val type = object : TypeToken<MeshData>() {}.type
        val meshData: MeshData = gson.fromJson(json, type)
        return listOf(convertToAnimData(meshData))
    }

    /**
     * Copies positions, normals and UVs into engine vectors. Per-vertex bone ids and weights are
     * flattened, so vertex i's four entries occupy indices 4i to 4i+3. Bone ids are truncated to
     * Int.
     */
    private fun convertToAnimData(meshData: MeshData): AnimMesh {
        val positions = ArrayList<Vector3f>(meshData.vertices.size).apply {
            for (i in meshData.vertices.indices) {
                add(Vector3f(meshData.vertices[i].x, meshData.vertices[i].y, meshData.vertices[i].z))
            }
        }
        val normals = ArrayList<Vector3f>(meshData.normals.size).apply {
            for (i in meshData.normals.indices) {
                add(Vector3f(meshData.normals[i].x, meshData.normals[i].y, meshData.normals[i].z))
            }
        }
        val texCoords = ArrayList<Vector2f>(meshData.uv.size).apply {
            for (i in meshData.uv.indices) {
                add(Vector2f(meshData.uv[i].x, meshData.uv[i].y))
            }
        }
        val indices = meshData.indices
        val jointIndices = ArrayList<Int>().apply {
            for (v4f in meshData.boneIds) {
                add(v4f.x.toInt())
                add(v4f.y.toInt())
                add(v4f.z.toInt())
                add(v4f.w.toInt())
            }
        }
        val weights = ArrayList<Float>().apply {
            for (v4f in meshData.boneWeights) {
                add(v4f.x)
                add(v4f.y)
                add(v4f.z)
                add(v4f.w)
            }
        }

        // Normalization touches only the copied vectors, not meshData.
        for (n in normals) {
            n.normalizeLocal()
        }

        return AnimMesh(
            positions,
            normals,
            texCoords,
            indices,
            jointIndices,
            weights
        )
    }

    /**
     * Both anim.json and anim.ani are required. The JSON supplies the bone count and texture size,
     * while the texels always come from the binary file.
     */
    private fun loadAnimData(modelRoot: String): AnimData? {
        val aniData = this::class.java.getResourceAsStream("${modelRoot}anim.ani")
        val json = readJsonFromResource("${modelRoot}anim.json") ?: return null
        if (aniData == null) {
            println("can't read anim.ani")
            return null
        }
        val gson = GsonBuilder().create()
        val type = object : TypeToken<AnimData>() {}.type
        val animData: AnimData = gson.fromJson(json, type)


        val bytes = aniData.readAllBytes()
        aniData.close()

        // Clears any texels the JSON bound, so the list holds only data decoded from anim.ani.
        animData.animationTexture.clear()

        val t = System.currentTimeMillis()
        val fbs = ByteArray(4)
        val floats = mutableListOf<Float>()
        // anim.ani holds little-endian floats; reverse each group of four bytes for ByteBuffer
        for (i in 0 .. bytes.lastIndex step 4) {
            fbs[0] = bytes[i + 3]
            fbs[1] = bytes[i + 2]
            fbs[2] = bytes[i + 1]
            fbs[3] = bytes[i]
            val f = ByteBuffer.wrap(fbs).float
            floats.add(f)
            // Every four floats form one texel, so 32 bytes give 8 floats and 2 texels. A length
            // that is not a multiple of 16 drops the leftover floats. A length that is not a
            // multiple of 4 makes bytes[i + 3] go out of bounds.
            if (floats.size == 4) {
                val v4f = V4f(floats[0], floats[1], floats[2], floats[3])
                animData.animationTexture.add(v4f)
                floats.clear()
            }
        }

        println("Load Ani cost ${System.currentTimeMillis() - t}ms")

        return animData
    }

    /**
     * Returns null unless path, startFrame, count and frameRate are all primitives. The path
     * serves both as the pair's first value and as the clip name. Gson's asInt throws if a
     * primitive is not numeric.
     */
    private fun getUnityAnim(json: JsonObject): Pair<String, UnityAnim>? {
        if (!json.validKeyIsPrimitive("path")) {
            return null
        }
        val path = json.get("path").asString
        if (!json.validKeyIsPrimitive("startFrame")) {
            return null
        }
        if (!json.validKeyIsPrimitive("count")) {
            return null
        }
        if (!json.validKeyIsPrimitive("frameRate")) {
            return null
        }

        val offsetTransform = json.getTransform()
        return Pair(
            path,
            UnityAnim(
                path,
                offsetTransform,
                json.getAsJsonPrimitive("startFrame").asInt,
                json.getAsJsonPrimitive("count").asInt,
                json.getAsJsonPrimitive("frameRate").asInt
            )
        )
    }

}
