/*
 * Applies a list of converters to a Domain in three full passes: each converter builds its entity,
 * then each adds it to the domain, then each resolves references through a map from source object
 * to converter.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.ASingleMerlinObjConvert
import com.jalnevia.zxapp.model.Domain
import merlin.data.AMerlinObj

class DomainImportResult : IImportResult {
    val converterList = mutableListOf<AMerlinObjConvert>()

    override fun isNotEmpty(): Boolean {
        return this.converterList.isNotEmpty()
    }

    override fun clear() {
        this.converterList.clear()
    }

    fun addEntityToDomain(domain: Domain) {
        // Filled during the first pass, so by the third pass it holds every single-object
        // converter whatever its list position; a repeated obj keeps the later converter.
        val entityMap = mutableMapOf<AMerlinObj, AMerlinObjConvert>()
        this.converterList.forEach {
            if (it is ASingleMerlinObjConvert) {
                entityMap[it.obj] = it
            }
            it.convertToEntity(domain)
        }
        this.converterList.forEach { it.addToDomain(domain) }
        this.converterList.forEach { it.solvedReference(domain, entityMap) }
    }
}
