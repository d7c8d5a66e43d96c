/*
 * Declares all the display text the result viewer reads and connects it to Compose through the
 * Lyricist library. ResultStrings lists each text as a String property, or as a function type when
 * a value has to be spliced in at display time. The resultStrings map pairs Locales keys with
 * implementations. rememberStrings turns that map, plus a default and a current language tag, into
 * a remembered Lyricist, and ProvideStrings publishes the Lyricist's current set through
 * LocalResultStrings. Content reads LocalResultStrings.current, which falls back to
 * ZhResultStrings when no ProvideResultStrings call encloses it.
 */
package com.jalnevia.result.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.intl.Locale
import cafe.adriel.lyricist.Lyricist
import cafe.adriel.lyricist.ProvideStrings
import cafe.adriel.lyricist.rememberStrings

/**
 * Every member here is abstract, so adding one forces ZhResultStrings, EnResultStrings and any
 * other implementation to override it before the code compiles. Members hold no language logic of
 * their own; the instance in use decides the text. Code that keeps a value it read earlier
 * therefore keeps the old language after the Lyricist switches sets.
 */
interface ResultStrings {
    val generic: String
    /** 3D 坐标显示 */
    val threeDCoordinateDisplay: String
    /** 上边界 */
    val upperBoundary: String
    /** 下边界 */
    val lowerBoundary: String
    /** 不可见 */
    val invisible: String
    val opacity: String
    /** 透明度来源: */
    val opacitySource: String
    /** 人员 */
    val person: String
    /** 占用物 */
    val occupant: String
    /** 显示占用轮廓 */
    val showOccupant: String
    /** 人员行为仿真系统 */
    val peopleBehaviorSimulationSystem: String
    /** 占用者轮廓 */
    val occupantContour: String
    /** 优化占用物轮廓 */
    val optimizeContour: String

    val position: String

    /** 眼睛位置 */
    val volume: String
    /** 方式 */
    val usage: String

    val sideView: String
    val save: String
    val saveAProjectFile: String
    val topView: String
    /**
     * value, like import and file further down, is only a soft keyword in Kotlin, so it can serve
     * as a property name without backticks.
     */
    val value: String
    val stop: String
    /** 光照 */
    val light: String
    val about: String
    /**
     * 关于查看器
     */
    val aboutViewer: String

    val analyze: String

    /** 各层中心坐标 */
    val floorsLocation: String

    /** 各层绝对坐标 */
    val floorLayout: String

    /** 各层可见性 */
    val floorVisibility: String

    /**
     * This is a function rather than a string, so the caller supplies the count each time the text
     * is shown. Implementations return a lambda that builds the text from that Int. Nothing in
     * this file checks the number, so zero or negative counts pass through unchanged.
     */
    val someFloorsVisible : (Int) -> String

    /** 层间距 */
    val floorSeparation: String

    /** 墙高 */
    val wallHeight: String
    /** 切墙 */
    val cutWall: String

    /** 切 */
    val slice: String
    /** 截取二维切片 */
    val slice2d: String

    val sliceVector2d: String

    val slice3d: String

    /** 新占用轮廓 */
    val createOccupantContourSamplingPoints: String

    /** 删除 */
    val delete: String

    /** 删除切框 */
    val deleteSectionBox: String

    /** 出口的疏散时间 */
    val timeToExit: String

    /** 刻度尺 */
    val graduatedRuler: String

    /** 刻度尺设置 */
    val graduatedRulerSettings: String

    /** 前视图 */
    val frontView: String

    /** 加载 */
    val load: String

    /** 加载项目文件(*.zxr) */
    val loadAProjectFile: String

    /** 动画 */
    val animation: String

    /** 卸载结果文件(*.smv) */
    val unloadZhixingResults: String

    val doubleClick: String

    /** 反色 */
    val invertColors: String

    val cancel: String

    /** 取消保存 */
    val cancelSave: String
    val saveAs: String
    /** 保存可视化结果文件(*.zxr) */
    val saveVisualizationResultsFile: String
    val inAvailableState: String

    /** 可视化编辑 */
    val visualEditing: String

    /** 可选择 */
    val selectable: String

    val name: String

