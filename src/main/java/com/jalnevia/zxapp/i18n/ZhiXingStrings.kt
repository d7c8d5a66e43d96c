/*
 * Declares, as one contract, every user-facing text the application reads, with no values of its
 * own. Every member is abstract, so a concrete implementation must supply each one. Most members
 * are read-only strings that need no input. A smaller set are function types that take counts or
 * strings and return a finished message, so the wording around those values is built by the
 * implementation rather than by the caller. Callers hold a reference of this interface type and
 * either read a property or invoke a function member. The interface itself declares no state and
 * requires no order of calls.
 */
package com.jalnevia.zxapp.i18n

/**
 * Localized UI texts. Function-typed members build a message from the given arguments.
 */
interface ZhiXingStrings {
    /**
     * Every property here is an abstract val with no initializer. An implementation may store a
     * fixed value or override it with a custom getter, which runs again on each read. Callers only
     * get read access through this type, although Kotlin lets an implementation override any of
     * these vals as a var.
     */
    val generic: String

    val normalMode: String
    val threeDModel: String
    val riser: String


    val totalRise: String
    val treadRise: String
    val moveUp: String
    val next: String
    val dischargeFloor: String
    val moveDown: String
    val waitInPlaceWithoutCollision: String
    val unsupportedFormat: String
    val fileNotSupported: String
    val opacity: String
    val distanceToAssistants: String
    val critical: String
    val productDescription: String

    /**
     * Singular and plural forms are separate members, and no member takes a count to choose
     * between them. Code that shows a number of occupants must therefore pick between person and
     * people itself.
     */
    val person: String
    val people: String
    val occupant: String
    val occupantPosition: String
    val occupantOffset: String
    val occupantAnimation: String
    val occupantAssistingThisTeam: String
    val occupantName: String
    val objectNameLabel: String
    val customPriority: String
    val customMovementSpeed: String
    val showOccupant: String

    val numberOfOccupants: String
    val occupantTarget: String
    val occupantTargetInUse: String
    val occupantTargetReplaceTip: String
    val peopleBehaviorSimulationSystem: String
    val occupantSource: String
    val showNonZeroRowsOnly: String
    val fromList: String
    val extractRoomsFromImportedGeometry: String
    val fromRoom: String
    val detachFromAssistants: String
    val byTime: String
    val fromRectangle: String
    val fromTable: String
    val fromDoor: String
    val any: String
    val standAnywhere: String
    val priority: String
    val priorityPreference: String
    val priorityLevel: String
    val position: String


    val residential: String
    val useCalculatedFlowRate: String
    val save: String
    val savingFile: String
    val fileSavedSuccessfully: String
    val savingModel: String

    val value: String
    val inclineAngle: String
    val selectAll: String
    val all: String
    val institutionalSleeping: String
    val institutionalInpatient: String
    val institutionalOutpatient: String
    val tolerance: String
    val about: String
    val aboutUs: String
    val close: String
    val closePolygon: String
    val closeDelay: String
    val reduceDiameterToResolveCongestion: String
    val reduceDiameterToPassThroughNarrowGeometry: String
    val geometryCorrection: String
    val exit: String
    val switchToFront: String
    val switchToRight: String
    val switchToBack: String
    val switchToLeft: String
    val switchToBottom: String
    val switchToPerspectiveView: String
    val switchToTop: String
    val create: String
    val createOccupantSource: String
    val createThickWall: String
    val createPolygonalRoom: String
    val createRamp: String
    val createStairs: String
    val createElevator: String
    val createRectangularRoom: String
    val createDoor: String
    val initialValue: String
    val initialDelay: String
    val initialOrient: String
    val initialOrientation: String

    val initialFloor: String

    val delete: String
    val deleteExistingAction: String
    val toANewModel: String
    val toCurrentModel: String
    val expirationTime: String

    val arrivalRadius:String
    val cut: String
    val copyAsDuplicate: String
    val load: String
    val acceleration: String
    val action: String
    val includeDirectionalData: String
    val area: String
    val unit: String
    val oneWay: String
    val thickWall: String
    val thickness: String
    val parametricRandomCopyObject: String
    val doubleLayer: String


