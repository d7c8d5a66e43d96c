/*
 * Declares what a camera needs from a scene: the hit point for a screen position and ray, and the
 * scene's size measures.
 */
package com.jalnevia.common.graphic

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f

interface SceneInfoProvider {
  /**
   * 获取屏幕位置及其射线对应的交点
   */
  fun getIntersectPoint(screenPosition: Vector2f, ray: Ray): Vector3f;
  /**
   * 获取场景包围盒最长对角线
   */
  val worldBoundExtent: Double;

  /**
   * 场景大小
   */
  val boundRange: Double;
}
