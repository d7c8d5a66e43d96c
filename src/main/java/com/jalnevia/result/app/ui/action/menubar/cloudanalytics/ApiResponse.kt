/*
 * Serializable reply envelope; data defaults to null, so it may be omitted.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse(val code:Int,val msg:String,val data:ApiData?=null)
