/*
 * Loads skinned character models and turns each one into a pair of GPU-animated drawables, one
 * opaque and one alpha-blended, keeping meshes, diffuse textures, drawables and models in per-name
 * caches. loadMeshAndAnimByName reads mesh.json, anim.json and anim.ani resources under
 * /Meshes/<name> and uploads a ready-made animation texture with material version 1. loadAnimModel
 * and loadMeshAndAnimByName1 get an AnimModel from UnityExportJsonAnimModelLoader and pass it to
 * registerAnimModel; that calls registerAnimGroup once per LOD group, which packs the bone
 * matrices with buildAnimTexture and uses material version 2. Drawables are keyed as name and
 * name_Alpha, and extra LOD groups as name_LODi and name_LODi_Alpha. Two extension functions at
 * the end match config tags and map a local frame to a texture frame.
 */
package com.jalnevia.gpuanim

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.DataFormat
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.MultiInstanceMesh
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.convertImageToTexture2D
import com.jalnevia.engine.scene.drawable.intersect.TriangleMeshCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import java.nio.ByteBuffer
import javax.imageio.ImageIO
import kotlin.math.log2
import kotlin.math.pow

class GPUAnimManager {
    /**
     * Holds the meshes used by the alpha drawables. The opaque meshes are reachable only through
     * their drawables.
     */
    private val meshes = mutableMapOf<String, Mesh>()
    /**
     * A texture is stored here only when a diffuse image was found; registerAnimGroup skips groups
     * whose diffuseImage is null.
     */
    private val modelDiffuseTextures = mutableMapOf<String, Texture2D>()
    /**
     * Both load paths check this map to decide whether a model is already built, so a key here
     * means its _Alpha partner was written in the same call.
     */
    private val modelDrawables = mutableMapOf<String, GPUAnimationDrawable>()
    /**
     * Keyed by AnimModel.name and filled by registerAnimModel only after all of the model's groups
     * are registered.
     */
    private val models = mutableMapOf<String, AnimModel>()

    var lod0Models = listOf<String>(
        "boy",
        "girl",
        "teenM",
        "teenF",
        "middleM",
        "middleF",
        "oldM",
        "oldF",
        "nurseM",
        "nurseF",
        "doctorM",
        "doctorF",
        "patientM",
        "patientF",
    )

    /**
     * Returns every cached drawable whose key starts with name, so LOD and alpha variants come
     * back together. Otherwise it loads and registers the model, or returns an empty map when the
     * loader yields null.
     */
    fun loadMeshAndAnimByName1(name: String): Map<String, Drawable> {
        if (modelDrawables.containsKey(name)) {
            val map = mutableMapOf<String, Drawable>()
            modelDrawables.entries.forEach {
                // This is a prefix match. For "boy" it collects boy, boy_Alpha, boy_LOD1 and
                // boy_LOD1_Alpha, and also any other key that begins with the same text.
                if (it.key.startsWith(name)) {
                    map[it.key] = it.value
                }
            }
            return map
        }

        val modelLoader = UnityExportJsonAnimModelLoader()
        val model = modelLoader.loadAnimModel(name) ?: return mapOf()
        return registerAnimModel(model)
    }

    /**
     * The result is looked up by the requested name, but registerAnimModel stores under the
     * model's own name, so it is found only when the two agree.
     */
    fun loadAnimModel(name: String): AnimModel? {
        if (!models.containsKey(name)) {
            val modelLoader = UnityExportJsonAnimModelLoader()
            val model = modelLoader.loadAnimModel(name) ?: return null
            // Registering also fills the drawable, mesh and texture caches for every LOD group,
            // not just models.
            registerAnimModel(model)
        }
        return models[name]
    }

