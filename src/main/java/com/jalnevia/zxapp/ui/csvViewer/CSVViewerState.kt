/*
 * Holds the state of one CSV chart viewer window: which rooms or doors file is loaded, its
 * columns, which columns are offered for selection and which are plotted. onOpenFile parses the
 * chosen file into columnDatas and filters those into columnDatasToShow. It then plots the first
 * listed column and applies the orientation toggle. The menu actions call back into onOpenFile,
 * selectAll and showOrientationData, and these keep activeColumDatas drawn from columnDatasToShow.
 */
package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.simulation.csv.CSVColumnData
import com.jalnevia.zxapp.simulation.csv.CSVHeader
import com.jalnevia.zxapp.simulation.csv.DoorFlowRateCSVData
import com.jalnevia.zxapp.simulation.csv.ICSVData
import com.jalnevia.zxapp.simulation.csv.RoomUsageCSVData
import com.jalnevia.zxapp.ui.window.MainWindowState

class CSVViewerState(val mainWindowState: MainWindowState){
    val windowTitleName= mutableStateOf("查看csv")

    val titleName= mutableStateOf("")//图表标题名字

    val showOrientationData=mutableStateOf(false)//是否在图表显示四个方向数据(如果是true,就显示四个方向，包括房间四个方向的流量，否则不显示)
    var showLegendData=mutableStateOf(true)//是否显示图例
    val showOrientationDataEnable=mutableStateOf(false)//图表中显示四个方向数据的开关是否开启（开启，菜单选择可以选择显示orientation数据， 关闭时菜单选择无效）

    //所用的所有颜色，根据数据条数依次选取颜色，可以增多，增加颜色种类
    val lineColors= mutableListOf(Color(0,176,80),Color(112,48,160),Color(192,0,0),Color(255,192,0), Color.Yellow, Color.Cyan)

    /**
     * Null until a file parses; onOpenFile reads its columns with a non-null assertion right after
     * assigning it.
     */
    val data= mutableStateOf<ICSVData?>(null)

    /**
     * Every column of the loaded file in file order; getTimeByIndex reads index 0 as time, and
     * indices 1 and 2 are relabelled when there are at least three columns.
     */
    val columnDatas= mutableListOf<CSVColumnData>()//图表中能显示的所有列的数据

    /**
     * Columns offered for selection: columnDatas without the time column, and filtered further for
     * doors files.
     */
    val columnDatasToShow= mutableStateListOf<CSVColumnData>()//存放每一列数据

    val activeColumDatas= mutableStateListOf<CSVColumnData>()//当前加载过来的csv文件和对应要用于在图表显示的列数的的列数据

    val timeMax= mutableStateOf(1.0)//时间的最大范围（即x轴）

    val valueMax= mutableStateOf(1.0)//数据的最大范围(y轴)

    val xAxisTitle= mutableStateOf("时间(s)")

    val yAxisTitle= mutableStateOf("人数")

    private val REMAIN_LABEL= "剩余的(总量)"

    private val EXITED_LABEL= "退出(总量)"

    val openCSVAction= OpenCSVAction(mainWindowState){
        onOpenFile(it)
    }
    val quitAction= QuitAction(mainWindowState){
        // Removes this viewer from the list kept on MainWindowState.
        MainWindowState.csvViewers.remove(this)
    }

    val selectAllAction=SelectAllAction(mainWindowState){
        selectAll(true)
    }

    val clearSelectionAction= ClearSelectionAction(mainWindowState){
      selectAll(false)
    }

    //是否显示图例
    val switchLegendAction= SwitchLegendAction(mainWindowState){
        showLegendData.value= !showLegendData.value
    }

    val showOrientationDataAction =ShowOrientationDataAction(mainWindowState){
        showOrientationData.value = !showOrientationData.value
        // The flag is flipped first, so the column list is rebuilt for the new value.
        showOrientationData(showOrientationData.value)
    }