    /**
     * 垂直于平面方程的向量
     */
    val vectorNormalToPlane: String

    /**
     * yes and no are separate from ok, confirm and cancel. In ZhResultStrings they read 是 and 否,
     * while ok and confirm read 确定 and 确认.
     */
    val no: String

    /** 启用高亮颜色 */
    val enableHighlightColor: String

    /** 启用切框 */
    val enableSectionBox: String

    /** 圆柱 */
    val cylinder: String
    /** 圆盘 */
    val disk: String

    /** 场景几何 */
    val sceneGeometry: String

    /** 垂直 */
    val vertical: String

    /**
     * Only the message is defined here; no member of this file checks whether a height is
     * negative. floorSeparationCannotBeNegative, further down, is the matching message for floor
     * spacing.
     */
    val wallHeightCannotBeNegative: String

    /** 复制到 */
    val copyTo: String

    /** 实体渲染 */
    val solidRendering: String

    /** 密集 */
    val density: String

    /** 密集半径 */
    val densityRadius: String

    /** 对象图表 */
    val objectChart: String
    val import: String
    /** 导入占用物轮廓 */
    val importOccupantContour: String

    /** 导入可视化 */
    val importView: String

    val exportData: String

    /**
     * 导航几何图形
     */
    val navigationGeometry: String

    val navigation: String

    val show: String

    /**
     * 显示占用物统计信息
     */
    val showOccupantStatistics: String

    val showOccupantPaths: String

    /**
     * 显示占用物间距
     */
    val showOccupantSpacing: String

    /** 全部显示 */
    val showAll: String

    val showFloorsForSelection: String

    val properties: String

    val toolProperties: String

    /** 实体+轮廓 */
    val solidWithOutline: String

    /** 真实渲染+轮廓 */
    val realityWithOutline: String

    val help: String

    /** 恒定 */
    val constant: String
    /** 恒定颜色 */
    val constantColor: String

    val panView: String

    /** 平面上的一点 */
    val pointOnPlane: String

    /** 平面方程 */
    val planeEquation: String

    /** 平面方程参数 */
    val planeEquationParameters: String

    /** 平面类型 */
    val planeType: String

    val bed: String

    /** 高亮数据 */
    val highlightValue: String

    /**
     * Only the message is defined here; no member of this file compares the highlight value with
     * maximumValue or minimumValue.
     */
    val highlightValueDataMustBeBetweenMaximumAndMinimum: String

    /** 高亮宽度 */
    val highlightWidth: String

    /** 高亮颜色 */
    val highlightColor: String

    /** 标准化速度 */
    val normalizedSpeed: String

    val rainbow: String

    val influence: String

    /** 影响半径 */
    val influenceRadius: String

    val snapshot: String

    val thanks: String

    /**
     * 全部可见
     */
    val allFloorsVisible: String

    /**
     * 在选定的位置找不到文件，请重新选择。 完成后
     */
    val noFileAtSelectedLocationPleaseReselect: String

    val manual: String

    /**
     * 打开
     */
    val open: String

    /** 打开项目文件(*.zpfr) */
    val openAProjectFile: String

    /**
     * 拒绝访问
     */
    val accessDenied: String

    /** 拥塞 */
    val congestion: String

    /** 指定一个颜色映射表 */
    val specifyAColorMap: String
    /** 指定颜色 */
    val specifyColor: String

    val queuing: String

    val tips: String

    /** 注意当播放可视化动画时会加载数据 */
    val tipsMessage: String

    /** 插值数据 */
    val interpolateData: String

    /** 播放 */
    val play: String

    /** 缩放 */
    val zoomInOrOut: String

    /**
     * 数据
     */
    val data: String

    /**
     * 范围
     */
    val dataRange: String

    /**
     * 文件
     */
    val file: String

    /**
     * 文本按钮
     */
    val textButton: String

    /**
     * 新
     */
    val new: String

    /**
     * 创建新项目
     */
    val createNewProject: String

    /**
     * 新视图
     */
    val newView: String


    /**
     * 新建占用物轮廓
     */
    val newOccupantContour: String

    /**
     * 新建等值面过滤器
     */
    val newContourFilter: String

    val untitled: String

    /**
     * 时间
     */
    val time: String