    /**
     * On a cache hit it returns only the base pair. Both keys are written together further down,
     * so the two non-null assertions hold once the name is present.
     */
    fun loadMeshAndAnimByName(name: String): Map<String, Drawable> {
        if (modelDrawables.containsKey(name)) {
            return mapOf(
                name to modelDrawables[name]!!,
                "${name}_Alpha" to modelDrawables["${name}_Alpha"]!!
            )
        }

        val rootPath = "/Meshes"

        val startTime = System.currentTimeMillis()
        val meshFilePath = "${rootPath}/${name}/mesh.json"
        //读取模型的数据
        var meshFileContent = ""
        // The anonymous object only provides a class whose loader resolves absolute classpath
        // resource paths.
        val meshFileStream = object {}.javaClass.getResourceAsStream(meshFilePath)
        if (meshFileStream != null) {
            // The stream is wrapped in an 8 KB buffered reader and closed by use after the whole
            // JSON is read as text.
            meshFileContent = meshFileStream.reader().buffered(8 * 1024).use { it.readText() }
            println("MeshFile: $meshFilePath Length: ${meshFileContent.length}")
        } else {
            println("File not found.")
        }
        var gson = GsonBuilder().create()
        var meshDataType = object : TypeToken<MeshData>() {}.type
        // When the resource is missing, the content stays an empty string and is still handed to
        // Gson.
        var meshData: MeshData = gson.fromJson(meshFileContent, meshDataType)


        // 顶点
        val posBuffer = BufferUtils.createFloatBuffer(meshData.vertices.size * 3)
        // Flattens each vertex into three consecutive floats, so the buffer holds x0,y0,z0,x1,...
        // with three entries per vertex.
        meshData.vertices.forEach { item ->
            posBuffer.put(item.x)
            posBuffer.put(item.y)
            posBuffer.put(item.z)
        }

        val idxBuffer = BufferUtils.createIntBuffer(meshData.indices.size)
        meshData.indices.forEach { idx ->
            idxBuffer.put(idx.toInt())
        }

        // 法线
        val normalBuffer = BufferUtils.createFloatBuffer(meshData.normals.size * 3)
        meshData.normals.forEach { item ->
            normalBuffer.put(item.x)
            normalBuffer.put(item.y)
            normalBuffer.put(item.z)
        }

        val uvBuffer = BufferUtils.createFloatBuffer(meshData.uv.size * 2)
        meshData.uv.forEach { item ->
            uvBuffer.put(item.x)
            uvBuffer.put(item.y)
        }

        // 骨骼IDs
        val boneIdsBuffer = BufferUtils.createIntBuffer(meshData.boneIds.size * 4)
        // Four bone ids per vertex are narrowed to Int for the integer BONEID attribute;
        // boneWeights below follows the same four-per-vertex order.
        meshData.boneIds.forEach { item ->
            boneIdsBuffer.put(item.x.toInt())
            boneIdsBuffer.put(item.y.toInt())
            boneIdsBuffer.put(item.z.toInt())
            boneIdsBuffer.put(item.w.toInt())
        }

        // 骨骼权重
        val boneWeightBuffer = BufferUtils.createFloatBuffer(meshData.boneWeights.size * 4)
        meshData.boneWeights.forEach { item ->
            boneWeightBuffer.put(item.x)
            boneWeightBuffer.put(item.y)
            boneWeightBuffer.put(item.z)
            boneWeightBuffer.put(item.w)
        }

        // 创建模型对象并设置渲染模式
        val mesh = MultiInstanceMesh(0)
        // This mesh becomes the alpha drawable's mesh. The opaque mesh built later reuses the same
        // vertex buffer objects.
        mesh.setBuffer(VertexBuffer.Type.POSITION, posBuffer)
        mesh.setBuffer(VertexBuffer.Type.NORMAL, normalBuffer)
        mesh.setBuffer(VertexBuffer.Type.TEX_COORD, uvBuffer)
        mesh.setBuffer(VertexBuffer.Type.INDEX, idxBuffer)
        mesh.setBuffer(VertexBuffer.Type.BONEID, boneIdsBuffer)
        mesh.setBuffer(VertexBuffer.Type.BONEWEIGHT, boneWeightBuffer)
        mesh.drawMode = Mesh.DrawMode.GL_TRIANGLES
        mesh.collider = TriangleMeshCollider(mesh)
        // Each mesh gets its own empty per-instance buffers (matrix, two animation frames, blend
        // factor, selection and colour), so opaque and alpha instances are filled separately.
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM1FRAME))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM2FRAME))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM_BLEND_FACTOR))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        // Only this alpha mesh goes into meshes.
        meshes[name] = mesh

        //加载骨骼动作数据
        val animFilePath = "${rootPath}/${name}/anim.json"
        var animFileContent = ""
        val animFileStream = object {}.javaClass.getResourceAsStream(animFilePath)
        if (animFileStream != null) {
            animFileContent = animFileStream.reader().buffered(8 * 1024).use { it.readText() }
        } else {
            println("File not found.")
        }
        var animDataType = object : TypeToken<AnimData>() {}.type
        var animData: AnimData = GsonBuilder().create().fromJson(animFileContent, animDataType)

        //加载动作数据Bytes
        val animAniFilePath = "${rootPath}/${name}/anim.ani"
        val animAniFileStream = object {}.javaClass.getResourceAsStream(animAniFilePath)
        val animBytes = animAniFileStream.readAllBytes()

        // The list from anim.json is emptied so that the animation texture holds only the binary
        // data read from anim.ani.
        animData.animationTexture.clear()
        // 将动作数据byte[]转成float[]构建AnimationTexture.Data
        val l = System.currentTimeMillis()
        val floatValue = ByteArray(4)

        var floatList = mutableListOf<Float>()
        // Steps through the file four bytes per float. A byte count that is not a multiple of four
        // fails on the last read, and one to three floats left after the final group of four are
        // dropped.
        for (i in animBytes.indices step 4) {
            // The bytes are copied in reverse into a big-endian read, so anim.ani holds
            // little-endian floats. For example, the file bytes 00 00 80 3F give 1.0.
            floatValue[3] = animBytes[i]
            floatValue[2] = animBytes[i + 1]
            floatValue[1] = animBytes[i + 2]
            floatValue[0] = animBytes[i + 3]
            val value = ByteBuffer.wrap(floatValue).getFloat()
            floatList.add(value)
            // Every four floats make one V4f, which is one RGBA32F texel of the animation texture.
            if (floatList.size == 4) {
                animData.animationTexture.add(V4f(floatList[0], floatList[1], floatList[2], floatList[3]))
                floatList = mutableListOf<Float>()
            }
        }
        println("Load Ani cost ${System.currentTimeMillis() - l}ms")
        // Sized as width × height texels × 4 channels × 4 bytes, so a 256×256 texture takes
        // 1,048,576 bytes. Writing more texels than that overflows the buffer.
        val animByteBuffer = BufferUtils.createByteBuffer(4 * animData.animationTextureSize.x * animData.animationTextureSize.y * 4)
        animData.animationTexture.forEach {
            animByteBuffer.putFloat(it.x)
            animByteBuffer.putFloat(it.y)
            animByteBuffer.putFloat(it.z)
            animByteBuffer.putFloat(it.w)
        }
        // flip resets the position to zero and sets the limit to the bytes written before the data
        // is uploaded.
        animByteBuffer.flip()
        val texture = Texture2D()
        // The texture's width and height come from anim.json, not from the length of anim.ani.
        texture.setupData(animData.animationTextureSize.x, animData.animationTextureSize.y, animByteBuffer, DataFormat.RGBA32F)

        println("==== AnimData loaded")

        // 漫反射贴图
        val textureStream = object {}.javaClass.getResourceAsStream("${rootPath}/${name}/Diffuse.png")
        // ImageIO.read returns null when no registered reader can decode the stream.
        val image = ImageIO.read(textureStream)
        val diffuseTexture = convertImageToTexture2D(image, true)
        modelDiffuseTextures[name] = diffuseTexture
        textureStream.close()

        // The opaque mesh has the same geometry as the alpha mesh, but a separate mesh object and
        // separate instance buffers.
        val opaqueMesh = MultiInstanceMesh(0)
        opaqueMesh.setBuffer(VertexBuffer.Type.POSITION, posBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.NORMAL, normalBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.TEX_COORD, uvBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.INDEX, idxBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.BONEID, boneIdsBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.BONEWEIGHT, boneWeightBuffer)
        opaqueMesh.drawMode = Mesh.DrawMode.GL_TRIANGLES
        opaqueMesh.collider = TriangleMeshCollider(opaqueMesh)
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM1FRAME))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM2FRAME))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM_BLEND_FACTOR))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        // The opaque and alpha materials share one animation texture and one diffuse texture, so
        // they differ only in render state.
        val drawable = GPUAnimationDrawable(opaqueMesh)
        val material = GPUAnimationMaterial(
            animTexture = texture,
            totalNumberOfBones = animData.totalNumberOfBones,
            version = 1
        )
        // Both materials start at frame 0, and distancePerLoop is fixed at 5 for every model.
        material.frame = 0F
        material.distancePerLoop = 5f
        material.baseColor = diffuseTexture
        drawable.material = material
        drawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Back

        modelDrawables[name] = drawable


        val alphaDrawable = GPUAnimationDrawable(mesh)
        val alphaMaterial = GPUAnimationMaterial(
            animTexture = texture,
            totalNumberOfBones = animData.totalNumberOfBones,
            version = 1
        )
        alphaMaterial.frame = 0F
        alphaMaterial.distancePerLoop = 5f
        alphaMaterial.baseColor = diffuseTexture
        alphaDrawable.material = alphaMaterial
        alphaDrawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Back
        // Depth writes are off for the alpha pass, so its translucent surfaces do not hide other
        // surfaces drawn after them.
        alphaDrawable.material.isAlpha = true
        alphaDrawable.material.renderState.depthWrite = false

        modelDrawables["${name}_Alpha"] = alphaDrawable

        println("Load [${name}] Finish ============== ${System.currentTimeMillis() - startTime}ms")
        return mapOf(name to drawable, "${name}_Alpha" to alphaDrawable)
    }

    /**
     * Packs the matrices into an RGBA32F texture that stores each matrix as a vertical strip of
     * four texels in one column. Matrix i goes to column i % width and starts at row (i / width) ×
     * 4.
     */
    private fun buildAnimTexture(matrixList: List<Matrix4f>): Texture2D {
        // 每一个矩阵有4个向量V4f, 并且用RGBA32F存储(每个通道32个比特)
        val log = log2((matrixList.size * 4).toDouble())
        // Takes the two powers of two around the square root of the texel count, never below 4.
        // For 100 matrices there are 400 texels and log2 is about 8.64, so max is 2^5 = 32 and min
        // is 2^4 = 16.
        val maxPowerOfTow = Math.max(Math.ceil(log * 0.5).toInt(), 2)
        val minPowerOfTow = Math.max(Math.ceil(log * 0.5 - 1).toInt(), 2)
        val minPow = 2.0.pow(minPowerOfTow).toInt()
        val maxPow = 2.0.pow(maxPowerOfTow).toInt()
        // A 2^max × 2^min texture is used when its exponent sum exceeds log, otherwise a square
        // one. For 400 texels 5+4 > 8.64 gives 32×16; for 256 texels 4+3 is not above 8, so 16×16
        // is used. Height stays a multiple of four with at least 4·count texels, so every strip
        // fits.
        val (x, y) = if (minPowerOfTow + maxPowerOfTow > log) {
            Pair(maxPow, minPow)
        } else {
            Pair(maxPow, maxPow)
        }
        println("log2(matrixList.size * 4.0) = ${log2((matrixList.size * 4.0))}")
        println("minPow(2^${minPowerOfTow}) = $minPow, maxPow(2^${maxPowerOfTow}) = $maxPow")
        println("minPow x minPow = ${minPow * minPow}, minPow x maxPow = ${minPow * maxPow}, maxPow x maxPow = ${maxPow * maxPow}")
        println("${matrixList.size * 4.0} -> $x x $y = ${x * y}")

        // Sized as 4 floats of 4 bytes for each texel.
        val byteBuffer = BufferUtils.createByteBuffer(x * y * 4 * 4)

        // Records every float slot that is written. check throws IllegalStateException if two
        // matrices ever map to the same slot.
        val indexList = mutableSetOf<Int>()

        matrixList.forEachIndexed { index, matrix ->
            val t = index % x
            val r = ((index / x) * 4)
            // Linear texel index, computed as column plus width times row.
            val row0Idx = 0 + t + (x * r)
            val row1Idx = 0 + t + (x * (r + 1))
            val row2Idx = 0 + t + (x * (r + 2))
            val row3Idx = 0 + t + (x * (r + 3))


            val value = FloatArray(16)
            // Copies the 16 matrix elements into a flat array, which the loop below splits into
            // texels.
            matrix.get(value, true)

            (0..3).forEach { num ->
                check(indexList.add(row0Idx * 4 + num))
                // Texel k of the strip gets array elements k, k+4, k+8 and k+12 in channels R, G,
                // B and A.
                check(indexList.add(row1Idx * 4 + num))
                check(indexList.add(row2Idx * 4 + num))
                check(indexList.add(row3Idx * 4 + num))
                // Each float is placed with an absolute position, given by (texel × 4 + channel) ×
                // 4 bytes, because the four texels of a strip are not adjacent in memory.
                byteBuffer.position((row0Idx * 4 + num) * 4)
                byteBuffer.putFloat(value[0 + num * 4])
                byteBuffer.position((row1Idx * 4 + num) * 4)
                byteBuffer.putFloat(value[1 + num * 4])
                byteBuffer.position((row2Idx * 4 + num) * 4)
                byteBuffer.putFloat(value[2 + num * 4])
                byteBuffer.position((row3Idx * 4 + num) * 4)
                byteBuffer.putFloat(value[3 + num * 4])
            }
        }

        byteBuffer.flip()
        val animTexture = Texture2D()
        animTexture.setupData(x, y, byteBuffer, DataFormat.RGBA32F)
        return animTexture
    }

    /**
     * The first LOD group takes the plain model name, and group i ≥ 1 takes name_LODi. The
     * returned map includes the _Alpha drawable for every group.
     */
    fun registerAnimModel(animModel: AnimModel): Map<String, Drawable> {
        var map = mutableMapOf<String, Drawable>()
        // first() throws if lodGroup is empty, which happens before anything is cached.
        var group = animModel.lodGroup.first()
        val name = animModel.name
        registerAnimGroup(name, group)
        map[name] = modelDrawables[name]!!
        map["${name}_Alpha"] = modelDrawables["${name}_Alpha"]!!
        for (i in 1 until animModel.lodGroup.size) {
            group = animModel.lodGroup[i]
            val name = "${animModel.name}_LOD${i}"
            registerAnimGroup(name, group)
            map[name] = modelDrawables[name]!!
            map["${name}_Alpha"] = modelDrawables["${name}_Alpha"]!!
        }
        // The model is cached last, so loadAnimModel finds it only after every group has been
        // built. Loading the same name again overwrites all of its entries.
        models[animModel.name] = animModel
        return map
    }

    private fun registerAnimGroup(name: String, animModel: AnimModel.MeshGroup) {
        // The bone matrix list must hold exactly boneSize matrices for each entry of
        // animBoundList, so that frames can be addressed by fixed strides in the texture.
        check(animModel.animBoneMatrixList.size == animModel.animBoundList.size * animModel.boneSize)
        val animTexture = buildAnimTexture(animModel.animBoneMatrixList)
        // With no diffuseImage, baseColor stays null and no diffuse texture is cached for this
        // key.
        val diffuseTexture = animModel.diffuseImage?.let {
            val texture = convertImageToTexture2D(it, true)
            modelDiffuseTextures[name] = texture
            texture
        }

        // Running count of vertices already merged. It offsets each submesh's indices into the
        // combined buffers.
        var vertexCount = 0
        val position = mutableListOf<Float>()
        val normal = mutableListOf<Float>()
        val uv = mutableListOf<Float>()
        val indices = mutableListOf<Int>()
        val boneId = mutableListOf<Int>()
        val boneWeight = mutableListOf<Float>()

        // Merges all submeshes into one vertex stream. The checks require one normal and one UV
        // per position, plus four bone ids and four weights per vertex.
        animModel.meshList.forEach {
            check(it.position.size == it.normal.size)
            check(it.position.size == it.uv.size)
            check(it.position.size * 4 == it.boneId.size)
            check(it.boneId.size == it.boneWeight.size)

            for (i in it.position.indices) {
                position.add(it.position[i].x)
                position.add(it.position[i].y)
                position.add(it.position[i].z)
                normal.add(it.normal[i].x)
                normal.add(it.normal[i].y)
                normal.add(it.normal[i].z)
                uv.add(it.uv[i].x)
                uv.add(it.uv[i].y)
            }
            // Indices are shifted by the vertices that come before them. If the first submesh has
            // 100 vertices, index 0 of the second becomes 100.
            it.indices.forEach { idx ->
                indices.add(idx + vertexCount)
            }
            boneId.addAll(it.boneId)
            boneWeight.addAll(it.boneWeight)

            vertexCount += it.position.size
        }

        // 顶点
        val posBuffer = BufferUtils.createFloatBuffer(position.size)
        // The lists are copied into direct buffers in the same per-vertex order built above.
        posBuffer.put(position.toFloatArray())

        // 法线
        val normalBuffer = BufferUtils.createFloatBuffer(normal.size)
        normalBuffer.put(normal.toFloatArray())

        // UV
        val uvBuffer = BufferUtils.createFloatBuffer(uv.size)
        uvBuffer.put(uv.toFloatArray())

        // indices
        val idxBuffer = BufferUtils.createIntBuffer(indices.size)
        idxBuffer.put(indices.toIntArray())

        // 骨骼权重
        val boneWeightBuffer = BufferUtils.createFloatBuffer(boneWeight.size)
        boneWeightBuffer.put(boneWeight.toFloatArray())

        // 骨骼IDs
        val boneIdBuffer = BufferUtils.createIntBuffer(boneId.size)
        boneIdBuffer.put(boneId.toIntArray())


        // This alpha mesh is built the same way as in loadMeshAndAnimByName, and only it is stored
        // in meshes.
        val mesh = MultiInstanceMesh(0)
        mesh.setBuffer(VertexBuffer.Type.POSITION, posBuffer)
        mesh.setBuffer(VertexBuffer.Type.NORMAL, normalBuffer)
        mesh.setBuffer(VertexBuffer.Type.TEX_COORD, uvBuffer)
        mesh.setBuffer(VertexBuffer.Type.INDEX, idxBuffer)
        mesh.setBuffer(VertexBuffer.Type.BONEID, boneIdBuffer)
        mesh.setBuffer(VertexBuffer.Type.BONEWEIGHT, boneWeightBuffer)
        mesh.drawMode = Mesh.DrawMode.GL_TRIANGLES
        mesh.collider = TriangleMeshCollider(mesh)
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM1FRAME))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM2FRAME))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM_BLEND_FACTOR))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
        mesh.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        meshes[name] = mesh

        val opaqueMesh = MultiInstanceMesh(0)
        opaqueMesh.setBuffer(VertexBuffer.Type.POSITION, posBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.NORMAL, normalBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.TEX_COORD, uvBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.INDEX, idxBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.BONEID, boneIdBuffer)
        opaqueMesh.setBuffer(VertexBuffer.Type.BONEWEIGHT, boneWeightBuffer)
        opaqueMesh.drawMode = Mesh.DrawMode.GL_TRIANGLES
        opaqueMesh.collider = TriangleMeshCollider(opaqueMesh)
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM1FRAME))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM2FRAME))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.ANIM_BLEND_FACTOR))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
        opaqueMesh.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))

        val drawable = GPUAnimationDrawable(opaqueMesh)
        // Version 2 marks materials whose animation texture came from buildAnimTexture.
        // totalNumberOfBones is the group's boneSize.
        val material = GPUAnimationMaterial(
            animTexture = animTexture,
            totalNumberOfBones = animModel.boneSize,
            version = 2
        )
        material.frame = 0F
        material.distancePerLoop = 5f
        material.baseColor = diffuseTexture
        drawable.material = material
        drawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Back

        modelDrawables[name] = drawable


        // The alpha drawable renders the same geometry with blending on and depth writes off,
        // while sharing the opaque drawable's textures.
        val alphaDrawable = GPUAnimationDrawable(mesh)
        val alphaMaterial = GPUAnimationMaterial(
            animTexture = animTexture,
            totalNumberOfBones = animModel.boneSize,
            version = 2
        )
        alphaMaterial.frame = 0F
        alphaMaterial.distancePerLoop = 5f
        alphaMaterial.baseColor = diffuseTexture
        alphaDrawable.material = alphaMaterial
        alphaDrawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Back
        alphaDrawable.material.isAlpha = true
        alphaDrawable.material.renderState.depthWrite = false

        modelDrawables["${name}_Alpha"] = alphaDrawable
    }


}

/**
 * True only when every entry in src appears somewhere in tag. An empty src gives true, and a
 * repeated entry is counted each time it appears, so it needs only one match in tag.
 */
fun IAnimConfig.tagsMatch(src: List<String>): Boolean {
    var count = 0
    src.forEach { s -> if (tag.any { it == s }) count += 1 }
    // Comparing the count with src.size works because each src entry adds at most one to count.
    return src.size == count
}

/**
 * localFrame 取值范围: 0 - (count)
 */
fun RsAnimData.getTextureFrame(localFrame: Double): Float {
    // 传入的本地播放帧数必须小于动画总帧数, 否则抛出异常
    check(localFrame < count)
    // 得到当前实际播放帧数
    return ((localFrame + frameOffset) % count + startFrame).toFloat()
}
