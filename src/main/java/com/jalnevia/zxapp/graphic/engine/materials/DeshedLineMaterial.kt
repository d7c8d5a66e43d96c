/*
 * Declares a Material subclass with no members, so it inherits all of Material's behavior.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.scene.drawable.materials.Material

class DeshedLineMaterial : Material() {


}
