/*
 * Lists the five ways a model shape can be rendered, from wireframe to real with wireframe.
 */
package com.jalnevia.zxapp.model.entity.geometry

/**
 * How ModelShape draws in its normal state: edges only, faces only, or both; the Real modes show
 * the solid drawables.
 */
enum class RendererType {
    Wireframe,
    Solid,
    SolidWireframe,
    Real,
    RealWireframe
}
