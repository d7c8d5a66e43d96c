/*
 * Supplies the Chinese text set as one anonymous object implementing ResultStrings. That object is
 * referenced by the resultStrings map and is the value of LocalResultStrings when no provider
 * encloses the reader. Most members are getters that return a string literal on each read, while a
 * few are stored values; since literals are constants, callers see the same text either way.
 * Members that need runtime values are function-typed and return lambdas that splice their
 * arguments into the sentence with string templates. Nothing here holds mutable state, so members
 * can be read in any order and reads have no side effects.
 */
package com.jalnevia.result.i18n

/**
 * Chinese texts, written here as literals.
 */
val ZhResultStrings: ResultStrings = object : ResultStrings {

    // A getter written this way returns its literal on each read. A string literal is a constant,
    // so repeated reads yield the same String.
    override val generic: String
        get() = "一般属性"

    // The type is omitted here and inferred as String from the getter's literal. It has to stay
    // String, or the override would no longer match the interface member.
    override val threeDCoordinateDisplay get() = "3D坐标显示"
    override val upperBoundary get() = "上边界"
    override val lowerBoundary get() = "下边界"
    override val invisible get() = "不可见"
    // opacity, opacitySource and position use an initializer instead of a getter. That gives them
    // a backing field, set when the object is constructed; callers see the same text as with the
    // getter form.
    override val opacity = "透明"
    override val opacitySource = "透明度来源"
    override val person: String
        get() = "人"
    override val occupant: String
        get() = "人员"
    override val showOccupant: String
        get() = "人员展示"
    override val peopleBehaviorSimulationSystem get() = "人员行为仿真系统"
    override val occupantContour get() = "占用者轮廓"
    override val optimizeContour get() = "优化占用物轮廓"
    // position and location, near the end, both read 位置, so the two are interchangeable in this
    // language.
    override val position = "位置"

    override val volume get() = "眼睛位置"
    override val usage get() = "方式"

    override val sideView: String
        get() = "侧视图"
    override val save: String
        get() = "保存"
    override val saveAProjectFile get() = "保存项目文件(*.zxr)"
    override val topView: String
        get() = "俯视图"
    override val value get() = "值"
    override val stop: String
        get() = "停止"
    /** 光照 */
    override val light get() = "光照"
    override val about: String
        get() = "关于"
    override val aboutViewer get() = "关于查看器"

    override val analyze: String
        get() = "分析"


    override val floorsLocation get() = "各层中心坐标"

    override val floorLayout get() = "各层绝对坐标"

    override val floorVisibility get() = "各层可见性"

    // This is a stored lambda, so one instance serves every call. The count is inserted through a
    // string template, so passing 3 yields text ending in (3).
    override val someFloorsVisible : (Int) -> String = {count: Int -> "orGroup($count)"}

    /** 层间距 */
    override val floorSeparation get() = "层间距"

    override val wallHeight get() = "墙高"
    override val cutWall get() = "剪切墙"

    override val slice: String
        get() = "切"
    override val slice2d: String
        get() = "截取二维切片"
    override val sliceVector2d: String
        get() = "截取二维矢量切片"
    override val slice3d: String
        get() = "截取三维切片"

    // createOccupantContourSamplingPoints reads 新占用轮廓, while newOccupantContour reads 新建占用物轮廓. The
    // similar names do not share text.
    override val createOccupantContourSamplingPoints get() = "新占用轮廓"
    override val delete: String
        get() = "删除"
    override val deleteSectionBox get() = "删除切框"
    override val timeToExit get() = "出口的疏散时间"

    override val graduatedRuler get() = "刻度尺"
    override val graduatedRulerSettings get() = "刻度尺设置"
    override val frontView get() = "前视图"
    override val load: String
        get() = "加载"
    override val loadAProjectFile get() = "加载项目文件(*.zxr)"
    override val animation get() = "动画"
    override val unloadZhixingResults get() = "卸载结果文件(*.smv)"
    override val doubleClick get() = "双击"
    override val invertColors get() = "反色"
    override val cancel: String
        get() = "取消"
    override val cancelSave get() = "取消保存"
    override val saveAs: String
        get() = "另存为"
    override val saveVisualizationResultsFile get() = "保存可视化结果文件(*.zxr)"
    override val inAvailableState get() = "可用"

    override val visualEditing get() = "可视化编辑"
    override val selectable get() = "可选择"
    override val name get() = "名称"
    override val vectorNormalToPlane get() = "垂直于平面方程的向量"
    override val no: String
        get() = "否"
    override val enableHighlightColor get() = "启用高亮颜色"
    override val enableSectionBox get() = "启用切框"
    override val cylinder get() = "圆柱"
    override val disk get() = "圆盘"
    override val sceneGeometry get() = "场景几何"
    override val vertical get() = "垂直"
    override val wallHeightCannotBeNegative get() = "墙高不能为负数"
    override val copyTo get() = "复制到"
    override val solidRendering get() = "实体渲染"
    override val density get() = "密集"
    override val densityRadius get() = "密集半径"
    override val objectChart get() = "对象图表"
    override val import get() = "导入"
    override val importOccupantContour get() = "导入占用物轮廓"
    override val importView get() = "导入可视化"
    override val exportData get() = "导出数据"

    override val navigationGeometry get() = "导航几何图形"
    override val navigation get() = "导航"
    override val show get() = "显示"
    override val showOccupantStatistics get() = "显示占用物统计信息"
    override val showOccupantPaths get() = "显示占用路径"
    override val showOccupantSpacing get() = "显示占用物间距"

    override val showAll get() = "全部显示"
    override val showFloorsForSelection get() = "显示所选对象的层"
    override val properties get() = "属性"
    override val toolProperties get() = "工具属性"

    override val solidWithOutline get() = "实体+轮廓"
    override val realityWithOutline get() = "真实渲染+轮廓"
    override val help: String
        get() = "帮助"

    override val constant get() = "恒定"
    override val constantColor get() = "恒定颜色"
    override val panView get() = "平移视图"
    override val pointOnPlane get() = "平面上的一点"
    override val planeEquation get() = "平面方程"
    override val planeEquationParameters get() = "平面方程参数"
    override val planeType get() = "平面类型"
    override val bed get() = "床"
    override val highlightValue get() = "高亮数据"
    override val highlightValueDataMustBeBetweenMaximumAndMinimum get() = "高亮数据必须在最大值和最小值之间"
    override val highlightWidth get() = "高亮宽度"
    override val highlightColor get() = "高亮颜色"
    override val normalizedSpeed get() = "标准化速度"
    override val rainbow get() = "彩虹"
    override val influence get() = "影响"
    override val influenceRadius get() = "影响半径"
    override val snapshot get() = "快照"

    override val thanks get() = "感谢"
    // allFloorsVisible is fixed text, whereas someFloorsVisible above is a function of a count.
    override val allFloorsVisible get() = "全部可见"
    override val noFileAtSelectedLocationPleaseReselect get() = "在选定的位置找不到文件，请重新选择完成后"
    override val manual get() = "手册"
    override val open get() = "打开"
    override val openAProjectFile get() = "打开项目文件(*.zpfr)"

    override val accessDenied get() = "拒绝访问"
    override val congestion get() = "拥塞"
    override val specifyAColorMap get() = "指定一个颜色映射表"

    override val specifyColor get() = "指定颜色"
    override val queuing get() = "排队"

    override val tips get() = "提示"
    override val tipsMessage get() = "注意当播放可视化动画时会加载数据"

    override val interpolateData get() = "插值数据"
    override val play get() = "播放"
    override val zoomInOrOut get() = "缩放"
    override val data get() = "数据"

    override val dataRange get() = "范围"
    override val file get() = "文件"
    override val textButton get() = "文本按钮"
    // new is not a Kotlin keyword, so it works as a property name without backticks.
    override val new get() = "新"
    override val createNewProject get() = "创建新项目"
    override val newView get() = "新视图"
    override val newContourFilter get() = "新建等值面过滤器"
    override val newOccupantContour get() = "新建占用物轮廓"
    override val untitled get() = "无题"
    override val time get() = "时间"
    override val timeOffset get() = "您的时区与标准时间的偏移"
    override val timeSettings get() = "时间设置"

    override val yes: String
        get() = "是"

    override val showCursor get() = "显示游标"
    override val showGeometry get() = "显示几何"
    override val showAllFloors get() = "显示所有楼层"
    override val showDevices get() = "显示所有设备"
    override val showLabels get() = "显示所有标签"
    override val showFloorLabels get() = "显示楼层标签"
    override val showNavigationView get() = "显示导航"
    override val showDrawing get() = "显示绘图"
    override val showMeshOutline get() = "显示网格轮廓"
    override val showColorBar get() = "显示颜色条"
    override val showSamplingPoints get() = "显示采样点"

    override val pause get() = "暂停"
    override val dim get() = "暗"
    override val maximumOpacity get() = "最大不透明度"

    // maximum and maximumValue return the same text here, so a screen using either one shows 最大值.
    override val maximum: String
        get() = "最大值"
    override val maximumValue get() = "最大值"
    override val minimumOpacity get() = "最小不透明度"
    override val minimumValue get() = "最小值"

    override val serviceLevel get() = "服务等级"
    override val viewer: String
        get() = "查看器"
    override val dimension: String
        get() = "标尺"
    override val label: String
        get() = "标签"
    override val samplePoint get() = "采样点"
    override val gradient get() = "梯度"

    override val floor get() = "楼层"
    override val floorSettings get() = "层设置"
    override val floorSeparationCannotBeNegative get() = "分层距离不能为负数"
    override val stairway get() = "楼梯间"

    override val orthographicView get() = "正交视图"
    override val normalDisplayButNonOperable get() = "显示正常但无法操作"
    override val horizontal get() = "水平"
    override val measureLinearDistance get() = "测量线性距离"
    override val measureXAxisDistance get() = "测量X轴方向上的距离"
    override val measureYAxisDistance get() = "测量Y轴方向上的距离"
    override val measureZAxisDistance get() = "测量Z轴方向上的距离"
    // The getter returns a lambda that captures nothing, and both arguments land inside 「」 corner
    // brackets. Passing 水平 and 垂直 gives 按住鼠标中键并移动光标以在「水平」或「垂直」.
    override val middleMouseSwitchModeTips get() = { parallel: String, vertical: String ->
        "按住鼠标中键并移动光标以在「${parallel}」或「${vertical}」"
    }
    override val clickToAddFirstPoint get() = "单击鼠标左键以添加第一个点"
    override val clickToAddSecondPoint get() = "点击添加第二个点"
    // The \n splits the tip into two lines, and leftConfirm is quoted in the second one. For
    // example, leftConfirm = 确认 makes that line read 在菜单上左键单击'确认'完成.
    override val rightMouseExitLeftConfirmTips get() = { leftConfirm: String, stop: String ->
        "按下鼠标右键打开菜单\n在菜单上左键单击'${leftConfirm}'完成"
    }
    override val concentrationUnit get() = "浓度单位"

    override val addSlice get() = "添加切片"
    override val addSection get() = "添加截面"
    override val addPoint get() = "添加点"
    override val addIsosurface get() = "添加等值面"
    override val clearData get() = "清除数据"
    override val clearOptions get() = "清除选项"

    override val temperatureUnit get() = "温度单位"
    /** FdsFire */
    override val fire get() = "火灾"
    /** 模拟竖井和门测试版（需要ZR升级） */
    override val show3dZxDoors get() = "模拟竖井和门测试版（需要ZR升级）"
    // smoke3d and show3dZxDoors are overridden here among the fire members rather than where the
    // interface declares them. The order of overrides inside an object has no effect.
    override val smoke3d get() = "三维烟雾"
    /** "世代光壁系统（需要ZXR升级）" */
    override val fireNumericalSimulationSystem get() = "世代光壁系统（需要ZXR升级）"
    /** "火 亮度" */
    override val fireBrightness get() = "火 亮度"
    /** 火灾渲染 */
    override val fireRendering: String
        get() = "火灾渲染"
    /** 向烟雾颜色添加火焰颜色图 */
    override val addFireColorMapToSmokeColor: String
        get() = "向烟雾颜色添加火焰颜色图"
    /** 火焰颜色 */
    override val fireColor get() = "火焰颜色"

    override val point get() = "点"
    override val clickAndDragToPanView get() = "单击并拖动以平移视图"
    override val pointCoordinates get() = "点坐标"

    override val smokeOpacity get() = "烟雾不透明度"
    override val smokeColor get() = "烟 雾色"
    override val smokeDeterminesFireTransparency get() = "烟雾决定火焰颜色透明度"

    override val specialThanks get() = "特别感谢"
    override val realityRendering get() = "实景渲染"
    override val userManual get() = "用户手册"
    override val userGuide get() = "用户指南（IDE）"
    override val methanol get() = "甲醇"
    override val whiteBackground get() = "白色背景"
    override val vectorSlice get() = "矢量 切片"

    override val zhixingGeometry get() = "Acme 几何"

    override val ok: String
        get() = "确定"
    override val confirm get() = "确认"
    override val example get() = "示例"

    override val socialUsage get() = "社交用途"
    override val socialDistance get() = "社交距离"
    override val socialLinkage get() = "社交关联"

    override val zhuRongGeometry get() = "朱融几何"

    /** 按住鼠标左键并拖动以旋转视图
     *
    单击鼠标中键以平移视图。
     *
    滚动鼠标中心以放大/缩小视图。。
     *
    单击鼠标右键以呼出操作栏 */
    override val zhuRongViewerTips get() = "按住鼠标左键并拖动以旋转视图\n\n单击鼠标中键以平移视图。\n\n滚动鼠标中心以放大/缩小视图。。\n\n单击鼠标右键以呼出操作栏"

    /** 按住鼠标左键并拖动以旋转视图
     *
    单击鼠标中键以平移视图
     *
    滚动鼠标以放大或缩小视图
     *
    Hold the right mouse button and drag to adjust the view
     *
    按住鼠标左键和右键，然后拖动以调整视图
     *
    单击鼠标右键以呼出操作栏。 */
    override val zhiXingViewerTips get() = "按住鼠标左键并拖动以旋转视图\n\n单击鼠标中键以平移视图\n\n滚动鼠标以放大或缩小视图\n\nHold the right mouse button and drag to adjust the view\n\n按住鼠标左键和右键，然后拖动以调整视图\n\n单击鼠标右键以呼出操作栏。"

    override val disabledState get() = "禁用"

    /** 第一人称漫游 */
    override val firstPersonRoaming get() = "第一人称漫游"

    /** 等值面 */
    override val isosurface get() = "等值面"

    override val particles get() = "粒子"
    override val theSystemCannotFindTheFileSpecified get() = "系统找不到指定的文件"

    override val wireframeRendering get() = "线框渲染"
    override val drawALabel get() = "绘制标签"
    override val drawALinearDimension get() = "绘制线性标注"
    override val edit get() = "编辑"
    override val editOverallTimeSettings get() = "编辑整体时间设置"
    override val editSectionProperties get() = "编辑截面属性"
    override val editFloorSettings get() = "编辑楼层设置"
    override val zoomBox get() = "放大框"

    // Here the getter states the String return type itself; it compiles to the same accessor as
    // the other forms.
    override val mesh get(): String = "网格"

    override val custom: String get() = "定制"

    override val colorSource: String get() = "颜色源"

    override val colorMap: String get() = "彩色贴图"

    override val featherThreshold: String get() = "羽化阈值"

    override val crop: String get() = "作物"

    override val viewPoint: String get() = "视点"

    override val view: String get() = "见"
    override val calculateOccupantPath: String get() = "计算占用物路径"
    override val calculatePath: String get() = "计算路径"

    // setAsActive and activate, at the end, share the text 激活.
    override val setAsActive: String get() = "激活"
    override val setAsInactive: String get() = "停用"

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

    override val readInformation: String get() = "读取信息"

    /** 质量分数 */
    override val massFractionUnit: String get() = "质量分数"

    /** 健步走 */
    override val walkway: String get() = "健步走"

    override val contour: String get() = "轮廓"

    override val contourType: String get() = "轮廓类型"

    /** 轮椅 */
    override val wheelchair: String get() = "轮椅"

    override val axisAligned: String get() = "沿轴对齐"

    override val pointAndNormal: String get() = "点和法线"

    override val threePoints: String get() = "三点"

    // The \\ in the source is an escaped backslash, so the output keeps a literal backslash before
    // the parenthesis. With point 0,0,0 and normal 0,0,1 the text is 点和法线 \(Point: 0,0,0; Normal:
    // 0,0,1). The trailing semicolon only ends the declaration.
    override val pointAndNormalTitle: (point: String, normal: String) -> String
        get() = { point: String, normal: String ->
            "点和法线 \\(Point: $point; Normal: $normal)"
        };
    // This uses the same escaping as above, and function is inserted after Z=; x+y gives 平面方程
    // \(Z=x+y).
    override val planeEquationTitle: (function: String) -> String
        get() = { function: String ->
            "平面方程 \\(Z=${function})"
        };

    // Takes all points as one string that the caller has to join itself. A; B; C gives 三点
    // \(Point:A; B; C), with no space after the colon.
    override val threePointsTitle: (points: String) -> String
        get() = { points: String ->
            "三点 \\(Point:${points})"
        };

    // The braces are ordinary characters because no $ precedes them, so the displayed text
    // includes them.
    override val radiation: String get() = "{辐射}"

    override val theEnteredMaximumCannotBeGreaterThanTheCurrentMinimum: String
        get() = "输入的最大值不能大于当前的最小值"
    override val theEnteredMinimumCannotBeGreaterThanTheCurrentMaximum: String
        get() = "输入的最小值不能大于当前的最大值"
    // The text is more specific than the name. This one says the entered minimum hidden data may
    // not exceed the current maximum hidden data; the next says the entered maximum may not fall
    // below the current minimum.
    override val theEnteredHiddenDataCannotBeGreaterThanTheCurrentData: String
        get() = "输入的最小隐藏数据不能大于当前最大隐藏数据"
    override val theEnteredHiddenDataCannotBeLessThanTheCurrentData: String
        get() = "输入的最大隐藏数据不能小于当前的最小隐藏数据"

    override val boundary: String get() = "边界条件"

    override val boundaryInformation: String get() = "边界信息"

    override val filter: String get() = "过滤器"
    override val exit: String get() = "退出"

    override val selectALocationToSaveFile: String get() = "选择一个位置来保存文件"

    override val selectObjects: String get() = "选择对象"

    override val selectFileToLoad: String get() = "选择要加载的文件"

    override val selectColor: String get() = "选择颜色"

    override val perspectiveView: String get() = "透视视图"

    override val speed: String get() = "速度"

    override val typeThatObscureSmoke: String get() = "烟雾筛选类型"

    override val colorScheme: String get() = "配色方案"

    override val rename: String get() = "重命名"

    override val repeat: String get() = "重复"

    override val repeatedLoadingThisMethodIsOnlyCalledOnce: String get() = "重复加载此方法仅调用一次"

    override val resetSelectedObjects: String get() = "重置所选对象"

    override val resetView: String get() = "重置视图"

    override val retry: String get() = "重试"

    override val incorrectFileType: String get() = "文件类型不正确。 仅支持具有定义格式的文件"

    override val hide: String get() = "隐藏"

    override val hideAbove: String get() = "隐藏 Z 大于"
    override val hideBelow: String get() = "隐藏 Z 小于"

    override val displayNavigationMeshOnTop: String get() = "在顶层显示导航网格"

    /** 预设 */
    override val preset get() = "预设"

    /** 颜色 */
    override val color get() = "颜色"

    /** 色带分割数 */
    override val numberOfColors get() = "色带分割数"
    /** 黑色背景 */
    override val blackBackground get() = "黑色背景"

    /** 默认 */
    override val default get() = "默认"

    override val mouseClickAndDragToDrawZoomBox get() = "鼠标左键单击并拖动以圈出放大框"
    override val smoke3dProperties: String get() = "三维烟雾属性"
    // These are six labels, one for each bound on each axis. The X, Y and Z letters stay Latin
    // inside the Chinese text.
    override val minX: String get() = "最小X"
    override val minY: String get() = "最小Y"
    override val minZ: String get() = "最小Z"
    override val maxX: String get() = "最大X"
    override val maxY: String get() = "最大Y"
    override val maxZ: String get() = "最大Z"

    /** 分隔线 */
    override val separatorLine get() = "分隔线"

    override val labelMatchZrGeometry: String get() = "几何名称标签匹配 (*_074_02_solid*)"

    // smvDefault reads 默认值 while default reads 默认, so the two are not interchangeable.
    override val smvDefault get() = "默认值"

    /** 火焰线 */
    override val fireLineLevelSet get() = "火焰线"
    /** 蓝-绿-红 */
    override val blueToGreenToRed get() = "蓝-绿-红"
    /**蓝-绿 */
    override val blueToRedSplit get() = "蓝-绿"
    /** 黄色-红色 */
    override val yellowToRed get() = "黄-红"
    /**黑-白 */
    override val blackToWhite get() = "黑-白"
    /**红-黄 */
    override val redToYellow get() = "红-黄"

    override val zhixingIns: String
        get() = "ZXR：用户界面更简洁的书写体验，Markdown 范围有限。实时预览渲染以获得更好的体验。"

    // allSupportedType names the accepted types in one label. Each type below has its own label
    // with its file pattern.
    override val allSupportedType: String get() = "所有支持的类型 (ZSMV,SMV)"
    override val zsmvFile: String get() = "ZSMV 文件 (*.zsmv)"
    override val zpfrFile: String get() = "ZPFR 文件 (*.zpfr)"
    override val smvFile: String get() = "SMV 文件 (*.smv)"
    override val zxrFile: String get() = "ZXR 文件 (*.zxr)"
    override val licenseInitFailedWithNotFound: String get() = "许可证初始化失败，未找到"
    override val exitedCount: String get() = "退出计数"
    override val plane: String get() = "飞机"
    override val axis: String get() = "轴"
    override val showSkybox: String get() = "天空盒"
    override val selectObjectsDes: String get() = "围绕圆心单击并拖动以查看"
    override val firstPersonRoamingDes: String get() = "在漫游时单击并拖动以查看，使用 WASD 键移动"
    override val zoomInOrOutDes: String get() = "滚动鼠标以放大或缩小视图"
    override val orbit3d: String get() = "3d轨道"
    override val fdsPreference: String get() = "烟雾首选项"
    override val densityUnit: String get() = "密度单位"
    override val immediately: String get() = "立即"
    override val integrate: String get() = "积分"
    override val loadCsvFiles: String get() = "加载 CSV 文件"
    override val unloadFdsResults: String get() = "卸载FDS结果"
    override val timeOffsetAsSecond: String get() = "输入以秒为单位的时间偏移"
    // timeOffsetAsSecond and timeOffsetAsHhMmSs are prompts only; nothing in this object parses
    // seconds or hh:mm:ss input.
    override val timeOffsetAsHhMmSs: String get() = "输入hh:mm:ss格式的时间偏移"
    override val dateAndTime: String get() = "日期和时间"
    // Returns a lambda that places the file name between two pieces of fixed text; a.smv yields
    // 正在加载文件 a.smv - 请稍候.
    override val loadingFile: (String) -> String
        get() = { fileName: String ->
            "正在加载文件 $fileName - 请稍候"
        }
    override val saveFileNow: String get() = "立即保存文件"
    override val percentileRoundedDes: String get() = "百分位圆/箭头排放密度"
    override val percentileDes: String get() = "百分位器"
    override val globalRoundedDes: String get() = "全局圆角/箭头排放密度"
    override val globalDes: String get() = "全球"
    override val customDes: String get() = "自订"
    override val csvFile: String get() = "CSV 文件 (*.csv)"
    override val saveFailedCannotAccess: String get() = "文件保存失败：无法访问 Acme Studio 所在的该网络文件夹，* 您的系统管理员可能已将您的权限更改为您目前没有访问权限。"
    override val saveFailedPleaseRetry: String get() = "文件保存失败，请重试"
    override val fdsResults: String get() = "FDS 结果"
    override val fdsActual: String get() = "实际"
    override val fdsRequested: String get() = "请求"
    override val viewCsv: String get() = "查看 CSV"
    override val framerate: String get() = "帧率"
    override val playerStateDefaultHint: String get() = "您可以在底部面板中选择读取烟雾文件以开始使用，也可以使用ctrl+o快捷方式快速加载结果"
    override val samplingFactor: String get() = "采样系数"
    // The 50% is literal text. It is not a format specifier, because no formatting call is applied
    // to it here.
    override val fiftyPercentTransparencyDistance: String get() = "50% 透明距离"
    override val minimumHrrpuv: String get() = "最小 HRRPUV"
    override val maximumHrrpuv: String get() = "最大 HRRPUV"
    override val hrrpuvCutoff: String get() = "HRRPUV 截止"
    // From here on, every member uses the two-line getter form; the style has no effect on the
    // text.
    override val cloudAnalysis: String
        get() = "云分析"
    override val uploadLocalModel: String
        get() = "上传本地模型"
    // onlineActive and onlineActivation below both return 在线激活.
    override val onlineActive: String
        get() = "在线激活"
    override val localActive: String
        get() = "本地激活"
    override val online: String
        get() = "在线"
    override val onlineActivation: String
        get() = "在线激活"
    override val requestFreeTrial: String
        get() = "申请免费试用"
    override val bindKey: String
        get() = "绑定密钥"
    // This is a raw triple-quoted string, so backslash escapes are not processed and the line
    // break is kept as written. trimIndent is not called, so the second line starts at column
    // zero, exactly as it appears in the source.
    override val licDescription: String
        get() = """资源来自示例云科技，版权所有，未经许可，不可随意侵权使用.
如需更多详细信息，请访问网站 https://www.vendor.example/"""
    override val server: String
        get() = "服务器"
    override val licenseFile: String
        get() = "许可证文件"
    override val licenseServer: String
        get() = "许可证服务器"
    override val accountLicense: String
        get() = "帐户许可证"
    override val license: String
        get() = "许可证"
    override val licenseLocation: String
        get() = "许可证位置"
    override val licenseInformation: String
        get() = "许可证信息"
    override val computerInformation: String
        get() = "电脑信息"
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
        get() = "详细资料"
    override val close: String
        get() = "关闭"
    override val location: String
        get() = "位置"
    // activate returns the same 激活 as setAsActive.
    override val activate: String
        get() = "激活"
}
