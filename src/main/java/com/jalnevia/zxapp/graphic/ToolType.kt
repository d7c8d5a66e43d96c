/*
 * Lists the tool kinds used to route tool settings, each with a display title taken from the
 * current language strings.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Titles are read once, when the enum class is initialised, so a later change to
 * I18NUtil.currentSetting does not update them. The Stair and Ramp entries add "1" or "2" to a
 * shared label.
 */
enum class ToolType(val title: String) {
    None(""),
    Test("Test"),
    Room(I18NUtil.currentSetting.newRoom),
    RectRoom(I18NUtil.currentSetting.newRectangularRoom),
    Door(I18NUtil.currentSetting.newDoor),
    People(I18NUtil.currentSetting.newOccupant),
    StairOne(I18NUtil.currentSetting.newStair + "1"),
    StairTwo(I18NUtil.currentSetting.newStair + "2"),
    RampOne(I18NUtil.currentSetting.newRamp + "1"),
    RampTwo(I18NUtil.currentSetting.newRamp + "2"),
    WayPoint(""),
    PeopleTarget(I18NUtil.currentSetting.occupantTarget),
    PeopleArea(I18NUtil.currentSetting.addOccupantToRegion),
    PeopleSource(I18NUtil.currentSetting.occupantSource),
    ThickWall(I18NUtil.currentSetting.thickWall),
    ThinWall(I18NUtil.currentSetting.thinWall),
    ExtractRoomTool(I18NUtil.currentSetting.extractRoom),
    MoveTool(I18NUtil.currentSetting.moveOrCopyObjects),
    RotateTool(I18NUtil.currentSetting.rotateOrCopyObjects),
    MirrorTool(I18NUtil.currentSetting.mirrorOrCopyObjects)
}
