/*
 * Idle animation config that adds RsAnimData to the shared name and tags.
 */
package com.jalnevia.gpuanim

data class IdleConfig(
    override val name: String,
    override val tag: List<String>,
    val animData: RsAnimData
) : IAnimConfig