    fun onOpenFile(filePath:String){
        try {
            // The file kind is the text after the last underscore, so "run_2_doors.csv" gives
            // "doors.csv"; a path with no underscore is compared whole.
            val fileName= filePath.substringAfterLast("_")
            if (fileName=="rooms.csv"){
                // Room files turn the orientation switch off; door files turn it on.
                showOrientationDataEnable.value=false
                // Old columns and the plotted selection are dropped before parsing starts.
                columnDatas.clear()
                activeColumDatas.clear()
                data.value= RoomUsageCSVData().fromCSVFile(filePath)
                windowTitleName.value="人员数量:$filePath"
                titleName.value="所选房间内的人员数量"
                yAxisTitle.value="人员数量"
                columnDatas.addAll(data.value!!.columDatas)

                // With fewer than three columns nothing is renamed.
                if (columnDatas.size>=3){
                    columnDatas[1].name=REMAIN_LABEL
                    columnDatas[2].name=EXITED_LABEL
                }

            } else if (fileName=="doors.csv"){
                showOrientationDataEnable.value=true
                columnDatas.clear()
                activeColumDatas.clear()
                data.value= DoorFlowRateCSVData().fromCSVFile(filePath)
                windowTitleName.value="流量:$filePath"
                titleName.value="所选门的流量"
                yAxisTitle.value="流量（人/S）"
                columnDatas.addAll(data.value!!.columDatas)
                if (columnDatas.size>=3){
                    columnDatas[1].name=REMAIN_LABEL
                    columnDatas[2].name=EXITED_LABEL
                }
            }else{
                // Unsupported names and parse exceptions both show a hint and return before the
                // column lists are rebuilt.
                mainWindowState.dialogMgr.popupHint("不支持该文件", "不支持该文件"){

                }
                println("不支持该文件")
                return
            }
        }catch (e:Exception){
            println("不支持该文件")
            mainWindowState.dialogMgr.popupHint("不支持该文件", "打开csv失败"){

            }
            return
        }

        if (columnDatas.isNotEmpty()){
            // Rebuilt from scratch, skipping the time column.
            columnDatasToShow.clear()
            columnDatas.forEach { if (it.name!=CSVHeader.TIME.value) {
                // For doors files, the remain and exited totals and the width and boundary columns
                // are hidden; for example "D1 width(m)" is skipped while "D1" is kept.
                if (filePath.substringAfterLast("_")=="doors.csv"){
                    //门数据不显示剩余、退出总量以及门宽和边界长度
                    if (it.name!=REMAIN_LABEL && it.name!=EXITED_LABEL && !it.name.endsWith(" width(m)") && !it.name.endsWith(" total boundary(m)")){
                        columnDatasToShow.add(it)
                    }
                }else{
                    columnDatasToShow.add(it)
                }
            }}
            if (columnDatasToShow.isNotEmpty()){
                // After opening, only the first listed column is plotted; if the filter left none,
                // nothing is plotted.
                activeColumDatas.add(columnDatasToShow[0])//默认显示第一列数据
            }
        }
        // Orientation columns passed the filter above, so this call removes them again when the
        // toggle is off.
        showOrientationData(showOrientationData.value)
    }

    fun getTimeByIndex(index:Int):Double{
        // Throws if index is out of range or the entry is not a Double.
        return columnDatas[0].datas[index] as Double
    }


    fun selectAll( isSelect:Boolean){
        if (isSelect){
            columnDatasToShow.forEach {
                // The contains check stops already plotted columns from being added twice.
                if (!activeColumDatas.contains(it)){
                    activeColumDatas.add(it)
                }
            }
        }else{
            // Only the plotted list is cleared; the listed columns stay.
            activeColumDatas.clear()
        }
    }

    /**
     * 是否在columnDatasToShow中显示四个方向的数据
     */
    fun showOrientationData(isShow:Boolean){
        if (isShow){
            // Missing orientation columns are appended after the columns already listed.
            columnDatas.forEach { if (isOrientationData(it.name) && !columnDatasToShow.contains(it)){
                    columnDatasToShow.add(it)
                }
            }
        }else{
            // Matches are collected first and removed afterwards, rather than during the forEach
            // over the same list.
            val dataToRemove =mutableListOf<CSVColumnData>()
            columnDatasToShow.forEach { if (isOrientationData(it.name)){
                    dataToRemove.add(it)
                }
            }
            dataToRemove.forEach {
               // A hidden column is also unplotted, so the chart shows only listed columns.
               if (activeColumDatas.contains(it)){
                   activeColumDatas.remove(it)
               }
                columnDatasToShow.remove(it)
            }
        }
    }

    fun isOrientationData(dataName:String):Boolean{
        // A name counts as orientation data if it contains any of the four tags, for example
        // "Door1[+X]".
        return dataName.contains("[-X]") || dataName.contains("[+X]") || dataName.contains("[-Y]") || dataName.contains("[+Y]")
    }


}
