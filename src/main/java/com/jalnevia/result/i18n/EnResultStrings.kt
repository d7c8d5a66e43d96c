/*
 * Supplies English text for the members of ResultStrings that it overrides, as one immutable
 * object bound to a top-level value. Most members are fixed labels, menu entries, hints, file-type
 * names and error messages. A few are lambdas that place caller-supplied numbers or strings into a
 * sentence. Callers see only the ResultStrings type, so code that reads through it works the same
 * with this object or with any other implementation. Every member is a read-only val with no
 * shared mutable state, so callers may read the members in any order.
 */
package com.jalnevia.result.i18n

/**
 * Kotlin initializes this anonymous object in the static initializer of the file's facade class.
 * It is therefore created once, on first access, and JVM class-initialization locking makes the
 * fully built object visible to every thread. Because the declared type is ResultStrings, callers
 * never see the object's concrete class.
 */
val EnResultStrings: ResultStrings = object : ResultStrings {
    // Each override here is a stored val with a backing field set during construction, not a
    // computed getter. Repeated reads return the same String instance, and no text is rebuilt per
    // access. No member references another, so the order of declaration has no effect on the
    // results.
    override val generic: String = "Generic"

    override val threeDCoordinateDisplay: String = "3D Coordinate Display"

    override val upperBoundary: String = "Upper Boundary"

    override val lowerBoundary: String = "Lower Boundary"

    override val invisible: String = "Invisible"

    override val opacity: String = "Opacity"

    override val opacitySource: String = "Opacity Source"

    override val person: String = "Person"

    override val occupant: String = "Occupant"

    // Where the type annotation is left off, Kotlin infers String from the literal. The override
    // compiles only while that inferred type fits the type the interface declares, so swapping the
    // literal for a number or a lambda fails to compile rather than silently changing behavior.
    override val showOccupant = "Show Occupant"

    override val peopleBehaviorSimulationSystem = "People Behavior Simulation System"

    override val occupantContour = "Occupant Contour"

    override val optimizeContour = "Optimize Contour"

    override val position: String = "Position"

    override val volume: String = "Volume"

    override val usage = "Usage"

    override val sideView: String = "Side View"

    override val save: String = "Save"

    override val saveAProjectFile = "Save a Project File"

    override val topView: String = "Top View"

    override val value: String = "Value"

    override val stop: String = "Stop"

    override val light: String = "Light"

    override val about: String = "About"

    override val aboutViewer: String = "About Viewer"

    override val analyze = "Analyze"

    // The unit letter m sits inside this label text. If the unit of the displayed values changes,
    // this text needs a matching edit.
    override val floorsLocation = "Floors(floor Location, m)"

    override val floorLayout: String = "Floor Layout"

    override val floorVisibility = "Floor Visibility"

    // This member is a function: the caller passes the visible floor count and gets back the
    // sentence. String.format without a Locale argument uses the JVM default locale, so the digits
    // follow that locale. For a count of 3 under an English locale the result is "3 floors
    // visible". The wording is the same for every count, and the one lambda instance is stored at
    // construction rather than created per call.
    override val someFloorsVisible = { count: Int -> "%d floors visible".format(count) }

    override val floorSeparation = "Floor Separation"

    override val wallHeight = "Wall Height"

    override val cutWall: String = "Cut Wall"

    override val slice: String = "Slice"

    override val slice2d: String = "2D Slices"

    override val sliceVector2d: String = "2D Slice Vectors"

    override val slice3d: String = "3D Slices"

    override val createOccupantContourSamplingPoints = "Create Occupant Contour Sampling Points"

    override val delete: String = "Delete"

    override val deleteSectionBox = "Delete Section Box"

    override val timeToExit = "Time to Exit"

    override val graduatedRuler = "Graduated Ruler"

    override val graduatedRulerSettings: String = "Graduated Ruler Settings"

    override val frontView: String = "Front View"

    override val load: String = "Load"

    override val loadAProjectFile = "Load a Project File"

    override val animation: String = "Animation"

    override val unloadZhixingResults = "Unload Zhixing Results"

    override val doubleClick: String = "Double Click"

    override val invertColors = "Invert Colors"

    override val cancel: String = "Cancel"

    override val cancelSave: String = "Cancel Save"

    override val saveAs: String = "Save As"

    override val saveVisualizationResultsFile = "Save Visualization Results File"

    override val inAvailableState: String = "In Available State"

    override val visualEditing: String = "Visual Editing"

    override val selectable: String = "Selectable"

    override val name: String = "Name"

    override val vectorNormalToPlane: String = "Vector Normal to Plane"

    override val no: String = "No"

    override val enableHighlightColor: String = "Enable Highlight Color"

    override val enableSectionBox: String = "Enable Section Box"

    override val cylinder: String = "Cylinder"

    override val disk: String = "Disk"

    override val sceneGeometry: String = "Scene Geometry"

    override val vertical: String = "Vertical"

    override val wallHeightCannotBeNegative = "Wall Height Cannot Be Negative"

    override val copyTo: String = "Copy To"

    override val solidRendering: String = "Solid Rendering"

    override val density: String = "Density"

    override val densityRadius: String = "Density Radius"

    override val objectChart: String = "Object Chart"

    override val import: String = "Import"

    override val importOccupantContour = "Import Occupant Contour"

    override val importView: String = "Import View"

    override val exportData: String = "Export Data"

    override val navigationGeometry: String = "Navigation Geometry"

    override val navigation: String = "Navigation"

    override val show: String = "Show"

    override val showOccupantStatistics = "Show Occupant Statistics"

    override val showOccupantPaths = "Show Occupant Paths"

    override val showOccupantSpacing = "Show Occupant Spacing"

    override val showAll: String = "Show All"

    override val showFloorsForSelection = "Show Floors for Selection"

    override val properties: String = "Properties"

    override val toolProperties: String = "Tool Properties"

    override val solidWithOutline: String = "Solid with Outline"

    override val realityWithOutline: String = "Reality with Outline"

    override val help: String = "Help"

    override val constant: String = "Constant"

    override val constantColor: String = "Constant Color"

    override val panView: String = "Pan View"

    override val pointOnPlane: String = "Point on Plane"

    override val planeEquation: String = "Plane Equation"

    override val planeEquationParameters: String = "Plane Equation Parameters"

    override val planeType: String = "Plane Type"

    override val bed: String = "Bed"

    override val highlightValue: String = "Highlight Value"

    // This validation message is one fixed string and names no bounds. If the user needs the
    // actual maximum and minimum, the caller has to show them separately.
    override val highlightValueDataMustBeBetweenMaximumAndMinimum = "Highlight Value Data Must Be Between Maximum and Minimum"

    override val highlightWidth: String = "Highlight Width"

    override val highlightColor: String = "Highlight Color"

    override val normalizedSpeed: String = "Normalized Speed"

    override val rainbow: String = "Rainbow"

    override val influence = "Influence"

    override val influenceRadius: String = "Influence Radius"

    override val snapshot: String = "Snapshot"

    override val thanks: String = "Thanks"

    override val allFloorsVisible = "All Floors Visible"

    override val noFileAtSelectedLocationPleaseReselect = "No File at Selected Location, Please Reselect"

    override val manual: String = "Manual"

    override val open: String = "Open"

    override val openAProjectFile: String = "Open a Project File"

    override val accessDenied: String = "Access Denied"

    override val congestion: String = "Congestion"

    override val specifyAColorMap: String = "Specify a Color Map"

    override val specifyColor: String = "Specify Color"

    override val queuing: String = "Queuing"

    override val tips: String = "Tips"

    override val tipsMessage: String = "Tips Message"

    override val interpolateData: String = "Interpolate Data"

    override val play: String = "Play"

    override val zoomInOrOut = "Zoom In/Out"

    override val data: String = "Data"

    override val dataRange: String = "Data Range"

    override val file: String = "File"

    override val textButton: String = "Text Button"

    override val new: String = "New"

    override val createNewProject = "Create New Project"

    override val newView = "New View"

    override val newOccupantContour = "New Occupant Contour"

    override val newContourFilter = "New Contour Filter"

    override val untitled: String = "Untitled"

    override val time: String = "Time"

    override val timeOffset = "Time Offset"

    override val timeSettings: String = "Time Settings"

    override val yes: String = "Yes"

    override val showCursor = "Show Cursor"

    override val showGeometry: String = "Show Geometry"

    override val showAllFloors = "Show All Floors"

    override val showDevices: String = "Show Devices"

    override val showLabels: String = "Show Labels"

    override val showFloorLabels = "Show Floor Labels"

    override val showNavigationView: String = "Show Navigation View"

    override val showDrawing: String = "Show Drawing"

    override val showMeshOutline: String = "Show Mesh Outline"

    override val showColorBar: String = "Show Color Bar"

    override val showSamplingPoints = "Show Sampling Points"

    override val pause: String = "Pause"

    override val dim: String = "Dim"

    override val maximumOpacity: String = "Maximum Opacity"

    override val maximum: String = "Maximum"

    override val maximumValue: String = "Maximum Value"

    override val minimumOpacity: String = "Minimum Opacity"

    override val minimumValue: String = "Minimum Value"

    override val serviceLevel = "Service Level"

    override val viewer: String = "Viewer"

    override val dimension: String = "Dimension"

    override val label: String = "Label"

    override val samplePoint: String = "Sample Point"

    override val gradient: String = "Gradient"

    override val floor: String= "Floor"

    override val floorSettings = "Floor Settings"

    override val floorSeparationCannotBeNegative = "Floor Separation Cannot Be Negative"

    override val stairway = "Stairway"

    override val orthographicView = "Orthographic View"

    override val normalDisplayButNonOperable = "Normal Display But Non-Operable"

    override val horizontal: String = "Horizontal"

    override val measureLinearDistance: String = "Measure Linear Distance"

    override val measureXAxisDistance: String = "Measure X-Axis Distance"

    override val measureYAxisDistance: String = "Measure Y-Axis Distance"

    override val measureZAxisDistance: String = "Measure Z-Axis Distance"

    // Both parameters are Strings, so swapping them at a call site still compiles but reverses the
    // message. The first fills the target mode and the second the current mode: ("Pan", "Rotate")
    // gives "Pressed middle mouse to switch to Pan mode, current is Rotate mode". Both names are
    // inserted verbatim, with no casing change or translation.
    override val middleMouseSwitchModeTips= { mouseModeTip: String, currentMouseMode: String ->
        "Pressed middle mouse to switch to ${mouseModeTip} mode, current is ${currentMouseMode} mode"
    }

    override val clickToAddFirstPoint: String = "Click to add first point"

    override val clickToAddSecondPoint: String = "Click to add second point"

    // Parameter order and verbatim insertion match the middle-mouse hint above, with the right-
    // and left-button actions placed in front. With ("Pan", "Rotate"), the text ends in "middle to
    // switch to Pan mode, current is Rotate mode".
    override val rightMouseExitLeftConfirmTips = {mouseModeTip: String, currentMouseMode: String ->
        "Pressed right mouse to exit, left to confirm, middle to switch to ${mouseModeTip} mode, current is ${currentMouseMode} mode"
    }

    override val concentrationUnit = "Concentration Unit"

    override val addSlice = "Add Slice"

    override val addSection = "Add Section"

    override val addPoint: String = "Add Point"

    override val addIsosurface = "Add Isosurface"

    override val clearData: String = "Clear Data"

    override val clearOptions = "Clear Options"

    override val temperatureUnit = "Temperature Unit"

    override val fire: String = "Fire"

    override val fireBrightness = "Fire Brightness"

    override val fireRendering = "Fire Rendering"

    override val fireNumericalSimulationSystem = "Fire Numerical Simulation System"

    // The text says Flame while the property name says fire. Code refers to the entry by its
    // property name, so the text can be reworded without touching callers.
    override val addFireColorMapToSmokeColor = "Add Flame Color Map to Smoke Color"

    override val fireColor = "Fire Color"

    override val point = "Point"

    override val clickAndDragToPanView = "Click and Drag to Pan View"

    override val pointCoordinates: String = "Point Coordinates"

    override val smokeOpacity: String = "Smoke Opacity"

    override val smokeColor: String = "Smoke Color"

    override val smokeDeterminesFireTransparency: String = "Smoke Determines Fire Transparency"

    override val specialThanks: String = "Special Thanks"

    override val realityRendering: String = "Reality Rendering"

    override val userManual: String = "User Manual"

    override val userGuide: String = "User Guide"

    override val methanol: String = "Methanol"

    override val whiteBackground: String = "White Background"

    override val vectorSlice: String = "Vector Slice"

    override val zhixingGeometry: String = "Zhixing Geometry"

    override val ok: String = "OK"

    override val confirm: String = "Confirm"

    override val example: String = "Example"

    override val socialUsage = "Social Usage"

    override val socialDistance = "Social Distance"

    override val socialLinkage = "Social Linkage"

    override val zhuRongGeometry: String = "Zhu Rong Geometry"

    override val zhuRongViewerTips: String = "ZhuRongViewer Tips"

    override val zhiXingViewerTips: String = "ZhiXingViewer Tips"

    override val disabledState: String = "Disabled State"

    override val firstPersonRoaming: String = "First-Person Roaming"

    override val isosurface: String = "Isosurface"

    override val particles: String = "Particles"

    // This is sentence-case text with no trailing period, unlike the title-case labels around it.
    // Each string is shown exactly as written, so differences in capitalization and punctuation
    // reach the user.
    override val theSystemCannotFindTheFileSpecified: String = "The system cannot find the file specified"

    override val wireframeRendering = "Wireframe Rendering"

    override val drawALabel = "Draw a Label"

    override val drawALinearDimension = "Draw a Linear Dimension"

    override val edit: String = "Edit"

    override val editOverallTimeSettings = "Edit Overall Time Settings"

    override val editSectionProperties = "Edit Section Properties"

    override val editFloorSettings = "Edit Floor Settings"

    override val zoomBox = "Zoom Box"

    override val mesh: String = "Mesh"

    override val custom: String = "Custom"

    override val colorSource: String = "Color Source"

    override val colorMap: String = "Color Map"

    override val featherThreshold: String = "Feather Threshold"

    override val crop: String = "Crop"

    override val viewPoint = "View Point"

    override val view: String = "View"

    override val calculateOccupantPath = "Calculate Occupant Path"

    override val calculatePath: String = "Calculate Path"

    override val setAsActive = "Set as Active"

    override val setAsInactive = "Set as Inactive"

    override val noWritePermissionPleaseReselect = "No write permission at the file location, please reselect"

    override val noReadPermissionPleaseReselect = "No read permission for the file, please reselect"

    override val pleaseEnterTheCorrectWallHeight: String = "Please enter the correct wall height"

    override val pleaseEnterTheCorrectNumberOfFloors: String = "Please enter the correct number of floors"

    override val pleaseEnterTheCorrectFloorSpacing: String = "Please enter the correct floor spacing"

    override val readInformation = "Read Information"

    override val massFractionUnit: String = "Mass Fraction Unit"

    override val walkway: String = "Walkway"

    override val contour: String = "Contour"

    override val contourType = "Contour Type"

    override val wheelchair: String = "Wheelchair"

    // The three title lambdas further below build headings that include actual values, while these
    // three are fixed names for the kinds of plane input.
    override val axisAligned: String = "Axis-aligned"

    override val pointAndNormal: String = "Point+Normal"

    override val threePoints: String = "3 points"

    // The lambda adds the parentheses itself, so callers pass the coordinate lists without them:
    // ("1, 2, 3", "0, 0, 1") yields "Point = (1, 2, 3) Normal = (0, 0, 1)". The arguments are
    // already strings, so separators and precision are left entirely to the caller.
    override val pointAndNormalTitle = { point: String, normal: String ->
        "Point = (${point}) Normal = (${normal})"
    }

    // Wraps a caller-formatted equation in "Plane = (...)". For "x - 2 = 0" the result is "Plane =
    // (x - 2 = 0)", and an empty argument still produces the prefix with empty parentheses.
    override val planeEquationTitle = { equation: String ->
        "Plane = (${equation})"
    }

    // All three points arrive as one preformatted string, so the lambda neither knows nor checks
    // how many points it holds. For example, "0,0,0; 1,0,0; 0,1,0" becomes "Three Points = (0,0,0;
    // 1,0,0; 0,1,0)".
    override val threePointsTitle = { points: String ->
        "Three Points = (${points})"
    }

    override val speed = "Speed"

    override val typeThatObscureSmoke = "Type that obscure smoke"

    override val radiation = "Radiation"

    // These four validation messages are fixed text with no placeholders, so neither the entered
    // value nor the current bound appears in them. A caller that wants those numbers shown has to
    // add them separately.
    override val theEnteredMaximumCannotBeGreaterThanTheCurrentMinimum = "The entered maximum cannot be greater than the current minimum"

    override val theEnteredMinimumCannotBeGreaterThanTheCurrentMaximum = "The entered minimum cannot be greater than the current maximum"

    override val theEnteredHiddenDataCannotBeGreaterThanTheCurrentData = "The entered hidden data cannot be greater than the current data"

    override val theEnteredHiddenDataCannotBeLessThanTheCurrentData = "The entered hidden data cannot be less than the current data"

    override val boundary = "Boundary"

    override val boundaryInformation: String = "Boundary Information"

    override val filter: String = "Filter"

    override val exit = "Exit"

    override val selectALocationToSaveFile = "Select a location to save file"

    override val selectObjects = "Select Objects"

    override val selectFileToLoad = "Select file to load"

    override val selectColor = "Select Color"

    override val perspectiveView: String = "Perspective View"

    override val colorScheme: String = "Color Scheme"

    override val rename = "Rename"

    override val repeat = "Repeat"

    override val repeatedLoadingThisMethodIsOnlyCalledOnce = "Repeated loading, this method is only called once"

    override val resetSelectedObjects = "Reset selected objects"

    override val resetView = "Reset view"

    override val retry = "Retry"

    override val incorrectFileType = "Incorrect file type"

    override val hide: String = "Hide"

    override val hideAbove = "Hide Above"

    override val hideBelow = "Hide Below"

    override val displayNavigationMeshOnTop = "Display navigation mesh on top"

    override val preset: String = "Preset"

    override val color: String = "Color"

    override val numberOfColors = "Number of colors"

    override val blackBackground: String = "Black background"

    override val default: String = "Default"

    override val mouseClickAndDragToDrawZoomBox = "Mouse click and drag to draw zoom box"

    override val smoke3dProperties: String = "Smoke3D Properties"

    override val minX: String = "Min X"

    override val minY: String = "Min Y"

    override val minZ: String = "Min Z"

    override val maxX: String = "Max X"

    override val maxY: String = "Max Y"

    override val maxZ: String = "Max Z"

    override val separatorLine: String = "Separator Line"

    // The text "ZR Geometry" differs from the longer zhuRongGeometry entry above. The two members
    // are distinct, so choosing one over the other changes what the user sees.
    override val labelMatchZrGeometry = "ZR Geometry"
    override val smvDefault = "SmokeView Default"

    // In these color-map names the arrows are literal "->" characters in the text, not formatting
    // markup, so they display exactly as typed.
    override val fireLineLevelSet = "Fire line(level set)"
    override val blueToGreenToRed = "Blue->Green->Red"
    override val blueToRedSplit = "Blue->Red Split"
    override val yellowToRed = "Yellow->Red"
    override val blackToWhite = "Black->White"
    override val redToYellow = "Red->Yellow"
    override val zhixingIns = "ZhiXingINS"

    override val allSupportedType: String = "All Supported Type"

    // These file-type names use a lowercase extension followed by "File". csvFile further below is
    // fully lowercase ("csv file"), so the two styles appear differently on screen.
    override val zsmvFile = "zsmv File"

    override val zpfrFile = "zpfr File"

    override val smvFile = "smv File"

    override val zxrFile = "zxr File"

    // The embedded \n splits the message into two lines in any text component that honors line
    // breaks. In a single-line component, the result depends on how that component handles a
    // newline character.
    override val licenseInitFailedWithNotFound = "License initialization failed\nProduct license not found"

    override val exitedCount = "Exited Count"

    override val plane: String = "Plane"

    override val axis: String = "Axis"

    override val showSkybox = "Show Skybox"

    // This text is identical to playerStateDefaultHint below but is held in a separate property.
    // Editing one leaves the other unchanged, so both must be edited to keep them matching.
    override val selectObjectsDes = "Click to select, left-click and drag to select multiple items, middle-click and drag to pan, right-click and drag to rotate."

    // The speed factor 1.000 is part of the fixed text rather than a lambda parameter, so the
    // string reads the same whatever factor is in use. The bracketed letters name keys literally.
    override val firstPersonRoamingDes = "Movement speed factor: 1.000 (Ctrl + scroll mouse wheel to change speed), click and drag to view, [W][S][A][D] move forward, backward, left, and right, spacebar move up, [C] move down."

    override val zoomInOrOutDes = "Click and drag to zoom in/out."

    override val orbit3d = "3D Orbit Navigation"

    override val fdsPreference = "FDS Preference"
    // The unit is written with a caret as plain characters, "Occ/m^2", so it renders as typed and
    // not as a superscript.
    override val densityUnit: String = "Occ/m^2"
    override val immediately: String = "immediately"
    override val integrate: String = "integrate"
    override val loadCsvFiles = "load CSV Files"
    override val unloadFdsResults = "Unload FDS Results"
    // These two labels name the two time-offset forms, seconds and an hh:mm:ss pattern. The
    // pattern here is plain text inside the string and is not interpreted by this object.
    override val timeOffsetAsSecond = "time offset as Second"
    override val timeOffsetAsHhMmSs = "time offset as hh:mm:ss"
    override val dateAndTime = "date/time"

    override val show3dZxDoors = "Show 3D ZX Doors"
    // Inserts the caller's text after "Loading File " with no quoting or trimming. For example,
    // "run1.zsmv" gives "Loading File run1.zsmv", and a full path would appear in full.
    override val loadingFile = {file: String -> "Loading File $file"}
    override val saveFileNow = "Save File Now?"
    // Each rounded label differs from its plain counterpart only by the "(rounded)" suffix.
    // customDes repeats the text of custom above, though the two are separate members.
    override val percentileRoundedDes: String = "Percentile(rounded)"
    override val percentileDes: String = "Percentile"
    override val globalRoundedDes: String = "Global(rounded)"
    override val globalDes: String = "Global"
    override val customDes: String = "Custom"
    override val csvFile = "csv file"
    // Neither save-failure message includes a file name or a cause, so any detail the user needs
    // has to be shown alongside.
    override val saveFailedCannotAccess = "Save failed, the selected file cannot be access."
    override val saveFailedPleaseRetry = "Save failed, please try again."
    override val fdsResults = "FDS Results"
    override val fdsActual = "FDS Actual"
    override val fdsRequested = "FDS Requested"
    override val viewCsv = "View csv"
    override val smoke3d = "3D Smoke"
    override val framerate = "framerate"
    override val playerStateDefaultHint = "Click to select, left-click and drag to select multiple items, middle-click and drag to pan, right-click and drag to rotate."
    // The quality note sits in parentheses inside the label with no space before it, the same
    // style as the percentile and global labels above.
    override val samplingFactor: String = "Sampling Factor(Quality)"
    override val fiftyPercentTransparencyDistance = "50% Transparency Distance"
    override val minimumHrrpuv = "Minimum HRRPUV"
    override val maximumHrrpuv = "Maximum HRRPUV"
    override val hrrpuvCutoff = "HRRPUV Cutoff"
    override val cloudAnalysis = "Cloud Analysis"
    override val uploadLocalModel = "Upload local model"
    // The trailing ellipsis is part of the text for both the online and local entries, while
    // online and onlineActivation below omit it. Each wording is a separate member.
    override val onlineActive = "Online..."
    override val localActive = "Local..."
    override val online = "Online"
    override val onlineActivation = "Online activation"
    override val requestFreeTrial = "Request Free Trial"
    override val bindKey = "Bind Key"
    // The .lic extension appears here only as display text. Nothing in this object restricts or
    // checks file types.
    override val licDescription = "license file (.lic)"
    override val server = "Server"
    override val licenseFile = "License file"
    override val licenseServer = "License server"
    override val accountLicense = "Account License"
    override val license = "License"
    override val licenseLocation = "License location"
    override val licenseInformation = "License information"
    override val computerInformation = "Computer information"
    override val licenseManagement = "License management"
    override val port = "Port"
    override val pleaseEnterPortNumber = "Please enter port number"
    override val pleaseEnterSerialNumber = "Please enter serial number"
    override val status = "Status"
    override val activationTime = "Activation time"
    override val expirationTime = "Expiration time"
    override val details = "Details"
    override val close = "Close"

    // Every entry is marked override, so a new member added here compiles only if ResultStrings
    // declares it. A member that ResultStrings declares without a default must be supplied by this
    // object, or the object fails to compile.
    override val location = "Location"
    override val activate = "Activate"
}
