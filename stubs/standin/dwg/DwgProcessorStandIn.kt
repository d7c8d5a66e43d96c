/*
 * Stand-in for the DWG reader behind File > Import (a native CAD library that no registry serves;
 * Assimp, which reads the other formats, has no DWG importer). Plain: it checks that the file is a
 * DWG drawing (its header starts with the version tag "AC10") and gives a scene of one empty group
 * named after the file, with zero extent; it reads none of the drawing's entities. A file that is
 * not a DWG drawing fails as an unreadable file.
 */
package standin.dwg

import com.jalnevia.io.data.ImportInformation
import com.jalnevia.io.data.PreInformation
import com.jalnevia.io.model.IOGroupNode
import com.jalnevia.io.model.IOScene
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.io.processor.IProgressListener
import java.io.File

class DwgProcessorStandIn(val path: String, override var progressListener: IProgressListener? = null) : IProcessor {

    private fun checkHeader() {
        val header = File(path).inputStream().use { it.readNBytes(6) }.toString(Charsets.US_ASCII)
        if (!header.startsWith("AC10")) throw Exception("$path: not a DWG drawing")
    }

    override fun preProcess(onInformation: (PreInformation) -> Unit) {
        checkHeader()
        onInformation(PreInformation())
    }

    override fun process(information: ImportInformation): IOScene {
        checkHeader()
        progressListener?.onProcess(1, 1)
        return IOScene(listOf(IOGroupNode(File(path).nameWithoutExtension)))
    }
}
