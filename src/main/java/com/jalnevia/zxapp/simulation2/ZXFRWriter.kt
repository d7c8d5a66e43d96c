/*
 * Streams simulation frames into a binary file while the run goes on. writeFrame builds a
 * PerFrameData snapshot of people counts, active agents and elevators, but only when the escaped
 * count changed, the frame is flagged, or the run ends, so unchanged frames are skipped. Snapshots
 * collect in block until 100 are held; tryApplyBlock then encodes the block with ProtoBuf, writes
 * it at startIndex and appends a BlockMetaInfo to simResult. startFrame, endFrame and startIndex
 * carry over between blocks, so blocks lie back to back. onSimPause flushes a partial block, and
 * afterSimEnd flushes and closes the file, so no write may follow it.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.common.result.BlockData
import com.jalnevia.common.result.BlockMetaInfo
import com.jalnevia.common.result.ElevatorData
import com.jalnevia.common.result.PeopleData
import com.jalnevia.common.result.PerFrameData
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.zxapp.model.PathManager.PathParam
import com.jalnevia.zxapp.simulation2.agent.Agent.EscapeState
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.max
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

// 表示zxfr写入器，用于实时生成zxfr文件
class ZXFRWriter(
    val pathParam: PathParam,
    val simResult: SimulationResult,
    val simulation: Simulation
) {
    // 块最大大小
    private val blockMax = 100
    // zxfr文件RAF
    private val zxfrRaf: RandomAccessFile
    // 映射文件起始帧号
    var startFrame = 0L
    // 映射文件结束帧号
    var endFrame = 0L
    // 块起始索引
    var startIndex = 0L
    // 当前块数据
    var block = BlockData()
    // 初始化
    init {
        // 输出路径
        val path = pathParam.out_frame
        println("zxfr路径=$path")
        // 文件不存在则创建
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        }
        // 初始化文件RAF
        zxfrRaf = RandomAccessFile(path, "rw")
        // 设置文件长度为0
        zxfrRaf.setLength(0)
    }
    // 尝试应用块数据
    @OptIn(ExperimentalSerializationApi::class)
    private fun tryApplyBlock(force: Boolean = false) {
        // [1] 块满或强制写入
        if (block.datas.size >= blockMax || force) {
            // [2] 块不为空
            if (block.datas.isNotEmpty()) {
                // [3] 终止帧号
                endFrame = startFrame + block.datas.size - 1
                // [4] 数据
                val bytes = ProtoBuf.encodeToByteArray(BlockData.serializer(), block)
                // endFrame counts stored snapshots, not frameIndex: with startFrame 0 and 100
                // entries it becomes 99, and the next block starts at 100.
                println("$startFrame-$endFrame" + "写入${bytes.size}字节")
                // [6]写入
                zxfrRaf.seek(startIndex)
                // startIndex is where the previous block ended, so blocks of 3000 and 2800 bytes
                // land at offsets 0 and 3000, and the next one at 5800.
                zxfrRaf.write(bytes)
                // [11] 元信息
                val metaInfo = BlockMetaInfo(
                    startFrame, endFrame, startIndex, bytes.size.toLong(),
                    block.datas.map { it.simTime })
                // The meta entry holds the frame range, byte offset, length and per-frame sim
                // times, so a reader can find one block without decoding the others; the same
                // BlockData object is then cleared and reused.
                simResult.zxfrMetaInfo.add(metaInfo)
                // [12] 更新起始索引
                startIndex += bytes.size.toLong()
                // [13] 更新起始帧号
                startFrame = endFrame + 1L
                // [14] 块重置
                block.datas.clear()
            }
        }
    }
    // 写入帧
    fun writeFrame(frameInfo: FrameInfo, isSimEnd: Boolean) {
        // [1] 统计已逃生（已安全或需移除）人数
        var n1 = 0
        // Agents in Exit or Remove state both count as escaped, counted over listOfAgents rather
        // than only the active ones.
        for (it in simulation.crowd.listOfAgents) {
            if (it.escapeState == EscapeState.Exit || it.escapeState == EscapeState.Remove) {
                n1++
            }
        }
        // 上一帧
        val lastFrame: PerFrameData? = block.datas.lastOrNull()
        // 逃生人数变化、有需要更新的帧或仿真终止时写入
        if (lastFrame == null
            || lastFrame.escapedPeopleCount != n1
            || frameInfo.needUpdate
            || isSimEnd
        ) {
            // block is cleared after each flush, so lastFrame is null on the next call and every
            // block begins with a stored frame even if nothing changed.
            val data = PerFrameData()
            data.totalPeopleCount = simulation.crowd.listOfAgents.size
            data.escapedPeopleCount = n1
            data.frameIndex = frameInfo.frameIndex
            data.simTime = frameInfo.passedSimTime
            // [2] 人员信息
            // 申请（Vector2f）
            val pool = Simulation.vector2fPool.pool
            // Two pooled vectors are borrowed; the finally block returns them even if building an
            // agent's data throws.
            val temp = pool.borrow1(2)
            try {
                val temp0 = temp[0]!!
                val temp1 = temp[1]!!
                // temp0 is the fixed +x axis; rotate is the angle from it to the agent's velocity,
                // written into temp1.
                temp0.set(1f, 0f)
                for (agent in simulation.crowd.listOfActiveAgents) {
                    // Speed above 0.003 selects state 2, otherwise 1; the sim time passed in
                    // becomes the change time read back below as animTime.
                    agent.animInfo.changeState(
                        if (agent.currentSpeed > 0.003f) 2 else 1,
                        agent.agentParam.animation.toString(),
                        frameInfo.passedSimTime
                    )
                    data.peopleResult.add(PeopleData().apply {
                        id = agent.name.toLong()
                        pos = agent.position.clone()
                        agent.velocity.toVector2f(temp1)
                        rotate = temp0.angleBetween2PI(temp1)
                        radius = agent.agentParam.radius
                        height = agent.agentParam.height
                        speed = agent.currentSpeed
                        animTime = agent.animInfo.lastChangeTime
                        state = agent.animInfo.state
                        animType = agent.animInfo.animType
                        // Stores the larger of the crowd-wide value and this agent's current
                        // value.
                        tSlowMaxContinuous = max(
                            simulation.crowd.tSlowMaxContinuous,
                            agent.tSlowMaxContinuousCurrent
                        )
                        model3D = agent.currentModel3DIndex
                        vehicleModel3D = agent.currentVehicleModelIndex
                        color = agent.currentColorIndex
                    })
                }
            } finally {
                pool.recycle1(temp)
            }
            // [3] 电梯信息
            for (elevator in simulation.env.listOfElevators) {
                // 有帧结果时取最后一帧
                if (elevator.actualPath.frameResultSize > 0) {
                    // An elevator with no frame results yet is left out; otherwise only its latest
                    // position is stored.
                    data.elevatorResult.add(ElevatorData().apply {
                        id = elevator.name.toLong()
                        pos = elevator.actualPath.lastFrameResult.position
                    })
                }
            }
            // 块更新逻辑
            block.datas.add(data)
            // Without force, this writes only once 100 snapshots are held.
            tryApplyBlock()
        }
    }
    // 在仿真终止后
    fun afterSimEnd(frameInfo: FrameInfo) {
        // The forced flush writes any remaining snapshots before the file is closed.
        tryApplyBlock(true)
        zxfrRaf.close()
    }
    // 在仿真暂停时
    fun onSimPause(frameInfo: FrameInfo) {
        // Pausing forces out a partial block, so the file holds every stored frame so far; writing
        // resumes at the updated startIndex.
        tryApplyBlock(true)
    }
}