    val cancel: String
    val cancelSave: String
    val cancelPolygon: String
    val onlyShowOccupantsWhoRequestAssistanceFromThisTeam: String

    val visibility: String
    val stepCount: String

    val standRight:String

    val mergeIdenticalMaterials: String
    val multipleRoomsOnSameFloor: String
    val name: String
    val no: String
    val enableForcedSeparation: String
    val callDistance: String
    val mercantileStorage: String
    val mercantilePublicOther: String
    val mercantileGrade: String
    val businessGross: String
    val team: String
    val libraryStacks: String
    val libraryReadingRoom: String
    val cylinder: String
    val disk: String
    val specifyInTheListBelow: String
    val uniformDistribution: String
    val uniform: String
    val basedOn: String
    val addOccupantsToBeAssisted: String
    val copy: String
    val copyMode: String
    val polygon: String
    val polygonalRoom: String
    val complete: String
    val solidRendering: String
    val courtrooms: String
    val clientPriority: String
    val capacity: String
    val width: String
    val density: String
    val lognormal: String
    val objects: String
    val objectGrouping: String
    /**
     * import is only a soft keyword in Kotlin, so it can serve as a property name without
     * backticks. The same holds for file and value elsewhere in this interface.
     */
    val import: String
    val importGeometry: String
    val importObjects: String
    val importModel: String
    val resortExistingEgressComponentsToNewFloor: String


    val levelData: String

    val show: String
    val showLegend: String
    val showAll: String
    val showAllObjects: String
    val showSelectedObjects: String
    val showSummaryFile: String


    val profile: String
    val profileDistributionSettings: String

    val industrialGross: String
    val toolParameters: String
    val toolMode: String
    val standLeft: String
    val confirmed: String
    val usagePeriodExceeded: String
    val placement: String
    val waitInPlaceWithCollision: String
    val solidWithOutline: String
    val realityWithOutline: String
    val help: String
    val distributeEvenly: String
    val bottomFloor: String
    val bottomDoor: String
    val delay: String
    val building: String
    val openCloseTime: String
    val startSimulation: String
    val forcedFlowRate: String
    val currentProject: String
    val currentColor: String
    val shape: String
    val mustHaveAtLeastOneOccupantProfile: String
    val mustHaveAtLeastOneAssistedEvacuationTeam: String
    val mustHaveAtLeastOneBehavior: String
    val mustHaveAtLeastOneVehicleShape: String
    val totalDistribution: String
    val alwaysUseMaximumFlowRate: String
    val totalLength: String
    val constant: String
    val whereDoYouWantToImportTo: String
    val fileReplacedSuccessfully: String
    val room: String
    val roomUsage: String

    val allSupportedFiles: String
    val noFileAtSelectedLocationPleaseReselect: String
    val numberOfOccupantsInSelectedRoom: String
    val selectedDirectionCannotFormAValidElevator: String
    val flowRateOfSelectedDoor: String
    val manual: String
    val open: String
    val openDelay: String
    val openFile: String
    val creaseAngle: String


    val byType: String
    val detectionDevice: String


    val acceptedProperties: String
    val description: String
    val extract: String
    val extractGeometry: String
    val extractRoom: String
    val tips: String
    val tipsMessage: String

    val insert: String
    val search: String
    val undo: String
    val changeProfile: String
    val changeBehavior: String
    val abandonOccupantTargets: String
    val assistedEvacuationTeam: String
    val assistedEvacuationTeamInUse: String
    val assistedEvacuationTeamReplaceTip: String
    val whereShouldTheDataBeImported: String
    val dataValidationFailed: String
    val count: String
    val file: String
    val ramp: String
    val inclineSlope: String
    /**
     * new is not a Kotlin keyword, so this name needs no escaping, unlike the case handled by
     * continueStr.
     */
    val new: String
    val createANewProject: String
    val newOccupant: String
    val newProfile: String
    val newRoom: String
    val newAssistedEvacuationTeam: String
    val newFloor: String
    val newRectangularRoom: String
    val newBehavior: String
    val newVehicleShape: String
    val newDoor: String
    val newProject: String
    val orientation: String
    val rotate: String
    val rotateObjects: String
    val none: String


    val untitled: String
    val cannotSaveNoCorrespondingVersionFileConstructor:String

