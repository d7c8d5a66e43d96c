// Stand-in for the foreign model library's file reader (merlin.io), which no registry serves. Its
// own simple format: a header (the text "MERLIN-STANDIN" and a format revision) followed by the
// MerlinData object graph in Java serialisation. MerlinOOS writes it, MerlinOIS reads it back; a
// revision above the current one is reported as newer, one below the oldest as unknown.
package merlin.io

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.function.BooleanSupplier
import merlin.data.MerlinData

internal const val MAGIC = "MERLIN-STANDIN"

/** the format revision this stand-in writes */
internal const val CURRENT_REVISION = 104

/** the oldest revision it reads */
internal const val OLDEST_REVISION = 100

/** Writes a model in the stand-in's format. */
class MerlinOOS(private val out: OutputStream) {
    fun writeModel(model: MerlinData) {
        val data = DataOutputStream(out)
        data.writeUTF(MAGIC)
        data.writeInt(CURRENT_REVISION)
        val oos = ObjectOutputStream(data)
        oos.writeObject(model)
        oos.flush()
    }
}

/**
 * Reads a model written by MerlinOOS from [input]; [progress] hears the fraction read (0 to 100)
 * and a message. Nothing is read before readModel.
 */
class MerlinOIS(
    private val input: InputStream,
    private val readOnly: Boolean,
    private val path: String,
    private val progress: (Int, String?) -> Unit,
) {
    /** Choices the reader asks the caller for while reading older revisions. */
    class DecisionMaker {
        /** whether a file older than revision 104 takes the new defaults */
        var pre104UseNewDefaults: BooleanSupplier = BooleanSupplier { false }
    }

    /** the revision in the file's header, or -1 before it was read */
    var revision: Int = -1
        private set

    /** whether the file was written by a newer revision than this reader knows */
    val isNewer: Boolean get() = revision > CURRENT_REVISION

    /** whether this reader knows the file's revision */
    fun canOpenVersion(): Boolean = revision in OLDEST_REVISION..CURRENT_REVISION

    fun readModel(decisions: DecisionMaker): MerlinData {
        val data = DataInputStream(input)
        val magic = try {
            data.readUTF()
        } catch (e: IOException) {
            throw IOException("$path is not a model file", e)
        }
        if (magic != MAGIC) throw IOException("$path is not a model file")
        revision = data.readInt()
        if (!canOpenVersion()) throw IOException("$path has format revision $revision, this reader reads $OLDEST_REVISION to $CURRENT_REVISION")
        progress(0, path)
        val model = ObjectInputStream(data).use { it.readObject() as MerlinData }
        progress(100, path)
        return model
    }
}