    /** 您的时区与标准时间的偏移 */
    val timeOffset: String
    /** 时间设置 */
    val timeSettings: String

    val yes: String

    /**
     * 显示游标
     */
    val showCursor: String

    /**
     * 显示几何
     */
    val showGeometry: String

    /**
     * 显示所有楼层
     */
    val showAllFloors: String

    /**
     * 显示所有设备
     */
    val showDevices: String

    /**
     * 显示所有标签
     */
    val showLabels: String


    /**
     * 显示楼层标签
     */
    val showFloorLabels: String

    /**
     * 显示导航
     */
    val showNavigationView: String

    /**
     * 显示绘图
     */
    val showDrawing: String

    /**
     * 显示网格轮廓
     */
    val showMeshOutline: String

    /**
     * 显示颜色条
     */
    val showColorBar: String

    /**
     * 显示采样点
     */
    val showSamplingPoints: String

    /**
     * 暂停
     */
    val pause: String

    /**
     * 暗
     */
    val dim: String

    /**
     * 最大不透明度
     */
    val maximumOpacity: String

    /**
     * maximum and maximumValue are distinct members, yet ZhResultStrings returns the same text,
     * 最大值, for both. In that language, picking one over the other changes nothing on screen.
     */
    val maximum: String

    /**
     * 最大值
     */
    val maximumValue: String

    /**
     * 最小不透明度
     */
    val minimumOpacity: String

    /**
     * 最小值
     */
    val minimumValue: String

    val serviceLevel: String

    // Resources
    val viewer: String
    val dimension: String
    val label: String
    val samplePoint: String

    // Gradient
    val gradient: String

    // Floors
    val floor: String
    /** 层设置 */
    val floorSettings: String
    /** 分层距离不能为负数 */
    val floorSeparationCannotBeNegative: String
    val stairway: String

    // View Mode
    /** 正交视图 */
    val orthographicView: String
    val normalDisplayButNonOperable: String

    // Axis
    /** 水平 */
    val horizontal: String

    // Measurement
    val measureLinearDistance: String

    val measureXAxisDistance: String

    /** 测量Y轴方向上的距离 */
    val measureYAxisDistance: String

    /** 测量Z轴方向上的距离 */
    val measureZAxisDistance: String

    /**
     * Takes the two mode labels as arguments so the sentence can quote them in the active
     * language. ZhResultStrings inserts parallel first and vertical second, so passing horizontal
     * and vertical from this same set keeps the whole tip in one language.
     */
    val middleMouseSwitchModeTips: (parallel: String, vertical: String) -> String

    val clickToAddFirstPoint: String

    /** 点击添加第二个点 */
    val clickToAddSecondPoint: String

    /** 按下鼠标右键打开菜单 在菜单上左键单击'${leftConfirm}'完成 */
    val rightMouseExitLeftConfirmTips: (leftConfirm: String, stop: String) -> String

    /**
     * concentrationUnit, temperatureUnit, massFractionUnit and densityUnit are setting labels.
     * Their ZhResultStrings texts carry no unit symbol, so any symbol shown next to a value has to
     * come from other code.
     */
    val concentrationUnit: String

    val addSlice: String

    val addSection: String

    val addPoint: String

    val addIsosurface: String

    val clearData: String

    val clearOptions: String

    val temperatureUnit: String

    // FdsFire
    val fire: String

    val fireBrightness: String
    /** 火灾渲染 */
    val fireRendering: String
    /** "世代光壁系统（需要ZXR升级）" */
    val fireNumericalSimulationSystem: String
    /** 向烟雾颜色添加火焰颜色图 */
    val addFireColorMapToSmokeColor: String

    val fireColor: String

    val point: String
    /** 单击并拖动以平移视图 */
    val clickAndDragToPanView: String
    /** 点 (?, ?, ?) */
    val pointCoordinates: String

    val smokeOpacity: String

    val smokeColor: String

    val smokeDeterminesFireTransparency: String

    val specialThanks: String

    /** 实景渲染 */
    val realityRendering: String

    val userManual: String

    val userGuide: String

    val methanol: String

    val whiteBackground: String

    val vectorSlice: String

    val zhixingGeometry: String

