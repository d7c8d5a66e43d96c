/*
 * Finds the folders where the application keeps its license, service configuration, embedded
 * browser data and general data, and creates them when they are missing. Each path getter tries
 * base folders in a fixed order: first a system-wide location, then a per-user or shared data
 * location, then one derived from the packaged app's resource directory. It takes the first base
 * that exists and is both readable and writable. The getter appends the application name and a
 * subfolder, creates the result with mkdirs, and throws when no base qualifies. The OS is detected
 * once when the object initialises, and it decides every candidate base.
 */
package com.jalnevia.io

import java.io.File

object FileOperations {

    private fun getProjectName(): String {
        // Falls back to SampleStudio when the appName property is unset; the result is used as the
        // folder name under the chosen base.
        return System.getProperty("appName", "SampleStudio")
    }

    val os = getOperatingSystem()

    private val username = System.getProperty("user.name")

    /**
     * The getter recomputes on every read and calls each passing candidate twice, once to test it
     * and once to take its value. For example, on Windows with C:\ProgramData writable, it yields
     * C:\ProgramData\SampleStudio\license, created as a directory.
     */
    val licenseFilePath: String get() {
        val licensePath = if (getFirstPriorityFilePath() != null) {
            getFirstPriorityFilePath()
        } else if (getDataStorageFilePath() != null) {
            getDataStorageFilePath()
        } else if (getProgramInstallationPath() != null) {
            getProgramInstallationPath()
        } else {
            null
        }
        if (licensePath != null) {
            // Every candidate base already ends with a separator, so only the name and subfolder
            // are appended here.
            val filePath = licensePath + if (os == OperatingSystem.windows) {
                getProjectName() + "\\license"
            } else {
                getProjectName() +"/license"
            }
            createFileIfNotExist(filePath)
            return filePath
        } else {
            throw Exception("文件没有权限，请打开文件权限")
        }

    }

    val serviceConfigPath: String get() {
        val datePath = if (getFirstPriorityFilePath() != null) {
            getFirstPriorityFilePath()
        } else if (getDataStorageFilePath() != null) {
            getDataStorageFilePath()
        } else if (getProgramInstallationPath() != null) {
            getProgramInstallationPath()
        } else {
            null
        }
        if (datePath != null) {
            val filePath = datePath +getProjectName() + File.separator +"service"
            createFileIfNotExist(filePath)

            // Unlike licenseFilePath, this returns an absolute path with a trailing separator, so
            // callers can append file names directly.
            return File(filePath).absolutePath+ File.separator
        } else {
            throw Exception("文件没有权限，请打开文件权限")
        }

    }

    @get:Throws(Exception::class)
    val jcefRootPath: String get() {
        val datePath = if (getFirstPriorityFilePath() != null) {
            getFirstPriorityFilePath()
        } else if (getDataStorageFilePath() != null) {
            getDataStorageFilePath()
        } else if (getProgramInstallationPath() != null) {
            getProgramInstallationPath()
        } else {
            null
        }
        if (datePath != null) {
            val filePath = datePath +getProjectName() + File.separator +"webview"
            createFileIfNotExist(filePath)
            // Both webview and webview/jcef are created; the returned path is neither made
            // absolute nor given a trailing separator.
            val filePath2 = filePath +File.separator+"jcef"
            createFileIfNotExist(filePath2)

            println("getJcefRootPath:${filePath2}")
            return filePath2
        } else {
            throw Exception("文件没有权限，请打开文件权限")
        }
    }

    //最高权限文件路径
    private fun getFirstPriorityFilePath(): String? {
        // Returns a base ending in a separator, or null when it is missing or not both readable
        // and writable. On macOS this is the same Documents folder that getDataStorageFilePath
        // checks, so both candidates give the same result there.
        return when (os) {
            OperatingSystem.windows -> {
                val filePath = "C:\\ProgramData"
                val checked = checkFileReadWrite(filePath)
                if (checked) "$filePath\\" else null
            }

            OperatingSystem.linux -> {
                val fileDir = "/etc"
                val checked = checkFileReadWrite(fileDir)
                return if (checked) "$fileDir/" else null
            }

            OperatingSystem.mac -> {
                // 当前用户的目录 /Users/name/Documents/
                val filePath = System.getProperty("user.home") + "/Documents/"
                val checked = checkFileReadWrite(filePath)
                println("support ${checked}")
                if (checked)  filePath else null

            }

            OperatingSystem.otherOS -> {
                null
            }
        }
    }

