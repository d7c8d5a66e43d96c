// Another version of the Chinese program texts (src/main/java/.../zxapp/i18n/ZhZhiXingStrings.kt):
// the same object with other wording. The program uses the one in src/main/java; two objects of one
// name can't both be built. Kept here with its lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.i18n

// Simplified Chinese UI strings for the ZhiXing simulation app.
internal val ZhZhiXingStrings: ZhiXingStrings = object : ZhiXingStrings {
    // The Latin-letter name stays untranslated between the Chinese words, with a space on each
    // side of it.
    override val runZhixingSimulation: String = "执行 ZhiXing 仿真"
    // The whole value sits inside full-width parentheses, so it reads as an aside rather than as a
    // standalone label.
    override val treadRun: String = "（当前按踏步方式创建长楼梯）"
    override val back: String = "返回"
    // Status messages that report an invalid pick or missing choice are framed with "| ... |"; new
    // messages of that kind should keep the bars.
    override val enterAnyExit: String = "| 当前模式不支持选择出口 |"
    override val selectedColor: String = "已选颜色"
    override val select: String = "选择"
    override val selectALocationToSaveCurrentlyEditedDataFile: String = "请选择保持当前已编辑数据文件的路径"
    override val selectALocationToSaveFile: String = "选择保存文件的位置"
    // selectAbove and selectFront describe the current view direction rather than an action,
    // despite their select prefix.
    override val selectAbove: String = "当前视角在顶部"
    override val selectFront: String = "当前视角在正面"
    override val selectRoom: String = "选择房间"
    override val selectOccupantToAdded: String = "选择添加至已选人员的人员规则"
    override val selectFileToLoad: String = "选择你要载入的文件"
    override val selectPath: String = "选择路径"
    override val selectDoor: String = "选择出口"
    override val selectColor: String = "选择颜色"
    override val passingDensity: String = "经过密度"
    override val byRoomType: String = "按房间类型"
    override val byValue: String = "按预设值"
    override val speed: String = "速度"
    override val speedModifier: String = "速度修正"
    override val avoidOthers: String = "避免其他"
    // refugeArea and refugeRoom end in a full-width colon with no space, so whatever is shown
    // after them follows the colon directly.
    override val refugeArea: String = "区域："
    override val refugeRoom: String = "房间："
    override val redo: String = "重做"
    override val rename: String = "重命名"
    override val rebuild: String = "重建"
    override val resetAllObjectViews: String = "重置所有物体角度"
    override val reset: String = "重置"
    override val resetView: String = "重置视角"
    override val error: String = "错误"
    // Framed with ASCII exclamation marks rather than the bars used by the missing-choice
    // warnings.
    override val errorTips: String = "!请先更正仿真中的错误!"
    override val errorLevel: String = "错误等级"
    override val mirror: String = "镜像"
    override val mirrorObjects: String = "镜像物体"
    override val length: String = "长度"
    override val door: String = "出口"
    // doorFlowRate and limitDoorFlowRate share the same noun; the second only adds the word for
    // limit in front of it.
    override val doorFlowRate: String = "通行率"
    override val additionalInformation: String = "附加信息"
    override val limitDoorFlowRate: String = "限制通行率"
    override val speedLimit: String = "速度限制"
    override val randomDistribution: String = "随机分布"
    override val hide: String = "隐藏"
    override val hideSelectedObjects: String = "隐藏选中物体"
    override val obstruction: String = "占位面积"
    override val assemblyUnconcentrated: String = "人员密度（非集中式）"
    override val assemblyConcentrated: String = "人员密度（集中式）"
    override val requireAssistanceToMove: String = "需要辅助移动"
    override val topFloor: String = "顶部楼层"
    override val topDoor: String = "顶部出口"
    override val preload: String = "预加载"
    override val color: String = "颜色"
    override val nominalLoad: String = "额定载量"
    override val restaurant: String = "餐厅模板"
    // The unit of the value is carried at the end of the label itself, inside full-width
    // parentheses.
    override val highDensityFlowRate: String = "高密度下的流量（人员/秒/米）"
    override val height: String = "高度"
    override val advanced: String = "高级编辑"
    override val default: String = "默认"
    override val defaultGroup: String = "默认人员组"
    override val defaultProfile: String = "默认人员配置"
    override val defaultBed: String = "默认病床尺寸"
    override val defaultFloor: String = "默认楼层尺寸"
    override val defaultWheelchair: String = "默认轮椅尺寸"
    override val defaultTeam: String = "默认辅助疏散小组"
    // newRamp's text says large ramp, though its name says only ramp.
    override val newStair: String = "新楼梯"
    override val newRamp: String = "新大坡道"
    override val moveOrCopyObjects: String = "移动/复制物体"
    override val rotateOrCopyObjects: String = "旋转/复制物体"
    override val mirrorOrCopyObjects: String = "镜像/复制物体"
    override val min: String = "最小"
    override val max: String = "最大"
    // The text ends on the verb with no colon, so whatever is shown after it completes the
    // sentence.
    override val oneModelUnit: String = "模型单位为"
    // Ends in a full-width colon, like geometryBoundsMinimum and geometryOffset below.
    override val detectedGeometryType: String = "检测到的模型类型："
    // The count appears inside the parentheses with the measure word for lines; the face variant
    // below uses a different measure word, so the two cannot share one template.
    override val detectedLines: (Int) -> String = { count -> "线（${count}条）" }
    // For 12 faces this gives 面（12个）, and a count of 0 is shown the same way, as 面（0个）.
    override val detectedFaces: (Int) -> String = { count -> "面（${count}个）" }
    override val geometryBoundsMinimum: String = "模型坐标数值范围（最小）："
    // The advice against changing the default is part of the label, inside full-width parentheses.
    override val moveGeometryToOrigin: String = "模型中心点移动到原点（默认勾选，不推荐修改）"
    override val geometryOffset: String = "模型整体偏移量："
    override val flattenSoGeometryLiesInOnePlane: String = "拉平 X/Y/Z 轴，使模型位于同一平面内"
    override val nurbGridlines: String = "NURB 网格数"
    override val location: String = "隶属"
    // onlineActive and onlineActivation start with the same cloud-license words; only the second
    // adds the login note in parentheses.
    override val onlineActive: String = "云端授权"
    override val localActive: String = "本地授权（不需要登录）"
    override val online: String = "在线"
    override val onlineActivation: String = "云端授权（登录激活）"
    override val requestFreeTrial: String = "申请体验"
    override val bindKey: String = "绑定密钥"
    // The three file-type descriptions pair a format name with the word for file, and
    // zxDescription names json files.
    override val licDescription: String = "Lic 文件"
    override val zrDescription: String = "zr 文件"
    override val zxDescription: String = "json 文件"
    // The name is placed into the sentence exactly as given, with no quoting, so any quotation
    // marks must be part of the argument.
    override val fileExistsSureReplace: (String) -> String = { name
        -> "文件 $name 已存在,是否替换?" }
    // Ends in "100 " with a trailing space and no percent sign; the space is part of the value,
    // and any following text is added elsewhere.
    override val theTotalProfileDistributionMustAddToHundredPercentage: String = "人员配置比例需合计 100 "
    // Has the same trailing space as the profile text above it; only the subject of the sentence
    // differs.
    override val theTotalBehaviourDistributionMustAddToHundredPercentage: String = "人员行为比例需合计 100 "
    // The shortest form of the same rule, keeping the same trailing space as the profile and
    // behaviour variants.
    override val theTotalDistributionMustAddToHundredPercentage: String = "需合计 100 "
    // The arguments are order-sensitive: the first is the action being replaced and the second is
    // its replacement.
    override val newActionWillReplaceTo: (String, String) -> String = { fromAction, toAction
        -> "${fromAction} 将替换为 $toAction" }
    // The waypoint identifier is appended with no space after the prefix.
    override val goToWaypointTitle: (String) -> String = { "去途经点${it}" }
    // Root labels are bare words with no placeholders, and floorRootName holds the word for rooms,
    // the same noun used in selectRoom.
    override val occupantRootName: String = "人员"
    override val behaviorRootName: String = "人员行为"
    override val floorRootName: String = "房间"
    override val assistedEvacuationTeamRootName: String = "辅助疏散"
    override val occupantTargetRootName: String = "人员目标"
    override val occupantProfileRootName: String = "人员配置"
    override val occupantSourceRootName: String = "人员来源"
    override val importedGeomRootName: String = "导入几何"
    override val elevatorRootName: String = "电梯"
    override val vehicleShapeRootName: String = "车辆外形"
    // The axis labels name coordinate planes, each with a space between the letter and the Chinese
    // text.
    override val xAxis: String = "X 坐标平面"
    override val yAxis: String = "Y 坐标平面"
    override val zAxis: String = "Z 坐标平面"
    override val zPlane: String = "Z 轴方向、出口在XY平面上"
    // The three bounds labels differ only in the axis letter, so a wording change belongs in all
    // three.
    override val xBounds: String = "楼层的 X 方向范围"
    override val yBounds: String = "楼层的 Y 方向范围"
    override val zBounds: String = "楼层的 Z 方向范围"
    
    // Both versions are shown as passed, the local one first and the file's one second, so callers
    // must keep that order.
    override val readPthFailedBecauseNewVersion: (String, String) -> String = { localV, fileV
        -> "文件版本高于当前软件版本（当前：${localV}，文件：${fileV}）。" }
    // The reason goes inside full-width parentheses and is followed by a full stop, so for EOF the
    // text is 解析错误（EOF）。
    override val readPthFailedBecauseReadError: (String) -> String = { it
        -> "解析错误（${it}）。" }
    // Takes no argument; the full-width corner brackets quote a menu path inside the sentence.
    override val readPthFailedBecauseUnknownVersion: String = "未知版本。完整错误日志已保存在「应用-通用-pth导入错误日志」。"
    override val scale: String = "比例"
    override val mean: String = "均值"
    // The tab-newline pair is part of the value, so this label shows as two lines wherever the
    // text is displayed as it stands.
    override val stdDev: String = "法线\t\n标准差"
    // For param σ and info N(0,1) the result is 填入 σ 则服从 N(0,1), with param spaced on both sides
    // and info only before it.
    override val normalValueTips: (String, String) -> String = { param, info
        -> "填入 ${param} 则服从 $info" }
    // The range text follows after one space, for example 随机取值范围 1-5.
    override val uniformValueTips: (String) -> String = { tips
        -> "随机取值范围 $tips" }
    override val triggerSusceptibilitySeeking: String = "选中时触发易感寻路"
    override val triggerSusceptibilityWaiting: String = "选中时触发易感等待"
    // The base name is followed directly by "left" with no separator; the second door below uses
    // "right" in the same way, keeping the two names distinct.
    override val doubleDoorBaseDoor1Name: (String) -> String = { "${it}左" }
    // With base 门 the two doors become 门左 and 门右.
    override val doubleDoorBaseDoor2Name: (String) -> String = { "${it}右" }
    // For 1 the result is 线：1, with the full-width colon directly before the argument.
    override val floorInitName: (String) -> String = { "线：${it}" }
    // The object count fills the first slot and the linked rule count the second, matching the
    // parameter order.
    override val deleteConfirmTips: (Int, Int) -> String = { deleteObjectCount, deleteRuleCount
        -> "您将删除 ${deleteObjectCount} 个物体，需要联动删除 ${deleteRuleCount} 条人员规则" }
    override val saveFileNow: String = "立即保存文件"
    // The embedded tab-newline breaks the confirmation into two lines; removing it joins them into
    // one.
    override val runOverrideConfirm: String = "执行仿真将覆盖旧结果\t\n是否继续"
    // dwgDescription joins two format names with the English word or, while the other descriptions
    // each name one format.
    override val ifcDescription: String = "ifc 文件"
    override val dwgDescription: String = "dwg or dxf 文件"
    override val pthDescription: String = "导入文件"
    override val csvDescription: String = "csv 文件"
    // The name is quoted with full-width corner brackets, so the argument does not need quotes of
    // its own.
    override val theCurrentLicenseCannotOpenThisFile: (String) -> String = { s
        -> "当前授权无法打开「$s」文件" }
    override val readingFile: String = "正在读取文件"
    override val twoDResults: String = "二维结果"
    override val threeDResults: String = "三维仿真结果"
    override val showTwoDResults: String = "显示二维结果"
    override val showThreeDResults: String = "显示三维结果"
    // The unit is shown in parentheses on its own line after the tab-newline break.
    override val showPeopleAs: (String) -> String = { unit
        -> "人员识别范围\t\n（$unit）"}
    override val siUnit: String = "公制单位"
    // Each tab-newline splits this description into separate display lines; keep the breaks if the
    // wording changes.
    override val siUnitDescription: String = "以「米」\t\n为基础单位,密度单位为\t\n人/每平方米"
    override val enUnit: String = "英制单位"
    // Built like siUnitDescription with two tab-newline breaks, so both descriptions render with
    // the same three-line shape.
    override val enUnitDescription: String = "以「英寸」\t\n为基础单位,泊松单位为\t\n人/每英尺的平方"
    override val allElevators: String = "所有电梯"
    override val selected: String = "已选定"
    // Uses the same bar framing as enterAnyExit, with a space inside each bar.
    override val atLeastSelectOneElevator: String = "| 至少选择一个电梯 |"
    // The visible and total counts go into the bracket as "[visible|total]", and the whole text
    // then passes through withSelectionSuffix, so anything that suffix appends comes after the
    // bracket.
    override val goToExitsSelectedStatus: (Int, Int) -> String = { visible, total
        -> "出口 [${visible}|${total}]".withSelectionSuffix() }
    override val atLeastSelectOneExit: String = "| 至少选择一个出口 |"
    // Uses the same "[visible|total]" form and suffix as the exit status, so a change to one of
    // these status lines usually belongs in all three.
    override val goToOccTargetsSelectedStatus: (Int, Int) -> String = { visible, total
        -> "人员目标 [${visible}|${total}]".withSelectionSuffix() }
    override val atLeastSelectOneOccupantTarget: String = "| 至少选择一个人员目标 |"
    // The refuge-room warning has no matching status line here; only exits, occupant targets and
    // rooms have one.
    override val atLeastSelectOneRefugeRoom: String = "| 至少选择一个暂存室 |"
    // The third status line in the same pattern; the visible count comes first and the total
    // second, matching the lambda's parameter order.
    override val goToRoomsSelectedStatus: (Int, Int) -> String = { visible, total
        -> "房间 [${visible}|${total}]".withSelectionSuffix() }
    override val atLeastSelectOneRoom: String = "| 至少选择一个房间 |"
    override val atLeastSelectOneAssistedEvacuationTeam: String = "| 至少选择一个辅助疏散小组 |"
    override val viewCsv: String = "查看出口人员流动情况"
    // remainLabel and remainOccupants below hold the same text, so they display identically.
    override val remainLabel: String = "剩余人数"
    override val exitedLabel: String = "已疏散人数"
    override val quit: String = "退出"
    override val openCsvFailed: String = "打开 CSV 文件失败"
    override val recentSelected: String = "最近选择"
    override val licenseLocation: String = "授权还在"
    override val licenseInformation: String = "授权机信息"
    override val computerInformation: String = "电脑信息"
    override val cloudAnalysis: String = "云分析"
    override val viewOnlineModel: String = "查看网页上上传的模型"
    override val pleaseEnterPortNumber: String = "| 请输入端口号 |"
    // For a count of 3, the question names 3 targets, and the count is inserted with a space on
    // each side.
    override val selectedOccupantTargetsReferencedByObjects: (Int) -> String = { count
        -> "您尝试删除的 ${count} 个人员目标正在被物体引用，是否仍然执行删除操作？" }
    override val replaceOfConflictingOccupantTarget: String = "源名称与目标范围内的现有人员目标冲突。"
    // Uses the same sentence as the occupant-target question with only the object kind changed,
    // and the two conflict messages pair up the same way.
    override val selectedAssistedEvacuationTeamsReferencedByObjects: (Int) -> String = { count
        -> "您尝试删除的 ${count} 个辅助疏散小组正在被物体引用，是否仍然执行删除操作？" }
    override val replaceOfConflictingAssistedEvacuationTeam: String = "源名称与目标范围内的现有辅助疏散小组冲突。"
    override val simTime: String = "仿真时间"
    // simTime and runTime are separate labels: the first names simulated time and the second the
    // running time, as their texts state.
    override val runTime: String = "运行时间"
    override val remainOccupants: String = "剩余人数"
    override val totalOccupants: String = "总计人数"
    override val threeDOutputFrequently: String = "三维节点输出频率"
    override val csvOutputFrequently: String = "CSV 输出频率"
    override val importType: String = "导入类型"
    override val floatingLock: String = "绘制浮动吸附锁定"
    override val occupantProfile: String = "选择一个模板配置"
    // Framed with bars like enterAnyExit; the two differ only in what cannot be picked.
    override val illegalEntity: String = "| 当前模式不支持选择实体 |"
    override val pickZFromScene: String = "选取"
    override val door1Width: String = "出口1宽度"
    override val door2Width: String = "出口2宽度"
    override val assistants: String = "协助者"
    override val assistOccupants: String = "需要到达"
    override val clients: String = "被协助对象"
    override val occupantsRequestingAssistanceFromThisTeam: String = "请求帮助的人员"
    // The move distances put the axis letter directly against the Chinese text, whereas the rotate
    // labels below put a space before it.
    override val moveX: String = "X方向距离"
    override val moveY: String = "Y方向距离"
    override val moveZ: String = "Z方向距离"
    override val rotateBaseX: String = "基准点 X"
    override val rotateBaseY: String = "基准点 Y"
    override val rotateBaseZ: String = "基准点 Z"

    // The axis components follow the base-point labels above, with a space before each letter.
    override val rotateAxisX: String = "轴向 X"
    override val rotateAxisY: String = "轴向 Y"
    override val rotateAxisZ: String = "轴向 Z"
    override val floorCreationSorting: String = "按照绘制方式生成楼层区域"
    // The doubled tab-newline leaves an empty line before the axis label, which the caller
    // presumably follows with the axis name.
    override val ignored: String = "绘制时的坐标不参与楼层生成\t\n\t\n当前使用的 X 轴："
    // occupantUnit is the bare measure word for people, with no number or spaces.
    override val occupantUnit: String = "人"
    override val addNew: String = "添加空名称行"
    // Framed with bars; the question inside sits in full-width parentheses within the bars.
    override val disableRateLimitingNote: String = "| 已禁用（成为更多群体？） |"
}
