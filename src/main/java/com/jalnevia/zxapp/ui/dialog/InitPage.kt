/*
 * First import page. It keeps the import target in Compose state so the UI recomposes when it
 * changes. It writes each choice back to PageData and moves on to the page from
 * data.preImportPage().
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InitPage(data: PageData) : ImportPage(data), INextAble {

    private var _importState: ImportState by mutableStateOf(data.state)

    var importState: ImportState
        get() {
            return _importState
        }
        set(value) {
            _importState = value
            // Both writes are needed. The backing state drives recomposition, and PageData carries
            // the choice on to later pages such as ImportOptionPage.complete.
            data.state = value
        }

    override fun next(): ImportPage {
        return data.preImportPage()
    }

}