    val cannotDeleteRootNode:String
    val unlimited: String
    val time: String
    val timeOffset: String
    val timeInterval: String
    val timeIntervalSize:String
    val timeLimit: String
    val yes: String
    val saveCurrentProject: String
    val showGroupLabels:String

    val pause: String
    val curveQuality: String
    val lower: String
    val more: String
    val updateInterval: String
    val higher: String

    val lastOut: String
    val lastOutName: String
    val lastOutTime: String
    val maximumSlope: String
    val maximumWidth: String
    val maximumRoomDensity: String
    val maximumDepth: String
    val maxSpeed: String
    val maximumSpeedRadiation: String
    val maximumHeight: String
    val minimumWidth: String
    val minimumFlowrateFactor: String
    val minimumDiameter: String
    val minimumSpeedFactor: String

    val nearest: String
    val validInlet: String
    val realityRendering:String
    val server:String
    val unknownError:String
    val mechanicalOrStorage:String
    val material: String
    val viewRoomUsage:String
    val viewTimeHistoryDataGraph:String
    val standardDeviation:String
    val floor:String
    val floorPriority:String
    val stair: String
    val stairAndRampInformation:String
    val floorHeight:String
    val summeryGenerationError: String
    val model:String
    val modelSchematic:String
    val modelBoundaryPreview:String
    val modelErrorTips:String
    val modelWidth:String
    val modelHeight:String
    val modelDepth:String
    val mode:String
    val simulation:String
    val simulationParameters:String
    val simulationTime:String
    val simulationDataFileSavePath:String
    val savePath:String
    val simulationModelRequiresAtLeastOneExit:String
    val simulationModelRequiresAtLeastOneRoom:String
    val simulationEnd: String
    val simulationCancelled:String
    val normalTolerance:String
    val normal:String
    val level:String
    val noChange:String
    val noCorrespondingVersionFileParser:String
    val noLicense:String
    val criticalLevelMustBeFixedToContinueRunning:String
    val activeFloorCannotBeDeleted:String
    val flowRate:String
    val flowRateUnit:String
    val add:String
    val addABlankRectangleToMaskLowerFloors:String
    val addOccupant:String
    val addOccupantToRegion:String
    val addOccupantToRoom:String
    val addOccupantTarget:String
    val addOccupantSource:String
    val addAction:String
    val addPoint:String
    val clearAll:String
    val clear:String
    val clearOptions:String
    val activate:String
    val activationTime:String
    val lighting:String
    val specificFlow:String
    val characteristics:String
    val status:String
    val sphere:String
    val generatingNavigationMesh:String
    val userManual:String
    val elevator: String
    val elevatorGeometry: String
    val elevatorBounds: String
    val elevatorName:String
    val elevatorTime: String
    val elevatorType: String
    val targetFloor: String
    val escalator: String
    val diameter: String
    val directSave:String
    val rectangularRoom: String
    val ok: String
    val apply: String
    val confirm: String
    val collisionHandling:String
    val disabledState:String
    val discrete: String
    val move: String
    val movement: String
    val moveObjects: String
    val travelDirection: String
    val moveMode: String
    val moveGroupTemplate:String
    val remove: String
    val removeOccupant: String
    val empty: String
    val spatial: String
    val port: String
    val firstIn: String
    val waitUntil: String
    val waitUntilNextPeriodicTime: String
    val waitUntilNextScheduledTime: String
    val waitUntilTime: String

    val waitUntilASpecificTime: String
    val wait: String
    val waitUntilSimulationEnd: String
    val waitForAssistance: String
    val waitMode: String
    val waitingSpaces: String
    val type: String
    val paste: String
    val red: String
    val wireframeRendering: String
    val component: String
    val sortIntoFloors: String
    val collectAgainAfterEnd: String
    val result: String
    val resultFileSavePath: String
    val statisticsCollectionError: String
    /**
     * continue is a hard keyword in Kotlin and cannot be a plain identifier, which is why this
     * member carries a Str suffix. Renaming it to continue would require backticks at every
     * declaration and use.
     */
    val continueStr: String
    val general:String
    val green:String
    val edit: String

    val reductionFactor: String
    val autoSortEgressComponents:String
    val automaticallyCreateFloors:String
    val autoCorrectInvertedPolygons:String
    val custom: String
    val nodeLocked: String
    val blue:String
    val thinWall:String