    val ok: String
    /** 确认 */
    val confirm: String

    val example: String

    val socialUsage: String

    val socialDistance: String

    val socialLinkage: String

    val zhuRongGeometry: String
    /** 按住鼠标左键并拖动以旋转视图
     *
    单击鼠标中键以平移视图。
     *
    滚动鼠标中心以放大/缩小视图。。
     *
    单击鼠标右键以呼出操作栏 */
    val zhuRongViewerTips: String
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
    val zhiXingViewerTips: String

    /**
     * disabledState pairs with inAvailableState above; in ZhResultStrings they read 禁用 and 可用.
     */
    val disabledState: String

    /** 第一人称漫游 */
    val firstPersonRoaming: String

    /** 等值面 */
    val isosurface: String

    /** 粒子 */
    val particles: String

    val theSystemCannotFindTheFileSpecified : String

    val wireframeRendering: String

    /** 绘制标签 */
    val drawALabel: String

    /** 绘制线性标注 */
    val drawALinearDimension: String

    /** 编辑 */
    val edit: String

    /** 编辑整体时间设置 */
    val editOverallTimeSettings: String

    val editSectionProperties: String

    /** 编辑楼层设置 */
    val editFloorSettings: String

    /** 放大框 */
    val zoomBox: String
    val mesh: String

    val custom: String

    /**
     * 颜色源
     */
    val colorSource: String

    /**
     * 颜色图
     */
    val colorMap: String

    val featherThreshold: String

    val crop: String

    /** 视点 */
    val viewPoint: String

    val view: String
    /** 计算占用物路径 */
    val calculateOccupantPath: String

    val calculatePath: String

    /**
     * 激活
     */
    val setAsActive: String

    /**
     * 停用
     */
    val setAsInactive: String

    /**
     * 没有写入权限
     * */
    val noWritePermissionPleaseReselect : String

    /**
     * 没有读取权限
     * */
    val noReadPermissionPleaseReselect : String

    /**
     * 请输入正确的墙体高度
     * */
    val pleaseEnterTheCorrectWallHeight : String

    /**
     * 请输入正确的楼层数量
     * */
    val pleaseEnterTheCorrectNumberOfFloors : String

    /**
     * 请输入正确的楼层间距
     * */
    val pleaseEnterTheCorrectFloorSpacing : String

    /** 读取信息 */
    val readInformation: String

    /** 质量分数 */
    val massFractionUnit: String

    val walkway: String

    val contour: String

    val contourType: String

    /** 轮椅 */
    val wheelchair: String

    /** 沿轴对齐 */
    val axisAligned: String

    /** 点和法线 */
    val pointAndNormal: String

    /** 三点 */
    val threePoints: String

    /** 点和法线 \(Point: ${point}; Normal: ${normal}) */
    val pointAndNormalTitle: (point: String, normal: String) -> String

    /** 平面方程 \(Z=${function}) */
    val planeEquationTitle: (function: String) -> String

    /** 三点 \(Point:${0}; ${1}; ${2}) */
    val threePointsTitle: (points: String) -> String

    /** {辐射} */
    val radiation: String

    /**
     * These four messages are fixed text with no placeholders, so the values being compared are
     * not part of the message. Callers that want to show the numbers must display them separately.
     */
    val theEnteredMaximumCannotBeGreaterThanTheCurrentMinimum: String
    val theEnteredMinimumCannotBeGreaterThanTheCurrentMaximum: String
    val theEnteredHiddenDataCannotBeGreaterThanTheCurrentData: String
    val theEnteredHiddenDataCannotBeLessThanTheCurrentData: String

    /**
     * 边界条件
     * */
    val boundary: String


    /**
     * 边界信息
     * */
    val boundaryInformation : String

    /**
     * 过滤器
     * */
    val filter : String

    val exit: String

    val selectALocationToSaveFile: String

    /** 选择对象 */
    val selectObjects: String

    /** 选择要加载的文件 */
    val selectFileToLoad: String

    /** 选择颜色 */
    val selectColor: String

    /** 透视视图 */
    val perspectiveView: String

    val speed: String

    /** 烟雾筛选类型 */
    val typeThatObscureSmoke: String

    /** 配色方案 */
    val colorScheme: String

