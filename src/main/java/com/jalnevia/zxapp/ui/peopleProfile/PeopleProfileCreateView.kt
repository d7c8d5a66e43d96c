/*
 * Builds the form for creating a people profile: a name field, a "based on" checkbox whose content
 * picks an existing profile, and a create button. Three remembered states hold the typed name, the
 * checkbox flag and the chosen source profile. Pressing the button reads all three and passes the
 * command from createPeopleProfile to the history command manager.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 新建人员配置视图
 */
@Composable
fun peopleProfileCreateView(windowState: MainWindowState){

    // The default name is the localized occupantProfile text plus the current profile count, so
    // with 3 profiles it ends in "3". Because remember has no keys, this default is not recomputed
    // when the list later changes.
    var name by remember {
        // 默认名称为 occupantProfile 加上当前已有配置的数量
        mutableStateOf(I18NUtil.getCurrentSetting().occupantProfile+windowState.domain.peopleProfileManager.listOfPeopleProfileEntity.size)
    }

    // 是否启用 基于
    var enableCopy by remember{
        mutableStateOf(false)
    }

    // 基于选择的列表成员
    val itemSelect = remember {
        // Indexing [0] requires at least one existing profile; with an empty list this throws on
        // first composition.
        mutableStateOf(windowState.domain.peopleProfileManager.listOfPeopleProfileEntity[0])
    }

    CollapsiblePanel(
        title = LocalZhiXingStrings.current.newProfile,
    ) {
        TitleColumnCell(LocalZhiXingStrings.current.name){
            ZXTextInput(name, {
                name = it
            })
        }
    }

    CheckboxColumnCell(
        LocalZhiXingStrings.current.basedOn,
        state = CheckboxColumnState(
            isChecked = enableCopy
        ){
            enableCopy = it
        })
    {
        // The row content gets the whole MutableState so it can change the selection, and the
        // returned function is invoked with the checkbox cell's receiver.
        PeopleProfileCreateViewRowContent(windowState,itemSelect,enableCopy)(this)
    }

    //新建按钮
    fun create(){
        // A selection is passed only while the checkbox is on; otherwise null is sent and any
        // earlier pick is ignored.
        val profile = if(enableCopy){
            itemSelect.value
        }else{
            null
        }
        val cmd = windowState.domain.peopleProfileManager.createPeopleProfile(name,profile)
        windowState.domain.historyCommandManager.executeCommand(cmd)
    }

    // 按钮
    Spacer(Modifier.height(20.dp))
    // The Box fills the width and aligns CenterEnd, placing the button at the right edge, 5dp in.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 5.dp),
        contentAlignment = Alignment.CenterEnd
    ){
        ZXStandardButtonGreen(LocalZhiXingStrings.current.new, ::create, true)
    }
}
