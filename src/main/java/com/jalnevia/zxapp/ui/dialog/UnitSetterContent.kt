package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings as localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * The selection list, enable flag, rate state and page are passed in rather than created here, so
 * the state outlives each recomposition and is shared with the owning dialog.
 */
class UnitSetterContent(private val selectList:List<Pair<String,(()->Unit)>>,
                        private val idx:Int,
                        private val enable:MutableState<Boolean>,
                        private val rateState:MutableState<Double>,
                        private val page: UnitPage){
    // 单位选择及模型边界预览
    val content : @Composable ColumnPanelScope.()->Unit = {
        TitleColumnCell(localZhiXingStrings.current.whatIsTheLengthUnitOfThisFile)
        TitleColumnCell(localZhiXingStrings.current.unit, height = 30.dp){
            // The unit list receives the same page that the preview rows read, so choosing a unit
            // here changes the width, depth and height shown below.
            UnitSelectRow(selectList, idx, enable, rateState, page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelBoundaryPreview)
        TitleColumnCell(localZhiXingStrings.current.modelWidth+":", height = 60.dp){
            // Each boundary row reads the page's unit state, so it recomposes when the unit
            // changes rather than being computed once.
            UnitWidthLabel(page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelDepth+":", height = 60.dp){
            UnitDepthLabel(page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelHeight+":", height = 60.dp){
            UnitHeightLabel(page)(this)
        }
    }
}
