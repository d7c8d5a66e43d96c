/*
 * Turns AWT mouse and key listener callbacks into the engine's own scene events and runs the
 * scene's lifecycle. Each AWT callback passes its event through a private convert method and hands
 * the result to the matching Scene handler. Mouse conversions flip y against scene.height and use
 * the position last stored by mouseMoved or mouseDragged as the previous position. The dragging
 * flag links the drag, move and release callbacks. start must run before resize and setFPS can
 * reach the Application, and update advances the scene only between start or resume and pause.
 */
package com.jalnevia.engine.adapter.lwjgl.compose

import com.jalnevia.engine.adapter.IEngine
import com.jalnevia.engine.adapter.IFrameListener
import com.jalnevia.engine.adapter.lwjgl.Application
import com.jalnevia.engine.adapter.lwjgl.LWJGLRenderAdapter
import com.jalnevia.engine.scene.Scene

import java.awt.event.KeyListener
import java.awt.event.MouseListener
import java.awt.event.MouseMotionListener
import java.awt.event.MouseWheelListener

class LWJGLAdapterCompose(
    val scene:Scene
): IEngine, KeyListener,MouseListener, MouseMotionListener, MouseWheelListener {

    /**
     * Assigned only in start; resize and setFPS check isInitialized, so before start they never
     * touch it.
     */
    lateinit var app: Application
    /**
     * Set by mouseDragged and cleared by mouseMoved and mouseReleased; a release while it is false
     * also reports a click.
     */
    private var dragging = false
    /**
     * Holds the last requested size, starting at 1x1; start applies it, and resize overwrites it
     * at any time.
     */
    var width=1
    var height=1

    /**
     * Last AWT position seen by mouseMoved or mouseDragged, in AWT's top-down y; it stays 0,0
     * until the first move or drag.
     */
    private var currentMousePositionX =0
    private var currentMousePositionY=0

    /**
     * addFrameListener appends to this list without checking for duplicates; its internal
     * visibility lets other code in the module read it.
     */
    internal val listenerList: MutableList<IFrameListener> = ArrayList()

    /**
     * Gates update only: start and resume set it and pause clears it.
     */
    private var isRunning = false

    override fun addFrameListener(listener: IFrameListener) {
        listenerList.add(listener)
    }

    /**
     * While paused the call does nothing, so deltas passed during a pause never reach the scene.
     */
    fun update(delta:Float){
        if(isRunning){
            scene.update(delta)
        }

    }

    override val runningScene: Scene
        get() = scene

    private fun convertMouseEvent(mouseEvent: java.awt.event.MouseEvent):com.jalnevia.engine.scene.events.MouseEvent{
        //build the event mask
        val eventMask = run {
            var eventMask = 0
            // Each held button or modifier adds its engine flag, so a left button held with Shift
            // gives LeftButtonMask or ShiftDownMask.
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.BUTTON1_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.LeftButtonMask
            }
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.BUTTON2_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.MiddleButtonMask
            }
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.BUTTON3_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.RightButtonMask
            }
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.ALT_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.AltDownMask
            }
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.SHIFT_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.ShiftDownMask
            }
            if(mouseEvent.modifiersEx and java.awt.event.MouseEvent.CTRL_DOWN_MASK != 0){
                eventMask = eventMask or com.jalnevia.engine.scene.events.MouseEvent.CtrlDownMask
            }
            eventMask
        }
        // Any id not listed here, such as a wheel event id, becomes NONE.
        val type = when(mouseEvent.id){
            java.awt.event.MouseEvent.MOUSE_CLICKED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.CLICK
            java.awt.event.MouseEvent.MOUSE_PRESSED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.PRESSED
            java.awt.event.MouseEvent.MOUSE_RELEASED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.RELEASED
            java.awt.event.MouseEvent.MOUSE_MOVED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.MOVED
            java.awt.event.MouseEvent.MOUSE_ENTERED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.ENTERED
            java.awt.event.MouseEvent.MOUSE_EXITED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.EXITED
            java.awt.event.MouseEvent.MOUSE_DRAGGED -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.DRAGGED
            else -> com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.NONE
        }
        // Buttons above BUTTON3 are reported as NONE, the same as no button.
        val button = when(mouseEvent.button){
            java.awt.event.MouseEvent.NOBUTTON -> com.jalnevia.engine.scene.events.MouseEvent.Button.NONE
            java.awt.event.MouseEvent.BUTTON1 -> com.jalnevia.engine.scene.events.MouseEvent.Button.LEFT
            java.awt.event.MouseEvent.BUTTON2 -> com.jalnevia.engine.scene.events.MouseEvent.Button.MIDDLE
            java.awt.event.MouseEvent.BUTTON3 -> com.jalnevia.engine.scene.events.MouseEvent.Button.RIGHT
            else -> com.jalnevia.engine.scene.events.MouseEvent.Button.NONE
        }
        return com.jalnevia.engine.scene.events.MouseEvent(type,button,eventMask).apply {
            x = mouseEvent.x
            // Flips y so the origin is at the bottom: with scene.height 600 and AWT y 100, y is
            // 500. lastY is flipped the same way from the stored previous position.
            y = scene.height - mouseEvent.y
            lastX = currentMousePositionX
            lastY = scene.height -currentMousePositionY
        }
    }

    /**
     * The AWT event is not read, so entered and exited events carry no position, button or
     * modifiers.
     */
    private fun convertMouseEnteredEvent(mouseEvent: java.awt.event.MouseEvent):com.jalnevia.engine.scene.events.MouseEvent{
        return com.jalnevia.engine.scene.events.MouseEvent(
            type = com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.ENTERED,
            button = com.jalnevia.engine.scene.events.MouseEvent.Button.NONE,
            modifier = 0
        )
    }
    private fun convertMouseExitedEvent(mouseEvent: java.awt.event.MouseEvent):com.jalnevia.engine.scene.events.MouseEvent{
        return com.jalnevia.engine.scene.events.MouseEvent(
            type = com.jalnevia.engine.scene.events.MouseEvent.MouseEventType.EXITED,
            button = com.jalnevia.engine.scene.events.MouseEvent.Button.NONE,
            modifier = 0
        )
    }

    /**
     * Copies only the two rotation values and no position or modifiers.
     */
    private fun convertMouseWheelEvent(mouseWheelEvent:java.awt.event.MouseWheelEvent):com.jalnevia.engine.scene.events.MouseWheelEvent{
        return com.jalnevia.engine.scene.events.MouseWheelEvent().apply {
            wheelRotation = mouseWheelEvent.wheelRotation
            preciseWheelRotation = mouseWheelEvent.preciseWheelRotation
        }
    }

    private fun convertKeyEvent(keyEvent: java.awt.event.KeyEvent):com.jalnevia.engine.scene.events.KeyEvent{
        //build the event mask
        val eventMask = run {
            var eventMask = 0
            if(keyEvent.isControlDown){
                eventMask = eventMask or com.jalnevia.engine.scene.events.KeyEvent.CtrlMask
            }
            if(keyEvent.isAltDown){
                eventMask = eventMask or com.jalnevia.engine.scene.events.KeyEvent.AltMask
            }
            if(keyEvent.isShiftDown){
                eventMask = eventMask or com.jalnevia.engine.scene.events.KeyEvent.ShiftMask
            }
            eventMask
        }
        // The AWT keyCode passes through unchanged, and an unknown event id is treated as PRESSED.
        return com.jalnevia.engine.scene.events.KeyEvent(keyEvent.keyCode,
            when(keyEvent.id){
                java.awt.event.KeyEvent.KEY_TYPED -> com.jalnevia.engine.scene.events.KeyEvent.KeyEventType.TYPED
                java.awt.event.KeyEvent.KEY_PRESSED -> com.jalnevia.engine.scene.events.KeyEvent.KeyEventType.PRESSED
                java.awt.event.KeyEvent.KEY_RELEASED -> com.jalnevia.engine.scene.events.KeyEvent.KeyEventType.RELEASED
                else -> com.jalnevia.engine.scene.events.KeyEvent.KeyEventType.PRESSED
            },
            eventMask
        )
    }

    override fun mouseClicked(e: java.awt.event.MouseEvent) {
        scene.onMouseClick(convertMouseEvent(e))
    }

    override fun mousePressed(e: java.awt.event.MouseEvent) {
        scene.onMousePressed(convertMouseEvent(e))
    }

    /**
     * The scene gets the release first and then any synthesized click. Resetting dragging
     * afterwards means the next press starts from a clean state.
     */
    override fun mouseReleased(e: java.awt.event.MouseEvent) {
        scene.onMouseReleased(convertMouseEvent(e))
        if (!dragging) {
            // a release without a drag is also reported as a click
            mouseClicked(java.awt.event.MouseEvent(
                e.component, java.awt.event.MouseEvent.MOUSE_CLICKED, e.`when`, e.modifiersEx,
                e.x, e.y,
                e.clickCount, e.isPopupTrigger, e.button))
        }
        dragging = false
    }

    override fun mouseEntered(e: java.awt.event.MouseEvent) {
        scene.onMouseEntered(convertMouseEnteredEvent(e))
    }

    override fun mouseExited(e: java.awt.event.MouseEvent) {
        scene.onMouseExited(convertMouseExitedEvent(e))
    }

    override fun mouseDragged(e: java.awt.event.MouseEvent) {
        // The scene gets the event before the position is stored, so its lastX and lastY still
        // hold the previous position.
        scene.onMouseDragged(convertMouseEvent(e))
        currentMousePositionX = e.x
        currentMousePositionY = e.y
        dragging = true
    }


    override fun mouseMoved(e: java.awt.event.MouseEvent) {
        scene.onMouseMoved(convertMouseEvent(e))
        currentMousePositionX = e.x
        currentMousePositionY = e.y
        dragging = false
    }

    override fun mouseWheelMoved(e: java.awt.event.MouseWheelEvent) {
        scene.onMouseWheelMoved(convertMouseWheelEvent(e))
    }

    override fun keyTyped(e: java.awt.event.KeyEvent) {
        scene.onKeyTyped(convertKeyEvent(e))
    }

    override fun keyPressed(e: java.awt.event.KeyEvent) {
        scene.onKeyPressed(convertKeyEvent(e))
    }

    override fun keyReleased(e: java.awt.event.KeyEvent) {
        scene.onKeyReleased(convertKeyEvent(e))
    }

    /**
     * Order matters: the scene is initialized with a new LWJGLRenderAdapter and given the stored
     * size before the Application is created. The Application is built around this adapter, sized
     * to match, and started. Calling start again builds and starts a new Application.
     */
    override fun start() {
        isRunning=true
        //init
        scene.init(LWJGLRenderAdapter())
        //resize
        scene.onResize(width, height)
        app= Application(this)
        app.setWindowSize(width,height)
        app.start()


    }

    /**
     * The size is always stored. The window and scene are resized only after start; otherwise
     * start applies the stored size later.
     */
    fun resize(width:Int,height:Int){
        this.width=width
        this.height=height
        if(::app.isInitialized){
            app.setWindowSize(width,height)
            scene.onResize(width, height)
        }

    }

    /**
     * Before start the rate is dropped, not stored for later.
     */
    override fun setFPS(fps: Int) {
        if(::app.isInitialized){
            app.setFPS(fps)
        }
    }

    /**
     * Only update stops; the listener callbacks never check isRunning, so input still reaches the
     * scene while paused.
     */
    override fun pause() {

        isRunning=false
    }

    override fun resume() {
        isRunning=true
    }

}
