/*
 * Marker interface with no members, implemented by OperationController.
 */
package com.jalnevia.zxapp.graphic.control.operation

interface OperationScene {
}