    val rename: String

    val repeat: String

    val repeatedLoadingThisMethodIsOnlyCalledOnce: String

    val resetSelectedObjects: String

    val resetView: String

    val retry: String

    /** 文件类型不正确。 仅支持具有定义格式的文件 */
    val incorrectFileType: String

    /** 隐藏 */
    val hide: String

    /** 隐藏 Z 大于 */
    val hideAbove: String

    /** 隐藏 Z 小于 */
    val hideBelow: String

    /** 在顶层显示导航网格 */
    val displayNavigationMeshOnTop: String

    /** 预设 */
    val preset: String

    /** 颜色 */
    val color: String

    /** 色带分割数 */
    val numberOfColors: String

    /** 黑色背景 */
    val blackBackground: String

    /** 默认 */
    val default: String

    /** 鼠标左键单击并拖动以圈出放大框 */
    val mouseClickAndDragToDrawZoomBox: String

    val smoke3dProperties: String

    /**
     * minX through maxZ are six separate labels, one per bound, rather than one formatted string.
     */
    val minX: String

    val minY: String

    val minZ: String

    val maxX: String

    val maxY: String

    val maxZ: String

    /** 分隔线 */
    val separatorLine: String

    /** 几何名称标签匹配 (*_074_02_solid*) */
    val labelMatchZrGeometry: String

    /** 默认值 */
    val smvDefault: String

    /** 火焰线 */
    val fireLineLevelSet: String

    /** 蓝-绿-红 */
    val blueToGreenToRed: String

    /** 蓝-绿 */
    val blueToRedSplit: String

    /** 黄色-红色 */
    val yellowToRed: String

    /** 黑-白 */
    val blackToWhite: String

    /** 红-黄 */
    val redToYellow: String

    val zhixingIns: String

    /**
     * 所有支持的类型 (ZSMV,SMV)
     * */
    val allSupportedType : String

    /**
     * ZSMV 文件 (*.zsmv)
     * */
    val zsmvFile : String

    /**
     * ZPFR 文件 (*.zpfr)
     * */
    val zpfrFile : String

    /**
     * SMV 文件 (*.smv)
     * */
    val smvFile : String

    /**
     * ZXR 文件 (*.zxr)
     * */
    val zxrFile : String



    val licenseInitFailedWithNotFound: String

    val exitedCount: String

    val plane: String

    val axis: String

    val showSkybox: String

    val selectObjectsDes: String

    val firstPersonRoamingDes: String

    val zoomInOrOutDes: String

    val orbit3d: String

    val fdsPreference: String

    val densityUnit: String

    /** 立即 */
    val immediately: String

    /** 积分 */
    val integrate: String

    val loadCsvFiles: String

    val unloadFdsResults: String

    /**
     * 输入以秒为单位的时间偏移
     * */
    val timeOffsetAsSecond : String

    /**
     * "输入hh:mm:ss格式的时间偏移"
     * */
    val timeOffsetAsHhMmSs : String

    /**
     * 日期和时间
     * */
    val dateAndTime : String

    /** 模拟竖井和门测试版（需要ZR升级） */
    val show3dZxDoors: String

    /**
     * 加载文件
     * */
    val loadingFile : (String) -> String

    /**
     * 立即保存文件
     * */
    val saveFileNow : String

    val percentileRoundedDes: String

    val percentileDes: String

    val globalRoundedDes: String

    val globalDes: String

    val customDes: String

    val csvFile: String

    /** 文件保存失败：无法访问查看器所在的该网络文件夹，* 您的系统管理员可能已将您的权限更改为您目前没有访问权限。 */
    val saveFailedCannotAccess: String

    /** 文件保存失败，请重试 */
    val saveFailedPleaseRetry: String

    /**
     * FDS results
     * */
    val fdsResults : String

    val fdsActual: String

    /**
     * 请求
     * */
    val fdsRequested : String

    val viewCsv: String

    val smoke3d: String

    val framerate: String

    /**
     * 您可以在底部面板中选择读取烟雾文件以开始使用，也可以使用ctrl+o快捷方式快速加载结果
     * */
    val playerStateDefaultHint : String

    val samplingFactor: String