    val behavior: String
    val behaviorProportionSettings: String
    val behaviorMode: String

    val occupantRescuePriority: String
    val view: String
    val angle: String

    val warning: String
    val scheduled: String
    val licenseFile:String
    val licenseServer:String
    val accountLicense:String
    val license:String
    val checkingLicense:String
    val licenseManagement:String
    val settings: String
    val setAsActiveFloor : String
    val whatIsTheLengthUnitOfThisFile:String
    val details: String
    val pleaseNoteTheFollowingErrorsInTheCurrentModel : String
    val pleaseSelectAtLeastOne3dModel : String
    val pleaseEnterSerialNumber : String
    val failedToReadFilePleaseReselectAndTryAgain : String
    val accountActivationMainInterface:String
    val walk:String
    val movingWalkway: String
    val distancePreference:String
    val path:String
    val tread:String
    val parkingGarage:String
    val vehicle: String

    val goToOccupantTargets:String
    val goToExits: String
    val goToRooms: String
    val goToElevator: String
    val goToWaypoint: String
    val goToRefugeRooms: String

    val wheelchair:String
    val axisAligned: String
    val vehicleShape: String
    val enterFloorPosition: String
    val output: String
    val boundaryLayer:String
    val run: String
    val totalRun: String
    val runSimulation:String
    val runZhixingSimulation:String
    val treadRun:String
    val back: String

    val enterAnyExit: String
    val selectedColor: String
    val select: String
    val selectALocationToSaveCurrentlyEditedDataFile: String
    val selectALocationToSaveFile: String
    val selectAbove:String
    val selectFront:String
    val selectRoom: String
    val selectOccupantToAdded: String
    val selectFileToLoad: String
    val selectPath:String
    val selectDoor: String
    val selectColor:String

    val passingDensity:String
    val byRoomType: String
    val byValue: String
    val speed:String
    val speedModifier: String
    val avoidOthers: String
    val refugeArea:String
    val refugeRoom: String
    val redo: String
    val rename: String
    val rebuild: String
    val resetAllObjectViews: String
    val reset: String
    val resetView:String
    val error: String
    val errorTips:String
    val errorLevel:String
    val mirror: String
    val mirrorObjects: String
    val length: String
    val door: String
    val doorFlowRate: String

    val additionalInformation: String
    val limitDoorFlowRate:String
    val speedLimit: String
    val randomDistribution:String
    val hide: String
    val hideSelectedObjects: String
    val obstruction: String
    val assemblyUnconcentrated:String
    val assemblyConcentrated:String
    val requireAssistanceToMove:String
    val topFloor: String
    val topDoor: String
    val preload: String
    val color: String
    val nominalLoad:String
    val restaurant:String
    val highDensityFlowRate:String
    val height: String
    val advanced: String
    /**
     * default is not reserved in Kotlin, so it is used directly as a name next to the more
     * specific default-prefixed members that follow.
     */
    val default: String
    val defaultGroup: String
    val defaultProfile: String
    val defaultBed: String
    val defaultFloor:String
    val defaultWheelchair: String
    val defaultTeam: String
    val newStair: String
    val newRamp: String
    val moveOrCopyObjects: String
    val rotateOrCopyObjects: String
    val mirrorOrCopyObjects: String
    val min: String
    val max: String
    val oneModelUnit: String
    val detectedGeometryType: String
    /**
     * This is the first function-typed member. Its value is a lambda, so callers read the property
     * and invoke it in one expression: detectedLines(12) hands 12 to the implementation's lambda
     * and returns whatever text it builds. The Int type accepts any value, including zero and
     * negatives, with no check at this level.
     */
    val detectedLines: (Int) -> String
    /**
     * This has the same shape as detectedLines, so using one in place of the other compiles
     * without complaint. Only the member name tells them apart.
     */
    val detectedFaces: (Int) -> String
    val geometryBoundsMinimum: String
    val moveGeometryToOrigin:String
    val geometryOffset:String
    val flattenSoGeometryLiesInOnePlane:String
    val nurbGridlines:String
    val location: String
    val onlineActive:String
    val localActive:String
    val online:String
    val onlineActivation:String
    val requestFreeTrial:String
    val bindKey: String
    val licDescription: String
    val zrDescription: String
    val zxDescription: String
    /**
     * This takes one String for the implementation to place in its message. Whatever text the
     * caller passes reaches the lambda as is, since this declaration applies no conversion or
     * check.
     */
    val fileExistsSureReplace:(String) -> String
    val theTotalProfileDistributionMustAddToHundredPercentage: String

