package com.jalnevia.gpuanim

/**
 * True only when every string in src appears among this config's tags; an empty src always
 * matches, and duplicates in src must each be present.
 */
fun IAnimConfig.tagsMatch(src: List<String>): Boolean {
    var count = 0
    src.forEach { s -> if (tag.any { it == s }) count += 1 }
    return src.size == count
}

/**
 * localFrame 取值范围: 0 - (count)
 */
fun RsAnimData.getTextureFrame(localFrame: Double): Float {
    // 传入的本地播放帧数必须小于动画总帧数, 否则抛出异常
    check(localFrame < count)
    // 得到当前实际播放帧数
    return ((localFrame + frameOffset) % count + startFrame).toFloat()
}
