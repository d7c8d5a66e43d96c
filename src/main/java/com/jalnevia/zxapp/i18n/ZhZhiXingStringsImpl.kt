/*
 * Supplies one complete set of interface strings in two ways: every plain label is a read-only
 * property filled from the constructor, while each message that takes arguments is a lambda
 * defined in the class body that passes a fixed pattern to String.format. Callers read a label as
 * a property and call a formatter like a function, for example deleteConfirmTips(3, 1). Nothing
 * changes after construction. Each lambda is built once per instance and uses only its own
 * parameters. Each pattern holds exactly as many placeholders as its lambda passes arguments, so
 * Formatter never runs short of values.
 */
package com.jalnevia.zxapp.i18n

// Simplified Chinese implementation of ZhiXingStrings: plain labels plus formatters for the
// localized messages that take arguments.
class ZhZhiXingStringsImpl(
    override val generic: String,
    override val normalMode: String,
    override val threeDModel: String,
    override val riser: String,
    override val totalRise: String,
    override val treadRise: String,
    override val moveUp: String,
    override val next: String,
    override val dischargeFloor: String,
    override val moveDown: String,
    override val waitInPlaceWithoutCollision: String,
    override val unsupportedFormat: String,
    override val fileNotSupported: String,
    override val opacity: String,
    override val distanceToAssistants: String,
    override val critical: String,
    override val productDescription: String,
    override val person: String,
    override val people: String,
    override val occupant: String,
    override val occupantPosition: String,
    override val occupantOffset: String,
    override val occupantAnimation: String,
    override val occupantAssistingThisTeam: String,
    override val occupantName: String,
    override val objectNameLabel: String,
    override val customPriority: String,
    override val customMovementSpeed: String,
    override val showOccupant: String,
    override val numberOfOccupants: String,
    override val occupantTarget: String,
    override val occupantTargetInUse: String,
    override val occupantTargetReplaceTip: String,
    override val peopleBehaviorSimulationSystem: String,
    override val occupantSource: String,
    override val showNonZeroRowsOnly: String,
    override val fromList: String,
    override val extractRoomsFromImportedGeometry: String,
    override val fromRoom: String,
    override val detachFromAssistants: String,
    override val byTime: String,
    override val fromRectangle: String,
    override val fromTable: String,
    override val fromDoor: String,
    override val any: String,
    override val standAnywhere: String,
    override val priority: String,
    override val priorityPreference: String,
    override val priorityLevel: String,
    override val position: String,
    override val residential: String,
    override val useCalculatedFlowRate: String,
    override val save: String,
    override val savingFile: String,
    override val fileSavedSuccessfully: String,
    override val savingModel: String,
    override val value: String,
    override val inclineAngle: String,
    override val selectAll: String,
    override val all: String,
    override val institutionalSleeping: String,
    override val institutionalInpatient: String,
    override val institutionalOutpatient: String,
    override val tolerance: String,
    override val about: String,
    override val aboutUs: String,
    override val close: String,
    override val closePolygon: String,
    override val closeDelay: String,
    override val reduceDiameterToResolveCongestion: String,
    override val reduceDiameterToPassThroughNarrowGeometry: String,
    override val geometryCorrection: String,
    override val exit: String,
    override val switchToFront: String,
    override val switchToRight: String,
    override val switchToBack: String,
    override val switchToLeft: String,
    override val switchToBottom: String,
    override val switchToPerspectiveView: String,
    override val switchToTop: String,
    override val create: String,
    override val createOccupantSource: String,
    override val createThickWall: String,
    override val createPolygonalRoom: String,
    override val createRamp: String,
    override val createStairs: String,
    override val createElevator: String,
    override val createRectangularRoom: String,
    override val createDoor: String,
    override val initialValue: String,
    override val initialDelay: String,
    override val initialOrient: String,
    override val initialOrientation: String,
    override val initialFloor: String,
    override val delete: String,
    override val deleteExistingAction: String,
    override val toANewModel: String,
    override val toCurrentModel: String,
    override val expirationTime: String,
    override val arrivalRadius: String,
    override val cut: String,
    override val copyAsDuplicate: String,
    override val load: String,
    override val acceleration: String,
    override val action: String,
    override val includeDirectionalData: String,
    override val area: String,
    override val unit: String,
    override val oneWay: String,
    override val thickWall: String,
    override val thickness: String,
    override val parametricRandomCopyObject: String,
    override val doubleLayer: String,
    override val cancel: String,
    override val cancelSave: String,
    override val cancelPolygon: String,
    override val onlyShowOccupantsWhoRequestAssistanceFromThisTeam: String,
    override val visibility: String,
    override val stepCount: String,
    override val standRight: String,
    override val mergeIdenticalMaterials: String,
    override val multipleRoomsOnSameFloor: String,
    override val name: String,
    override val no: String,
    override val enableForcedSeparation: String,
    override val callDistance: String,
    override val mercantileStorage: String,
    override val mercantilePublicOther: String,
    override val mercantileGrade: String,
    override val businessGross: String,
    override val team: String,
    override val libraryStacks: String,
    override val libraryReadingRoom: String,
    override val cylinder: String,
    override val disk: String,
    override val specifyInTheListBelow: String,
    override val uniformDistribution: String,
    override val uniform: String,
    override val basedOn: String,
    override val addOccupantsToBeAssisted: String,
    override val copy: String,
    override val copyMode: String,
    override val polygon: String,
    override val polygonalRoom: String,
    override val complete: String,
    override val solidRendering: String,
    override val courtrooms: String,
    override val clientPriority: String,
    override val capacity: String,
    override val width: String,
    override val density: String,
    override val lognormal: String,
    override val objects: String,
    override val objectGrouping: String,
    override val import: String,
    override val importGeometry: String,
    override val importObjects: String,
    override val importModel: String,
    override val resortExistingEgressComponentsToNewFloor: String,
    override val levelData: String,
    override val show: String,
    override val showLegend: String,
    override val showAll: String,
    override val showAllObjects: String,
    override val showSelectedObjects: String,
    override val showSummaryFile: String,
    override val profile: String,
    override val profileDistributionSettings: String,
    override val industrialGross: String,
    override val toolParameters: String,
    override val toolMode: String,
    override val standLeft: String,
    override val confirmed: String,
    override val usagePeriodExceeded: String,
    override val placement: String,
    override val waitInPlaceWithCollision: String,
    override val solidWithOutline: String,
    override val realityWithOutline: String,
    override val help: String,
    override val distributeEvenly: String,
    override val bottomFloor: String,
    override val bottomDoor: String,
    override val delay: String,
    override val building: String,
    override val openCloseTime: String,
    override val startSimulation: String,
    override val forcedFlowRate: String,
    override val currentProject: String,
    override val currentColor: String,
    override val shape: String,
    override val mustHaveAtLeastOneOccupantProfile: String,
    override val mustHaveAtLeastOneAssistedEvacuationTeam: String,
    override val mustHaveAtLeastOneBehavior: String,
    override val mustHaveAtLeastOneVehicleShape: String,
    override val totalDistribution: String,
    override val alwaysUseMaximumFlowRate: String,
    override val totalLength: String,
    override val constant: String,
    override val whereDoYouWantToImportTo: String,
    override val fileReplacedSuccessfully: String,
    override val room: String,
    override val roomUsage: String,
    override val allSupportedFiles: String,
    override val noFileAtSelectedLocationPleaseReselect: String,
    override val numberOfOccupantsInSelectedRoom: String,
    override val selectedDirectionCannotFormAValidElevator: String,
    override val flowRateOfSelectedDoor: String,
    override val manual: String,
    override val open: String,
    override val openDelay: String,
    override val openFile: String,
    override val creaseAngle: String,
    override val byType: String,
    override val detectionDevice: String,
    override val acceptedProperties: String,
    override val description: String,
    override val extract: String,
    override val extractGeometry: String,
    override val extractRoom: String,
    override val tips: String,
    override val tipsMessage: String,
    override val insert: String,
    override val search: String,
    override val undo: String,
    override val changeProfile: String,
    override val changeBehavior: String,
    override val abandonOccupantTargets: String,
    override val assistedEvacuationTeam: String,
    override val assistedEvacuationTeamInUse: String,
    override val assistedEvacuationTeamReplaceTip: String,
    override val whereShouldTheDataBeImported: String,
    override val dataValidationFailed: String,
    override val count: String,
    override val file: String,
    override val ramp: String,
    override val inclineSlope: String,
    override val new: String,
    override val createANewProject: String,
    override val newOccupant: String,
    override val newProfile: String,
    override val newRoom: String,
    override val newAssistedEvacuationTeam: String,
    override val newFloor: String,
    override val newRectangularRoom: String,
    override val newBehavior: String,
    override val newVehicleShape: String,
    override val newDoor: String,
    override val newProject: String,
    override val orientation: String,
    override val rotate: String,
    override val rotateObjects: String,
    override val none: String,
    override val untitled: String,
    override val cannotSaveNoCorrespondingVersionFileConstructor: String,
    override val cannotDeleteRootNode: String,
    override val unlimited: String,
    override val time: String,
    override val timeOffset: String,
    override val timeInterval: String,
    override val timeIntervalSize: String,
    override val timeLimit: String,
    override val yes: String,
    override val saveCurrentProject: String,
    override val showGroupLabels: String,
    override val pause: String,
    override val curveQuality: String,
    override val lower: String,
    override val more: String,
    override val updateInterval: String,
    override val higher: String,
    override val lastOut: String,
    override val lastOutName: String,
    override val lastOutTime: String,
    override val maximumSlope: String,
    override val maximumWidth: String,
    override val maximumRoomDensity: String,
    override val maximumDepth: String,
    override val maxSpeed: String,
    override val maximumSpeedRadiation: String,
    override val maximumHeight: String,
    override val minimumWidth: String,
    override val minimumFlowrateFactor: String,
    override val minimumDiameter: String,
    override val minimumSpeedFactor: String,
    override val nearest: String,
    override val validInlet: String,
    override val realityRendering: String,
    override val server: String,
    override val unknownError: String,
    override val mechanicalOrStorage: String,
    override val material: String,
    override val viewRoomUsage: String,
    override val viewTimeHistoryDataGraph: String,
    override val standardDeviation: String,
    override val floor: String,
    override val floorPriority: String,
    override val stair: String,
    override val stairAndRampInformation: String,
    override val floorHeight: String,
    override val summeryGenerationError: String,
    override val model: String,
    override val modelSchematic: String,
    override val modelBoundaryPreview: String,
    override val modelErrorTips: String,
    override val modelWidth: String,
    override val modelHeight: String,
    override val modelDepth: String,
    override val mode: String,
    override val simulation: String,
    override val simulationParameters: String,
    override val simulationTime: String,
    override val simulationDataFileSavePath: String,
    override val savePath: String,
    override val simulationModelRequiresAtLeastOneExit: String,
    override val simulationModelRequiresAtLeastOneRoom: String,
    override val simulationEnd: String,
    override val simulationCancelled: String,
    override val normalTolerance: String,
    override val normal: String,
    override val level: String,
    override val noChange: String,
    override val noCorrespondingVersionFileParser: String,
    override val noLicense: String,
    override val criticalLevelMustBeFixedToContinueRunning: String,
    override val activeFloorCannotBeDeleted: String,
    override val flowRate: String,
    override val flowRateUnit: String,
    override val add: String,
    override val addABlankRectangleToMaskLowerFloors: String,
    override val addOccupant: String,
    override val addOccupantToRegion: String,
    override val addOccupantToRoom: String,
    override val addOccupantTarget: String,
    override val addOccupantSource: String,
    override val addAction: String,
    override val addPoint: String,
    override val clearAll: String,
    override val clear: String,
    override val clearOptions: String,
    override val activate: String,
    override val activationTime: String,
    override val lighting: String,
    override val specificFlow: String,
    override val characteristics: String,
    override val status: String,
    override val sphere: String,
    override val generatingNavigationMesh: String,
    override val userManual: String,
    override val elevator: String,
    override val elevatorGeometry: String,
    override val elevatorBounds: String,
    override val elevatorName: String,
    override val elevatorTime: String,
    override val elevatorType: String,
    override val targetFloor: String,
    override val escalator: String,
    override val diameter: String,
    override val directSave: String,
    override val rectangularRoom: String,
    override val ok: String,
    override val apply: String,
    override val confirm: String,
    override val collisionHandling: String,
    override val disabledState: String,
    override val discrete: String,
    override val move: String,
    override val movement: String,
    override val moveObjects: String,
    override val travelDirection: String,
    override val moveMode: String,
    override val moveGroupTemplate: String,
    override val remove: String,
    override val removeOccupant: String,
    override val empty: String,
    override val spatial: String,
    override val port: String,
    override val firstIn: String,
    override val waitUntil: String,
    override val waitUntilNextPeriodicTime: String,
    override val waitUntilNextScheduledTime: String,
    override val waitUntilTime: String,
    override val waitUntilASpecificTime: String,
    override val wait: String,
    override val waitUntilSimulationEnd: String,
    override val waitForAssistance: String,
    override val waitMode: String,
    override val waitingSpaces: String,
    override val type: String,
    override val paste: String,
    override val red: String,
    override val wireframeRendering: String,
    override val component: String,
    override val sortIntoFloors: String,
    override val collectAgainAfterEnd: String,
    override val result: String,
    override val resultFileSavePath: String,
    override val statisticsCollectionError: String,
    override val continueStr: String,
    override val general: String,
    override val green: String,
    override val edit: String,
    override val reductionFactor: String,
    override val autoSortEgressComponents: String,
    override val automaticallyCreateFloors: String,
    override val autoCorrectInvertedPolygons: String,
    override val custom: String,
    override val nodeLocked: String,
    override val blue: String,
    override val thinWall: String,
    override val behavior: String,
    override val behaviorProportionSettings: String,
    override val behaviorMode: String,
    override val occupantRescuePriority: String,
    override val view: String,
    override val angle: String,
    override val warning: String,
    override val scheduled: String,
    override val licenseFile: String,
    override val licenseServer: String,
    override val accountLicense: String,
    override val license: String,
    override val checkingLicense: String,
    override val licenseManagement: String,
    override val settings: String,
    override val setAsActiveFloor: String,
    override val whatIsTheLengthUnitOfThisFile: String,
    override val details: String,
    override val pleaseNoteTheFollowingErrorsInTheCurrentModel: String,
    override val pleaseSelectAtLeastOne3dModel: String,
    override val pleaseEnterSerialNumber: String,
    override val failedToReadFilePleaseReselectAndTryAgain: String,
    override val accountActivationMainInterface: String,
    override val walk: String,
    override val movingWalkway: String,
    override val distancePreference: String,
    override val path: String,
    override val tread: String,
    override val parkingGarage: String,
    override val vehicle: String,
    override val goToOccupantTargets: String,
    override val goToExits: String,
    override val goToRooms: String,
    override val goToElevator: String,
    override val goToWaypoint: String,
    override val goToRefugeRooms: String,
    override val wheelchair: String,
    override val axisAligned: String,
    override val vehicleShape: String,
    override val enterFloorPosition: String,
    override val output: String,
    override val boundaryLayer: String,
    override val run: String,
    override val totalRun: String,
    override val runSimulation: String,
    override val runZhixingSimulation: String,
    override val treadRun: String,
    override val back: String,
    override val enterAnyExit: String,
    override val selectedColor: String,
    override val select: String,
    override val selectALocationToSaveCurrentlyEditedDataFile: String,
    override val selectALocationToSaveFile: String,
    override val selectAbove: String,
    override val selectFront: String,
    override val selectRoom: String,
    override val selectOccupantToAdded: String,
    override val selectFileToLoad: String,
    override val selectPath: String,
    override val selectDoor: String,
    override val selectColor: String,
    override val passingDensity: String,
    override val byRoomType: String,
    override val byValue: String,
    override val speed: String,
    override val speedModifier: String,
    override val avoidOthers: String,
    override val refugeArea: String,
    override val refugeRoom: String,
    override val redo: String,
    override val rename: String,
    override val rebuild: String,
    override val resetAllObjectViews: String,
    override val reset: String,
    override val resetView: String,
    override val error: String,
    override val errorTips: String,
    override val errorLevel: String,
    override val mirror: String,
    override val mirrorObjects: String,
    override val length: String,
    override val door: String,
    override val doorFlowRate: String,
    override val additionalInformation: String,
    override val limitDoorFlowRate: String,
    override val speedLimit: String,
    override val randomDistribution: String,
    override val hide: String,
    override val hideSelectedObjects: String,
    override val obstruction: String,
    override val assemblyUnconcentrated: String,
    override val assemblyConcentrated: String,
    override val requireAssistanceToMove: String,
    override val topFloor: String,
    override val topDoor: String,
    override val preload: String,
    override val color: String,
    override val nominalLoad: String,
    override val restaurant: String,
    override val highDensityFlowRate: String,
    override val height: String,
    override val advanced: String,
    override val default: String,
    override val defaultGroup: String,
    override val defaultProfile: String,
    override val defaultBed: String,
    override val defaultFloor: String,
    override val defaultWheelchair: String,
    override val defaultTeam: String,
    override val newStair: String,
    override val newRamp: String,
    override val moveOrCopyObjects: String,
    override val rotateOrCopyObjects: String,
    override val mirrorOrCopyObjects: String,
    override val min: String,
    override val max: String,
    override val oneModelUnit: String,
    override val detectedGeometryType: String,
    override val geometryBoundsMinimum: String,
    override val moveGeometryToOrigin: String,
    override val geometryOffset: String,
    override val flattenSoGeometryLiesInOnePlane: String,
    override val nurbGridlines: String,
    override val location: String,
    override val onlineActive: String,
    override val localActive: String,
    override val online: String,
    override val onlineActivation: String,
    override val requestFreeTrial: String,
    override val bindKey: String,
    override val licDescription: String,
    override val zrDescription: String,
    override val zxDescription: String,
    override val theTotalProfileDistributionMustAddToHundredPercentage: String,
    override val theTotalBehaviourDistributionMustAddToHundredPercentage: String,
    override val theTotalDistributionMustAddToHundredPercentage: String,
    override val occupantRootName: String,
    override val behaviorRootName: String,
    override val floorRootName: String,
    override val assistedEvacuationTeamRootName: String,
    override val occupantTargetRootName: String,
    override val occupantProfileRootName: String,
    override val occupantSourceRootName: String,
    override val importedGeomRootName: String,
    override val elevatorRootName: String,
    override val vehicleShapeRootName: String,
    override val xAxis: String,
    override val yAxis: String,
    override val zAxis: String,
    override val zPlane: String,
    override val xBounds: String,
    override val yBounds: String,
    override val zBounds: String,
    override val readPthFailedBecauseUnknownVersion: String,
    override val scale: String,
    override val mean: String,
    override val stdDev: String,
    override val triggerSusceptibilitySeeking: String,
    override val triggerSusceptibilityWaiting: String,
    override val saveFileNow: String,
    override val runOverrideConfirm: String,
    override val ifcDescription: String,
    override val dwgDescription: String,
    override val pthDescription: String,
    override val csvDescription: String,
    override val readingFile: String,
    override val twoDResults: String,
    override val threeDResults: String,
    override val showTwoDResults: String,
    override val showThreeDResults: String,
    override val siUnit: String,
    override val siUnitDescription: String,
    override val enUnit: String,
    override val enUnitDescription: String,
    override val allElevators: String,
    override val selected: String,
    override val atLeastSelectOneElevator: String,
    override val atLeastSelectOneExit: String,
    override val atLeastSelectOneOccupantTarget: String,
    override val atLeastSelectOneRefugeRoom: String,
    override val atLeastSelectOneRoom: String,
    override val atLeastSelectOneAssistedEvacuationTeam: String,
    override val viewCsv: String,
    override val remainLabel: String,
    override val exitedLabel: String,
    override val quit: String,
    override val openCsvFailed: String,
    override val recentSelected: String,
    override val licenseLocation: String,
    override val licenseInformation: String,
    override val computerInformation: String,
    override val cloudAnalysis: String,
    override val viewOnlineModel: String,
    override val pleaseEnterPortNumber: String,
    override val replaceOfConflictingOccupantTarget: String,
    override val replaceOfConflictingAssistedEvacuationTeam: String,
    override val simTime: String,
    override val runTime: String,
    override val remainOccupants: String,
    override val totalOccupants: String,
    override val threeDOutputFrequently: String,
    override val csvOutputFrequently: String,
    override val importType: String,
    override val floatingLock: String,
    override val occupantProfile: String,
    override val illegalEntity: String,
    override val pickZFromScene: String,
    override val door1Width: String,
    override val door2Width: String,
    override val pickPoint: String,
    override val calcMethod: String,
    override val runType: String,
    override val straightRun: String,
    override val calcResult: String,
    override val stepRise: String,
    override val stepRun: String,
    override val assistants: String,
    override val assistOccupants: String,
    override val clients: String,
    override val occupantsRequestingAssistanceFromThisTeam: String,
    override val moveX: String,
    override val moveY: String,
    override val moveZ: String,
    override val rotateBaseX: String,
    override val rotateBaseY: String,
    override val rotateBaseZ: String,
    override val rotateAxisX: String,
    override val rotateAxisY: String,
    override val rotateAxisZ: String,
    override val floorCreationSorting: String,
    override val ignored: String,
    override val occupantUnit: String,
    override val addNew: String,
    override val disableRateLimitingNote: String,
    override val disableRateLimitingStr: String,
    override val totalTime: String,
    override val summaryTitle: String,
    override val minName: String,
    override val maxName: String,
    override val avgTitle: String,
    override val average: String,
    override val stdDevTitle: String,
    override val totalUse: String,
    override val flowAvg: String,
    override val allBehaviors: String,
    override val allProfiles: String,
    override val version: String,
    override val completionTimesForAllOccupants: String,
    override val completionTimesByBehavior: String,
    override val completionTimesByProfile: String,
    override val travelDistancesForAllOccupants: String,
    override val movementDistanceByBehavior: String,
    override val movementDistanceByProfile: String,
    override val triangle: String,
    override val startupTime: String,
    override val cpuTime: String,
) : ZhiXingStrings {

    /**
     * String.format here formats with the JVM default locale, so the %d counts in this class
     * follow that locale's digit conventions.
     */
    override val detectedLines: (Int) -> String = { count ->
        String.format("\u7EBF(%d \u68C0\u6D4B\u5230)", count)
    }

    // Same layout as detectedLines above: one fixed character, an ASCII "(", the count, a space,
    // fixed text and ")". Only the first character differs between the two patterns. The
    // parentheses are plain text to Formatter, so a count of 0 produces "(0 " followed by the
    // fixed text and ")". No special wording is chosen for zero or one. A negative Int is printed
    // with its minus sign, because the lambda does no range check.
    override val detectedFaces: (Int) -> String = { count ->
        String.format("\u8868\u9762(%d \u68C0\u6D4B\u5230)", count)
    }

    // fileName is placed at the very start of the message, and the fixed text follows with no
    // space, so a name of "a.pth" runs straight into the escaped characters. The ASCII comma and
    // question mark in the pattern are plain text, not format syntax. The %s argument is inserted
    // as it stands and is never read as a pattern, so a file name that contains "%" does not
    // disturb formatting.
    override val fileExistsSureReplace: (String) -> String = { fileName ->
        String.format("%s\u6587\u4EF6\u5DF2\u5B58\u5728,\u786E\u5B9A\u8981\u66FF\u6362\u5B83\u5417?", fileName)
    }

    /**
     * Placeholders are filled by position. The first %s takes newAction and the second takes
     * oldAction, so swapping the lambda parameters would swap the two names in the message.
     */
    override val newActionWillReplaceTo: (String, String) -> String = { newAction, oldAction ->
        String.format("\u65B0\u64CD\u4F5C\"%s\"\u5C06\u66FF\u6362\"%s\"", newAction, oldAction)
    }

    // target is appended directly after a fixed prefix with no separator, so any spacing the
    // caller wants must already be part of target. An empty target returns just the prefix. The
    // parameter is a non-null Kotlin String, so %s never receives null here and cannot print the
    // word "null". Because the prefix never changes, titles for different targets differ only in
    // their trailing text.
    override val goToWaypointTitle: (String) -> String = { target ->
        String.format("\u8F6C\u5230%s", target)
    }

    /**
     * There are two positional arguments: fileVersion fills the first %s and supportedVersion the
     * second. The one-argument variant below takes only supportedVersion.
     */
    override val readPthFailedBecauseNewVersion: (String, String) -> String = { fileVersion, supportedVersion ->
        String.format("\u8BFB\u53D6PTH\u6587\u4EF6\u5931\u8D25\uFF0C\u6B64\u6587\u4EF6\u7531%s\u7248\u672C\u521B\u5EFA\uFF0C\u5F53\u524D\u8F6F\u4EF6\u652F\u6301%s\u6216\u66F4\u65E9\u7248\u672C", fileVersion, supportedVersion)
    }

    // The pattern contains one %s, placed near the end and followed by fixed text, so
    // supportedVersion appears once inside the sentence. "PTH" is ASCII text in the pattern, not a
    // placeholder. The escaped full-width punctuation inside the literal is ordinary text to
    // Formatter. Only the version string changes between calls, so two failures that report the
    // same supported version produce identical messages.
    override val readPthFailedBecauseReadError: (String) -> String = { supportedVersion ->
        String.format("\u8BFB\u53D6PTH\u6587\u4EF6\u51FA\u9519\uFF0C\u7591\u4F3C\u6587\u4EF6\u5DF2\u635F\u574F\u6216\u4E0E\u5F53\u524D\u652F\u6301\u7248\u672C\u4E0D\u517C\u5BB9\u3002\u5F53\u524D\u8F6F\u4EF6\u652F\u6301%s\u6216\u66F4\u65E9\u7248\u672C", supportedVersion)
    }

    /**
     * Each operator string is inserted unchanged between the fixed labels, in order: firstOperator
     * first, then secondOperator. No spacing is added beyond what the pattern already contains.
     */
    override val normalValueTips: (String, String) -> String = { firstOperator, secondOperator ->
        String.format("\u8981\u6C42: \u6700\u5C0F\u503C %s \u5E73\u5747\u503C %s \u6700\u5927\u503C", firstOperator, secondOperator)
    }

    // This pattern is normalValueTips's pattern with its middle label and second placeholder
    // removed. The opening text, the colon, the first label and the last label match character for
    // character. The operator sits between two single spaces, so an operator of "<=" gives label,
    // space, "<=", space, label. An empty operator leaves two spaces side by side, because the
    // spaces come from the pattern.
    override val uniformValueTips: (String) -> String = { operator ->
        String.format("\u8981\u6C42: \u6700\u5C0F\u503C %s \u6700\u5927\u503C", operator)
    }

    /**
     * The name is prefixed directly to the fixed suffix with no separator. The door-2 variant
     * differs only in its final character.
     */
    override val doubleDoorBaseDoor1Name: (String) -> String = { name ->
        String.format("%s\u95F81", name)
    }

    // name comes first and is followed by one fixed character and the digit "2". Passing "A" to
    // this formatter and to doubleDoorBaseDoor1Name gives two results that share every character
    // except the last. The two door names built from one base name therefore never collide with
    // each other. They can still match a name created elsewhere, because this lambda checks
    // nothing for uniqueness.
    override val doubleDoorBaseDoor2Name: (String) -> String = { name ->
        String.format("%s\u95F82", name)
    }

    // name is appended after a fixed prefix with no separator. The parameter is a String, so a
    // caller that numbers floors must turn the number into text before the call, and "3" produces
    // the prefix followed by "3". The default-locale note on detectedLines does not apply here,
    // because %s inserts the text without touching any digits it contains.
    override val floorInitName: (String) -> String = { name ->
        String.format("\u697C\u5C42%s", name)
    }

    /**
     * objectCount fills the first %d and groupCount the second. Both must be Int, because %d
     * throws IllegalFormatConversionException on non-integral arguments.
     */
    override val deleteConfirmTips: (Int, Int) -> String = { objectCount, groupCount ->
        String.format("\u4F60\u662F\u5426\u786E\u5B9A\u79FB\u9664%d\u5BF9\u8C61(%d\u7EC4)", objectCount, groupCount)
    }

    // license is inserted in the middle of the sentence, right before an ASCII comma, with no
    // padding on either side. Whatever text the caller passes shows up unchanged, including an
    // empty string, which leaves the prefix directly against the comma. The message has no
    // placeholder for the file itself, so it reads the same for every file the current license
    // cannot open.
    override val theCurrentLicenseCannotOpenThisFile: (String) -> String = { license ->
        String.format("\u5F53\u524D\u6388\u6743\u4E3A%s,\u65E0\u6CD5\u6253\u5F00\u6B64\u6587\u4EF6", license)
    }

    // value is appended after a two-character prefix with no separator, so the displayed text is
    // exactly the prefix followed by value. Nothing in the lambda limits which strings are
    // accepted. An empty value returns the bare prefix. With the non-null String parameter, %s
    // cannot receive null, and it inserts the text verbatim.
    override val showPeopleAs: (String) -> String = { value ->
        String.format("\u5C55\u793A\u4E3A%s", value)
    }

    /**
     * total comes before selected in the output, for example (12, 3) shows 12 and then 3. The two
     * goTo*SelectedStatus formatters below use the same order.
     */
    override val goToExitsSelectedStatus: (Int, Int) -> String = { total, selected ->
        String.format("\u5168\u90E8\u51FA\u53E3 %d \u5DF2\u9009\u62E9 %d", total, selected)
    }

    // Built exactly like goToExitsSelectedStatus: a label, a space, total, a space, a second
    // label, a space, then selected. Only the first label's characters differ. Both counts are
    // printed as they are passed, so (40, 0) shows 40 and then 0, with no special empty-case
    // wording. The lambda does not check that selected is no larger than total, so (2, 5) prints
    // as given.
    override val goToOccTargetsSelectedStatus: (Int, Int) -> String = { total, selected ->
        String.format("\u5168\u90E8\u4EBA\u5458\u76EE\u6807 %d \u5DF2\u9009\u62E9 %d", total, selected)
    }

    // Shares the single-space layout of the other two goTo*SelectedStatus formatters, which keeps
    // the three status lines aligned in structure. Zero and negative values go through %d without
    // any check. The second label in all three patterns is the same run of escaped characters, so
    // only the leading label identifies which kind of item is being counted.
    override val goToRoomsSelectedStatus: (Int, Int) -> String = { total, selected ->
        String.format("\u5168\u90E8\u623F\u95F4 %d \u5DF2\u9009\u62E9 %d", total, selected)
    }

    // Unlike the status formatters, count sits between escaped characters with no spaces around
    // it. For example, 7 is inserted directly between the fixed text on each side. The same
    // wording is used for 1 and for any other number, because the pattern has no plural handling.
    // %d needs an integral argument, and the Int parameter always provides one.
    override val selectedOccupantTargetsReferencedByObjects: (Int) -> String = { count ->
        String.format("\u6240\u9009\u62E9\u7684\u4EBA\u5458\u76EE\u6807\u88AB%d\u5BF9\u8C61\u7684\u5F15\u7528", count)
    }

    // The ASCII parentheses in this pattern are plain text, because only % starts format syntax.
    // They appear in the output unchanged and do not group anything. count is the only argument
    // and fills the single %d in the middle of the sentence. Its placement matches the
    // occupant-target formatter just above, so the two messages differ only in the fixed text
    // before the parentheses' position.
    override val selectedAssistedEvacuationTeamsReferencedByObjects: (Int) -> String = { count ->
        String.format("\u6240\u9009\u62E9\u7684\u534F\u52A9\u758F\u6563\u961F(\u6551\u63F4\u961F)\u88AB%d\u5BF9\u8C61\u7684\u5F15\u7528", count)
    }

    // name is followed by one ASCII space and then fixed text, so the name is visually separated
    // from the rest of the message. The bracket-wrapped validation messages below use a different
    // style, and this one has no brackets. An empty name leaves the message starting with that
    // space. The lambda passes name verbatim, and Formatter inserts it without escaping.
    override val behaviourMustHaveEndAction: (String) -> String = { name ->
        String.format("%s \u5B8C\u6574\u884C\u4E3A\u5FC5\u987B\u6709\u7ED3\u675F\u884C\u4E3A\u52A8\u4F5C", name)
    }

    // The name is wrapped in ASCII square brackets, which Formatter treats as plain text, so an
    // empty name produces "[]" in the message. The fixed text after the bracket differs from
    // doorMustConnectWithTwoRoom in exactly one escaped character. Changing the wording of either
    // message does not affect the other, because each lambda holds its own literal.
    override val doorMustConnectWithOneRoom: (String) -> String = { name ->
        String.format("\u95E8[%s]\u5FC5\u987B\u548C\u4E00\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    // The text after "]" is identical to the text after "]" in rampMustConnectWithTwoRoom and
    // stairMustConnectWithTwoRoom. The three messages differ only in the characters before the
    // opening bracket. Each is still a separate literal, so editing one suffix leaves the other
    // two as they are. One argument fills the one %s.
    override val doorMustConnectWithTwoRoom: (String) -> String = { name ->
        String.format("\u95E8[%s]\u5FC5\u987B\u548C\u4E24\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    // Same bracket style as the door and ramp messages: a fixed prefix, "[", the name, "]", then
    // fixed text. The prefix here is the same run of escaped characters that begins
    // occupantUseWaitForAssistanceMustHavePolygonShape, so both messages open with the same label
    // before the bracketed name. Only the one %s is present, so the lambda passes exactly one
    // argument.
    override val occupantMustInRoom: (String) -> String = { name ->
        String.format("\u4EBA\u5458[%s]\u5FC5\u987B\u5728\u623F\u95F4\u91CC", name)
    }

    // The text after "]" is identical to the text after "]" in invalidStairConnect, and the prefix
    // before "[" matches the prefix in rampMustConnectWithTwoRoom. The two ramp messages therefore
    // share the same leading label and differ only after the bracketed name. The name is inserted
    // verbatim between the brackets.
    override val invalidRampConnect: (String) -> String = { name ->
        String.format("\u659C\u5761[%s]\u8FDE\u63A5\u4E0D\u5408\u6CD5", name)
    }

    // Built from the ramp prefix used in invalidRampConnect and the two-room suffix shared with
    // the door and stair messages. The result is a fixed prefix, the bracketed name and a fixed
    // suffix. A name that itself contains "]" appears as given, so the brackets in the output do
    // not reliably mark where the name ends.
    override val rampMustConnectWithTwoRoom: (String) -> String = { name ->
        String.format("\u659C\u5761[%s]\u5FC5\u987B\u548C\u4E24\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    // Mirrors invalidRampConnect. Only the characters before "[" differ, and everything after "]"
    // is the same escaped text. The prefix here is the same one used by
    // stairMustConnectWithTwoRoom, so the two stair messages are told apart only by their
    // suffixes.
    override val invalidStairConnect: (String) -> String = { name ->
        String.format("\u697C\u68AF[%s]\u8FDE\u63A5\u4E0D\u5408\u6CD5", name)
    }

    // This is the last of the bracketed two-room messages. It combines the stair prefix from
    // invalidStairConnect with the suffix that doorMustConnectWithTwoRoom and
    // rampMustConnectWithTwoRoom also use. Its single %s is filled by name, and no other
    // characters in the pattern are format syntax.
    override val stairMustConnectWithTwoRoom: (String) -> String = { name ->
        String.format("\u697C\u68AF[%s]\u5FC5\u987B\u548C\u4E24\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    /**
     * %% is the format escape for a literal percent sign, so the message ends in "100%". A single
     * % there would make String.format throw.
     */
    override val occupantSourceTotalBehaviourDistributionMustHundredPercentage: (String) -> String = { name ->
        String.format("\u4EBA\u6E90[%s]\u603B\u884C\u4E3A\u5360\u6BD4\u5FC5\u987B\u4E3A100%%", name)
    }

    // Same structure as the behaviour-distribution message above: a prefix, the bracketed name,
    // fixed text, then "100" and an escaped percent sign. The two patterns differ only in the
    // characters between "]" and "100". The escaped percent sign takes no argument, so name is the
    // only value consumed and the call passes exactly one.
    override val occupantSourceTotalProfileDistributionMustHundredPercentage: (String) -> String = { name ->
        String.format("\u4EBA\u6E90[%s]\u603B\u5C5E\u6027\u5360\u6BD4\u5FC5\u987B\u4E3A100%%", name)
    }

    /**
     * Here too, %% yields one literal "%" after 100, and name is the only argument consumed.
     */
    override val actionWaitTimeDiscreteMustLessThanHundredPercentage: (String) -> String = { name ->
        String.format("\u52A8\u4F5C[%s]\u7684\u79BB\u6563\u65F6\u95F4\u4E0D\u80FD\u8D85\u8FC7100%%", name)
    }

    // The name appears once, in ASCII brackets right after the opening label, and the rest of the
    // long message is fixed text. The pattern contains no % apart from the single %s, so no
    // escaping is needed here, unlike the percentage messages above. An empty name gives "[]", and
    // the fixed text that follows stays the same for every name.
    override val occupantUseWaitForAssistanceMustHavePolygonShape: (String) -> String = { name ->
        String.format("\u4EBA\u5458[%s]\u8BBE\u7F6E\u7B49\u5F85\u6551\u63F4\u884C\u4E3A\u4E4B\u524D\u5FC5\u987B\u5177\u6709\u591A\u8FB9\u5F62\u7684\u5F62\u72B6", name)
    }
}