    val theTotalBehaviourDistributionMustAddToHundredPercentage:String

    val theTotalDistributionMustAddToHundredPercentage: String

    /**
     * Both parameters are plain String, and the function type gives them no names, so their
     * meaning is fixed only by position. Passing them in the opposite order still compiles and
     * yields a message with the two values exchanged.
     */
    val newActionWillReplaceTo:(String, String)->String

    /**
     * An implementation may store one lambda or return a fresh one from a getter on each access.
     * Callers see no difference, since they only invoke it.
     */
    val goToWaypointTitle: (String) -> String

    /**
     * The RootName members from here down are plain strings with no arguments. A root label
     * therefore cannot vary with context through this interface; any variation would have to come
     * from the implementation's getter.
     */
    val occupantRootName: String

    val behaviorRootName: String

    val floorRootName: String

    val assistedEvacuationTeamRootName: String


    val occupantTargetRootName: String

    val occupantProfileRootName: String

    val occupantSourceRootName: String

    val importedGeomRootName: String
    val elevatorRootName: String


    val vehicleShapeRootName: String

    val xAxis: String

    val yAxis: String

    val zAxis: String

    val zPlane:String

    val xBounds:String

    val yBounds:String

    val zBounds:String

    /**
     * This pairs with the two members below. This variant takes two strings, the read-error
     * variant takes one, and the unknown-version case is a plain String. Only the first two can
     * carry caller-supplied details into the text. The two String parameters here are also matched
     * by position alone.
     */
    val readPthFailedBecauseNewVersion: (String, String) -> String

    val readPthFailedBecauseReadError: (String) ->String

    val readPthFailedBecauseUnknownVersion: String

    val scale: String



    val mean: String

    val stdDev: String

    /**
     * Both arguments are strings rather than numbers, so any number shown in the tip must be
     * formatted by the caller first, for example turning 1.5 into "1.5". Decimal places and
     * separators are therefore settled before the implementation sees the values.
     */
    val normalValueTips: (String, String) -> String

    /**
     * This takes a single string where normalValueTips takes two, so code that switches between
     * the two tips must change its arguments as well as the member it calls.
     */
    val uniformValueTips: (String) -> String

    val triggerSusceptibilitySeeking: String
    val triggerSusceptibilityWaiting: String

    /**
     * The two double-door name members have the same (String) -> String shape. The type cannot
     * stop a caller from using one where the other is meant, so the member name is the only guard.
     */
    val doubleDoorBaseDoor1Name: (String) -> String
    val doubleDoorBaseDoor2Name: (String) -> String

    /**
     * This builds a floor name from one string argument. A caller that holds the floor as a number
     * must convert it to text before the call.
     */
    val floorInitName: (String) -> String

    /**
     * Both arguments are Int and unnamed, so, as with the other two-argument members, their roles
     * follow only from position. The interface places no limit on their range.
     */
    val deleteConfirmTips: (Int, Int) -> String

    val saveFileNow: String

    val runOverrideConfirm: String

    val ifcDescription: String
    val dwgDescription: String

    val pthDescription: String
    val csvDescription: String

    val theCurrentLicenseCannotOpenThisFile: (String) -> String

    val readingFile:String
    val twoDResults:String
    val threeDResults:String
    val showTwoDResults:String
    val showThreeDResults:String

    val showPeopleAs: (String) -> String

    /**
     * Unit names and their descriptions are separate plain strings. A caller that shows both reads
     * two members, and nothing here links siUnit to siUnitDescription except the naming.
     */
    val siUnit: String
    val siUnitDescription: String
    val enUnit: String
    val enUnitDescription: String


    val allElevators: String
    val selected: String
    val atLeastSelectOneElevator: String
    /**
     * This has the same (Int, Int) shape as goToOccTargetsSelectedStatus and
     * goToRoomsSelectedStatus. The three are distinct members, so each can be worded on its own,
     * and all three accept any pair of integers in positional order.
     */
    val goToExitsSelectedStatus: (Int, Int) -> String

