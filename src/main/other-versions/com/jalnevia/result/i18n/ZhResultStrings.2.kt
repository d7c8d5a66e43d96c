// Another version of the Chinese result-viewer texts (src/main/java/.../result/i18n/ZhResultStrings.kt):
// the same object with other wording. The viewer uses the one in src/main/java; two objects of one
// name can't both be built. Kept here with its lines unchanged; no build compiles this folder.
package com.jalnevia.result.i18n

/**
 * Chinese implementation of ResultStrings. Plain entries are getter-backed and build nothing, so
 * each read returns the same literal. Entries typed as functions are stored lambdas that format
 * their arguments on each call. Any key added to ResultStrings must be overridden here or this
 * object will not compile.
 */
val ZhResultStrings: ResultStrings = object : ResultStrings {

    // Each plain entry has this shape: an override with a custom getter and no backing field. The
    // compiler checks only that each key exists, so the wording itself is never checked. Override
    // order inside an object expression has no effect, so a new key can go anywhere in the list.
    override val generic: String
        get() = "一般属性"

    override val threeDCoordinateDisplay: String
        get() = "三维坐标显示"

    // upperBoundary, lowerBoundary and boundary further down are separate literals. A change to
    // the shared word must be made in each of them.
    override val upperBoundary: String
        get() = "上边界"

    override val lowerBoundary: String
        get() = "下边界"

    override val invisible: String
        get() = "不可见"

    override val opacity: String
        get() = "不透明度"

    override val opacitySource: String
        get() = "不透明度来源"

    // person and occupant hold different words, so the two keys cannot stand in for each other.
    // Changing one leaves the other as it is.
    override val person: String
        get() = "人"

    override val occupant: String
        get() = "人员"

    override val showOccupant: String
        get() = "人员展示"

    override val peopleBehaviorSimulationSystem: String
        get() = "人员行为模拟仿真系统"

    // occupantContour, contour, newOccupantContour and optimizeContour each repeat the contour
    // word in their own literal. importOccupantContour words the occupant part differently from
    // this entry, so a search for this exact text will not find it.
    override val occupantContour: String
        get() = "人员轮廓"

    override val optimizeContour: String
        get() = "优化轮廓"

    override val position: String
        get() = "位置"

    override val volume: String
        get() = "体积"

    override val usage: String
        get() = "使用"

    override val sideView: String
        get() = "侧视图"

    // save, saveAProjectFile, saveAs and cancelSave are independent literals. A short button label
    // and its longer description can therefore be worded differently.
    override val save: String
        get() = "保存"

    override val saveAProjectFile: String
        get() = "保存一个项目文件"

    override val topView: String
        get() = "俯视图"

    // value is a modifier keyword, not a hard keyword, so it works as a property name here without
    // backticks.
    override val value: String
        get() = "值"

    override val stop: String
        get() = "停止"

    override val light: String
        get() = "光"

    override val about: String
        get() = "关于"

    override val aboutViewer: String
        get() = "关于查看器"

    override val analyze: String
        get() = "分析"

    // The unit m and the ASCII parentheses are part of the label. The unit shown is fixed by this
    // text, because no formatting is applied to it.
    override val floorsLocation: String
        get() = "楼层(地板位置, m)"

    override val floorLayout: String
        get() = "楼层布局"

    override val floorVisibility: String
        get() = "楼层可见性"

    // Plain %d formatting with no plural handling, since the Chinese text does not change with the
    // count. For example, 3 gives "3 楼层可见". String.format uses the default locale, so the digits
    // follow that locale.
    override val someFloorsVisible: (Int) -> String = { visible -> "%d 楼层可见".format(visible) }

    override val floorSeparation: String
        get() = "楼层间隔"

    override val wallHeight: String
        get() = "墙的高度"

    override val cutWall: String
        get() = "切壁"

    override val slice: String
        get() = "切片"

    // The identifiers use a lowercase d, while the text keeps an uppercase 2D or 3D prefix. Only
    // the text reaches the UI.
    override val slice2d: String
        get() = "2D切片"

    override val sliceVector2d: String
        get() = "2D向量切片"

    override val slice3d: String
        get() = "3D切片"

    override val createOccupantContourSamplingPoints: String
        get() = "创建人员轮廓采样点"

    override val delete: String
        get() = "删除"

    // deleteSectionBox and enableSectionBox share one term for the section box, while addSection
    // and editSectionProperties use the shorter section word. Each is a separate literal.
    override val deleteSectionBox: String
        get() = "删除截面框"

    override val timeToExit: String
        get() = "到出口的时间"

    override val graduatedRuler: String
        get() = "刻度尺"

    override val graduatedRulerSettings: String
        get() = "刻度尺设置"

    override val frontView: String
        get() = "前视图"

    override val load: String
        get() = "加载"

    override val loadAProjectFile: String
        get() = "加载一个项目文件"

    override val animation: String
        get() = "动画"

    override val unloadZhixingResults: String
        get() = "卸载知行结果"

    override val doubleClick: String
        get() = "双击"

    override val invertColors: String
        get() = "反转颜色"

    override val cancel: String
        get() = "取消"

    override val cancelSave: String
        get() = "取消保存"

    override val saveAs: String
        get() = "另存为"

    override val saveVisualizationResultsFile: String
        get() = "另存可视化结果文件"

    override val inAvailableState: String
        get() = "可用状态下"

    override val visualEditing: String
        get() = "可视化编辑"

    override val selectable: String
        get() = "可选"

    override val name: String
        get() = "名称"

    override val vectorNormalToPlane: String
        get() = "向量垂直于平面"

    override val no: String
        get() = "否"

    override val enableHighlightColor: String
        get() = "启用强调色"

    override val enableSectionBox: String
        get() = "启用截面框"

    override val cylinder: String
        get() = "圆柱体"

    // The space before the colon is layout only and does not change the override.
    override val disk : String
        get() = "圆盘"

    override val sceneGeometry: String
        get() = "场景几何"

    override val vertical: String
        get() = "垂直"

    // This message and pleaseEnterTheCorrectWallHeight are separate texts. The object does no
    // validation itself and only supplies the wording a caller shows.
    override val wallHeightCannotBeNegative: String
        get() = "墙高度不能为负"

    override val copyTo: String
        get() = "复制到"

    override val solidRendering: String
        get() = "实体渲染"

    override val density: String
        get() = "密度"

    override val densityRadius: String
        get() = "密度半径"

    override val objectChart: String
        get() = "对象图表"

    // import is a soft keyword, so it is a legal property name and needs no backticks.
    override val import: String
        get() = "导入"

    override val importOccupantContour: String
        get() = "导入占居者轮廓"

    override val importView: String
        get() = "导入视图"

    override val exportData: String
        get() = "导出数据"

    override val navigationGeometry: String
        get() = "导航几何"

    override val navigation: String
        get() = "导览"

    override val show: String
        get() = "展示"

    override val showOccupantStatistics: String
        get() = "展示人员统计"

    override val showOccupantPaths: String
        get() = "展示人员路径"

    override val showOccupantSpacing: String
        get() = "展示人员间距"

    override val showAll: String
        get() = "展示所有"

    override val showFloorsForSelection: String
        get() = "展示楼层供选择"

    override val properties: String
        get() = "属性"

    override val toolProperties: String
        get() = "工具属性"

    // solidWithOutline and realityWithOutline prefix the text of solidRendering and
    // realityRendering. They are separate literals, so renaming a rendering mode means editing
    // both entries.
    override val solidWithOutline: String
        get() = "带轮廓的实体渲染"

    override val realityWithOutline: String
        get() = "带轮廓的现实渲染"

    override val help: String
        get() = "帮助"

    override val constant: String
        get() = "常数"

    override val constantColor: String
        get() = "常量色"

    override val panView: String
        get() = "平移视图"

    override val pointOnPlane: String
        get() = "平面上的点"

    override val planeEquation: String
        get() = "平面方程"

    override val planeEquationParameters: String
        get() = "平面方程参数"

    override val planeType: String
        get() = "平面类型"

    override val bed: String
        get() = "床"

    override val highlightValue: String
        get() = "强调值"

    // The text names the maximum before the minimum. Nothing here checks a value against either
    // bound.
    override val highlightValueDataMustBeBetweenMaximumAndMinimum: String
        get() = "强调值数据须介于最大值与最小值之间"

    override val highlightWidth: String
        get() = "强调宽度"

    override val highlightColor: String
        get() = "强调颜色"

    override val normalizedSpeed: String
        get() = "归一化的速度"

    override val rainbow: String
        get() = "彩虹"

    override val influence: String
        get() = "影响"

    override val influenceRadius: String
        get() = "影响半径"

    override val snapshot: String
        get() = "快照"

    override val thanks: String
        get() = "感谢"

    // Unlike someFloorsVisible, this takes no count, so the full-visibility case has its own fixed
    // text.
    override val allFloorsVisible: String
        get() = "所有楼层可见"

    // The comma here is full-width. The permission messages near the end differ too: one ends with
    // a full-width full stop and the other has no final punctuation.
    override val noFileAtSelectedLocationPleaseReselect: String
        get() = "所选位置没有文件，请重新选择"

    override val manual: String
        get() = "手册"

    // open is a modifier keyword, so it can name a property. The same holds for data and file
    // below.
    override val open: String
        get() = "打开"

    override val openAProjectFile: String
        get() = "打开一个项目文件"

    override val accessDenied: String
        get() = "拒绝访问"

    override val congestion: String
        get() = "拥堵"

    override val specifyAColorMap: String
        get() = "指定一个色谱"

    override val specifyColor: String
        get() = "指定颜色"

    override val queuing: String
        get() = "排队"

    override val tips: String
        get() = "提示"

    override val tipsMessage: String
        get() = "提示信息"

    override val interpolateData: String
        get() = "插入数据"

    override val play: String
        get() = "播放"

    override val zoomInOrOut: String
        get() = "放大缩小"

    override val data: String
        get() = "数据"

    override val dataRange: String
        get() = "数据范围"

    override val file: String
        get() = "文件"

    override val textButton: String
        get() = "文本按钮"

    // new is not a Kotlin keyword, so this override needs no escaping.
    override val new: String
        get() = "新建"

    override val createNewProject: String
        get() = "新建项目"

    override val newView: String
        get() = "新建视图"

    override val newOccupantContour: String
        get() = "新的人员轮廓"

    override val newContourFilter: String
        get() = "新的轮廓过滤器"

    override val untitled: String
        get() = "无标题"

    override val time: String
        get() = "时间"

    override val timeOffset: String
        get() = "时间偏移量"

    override val timeSettings: String
        get() = "时间设置"

    override val yes: String
        get() = "是"

    override val showCursor: String
        get() = "显示光标"

    override val showGeometry: String
        get() = "显示几何"

    override val showAllFloors: String
        get() = "显示所有楼层"

    override val showDevices: String
        get() = "显示探测器"

    override val showLabels: String
        get() = "显示标签"

    override val showFloorLabels: String
        get() = "显示楼层标签"

    override val showNavigationView: String
        get() = "显示漫游视图"

    override val showDrawing: String
        get() = "显示绘图"

    override val showMeshOutline: String
        get() = "显示网格轮廓"

    override val showColorBar: String
        get() = "显示色条"

    override val showSamplingPoints: String
        get() = "显示采样点"

    override val pause: String
        get() = "暂停"

    override val dim: String
        get() = "暗淡的"

    // maximumOpacity and minimumOpacity repeat the opacity word as their own literals. Editing
    // opacity does not change them.
    override val maximumOpacity: String
        get() = "最大不透明度"

    // maximum and maximumValue both return "最大值", so both labels look the same in Chinese.
    override val maximum: String
        get() = "最大值"

    override val maximumValue: String
        get() = "最大值"

    override val minimumOpacity: String
        get() = "最小不透明度"

    override val minimumValue: String
        get() = "最小值"

    override val serviceLevel: String
        get() = "服务水平"

    override val viewer: String
        get() = "查看器"

    // These four entries have no blank lines between them. That spacing is layout only.
    override val dimension: String
        get() = "标尺"
    override val label: String
        get() = "标签"
    override val samplePoint: String
        get() = "样本点"
    override val gradient: String
        get() = "梯度"

    override val floor: String
        get() = "楼层"

    override val floorSettings: String
        get() = "楼层设置"

    // floorSeparation, this message and pleaseEnterTheCorrectFloorSpacing all repeat the same
    // separation word. A wording change must be made in all three.
    override val floorSeparationCannotBeNegative: String
        get() = "楼层间隔不能为负"

    override val stairway: String
        get() = "楼梯"

    override val orthographicView: String
        get() = "正交视图"

    override val normalDisplayButNonOperable: String
        get() = "正常显示不可操作"

    override val horizontal: String
        get() = "水平"

    // The four measure entries share one sentence frame with only the distance kind changed. Each
    // is a full literal with no formatting, so the frame is edited four times.
    override val measureLinearDistance: String
        get() = "测量直线距离"

    override val measureXAxisDistance: String
        get() = "测量在X轴的距离"

    override val measureYAxisDistance: String
        get() = "测量在Y轴的距离"

    override val measureZAxisDistance: String
        get() = "测量在Z轴的距离"

    // Arguments fill the two %s slots in order: next first, then current. For example, ("平移",
    // "缩放") gives "按鼠标中键切换至平移模式, 当前是缩放模式". Swapping them at the call site swaps the two mode names
    // in the hint.
    override val middleMouseSwitchModeTips: (next: String, current: String) -> String =
        { next, current -> "按鼠标中键切换至%s模式, 当前是%s模式".format(next, current) }

    // The first-point and second-point prompts are fixed literals, not one formatted string. The
    // ordinal cannot be passed in.
    override val clickToAddFirstPoint: String
        get() = "单击以添加第一个点"

    override val clickToAddSecondPoint: String
        get() = "单击以添加第二个点"

    // Same argument order as middleMouseSwitchModeTips, with the right and left button hints
    // placed before the mode switch text. The commas here are ASCII without spaces, unlike the
    // sibling hint.
    override val rightMouseExitLeftConfirmTips: (next: String, current: String) -> String =
        { next, current ->
            "按鼠标右键取消,左键确认,中键切换至%s模式,当前是%s模式".format(next, current)
        }

    // concentrationUnit, temperatureUnit and massFractionUnit name a unit setting. None of them
    // holds a unit symbol.
    override val concentrationUnit: String
        get() = "浓度单位"

    override val addSlice: String
        get() = "添加切片"
    override val addSection: String
        get() = "添加截面"
    override val addPoint: String
        get() = "添加点"
    override val addIsosurface: String
        get() = "添加等值面"
    override val clearData: String
        get() = "清空数据"
    override val clearOptions: String
        get() = "清除选项"
    override val temperatureUnit: String
        get() = "温度单位"
    override val fire: String
        get() = "火"
    override val fireBrightness: String
        get() = "火亮度"

    override val fireRendering: String
        get() = "火渲染"

    override val fireNumericalSimulationSystem: String
        get() = "火灾数值模拟仿真系统"

    override val addFireColorMapToSmokeColor: String
        get() = "火焰色谱添加到烟雾颜色"

    override val fireColor: String
        get() = "火的颜色"

    override val point: String
        get() = "点"

    override val clickAndDragToPanView: String
        get() = "点击鼠标拖动平移查看"

    override val pointCoordinates: String
        get() = "点的坐标"

    override val smokeOpacity: String
        get() = "烟气不透明度"

    override val smokeColor: String
        get() = "烟的颜色"

    override val smokeDeterminesFireTransparency: String
        get() = "烟确定火透明度"

    override val specialThanks: String
        get() = "特别感谢"

    override val realityRendering: String
        get() = "现实渲染"

    override val userManual: String
        get() = "用户手册"

    override val userGuide: String
        get() = "用户指南"

    override val methanol: String
        get() = "甲醇"

    override val whiteBackground: String
        get() = "白色背景"

    override val vectorSlice: String
        get() = "矢量切片"

    override val zhixingGeometry: String
        get() = "知行几何"

    // ok and confirm hold different words, so swapping the keys changes the visible text.
    override val ok: String
        get() = "确定"
    override val confirm: String
        get() = "确认"
    override val example: String
        get() = "示例"

    override val socialUsage: String
        get() = "社交习惯"

    override val socialDistance: String
        get() = "社交距离"

    override val socialLinkage: String
        get() = "社会联系"

    override val zhuRongGeometry: String
        get() = "祝融几何"

    override val zhuRongViewerTips: String
        get() = "祝融查看器提示"

    override val zhiXingViewerTips: String
        get() = "知行查看器提示"

    override val disabledState: String
        get() = "禁用状态"

    override val firstPersonRoaming: String
        get() = "第一人称漫游"

    override val isosurface: String
        get() = "等值面"

    override val particles: String
        get() = "粒子"

    override val theSystemCannotFindTheFileSpecified: String
        get() = "系统找不到指定的文件"

    override val wireframeRendering: String
        get() = "线框渲染"

    override val drawALabel: String
        get() = "绘制一个标签"

    override val drawALinearDimension: String
        get() = "绘制一个线性标尺"

    override val edit: String
        get() = "编辑"

    override val editOverallTimeSettings: String
        get() = "编辑总体时间设置"

    override val editSectionProperties: String
        get() = "编辑截面属性"

    override val editFloorSettings: String
        get() = "编辑楼层设置"

    override val zoomBox: String
        get() = "缩放盒子"

    override val mesh: String
        get() = "网格"

    override val custom: String
        get() = "自定义"

    override val colorSource: String
        get() = "色源"

    override val colorMap: String
        get() = "色谱"

    override val featherThreshold: String
        get() = "薄边阀值"

    override val crop: String
        get() = "裁剪"

    override val viewPoint: String
        get() = "观察点"

    override val view: String
        get() = "视图"

    override val calculateOccupantPath: String
        get() = "计算人员路径"

    override val calculatePath: String
        get() = "计算路径"

    override val setAsActive: String
        get() = "设为激活"

    override val setAsInactive: String
        get() = "设为非激活"

    override val noWritePermissionPleaseReselect: String
        get() = "该文件位置无存储权限，请重新选择。"

    override val noReadPermissionPleaseReselect: String
        get() = "该文件无读取权限，请重新选择"

    override val pleaseEnterTheCorrectWallHeight: String
        get() = "请输入正确的墙高度"

    override val pleaseEnterTheCorrectNumberOfFloors: String
        get() = "请输入正确的楼层数"

    override val pleaseEnterTheCorrectFloorSpacing: String
        get() = "请输入正确的楼层间隔"

    override val readInformation: String
        get() = "读取信息"

    override val massFractionUnit: String
        get() = "质量分数单位"

    override val walkway: String
        get() = "走道"

    override val contour: String
        get() = "轮廓"
    override val contourType: String
        get() = "轮廓类型"
    override val wheelchair: String
        get() = "轮椅"
    override val axisAligned: String
        get() = "轴对齐"
    // pointAndNormal joins its two parts with a plus sign. pointAndNormalTitle spells out each
    // part with its own label, so editing this entry leaves the title unchanged.
    override val pointAndNormal: String
        get() = "点+法线"
    // threePointsTitle repeats this literal instead of reading the property. Renaming the text
    // here does not reach the title.
    override val threePoints: String
        get() = "3点"
    // Built by concatenation, not format, so a '%' inside point or normal is printed as is.
    // Callers pass each coordinate triple as one preformatted string. For example, ("1,2,3",
    // "0,0,1") gives "点 = (1,2,3) 法线 = (0,0,1)".
    override val pointAndNormalTitle: (String, String) -> String =
        { point, normal -> "点 = (" + point + ")" + " 法线 = (" + normal + ")" }
    // The argument is placed inside parentheses unchanged. An empty argument gives "平面 = ()".
    override val planeEquationTitle: (String) -> String =
        { arg -> "平面 = (" + "$arg" + ")" }

    // The same wrapping as planeEquationTitle, with the "3点" prefix. For example, "a;b;c" gives
    // "3点 = (a;b;c)".
    override val threePointsTitle: (String) -> String =
        { arg -> "3点 = (" + "$arg" + ")" }
    override val radiation: String
        get() = "辐射"

    // These four messages are alternatives for different bound checks. Each is a complete sentence
    // with no slot for the entered value.
    override val theEnteredMaximumCannotBeGreaterThanTheCurrentMinimum: String
        get() = "输入的最大值不能大于当前最小值"

    override val theEnteredMinimumCannotBeGreaterThanTheCurrentMaximum: String
        get() = "输入的最小值不能大于当前最大值"

    override val theEnteredHiddenDataCannotBeGreaterThanTheCurrentData: String
        get() = "输入的隐藏数据不能大于当前数据"

    override val theEnteredHiddenDataCannotBeLessThanTheCurrentData: String
        get() = "输入的隐藏数据不能小于当前数据"

    override val boundary: String
        get() = "边界"

    override val boundaryInformation: String
        get() = "边界信息"

    override val filter: String
        get() = "过滤"

    override val exit: String
        get() = "退出"

    override val selectALocationToSaveFile: String
        get() = "选择一个位置来保存文件"

    override val selectObjects: String
        get() = "选择对象"

    override val selectFileToLoad: String
        get() = "选择要加载的文件"

    override val selectColor: String
        get() = "选择颜色"

    override val perspectiveView: String
        get() = "透视视图"

    override val speed: String
        get() = "速度"

    override val typeThatObscureSmoke: String
        get() = "遮挡烟气的类型"

    override val colorScheme: String
        get() = "配色方案"

    override val rename: String
        get() = "重命名"

    override val repeat: String
        get() = "重复"

    override val repeatedLoadingThisMethodIsOnlyCalledOnce: String
        get() = "重复加载，该方法只被调用一次"

    override val resetSelectedObjects: String
        get() = "重置所选对象"

    override val resetView: String
        get() = "重置视角"

    override val retry: String
        get() = "重试"

    override val incorrectFileType: String
        get() = "错误的文件类型"

    override val hide: String
        get() = "隐藏"

    // hideAbove and hideBelow are short fragments that carry no object name. Any object name has
    // to be shown next to them.
    override val hideAbove: String
        get() = "隐藏上"

    override val hideBelow: String
        get() = "隐藏下"

    override val displayNavigationMeshOnTop: String
        get() = "顶部显示导航网格"

    override val preset: String
        get() = "预设"

    override val color: String
        get() = "颜色"

    override val numberOfColors: String
        get() = "颜色数量"

    override val blackBackground: String
        get() = "黑色背景"

    override val default: String
        get() = "默认"

    override val mouseClickAndDragToDrawZoomBox: String
        get() = "鼠标单击拖动绘制缩放框"

    override val smoke3dProperties: String
        get() = "3D烟气属性"

    // The six min and max entries are a Chinese prefix plus an uppercase axis letter. Each is a
    // separate literal rather than a formatted one.
    override val minX: String
        get() = "最小X"

    override val minY: String
        get() = "最小Y"

    override val minZ: String
        get() = "最小Z"

    override val maxX: String
        get() = "最大X"

    override val maxY: String
        get() = "最大Y"

    override val maxZ: String
        get() = "最大Z"

    override val separatorLine: String
        get() = "数据间隔线"

    override val labelMatchZrGeometry: String
        get() = "ZR几何"

    // This text mixes a Latin word with Chinese without a space, and is shown exactly as written.
    override val smvDefault: String
        get() = "SmokeView默认值"

    override val fireLineLevelSet: String
        get() = "火线(等值面)"

    // The arrows in the colour map names are ASCII "->" sequences, not arrow characters.
    override val blueToGreenToRed: String
        get() = "蓝色->绿色->红色"

    // This name places a space before its last word, unlike the other colour map entries.
    override val blueToRedSplit: String
        get() = "蓝色->红色 分隔"

    override val yellowToRed: String
        get() = "黄色->红色"

    override val blackToWhite: String
        get() = "黑色->白色"

    override val redToYellow: String
        get() = "红色->黄色"

    override val zhixingIns: String
        get() = "知行INS"

    override val allSupportedType: String
        get() = "所有支持类别"

    // Each file type label is the lowercase extension, a space, then the file word. csvFile
    // follows the same pattern.
    override val zsmvFile: String
        get() = "zsmv 文件"

    override val smvFile: String
        get() = "smv 文件"

    override val zpfrFile: String
        get() = "zpfr 文件"

    override val zxrFile: String
        get() = "zxr 文件"

    // The embedded \n splits this message across two lines wherever the text is shown with line
    // breaks.
    override val licenseInitFailedWithNotFound: String
        get() = "许可初始化失败\n无法找到产品许可证"

    override val exitedCount: String
        get() = "疏散人数"

    override val plane: String
        get() = "平面"

    override val axis: String
        get() = "轴"

    // The Latin word sits directly after the Chinese verb with no space.
    override val showSkybox: String
        get() = "显示Skybox"

    override val selectObjectsDes: String
        get() = "单击选择，左键单击+拖动以多选，中键单击+拖动以平移，右键单击+拖动以旋转"

    // The speed factor 1.000 is part of the literal text, so this string never shows the current
    // speed.
    override val firstPersonRoamingDes: String
        get() = "移动速度因素：1.000（Ctrl+滚动鼠标滚轮 来改变速度），点击拖拽查看，[W][S][A][D]前后左右移动，空格键向上移动，[C]向下移动"

    override val zoomInOrOutDes: String
        get() = "点击鼠标拖动放大/缩小"

    override val orbit3d: String
        get() = "3D环绕漫游"

    override val fdsPreference: String
        get() = "FDS首选项"

    override val densityUnit: String
        get() = "人/m^s"

    override val immediately: String
        get() = "瞬时"

    override val integrate: String
        get() = "累计"

    override val loadCsvFiles: String
        get() = "加载CSV文件"

    override val unloadFdsResults: String
        get() = "卸载FDS结果"

    // timeOffset, timeOffsetAsSecond and timeOffsetAsHhMmSs repeat the offset wording in slightly
    // different forms. Each is edited on its own.
    override val timeOffsetAsSecond: String
        get() = "时间偏移(秒)"

    // The hh:mm:ss part is plain label text. No time formatting uses it here.
    override val timeOffsetAsHhMmSs: String
        get() = "时间偏移量 hh:mm:ss"

    override val dateAndTime: String
        get() = "日期/时间"

    override val show3dZxDoors: String
        get() = "显示知行3D门"

    // The file name fills the single %s slot. For example, "x.smv" gives "加载中,解析x.smv". A name
    // containing '%' is safe here because it is an argument, not part of the format pattern.
    override val loadingFile: (String) -> String = { "加载中,解析%s".format(it) }

    // The question mark is ASCII, while several other messages in this object use full-width
    // punctuation.
    override val saveFileNow: String
        get() = "是否立即保存当前数据文件?"

    override val percentileRoundedDes: String
        get() = "百分位数 (四舍五入)"

    override val percentileDes: String
        get() = "百分位数"

    override val globalRoundedDes: String
        get() = "总体的 (四舍五入)"

    override val globalDes: String
        get() = "总体的"

    // Same text as custom. Kept as a separate key, so the two labels can be changed independently.
    override val customDes: String
        get() = "自定义"

    override val csvFile: String
        get() = "csv 文件"

    override val saveFailedCannotAccess: String
        get() = "保存失败,选择的文件不可访问"

    override val saveFailedPleaseRetry: String
        get() = "保存失败,请重试"

    override val fdsResults: String
        get() = "FDS结果"

    override val fdsActual: String
        get() = "实际的FDS"

    override val fdsRequested: String
        get() = "FDS要求"

    override val viewCsv: String
        get() = "查看csv"

    override val smoke3d: String
        get() = "3D烟气"

    override val framerate: String
        get() = "帧图速度"

    // Same text as selectObjectsDes. Editing one of them does not change the other.
    override val playerStateDefaultHint: String
        get() = "单击选择，左键单击+拖动以多选，中键单击+拖动以平移，右键单击+拖动以旋转"

    override val samplingFactor: String
        get() = "取样系数(质量)"

    // The % is plain text, because this getter returns the literal and never passes it to format.
    // If the text were used as a format pattern, the % would be read as a conversion.
    override val fiftyPercentTransparencyDistance: String
        get() = "50%透明度距离"

    // HRRPUV stays in uppercase Latin in all three entries.
    override val minimumHrrpuv: String
        get() = "最小HRRPUV"

    override val maximumHrrpuv: String
        get() = "最大HRRPUV"

    override val hrrpuvCutoff: String
        get() = "HRRPUV截止"

    override val cloudAnalysis: String
        get() = "云析"

    override val uploadLocalModel: String
        get() = "上传本地模型资源"

    // onlineActive and localActive end in three ASCII dots rather than an ellipsis character.
    override val onlineActive: String
        get() = "在线..."

    override val localActive: String
        get() = "本地..."

    override val online: String
        get() = "在线"

    override val onlineActivation: String
        get() = "在线激活"

    override val requestFreeTrial: String
        get() = "申请试用"

    // The Latin word Key follows a space inside the label.
    override val bindKey: String
        get() = "绑定 Key"
    // The extension in parentheses is display text only. It is not a file filter pattern.
    override val licDescription: String
        get() = "license文件 (.lic)"
    override val server: String
        get() = "服务器"
    override val licenseFile: String
        get() = "许可文件"
    override val licenseServer: String
        get() = "许可服务器"
    override val accountLicense: String
        get() = "账号许可"
    override val license: String
        get() = "许可证"
    override val licenseLocation: String
        get() = "许可证位置"
    override val licenseInformation: String
        get() = "许可证信息"
    override val computerInformation: String
        get() = "计算机信息"
    override val licenseManagement: String
        get() = "许可证管理"
    override val port: String
        get() = "端口"
    override val pleaseEnterPortNumber: String
        get() = "请输入端口号"
    override val pleaseEnterSerialNumber: String
        get() = "请输入序列号"
    override val status: String
        get() = "状态"
    override val activationTime: String
        get() = "激活时间"
    override val expirationTime: String
        get() = "到期时间"
    override val details: String
        get() = "详情"
    override val close: String
        get() = "关闭"
    override val location: String
        get() = "位置"
    // activate is a separate literal from onlineActivation, even though both contain the same
    // activation word.
    override val activate: String
        get() = "激活"
}
