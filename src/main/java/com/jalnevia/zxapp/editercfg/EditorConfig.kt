/*
 * Keeps one shared Config in a companion object and stores it as EditorConfig.json in the app data
 * folder. Each property setter writes to disk only when the new value differs from the held one.
 * readConfig loads the file if it exists, or else creates it from the defaults, so it should run
 * before the properties are read.
 */
package com.jalnevia.zxapp.editercfg

import com.jalnevia.io.FileOperations
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.File
import kotlin.text.Charsets

class EditorConfig {

    companion object{
        private val config = Config()
        private val serializerIE = JsonSerializerIE()

        var isSkipVersionMap: MutableMap<String,Boolean>
            get() = config.isSkipVersionMap
            set(isSkipVersionMap){
                // Maps are compared by content, so assigning an equal map saves nothing; changes
                // made directly to the map returned by get are not written until a later save.
                if(isSkipVersionMap!=config.isSkipVersionMap){
                    config.isSkipVersionMap =isSkipVersionMap
                    saveConfig()
                }
            }

        var currentDirectory:String
           get() = config.currentDirectory
            set(currentDirectory){
                if(currentDirectory!=config.currentDirectory){
                    config.currentDirectory = currentDirectory
                    saveConfig()
                }
            }

        private fun saveConfig(){
            val configPath = FileOperations.appDataFilePath+"/EditorConfig.json"
            val file = File(configPath)
            file.writeText(serializerIE.export(config.serializer(serializerIE)),Charsets.UTF_8)
        }
        fun readConfig(){
            val configPath = FileOperations.appDataFilePath+"/EditorConfig.json"
            val file = File(configPath)
            // On the first run no file exists yet, so the default values are written out instead.
            if(file.exists())
                serializerIE.import(file.readText(Charsets.UTF_8),config)
            else{
                file.writeText(serializerIE.export(config.serializer(serializerIE)),Charsets.UTF_8)
            }
            println("path="+configPath)
        }
    }


}
