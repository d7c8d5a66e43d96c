/*
 * Import formats; DefaultProcessor sends 19 of them to the CAD model path and FDS, PSM, PTH and
 * UNKNOW to the other one.
 */
package com.jalnevia.zxapp.io.importer

enum class ImportFileType {
    DWG,
    IFC,
    DXF,
    FBX,
    DAE,
    OBJ,
    STL,

    FDS,
    PSM,

    ThreeDS,
    ThreeMF,
    XML,
    BLEND,

    BVH,
    ASE,
    GLTF,
    PLY,
    IQM,
    NFF,
    SMD,
    OFF,

    PTH,

    // Unknow file
    UNKNOW
}
