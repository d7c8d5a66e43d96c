package com.jalnevia.result

import com.jalnevia.common.result.BlockData
import com.jalnevia.common.result.BlockMetaInfo
import com.jalnevia.common.result.PeopleData
import com.jalnevia.common.result.PeopleInfo
import com.jalnevia.common.result.PerFrameData
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.app.ui.window.loadZXResult
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.domain.entity.notifyInitiative
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.File
import java.io.RandomAccessFile
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.jupiter.api.io.TempDir

/**
 * Writes a small people result the way the main program's simulation does (ZXFRWriter: protobuf
 * frame blocks back to back in `<name>.zxfr`, their meta info in the SimulationResult; the
 * serializer: "JS01" + the result's JSON, then the product type, in `<name>.zxr`): [people] people
 * in rows of four 1.5 m apart, all walking +x at 5 m/s, [frames] frames 0.1 s apart, three frames a
 * block.
 */
fun writeSmallResult(dir: File, name: String, people: Int = 8, frames: Int = 6) {
    val simResult = SimulationResult().apply {
        simTimeInterval = 0.1
        totalFrameCount = frames
        totalSimTime = frames * 0.1
    }
    for (i in 0 until people) {
        simResult.peopleInfo.add(PeopleInfo().apply { id = i.toLong() })
    }
    RandomAccessFile(File(dir, "$name.zxfr"), "rw").use { raf ->
        var startIndex = 0L
        for (startFrame in 0 until frames step 3) {
            val block = BlockData()
            for (f in startFrame until minOf(startFrame + 3, frames)) {
                block.datas.add(PerFrameData().apply {
                    frameIndex = f
                    simTime = f * 0.1f
                    totalPeopleCount = people
                    escapedPeopleCount = 0
                    for (i in 0 until people) {
                        peopleResult.add(PeopleData().apply {
                            id = i.toLong()
                            pos = Vector3f(i % 4 * 1.5f + f * 0.5f, i / 4 * 1.5f, 0f)
                            radius = 0.25f
                            height = 1.7f
                            speed = 5f
                        })
                    }
                })
            }
            val bytes = ProtoBuf.encodeToByteArray(BlockData.serializer(), block)
            raf.seek(startIndex)
            raf.write(bytes)
            simResult.zxfrMetaInfo.add(
                BlockMetaInfo(
                    startFrame.toLong(), startFrame + block.datas.size - 1L, startIndex, bytes.size.toLong(),
                    block.datas.map { it.simTime })
            )
            startIndex += bytes.size
        }
    }
    val ie = JsonSerializerIE()
    File(dir, "$name.zxr").writeText("JS01" + ie.export(simResult.serializer(ie)) + "\n3", Charsets.UTF_8)
}

class ZXResultLoadTest {
    @TempDir
    lateinit var dir: File

    @Test
    fun peoplePositionsAtAGivenTime() {
        writeSmallResult(dir, "run")
        val domain = Domain()
        loadZXResult(domain, File(dir, "run.zxr").path)

        val people = assertNotNull(domain.zxResultManager.people)
        assertEquals(6, people.totalSimFrameSize)
        // 0.45 s lies in frame 4 (0.4 s), which the second block holds.
        val frame = people.timeList.indexOfLast { it <= 0.45f }
        assertEquals(4, frame)
        val person = assertNotNull(people.getPerFrameData(frame)).peopleResult.first { it.id == 5L }
        assertEquals(1.5f + 2f, person.pos.x)
        assertEquals(1.5f, person.pos.y)
    }

    @Test
    fun truncatedFrameFileGivesNoFrame() {
        writeSmallResult(dir, "run")
        val zxfr = File(dir, "run.zxfr")
        RandomAccessFile(zxfr, "rw").use { it.setLength(zxfr.length() - 40) }
        val domain = Domain()
        loadZXResult(domain, File(dir, "run.zpfr").path)

        val people = assertNotNull(domain.zxResultManager.people)
        // The first block is whole; the cut second block does not decode, so its frames are absent.
        assertNotNull(people.getPerFrameData(1))
        assertNull(people.getPerFrameData(4))
    }

    // clone() is protected, so only an entity's own code copies it.
    private class Counter(domain: Domain) : BaseEntity(domain) {
        var count by Observable(1)
        fun copy() = clone() as Counter
    }

    @Test
    fun clonedEntityKeepsItsOwnObservedValues() {
        val counter = Counter(Domain())
        val copy = counter.copy()
        copy.notifyInitiative { it.count = 3 }
        assertEquals(3, copy.count)
        assertEquals(1, counter.count)
    }
}
