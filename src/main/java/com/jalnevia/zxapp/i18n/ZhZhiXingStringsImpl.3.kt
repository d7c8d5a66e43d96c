package com.jalnevia.zxapp.i18n

// Simplified Chinese implementation of ZhiXingStrings: plain labels plus formatters for the
// localized messages that take arguments.
class ZhZhiXingStringsImpl(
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

    override val detectedFaces: (Int) -> String = { count ->
        String.format("\u8868\u9762(%d \u68C0\u6D4B\u5230)", count)
    }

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

    override val doubleDoorBaseDoor2Name: (String) -> String = { name ->
        String.format("%s\u95F82", name)
    }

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

    override val theCurrentLicenseCannotOpenThisFile: (String) -> String = { license ->
        String.format("\u5F53\u524D\u6388\u6743\u4E3A%s,\u65E0\u6CD5\u6253\u5F00\u6B64\u6587\u4EF6", license)
    }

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

    override val goToOccTargetsSelectedStatus: (Int, Int) -> String = { total, selected ->
        String.format("\u5168\u90E8\u4EBA\u5458\u76EE\u6807 %d \u5DF2\u9009\u62E9 %d", total, selected)
    }

    override val goToRoomsSelectedStatus: (Int, Int) -> String = { total, selected ->
        String.format("\u5168\u90E8\u623F\u95F4 %d \u5DF2\u9009\u62E9 %d", total, selected)
    }

    override val selectedOccupantTargetsReferencedByObjects: (Int) -> String = { count ->
        String.format("\u6240\u9009\u62E9\u7684\u4EBA\u5458\u76EE\u6807\u88AB%d\u5BF9\u8C61\u7684\u5F15\u7528", count)
    }

    override val selectedAssistedEvacuationTeamsReferencedByObjects: (Int) -> String = { count ->
        String.format("\u6240\u9009\u62E9\u7684\u534F\u52A9\u758F\u6563\u961F(\u6551\u63F4\u961F)\u88AB%d\u5BF9\u8C61\u7684\u5F15\u7528", count)
    }

    override val behaviourMustHaveEndAction: (String) -> String = { name ->
        String.format("%s \u5B8C\u6574\u884C\u4E3A\u5FC5\u987B\u6709\u7ED3\u675F\u884C\u4E3A\u52A8\u4F5C", name)
    }

    override val doorMustConnectWithOneRoom: (String) -> String = { name ->
        String.format("\u95E8[%s]\u5FC5\u987B\u548C\u4E00\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    override val doorMustConnectWithTwoRoom: (String) -> String = { name ->
        String.format("\u95E8[%s]\u5FC5\u987B\u548C\u4E24\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    override val occupantMustInRoom: (String) -> String = { name ->
        String.format("\u4EBA\u5458[%s]\u5FC5\u987B\u5728\u623F\u95F4\u91CC", name)
    }

    override val invalidRampConnect: (String) -> String = { name ->
        String.format("\u659C\u5761[%s]\u8FDE\u63A5\u4E0D\u5408\u6CD5", name)
    }

    override val rampMustConnectWithTwoRoom: (String) -> String = { name ->
        String.format("\u659C\u5761[%s]\u5FC5\u987B\u548C\u4E24\u4E2A\u623F\u95F4\u8FDE\u63A5", name)
    }

    override val invalidStairConnect: (String) -> String = { name ->
        String.format("\u697C\u68AF[%s]\u8FDE\u63A5\u4E0D\u5408\u6CD5", name)
    }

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

    override val occupantSourceTotalProfileDistributionMustHundredPercentage: (String) -> String = { name ->
        String.format("\u4EBA\u6E90[%s]\u603B\u5C5E\u6027\u5360\u6BD4\u5FC5\u987B\u4E3A100%%", name)
    }

    /**
     * Here too, %% yields one literal "%" after 100, and name is the only argument consumed.
     */
    override val actionWaitTimeDiscreteMustLessThanHundredPercentage: (String) -> String = { name ->
        String.format("\u52A8\u4F5C[%s]\u7684\u79BB\u6563\u65F6\u95F4\u4E0D\u80FD\u8D85\u8FC7100%%", name)
    }

    override val occupantUseWaitForAssistanceMustHavePolygonShape: (String) -> String = { name ->
        String.format("\u4EBA\u5458[%s]\u8BBE\u7F6E\u7B49\u5F85\u6551\u63F4\u884C\u4E3A\u4E4B\u524D\u5FC5\u987B\u5177\u6709\u591A\u8FB9\u5F62\u7684\u5F62\u72B6", name)
    }
}