    val fiftyPercentTransparencyDistance: String

    /**
     * minimumHrrpuv, maximumHrrpuv and hrrpuvCutoff are labels only. ZhResultStrings keeps the
     * HRRPUV abbreviation untranslated inside each of them.
     */
    val minimumHrrpuv: String

    val maximumHrrpuv: String

    val hrrpuvCutoff: String

    val cloudAnalysis: String

    /**
     * 上传本地模型
     */
    val uploadLocalModel: String

    /**在线激活*/
    val onlineActive: String

    /**本地激活*/
    val localActive: String

    /**在线*/
    val online: String

    /**在线激活*/
    val onlineActivation: String

    /**申请免费试用*/
    val requestFreeTrial: String

    /** 绑定密钥 */
    val bindKey: String

    /**
     * 资源版权声明及网站信息
     */
    val licDescription: String

    /** 服务器 */
    val server: String

    /** 许可证文件 */
    val licenseFile: String

    /** 许可证服务器 */
    val licenseServer: String

    /** 帐户许可证 */
    val accountLicense: String

    /** 许可证 */
    val license: String

    /** 许可证位置 */
    val licenseLocation: String

    /** 许可证信息 */
    val licenseInformation: String

    /** 电脑信息 */
    val computerInformation: String

    /** 许可证管理 */
    val licenseManagement: String

    /** 端口 */
    val port: String

    /** 请输入端口号 */
    val pleaseEnterPortNumber: String

    /** 请输入序列号 */
    val pleaseEnterSerialNumber: String

    /** 状态 */
    val status: String

    /** 激活时间 */
    val activationTime: String

    /** 到期时间 */
    val expirationTime: String

    /** 详细资料 */
    val details: String
    /**
     * close and exit are separate texts; ZhResultStrings gives 关闭 and 退出.
     */
    val close: String
    /** 位置 */
    val location: String

    /** 激活 */
    val activate: String
}
/**
 * Lyricist picks the entry whose key matches its language tag, and otherwise the entry for the
 * default tag given to rememberResultStrings. Both keys come from Locales. If the two keys were
 * ever equal, mapOf would keep only the later pair, so EnResultStrings would be returned for that
 * tag. The map is built once, when this file's top-level values are initialized.
 */
val resultStrings: Map<String, ResultStrings> = mapOf(
    Locales.Zh to ZhResultStrings,
    Locales.En to EnResultStrings,
)
/**
 * staticCompositionLocalOf does not track where the value is read. When ProvideStrings supplies a
 * different set, everything composed inside the provider is recomposed. The lambda default applies
 * only when nothing provides a value, so content outside ProvideResultStrings always sees
 * ZhResultStrings, whatever the system locale.
 */
val LocalResultStrings: ProvidableCompositionLocal<ResultStrings> = staticCompositionLocalOf { ZhResultStrings }

/**
 * defaultLanguage is the tag used when the current one has no entry in resultStrings, so the
 * literal zh has to equal one of the map's keys for that fallback to resolve. currentLanguage is
 * evaluated on every call from Locale.current, which yields a BCP 47 tag such as en-US. Passing an
 * explicit tag overrides the system choice.
 */
@Composable
fun rememberResultStrings(
    defaultLanguage: String = "zh",
    currentLanguage: String = Locale.current.toLanguageTag(),
): Lyricist<ResultStrings> {
    // rememberStrings keeps one Lyricist across recompositions, and that same object must be
    // passed on to ProvideResultStrings. Its languageTag can be changed later to switch sets
    // without rebuilding the map.
    val lyricist = rememberStrings(resultStrings, defaultLanguage, currentLanguage)
    return lyricist
}

/**
 * Call this after rememberResultStrings and place the composables that show text inside content.
 * Only composables under this call read the Lyricist's set through LocalResultStrings; anything
 * outside gets the default object.
 */
@Composable
fun ProvideResultStrings(lyricist: Lyricist<ResultStrings>, content: @Composable () -> Unit) {
    // ProvideStrings reads lyricist.strings and provides it as the value of LocalResultStrings for
    // content. A language switch on the Lyricist therefore reaches every reader beneath this call.
    ProvideStrings(lyricist, LocalResultStrings, content)
}
