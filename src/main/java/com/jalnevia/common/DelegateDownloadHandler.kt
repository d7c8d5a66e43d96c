/*
 * Bridges CEF downloads to a FileSaveCallback. Each download first asks the user for a path. A
 * confirmed path starts the download there. A declined one still lets CEF continue, but records
 * the item id so the next progress update cancels it. The id set is shared between the two CEF
 * callbacks and is concurrent-safe because they may run on different threads.
 */
package com.jalnevia.common

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.cef.browser.CefBrowser
import org.cef.callback.CefBeforeDownloadCallback
import org.cef.callback.CefDownloadItem
import org.cef.callback.CefDownloadItemCallback
import org.cef.handler.CefDownloadHandlerAdapter

class DelegateDownloadHandler(
    private val fileSaveCallback: FileSaveCallback
) : CefDownloadHandlerAdapter() {

    /**
     * Ids of downloads the user declined; an entry is removed once its cancel has been issued.
     */
    private val cancelQueue: MutableSet<Int> = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    override fun onBeforeDownload(
        browser: CefBrowser?,
        downloadItem: CefDownloadItem?,
        suggestedName: String?,
        callback: CefBeforeDownloadCallback?
    ): Boolean {
        // The user's choice arrives asynchronously through onSave or onCancel; CEF waits until
        // Continue is called on the callback.
        fileSaveCallback.askUserForFilePath(
            suggestedName = suggestedName, onSave = { path ->
                callback?.Continue(path, false); fileSaveCallback.downloadStart()
            }, onCancel = {
                downloadItem?.id?.let(cancelQueue::add)
                callback?.Continue(suggestedName, false)
            })
        // Returning true tells CEF this handler has taken charge of the download.
        return true
    }

    override fun onDownloadUpdated(
        browser: CefBrowser?,
        downloadItem: CefDownloadItem?,
        callback: CefDownloadItemCallback?
    ) {
        // Progress and completion are reported before the cancel check, so a declined download
        // still emits one progress update.
        downloadItem?.let {
            fileSaveCallback.downloadProcess(it.percentComplete)
            if (it.isValid && it.isComplete) {
                fileSaveCallback.downloadEnd()
            }
        }

        val itemId = downloadItem?.id
        // A declined download is cancelled on its first update and then forgotten, so it is not
        // cancelled twice.
        if (cancelQueue.contains(itemId)) {
            callback?.cancel()
            cancelQueue.remove(itemId)
            println("已拦截并取消下载: ${downloadItem?.fullPath}")
            return
        }

        super.onDownloadUpdated(browser, downloadItem, callback)
    }
}
