/*
 * Base for import pages that show a title and an observable import rate, which starts at 0.0 and
 * triggers recomposition when it changes.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 进度页面
 * @property importRate Double 导入进度
 */
abstract class ProgressPage(data: PageData) : ImportPage(data) {
    abstract val titleName: String
    var importRate by mutableStateOf(0.toDouble())
}