    //普通权限文件路径
    private fun getDataStorageFilePath(): String? {
        return when (os) {
            OperatingSystem.windows -> {
                // The path is built from a fixed C: drive and the user.name property.
                val filePath = "C:\\Users\\${username}\\AppData\\Roaming"
                val checked = checkFileReadWrite(filePath)

                if (checked) "$filePath\\" else null

            }

            OperatingSystem.linux -> {
                val fileDir = "/var"
                val checked = checkFileReadWrite(fileDir)
                if (checked) "$fileDir/" else null
            }

            OperatingSystem.mac -> {
                // 当前用户的目录 /Users/name/Documents/
                val filePath = System.getProperty("user.home") + "/Documents/"
                val checked = checkFileReadWrite(filePath)
                if (checked)  filePath else null

            }

            OperatingSystem.otherOS -> {
                null
            }
        }
    }

    /**
     * 递归创建文件夹
     * @param filePath 文件存储目录的路径
     */
    private fun createFileIfNotExist(filePath: String) {
        // 创建一个 File 对象
        val directory = File(filePath)

        // 判断目录是否存在，如果不存在，尝试创建它
        if (!directory.exists()) {
            // mkdirs also creates any missing parent directories.
            directory.mkdirs()
        }
    }

    //应用数据文件路径
    val appDataFilePath: String get() {
        // This skips the system-wide candidate, so app data starts at the per-user location. No
        // trailing separator is added.
        val datePath = if (getDataStorageFilePath() != null) {
            getDataStorageFilePath()
        } else if (getProgramInstallationPath() != null) {
            getProgramInstallationPath()
        } else {
            null
        }
        return if (datePath != null) {
            val filePath = datePath + getProjectName()
            createFileIfNotExist(filePath)
            filePath
        } else {
            throw Exception("文件没有权限，请打开文件权限")
        }

    }

    //程序运行文件路径
    private fun getProgramInstallationPath(): String? {
        val resourceDir = System.getProperty("compose.application.resources.dir")

        // When the resource-directory property is set, the base is two levels above it; otherwise
        // it is the working directory ./.
        val resourcePath = if (resourceDir != null && resourceDir.isNotEmpty()) {
            when (os) {
                OperatingSystem.windows -> {
                    "$resourceDir/../../"
                }

                OperatingSystem.linux -> {
                    // On Linux the base is four levels up. If that is writable, a data folder is
                    // created there and its absolute path plus a separator is used; if not, ./ is
                    // used.
                    val userDataPath = resourceDir + "/../../../../"
                    if (checkFileReadWrite(userDataPath)) {
                        val file = File(userDataPath + File.separator + "data")
                        if (!file.exists()) {
                            file.mkdirs()
                        }


                        file.absolutePath+ File.separator

                    } else {
                        "./"
                    }


                }

                else -> {
                    "$resourceDir/../../"
                }
            }

        } else {
            "./"
        }

        // Whatever path was chosen must itself exist and be readable and writable, or the
        // candidate is null.
        return if (checkFileReadWrite(resourcePath)) {
            resourcePath
        } else {
            null
        }
    }

    /**
     * Both checks need the path to exist, so a missing path yields false and is not created.
     */
    fun checkFileReadWrite(filePath: String): Boolean {
        return checkFileReadPermission(filePath) && checkFileWritePermission(filePath)
    }

    /**
     * 判断文件是否具有读取权限
     *
     * @param filePath 文件路径
     * @return true：有读取权限;false：没有读取权限
     */
    fun checkFileReadPermission(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            file.canRead()
        } else {
            false
        }
    }

    /**
     * 判断文件是否具有写入权限
     *
     * @param filePath 文件路径
     * @return true：有写入权限;false：没有写入权限
     */
    fun checkFileWritePermission(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            file.canWrite()
        } else {
            false
        }
    }

    fun checkFileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    private fun getOperatingSystem(): OperatingSystem {
        // The !! throws if os.name is absent. Matching is by substring and the first match wins,
        // so "Windows 10" gives windows, "Mac OS X" gives mac, "Linux" gives linux, and "FreeBSD"
        // gives otherOS.
        val operSys = System.getProperty("os.name")!!
        return if (operSys.contains("Win")) {
            OperatingSystem.windows
        } else if (operSys.contains("Mac") || operSys.contains("mac")) {
            OperatingSystem.mac
        } else if (operSys.contains("Ubu") || operSys.contains("Lin")
            || operSys.contains("Deb") || operSys.contains("Fed")
            || operSys.contains("Red") ||operSys.contains("Cent")
            || operSys.contains("Gent")
        ) {
            OperatingSystem.linux
        } else {
            OperatingSystem.otherOS
        }
    }


}
