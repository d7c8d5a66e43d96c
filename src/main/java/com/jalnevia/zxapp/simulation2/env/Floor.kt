/*
 * Holds a floor's rooms, doors and occupancy targets in sets and passes per-frame updates on to
 * every room. Exit doors and refuge rooms are filtered into new lists on each read. Debug
 * drawables collect room shapes before door shapes. clear empties each room before dropping all
 * three sets.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.mode.Mode
import java.util.Collections

class Floor (name:String, val index:Int, val height:Float, val env: Environment): Element(name)
{
    val listOfRooms = Collections.synchronizedSet(mutableSetOf<Room>())
    /**
     * A fresh list is built from listOfDoors on each access, so an exit door added to listOfDoors
     * shows up on the next read with no cache to refresh.
     */
    val listOfExitDoors:List<Door>
        get() = mutableListOf<Door>().apply {
            listOfDoors.forEach {
                it.let { door->
                    if(door.isExit)
                        add(door)
                }
            }
        }
    val listOfDoors = mutableSetOf<Door>()
    val listOfOccTargets = mutableSetOf<OccTarget>()
    val listOfRefugeRooms:List<Room>
        get() = mutableListOf<Room>().apply {
            listOfRooms.forEach {
                it.let { room->
                    if(room.isRefuge)
                        add(room)
                }
            }
        }
    override fun debugListOfDrawables(): List<Drawable> = mutableListOf<Drawable>().apply{
        listOfRooms.forEach{
            addAll(it.debugListOfDrawables())
        }
        listOfDoors.forEach {
            addAll(it.debugListOfDrawables())
        }
    }
    fun update(frameInfo: FrameInfo, mode: Mode){
        listOfRooms.forEach{
            it.update(frameInfo, mode)
        }
    }

    fun clear()
    {
        listOfRooms.forEach{
            it.clear()
        }
        listOfRooms.clear()
        listOfDoors.clear()
        listOfOccTargets.clear()
    }
}