    val atLeastSelectOneExit: String
    val goToOccTargetsSelectedStatus: (Int, Int) -> String
    val atLeastSelectOneOccupantTarget: String
    val atLeastSelectOneRefugeRoom: String

    val goToRoomsSelectedStatus: (Int, Int) -> String

    val atLeastSelectOneRoom: String

    val atLeastSelectOneAssistedEvacuationTeam: String


    val viewCsv: String
    val remainLabel: String
    val exitedLabel: String
    val quit: String

    val openCsvFailed: String
    val recentSelected: String
    val licenseLocation:String
    val licenseInformation: String
    val computerInformation :String
    val cloudAnalysis:String
    val viewOnlineModel:String
    val pleaseEnterPortNumber: String


    /**
     * This takes one Int for its message. It shares that shape with
     * selectedAssistedEvacuationTeamsReferencedByObjects, while the replace-text member after each
     * of them takes no arguments.
     */
    val selectedOccupantTargetsReferencedByObjects: (Int) -> String

    val replaceOfConflictingOccupantTarget: String

    val selectedAssistedEvacuationTeamsReferencedByObjects: (Int) -> String

    val replaceOfConflictingAssistedEvacuationTeam: String


    val simTime: String
    val runTime: String
    val remainOccupants: String
    val totalOccupants: String

    val threeDOutputFrequently: String
    val csvOutputFrequently: String


    val importType: String
    val floatingLock: String
    val occupantProfile: String
    val illegalEntity: String
    val pickZFromScene: String
    val door1Width: String
    val door2Width: String
    val pickPoint: String
    val calcMethod: String
    val runType: String
    val straightRun: String
    val calcResult: String
    val stepRise: String
    val stepRun: String
    val assistants: String
    val assistOccupants: String
    val clients: String

    val occupantsRequestingAssistanceFromThisTeam: String
    val moveX: String
    val moveY: String
    val moveZ: String
    val rotateBaseX: String
    val rotateBaseY: String
    val rotateBaseZ: String
    val rotateAxisX: String
    val rotateAxisY: String
    val rotateAxisZ: String

    val floorCreationSorting: String

    val ignored: String

    val occupantUnit: String

    val addNew: String

    val disableRateLimitingNote: String
    val disableRateLimitingStr: String
    val totalTime: String
    val summaryTitle: String
    val minName:String
    val maxName:String
    val avgTitle:String
    val average:String
    val stdDevTitle: String
    val totalUse: String
    val flowAvg: String
    val allBehaviors: String
    val allProfiles: String
    val version: String
    val completionTimesForAllOccupants: String
    val completionTimesByBehavior:String
    val completionTimesByProfile:String
    val travelDistancesForAllOccupants:String
    val movementDistanceByBehavior:String
    val movementDistanceByProfile:String
    val triangle: String
    val startupTime:String
    val cpuTime: String

    /**
     * From here to the end, each member takes one String and returns a message. The caller
     * supplies the text to embed, and the interface applies no check to it, so what appears in the
     * message depends entirely on what the caller passes.
     */
    val behaviourMustHaveEndAction: (String) -> String

    val doorMustConnectWithOneRoom: (String) -> String

    val doorMustConnectWithTwoRoom: (String) -> String

    val occupantMustInRoom: (String) -> String

    val invalidRampConnect: (String) -> String

    val rampMustConnectWithTwoRoom: (String) -> String

    val invalidStairConnect: (String) -> String

    val stairMustConnectWithTwoRoom: (String) -> String

    val occupantSourceTotalBehaviourDistributionMustHundredPercentage: (String) -> String

    val occupantSourceTotalProfileDistributionMustHundredPercentage: (String) -> String

    val actionWaitTimeDiscreteMustLessThanHundredPercentage: (String) -> String

    /**
     * This is the last member. Because none of the members above has a default, adding a new one
     * makes every implementing class fail to compile until it overrides the addition. Removing or
     * renaming one breaks every caller that still reads it.
     */
    val occupantUseWaitForAssistanceMustHavePolygonShape: (String) -> String

}
