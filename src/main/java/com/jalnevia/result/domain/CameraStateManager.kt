/*
 * Holds the camera view mode, operating mode and active flag as Observable-delegated properties,
 * defaulting to Perspective, PickUpOnly and true.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity

class CameraStateManager (domain:Domain) : BaseEntity(domain)  {
    var viewMode by Observable (ViewMode.Perspective)
    var cameraOperate by Observable (CameraOperate.PickUpOnly)
    var active by Observable (true)
}
