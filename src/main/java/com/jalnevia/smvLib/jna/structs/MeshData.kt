package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import java.util.Arrays

/**
 * JNA mapping of the native meshdata struct. JNA computes offsets from getFieldOrder and the type
 * and length of each field, so the Kotlin fields must match the C declaration exactly. A missing,
 * extra, reordered or resized field shifts every later offset and makes read() load wrong values.
 */
open class MeshData : Structure {
    /** C type : int */
    @JvmField
    var ibar = 0

    /** C type : int */
    @JvmField
    var jbar = 0

    /** C type : int */
    @JvmField
    var kbar = 0

    /** C type : float */
    @JvmField
    var cellsize = 0f

    /** C type : int */
    @JvmField
    var ncvents = 0

    /** C type : int */
    @JvmField
    var nvents = 0

    /** C type : int */
    @JvmField
    var ndummyvents = 0

    /** C type : int */
    @JvmField
    var nbptrs = 0

    /** C type : int */
    @JvmField
    var is_bottom = 0

    /** C type : int* */
    @JvmField
    var cutcells: IntByReference = IntByReference()

    /** C type : int */
    @JvmField
    var ncutcells = 0

    /** C type : int */
    @JvmField
    var update_smoke3dcolors = 0

    /** C type : terri* */
    @JvmField
    var terrain: Pointer? = Pointer.NULL

    /** C type : int */
    @JvmField
    var mesh_type = 0

    /** C type : int */
    @JvmField
    var blockage_texture_id = 0

    /** C type : int */
    @JvmField
    var smoke_texture_id = 0

    /** C type : int */
    @JvmField
    var fire_texture_id = 0

    /** C type : int */
    @JvmField
    var co2_texture_id = 0

    /** C type : float* */
    @JvmField
    var smoke_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var fire_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var co2_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var smoke_verts: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var smoke_vals: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var max_tris = 0

    /** C type : int */
    @JvmField
    var max_verts = 0

    /** C type : int* */
    @JvmField
    var smoke_tris: IntByReference = IntByReference()

    /** C type : int */
    @JvmField
    var smoke_ntris = 0

    /** C type : int */
    @JvmField
    var smoke_nverts = 0

    /** C type : int */
    @JvmField
    var update_smokebox = 0

    /** C type : unsigned char* */
    @JvmField
    var smoke3d_soot: Pointer? = Pointer.NULL

    /** C type : unsigned char* */
    @JvmField
    var smoke3d_hrrpuv: Pointer? = Pointer.NULL

    /** C type : unsigned char* */
    @JvmField
    var smoke3d_temp: Pointer? = Pointer.NULL

    /** C type : unsigned char* */
    @JvmField
    var smoke3d_co2: Pointer? = Pointer.NULL

    /** C type : int */
    @JvmField
    var volsmoke_texture_id = 0

    /** C type : int */
    @JvmField
    var volfire_texture_id = 0

    /** C type : int */
    @JvmField
    var vollight_texture_id = 0

    /** C type : float* */
    @JvmField
    var volsmoke_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var volfire_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var vollight_texture_buffer: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var slice3d_texture_id = 0

    /** C type : float* */
    @JvmField
    var slice3d_texture_buffer: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var slice3d_c_buffer: FloatByReference = FloatByReference()

    /** C type : float[3] */
    @JvmField
    var meshrgb = FloatArray(3)

    /** C type : float* */
    @JvmField
    var meshrgb_ptr: FloatByReference? = null

    /** C type : float[3] */
    @JvmField
    var mesh_offset = FloatArray(3)

    /** C type : float* */
    @JvmField
    var mesh_offset_ptr: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var blockvis = 0

    /** C type : float* */
    @JvmField
    var xplt: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yplt: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zplt: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var ivolbar = 0

    /** C type : int */
    @JvmField
    var jvolbar = 0

    /** C type : int */
    @JvmField
    var kvolbar = 0

    /** C type : float* */
    @JvmField
    var xvolplt: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yvolplt: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zvolplt: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xplt_cen: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yplt_cen: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zplt_cen: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xplt_orig: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yplt_orig: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zplt_orig: FloatByReference = FloatByReference()

    /** C type : float */
    @JvmField
    var x0 = 0f

    /** C type : float */
    @JvmField
    var x1 = 0f

    /** C type : float */
    @JvmField
    var y0 = 0f

    /** C type : float */
    @JvmField
    var y1 = 0f

    /** C type : float */
    @JvmField
    var z0 = 0f

    /** C type : float */
    @JvmField
    var z1 = 0f

    /** C type : int[7] */
    @JvmField
    var drawsides = IntArray(7)

    /** C type : int[7] */
    @JvmField
    var extsides = IntArray(7)

    /** C type : int[6] */
    @JvmField
    var is_extface = IntArray(6)

    /** C type : int */
    @JvmField
    var inside = 0

    /** C type : float[3] */
    @JvmField
    var boxmin = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxmiddle = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxmax = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var dbox = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxeps = FloatArray(3)

    /** C type : float */
    @JvmField
    var dcell = 0f

    /** C type : float[3] */
    @JvmField
    var dcell3 = FloatArray(3)

    /** C type : float */
    @JvmField
    var eyedist = 0f

    /** C type : float[3] */
    @JvmField
    var slice_min = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var slice_max = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxmin_scaled = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxmiddle_scaled = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var boxmax_scaled = FloatArray(3)

    /** C type : float* */
    @JvmField
    var zcell: FloatByReference = FloatByReference()

    /** C type : float[3] */
    @JvmField
    var xyz_bar0 = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var xyz_bar = FloatArray(3)

    /** C type : float */
    @JvmField
    var xcen = 0f

    /** C type : float */
    @JvmField
    var ycen = 0f

    /** C type : float */
    @JvmField
    var zcen = 0f

    /** C type : float[18] */
    @JvmField
    var face_centers = FloatArray(18)

    /** C type : float[3] */
    @JvmField
    var offset = FloatArray(3)

    /** C type : float */
    @JvmField
    var xyzmaxdiff = 0f

    /** C type : float */
    @JvmField
    var boxoffset = 0f

    /** C type : int */
    @JvmField
    var plot3dfilenum = 0

    /** C type : int */
    @JvmField
    var isofilenum = 0

    /** C type : int */
    @JvmField
    var patchfilenum = 0

    /**
     * C type is int*, so this takes one pointer slot in the layout.
     */
    @JvmField
    var iplotx_all: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var iploty_all: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var iplotz_all: IntByReference = IntByReference()

    /** C type : int */
    @JvmField
    var plotx = 0

    /** C type : int */
    @JvmField
    var ploty = 0

    /** C type : int */
    @JvmField
    var plotz = 0

    /** C type : int */
    @JvmField
    var slicedir = 0

    /** C type : int */
    @JvmField
    var plotn = 0

    /** C type : int* */
    @JvmField
    var c_iblank_node0: Pointer? = Pointer.NULL

    /** C type : int* */
    @JvmField
    var c_iblank_cell0: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_x0: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_y0: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_z0: Pointer? = Pointer.NULL

    /** C type : char* */
    @JvmField
    var c_iblank_node_html: Pointer? = Pointer.NULL

    /** C type : float* */
    @JvmField
    var f_iblank_cell0: FloatByReference = FloatByReference()

    /** C type : int* */
    @JvmField
    var c_iblank_embed0: Pointer? = Pointer.NULL

    /** C type : float* */
    @JvmField
    var block_zdist0: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var opacity_adjustments: FloatByReference = FloatByReference()

    /**
     * C type : int*
     * nodes by orientation (8 orientations)
     */
    @JvmField
    var c_iblank_node: Pointer? = Pointer.NULL

    /**
     * C type : int*
     * cells by orientation (8 orientations)
     */
    @JvmField
    var c_iblank_cell: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_x: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_y: Pointer? = Pointer.NULL

    /** C type : ibk_vertex* */
    @JvmField
    var c_iblank_z: Pointer? = Pointer.NULL

    /**
     * C type : float*
     * cells by orientation (8 orientations)
     */
    @JvmField
    var f_iblank_cell: FloatByReference = FloatByReference()

    /** C type : int* */
    @JvmField
    var c_iblank_embed: Pointer? = Pointer.NULL

    /** C type : float* */
    @JvmField
    var block_zdist: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var zdist_flag = 0

    /**
     * C type : int*
     * bitmask is (i3=first bit, i2, i1, i0=last bit):
     * i=0 (mesh cell coordinate) no block
     * i=1                        block
     *
     * i3=dummy bit (to stretch out unsigned char)
     */
    @JvmField
    var iblank_smoke3d: Pointer? = Pointer.NULL

    /** C type : int */
    @JvmField
    var iblank_smoke3d_defined = 0

    /**
     * C type : blockageitemdata**
     * blockages and labels by size
     */
    @JvmField
    var blockageinfoptrs: PointerByReference? = null

    /** C type : int* */
    @JvmField
    var obst_bysize: IntByReference = IntByReference()

    /** C type : ventdata* */
    @JvmField
    var ventinfo: Pointer? = Pointer.NULL

    /** C type : cventdata* */
    @JvmField
    var cventinfo: Pointer? = Pointer.NULL

    /** C type : int* */
    @JvmField
    var is_block_terrain: Pointer? = Pointer.NULL

    /** C type : unsigned char* */
    @JvmField
    var iqdata: Pointer? = Pointer.NULL

    /**plot3d file quantities */
    @JvmField
    var qdata: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var udata: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var vdata: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var wdata: FloatByReference = FloatByReference()

    /** C type : GLubyte* */
    @JvmField
    var yzcolorbase: Pointer? = Pointer.NULL

    /** C type : GLubyte* */
    @JvmField
    var xzcolorbase: Pointer? = Pointer.NULL

    /** C type : GLubyte* */
    @JvmField
    var xycolorbase: Pointer? = Pointer.NULL

    /** C type : float* */
    @JvmField
    var yzcolorfbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xzcolorfbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xycolorfbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yzcolortbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xzcolortbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xycolortbase: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dx_xy: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dy_xy: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dz_xy: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dx_xz: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dy_xz: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dz_xz: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dx_yz: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dy_yz: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var dz_yz: FloatByReference = FloatByReference()

    /** C type : int* */
    @JvmField
    var c_iblank_xy: Pointer? = Pointer.NULL

    /** C type : int* */
    @JvmField
    var c_iblank_xz: Pointer? = Pointer.NULL

    /** C type : int* */
    @JvmField
    var c_iblank_yz: Pointer? = Pointer.NULL

    /** C type : float */
    @JvmField
    var plot3d_speedmax = 0f

    /** C type : contour */
    @JvmField
    var plot3dcontour1: Contour.ByValue = Contour.ByValue()

    /** C type : contour */
    @JvmField
    var plot3dcontour2: Contour.ByValue = Contour.ByValue()

    /** C type : contour */
    @JvmField
    var plot3dcontour3: Contour.ByValue = Contour.ByValue()

    /** C type : isosurface */
    @JvmField
    var currentsurf: IsoSurface.ByValue = IsoSurface.ByValue()

    /** C type : isosurface */
    @JvmField
    var currentsurf2: IsoSurface.ByValue = IsoSurface.ByValue()

    /** C type : isosurface* */
    @JvmField
    var blockagesurface: IsoSurface.ByReference = IsoSurface.ByReference()

    /** C type : isosurface** */
    @JvmField
    var blockagesurfaces: PointerByReference = PointerByReference()

    /** C type : int */
    @JvmField
    var ntc = 0

    /** C type : int */
    @JvmField
    var nspr = 0

    /** C type : float* */
    @JvmField
    var xsprplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var ysprplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zsprplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var tspr: FloatByReference = FloatByReference()

    /**total number of heatdetectors on all the time frames */
    /** C type : int */
    @JvmField
    var nheat = 0

    /** C type : float* */
    @JvmField
    var xheatplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yheatplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zheatplot: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var theat: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xspr: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yspr: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zspr: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var xheat: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var yheat: FloatByReference = FloatByReference()

    /** C type : float* */
    @JvmField
    var zheat: FloatByReference = FloatByReference()

    /** C type : isosurface* */
    @JvmField
    var animatedsurfaces: IsoSurface.ByReference = IsoSurface.ByReference()

    /** C type : int */
    @JvmField
    var nisolevels = 0

    /** C type : int* */
    @JvmField
    var showlevels: IntByReference = IntByReference()

    /** C type : float* */
    @JvmField
    var isolevels: FloatByReference = FloatByReference()

    /** C type : int */
    @JvmField
    var isomin_index = 0

    /** C type : int */
    @JvmField
    var isomax_index = 0

    /** C type : int */
    @JvmField
    var niso_times = 0

    /** C type : float* */
    @JvmField
    var iso_times: FloatByReference = FloatByReference()

    /** C type : int* */
    @JvmField
    var iso_timeslist: IntByReference = IntByReference()

    /** C type : int */
    @JvmField
    var iso_itime = 0

    /** C type : int */
    @JvmField
    var smokedir = 0

    /** C type : int */
    @JvmField
    var smokedir_old = 0

    /** C type : float */
    @JvmField
    var dx = 0f

    /** C type : float */
    @JvmField
    var dy = 0f

    /** C type : float */
    @JvmField
    var dz = 0f

    /** C type : float */
    @JvmField
    var dxy = 0f

    /** C type : float */
    @JvmField
    var dxz = 0f

    /** C type : float */
    @JvmField
    var dyz = 0f

    /** C type : float[3] */
    @JvmField
    var dxyz = FloatArray(3)

    /** C type : float[3] */
    @JvmField
    var norm = FloatArray(3)

    /** C type : float[4] */
    @JvmField
    var dplane_min = FloatArray(4)

    /** C type : float[4] */
    @JvmField
    var dplane_max = FloatArray(4)

    /** C type : int* */
    @JvmField
    var boundarytype: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var patchdir: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var patch_surfindex: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pi1: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pi2: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pj1: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pj2: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pk1: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var pk2: IntByReference = IntByReference()

    /** C type : int* */
    @JvmField
    var blockonpatch: IntByReference = IntByReference()

    /** C type : meshdata** */
    @JvmField
    var meshonpatch: PointerByReference = PointerByReference()

    /** C type : meshdata*[6] */
    @JvmField
    var nabors: Array<Pointer?>

    /** C type : meshdata* */
    @JvmField
    var above: Pointer?

    /** C type : supermeshdata* */
    @JvmField
    var supermeshdata: Pointer?

    /** C type : int* */
    @JvmField
    var ptype: IntByReference

    /** C type : int* */
    @JvmField
    var boundary_row: IntByReference

    /** C type : int* */
    @JvmField
    var boundary_col: IntByReference

    /** C type : int* */
    @JvmField
    var blockstart: IntByReference

    /** C type : int* */
    @JvmField
    var zipoffset: IntByReference

    /** C type : int* */
    @JvmField
    var zipsize: IntByReference

    /** C type : int* */
    @JvmField
    var vis_boundaries: IntByReference

    /** C type : float** */
    @JvmField
    var xyzpatch: FloatByReference

    /** C type : float** */
    @JvmField
    var xyzpatch_threshold: FloatByReference

    /** C type : unsigned char** */
    @JvmField
    var cpatchval_zlib: Pointer?

    /** C type : unsigned char** */
    @JvmField
    var cpatchval_iframe_zlib: Pointer?

    /** C type : unsigned char** */
    @JvmField
    var cpatchval: Pointer?

    /** C type : unsigned char** */
    @JvmField
    var cpatchval_iframe: Pointer?

    /** C type : float** */
    @JvmField
    var patch_times: FloatByReference

    /** C type : float** */
    @JvmField
    var patch_timesi: FloatByReference

    /** C type : float** */
    @JvmField
    var patchval: FloatByReference

    /** C type : float** */
    @JvmField
    var patchval_iframe: FloatByReference

    /** C type : float** */
    @JvmField
    var patchventcolors: PointerByReference

    /** C type : float** */
    @JvmField
    var thresholdtime: FloatByReference

    /** C type : int** */
    @JvmField
    var patchblank: IntByReference

    /** C type : int */
    @JvmField
    var npatch_times = 0

    /** C type : int */
    @JvmField
    var npatches = 0

    /** C type : int */
    @JvmField
    var patch_itime = 0

    /** C type : int** */
    @JvmField
    var patch_timeslist: IntByReference

    /** C type : int */
    @JvmField
    var npatchsize = 0

    /** C type : int */
    @JvmField
    var visInteriorBoundaries = 0

    /** C type : float */
    @JvmField
    var surface_tempmin = 0f

    /** C type : float */
    @JvmField
    var surface_tempmax = 0f

    /**
     * C type is int.
     */
    @JvmField
    var nface_textures = 0

    /** C type : int */
    @JvmField
    var nface_outlines = 0

    /** C type : size_t */
    @JvmField
    var nfaces = 0L

    /** C type : size_t */
    @JvmField
    var nface_normals_single = 0L

    /** C type : int */
    @JvmField
    var nface_normals_double = 0

    /** C type : int */
    @JvmField
    var nface_transparent_double = 0

    /** C type : cface* */
    @JvmField
    var faceinfo: Pointer?

    /** C type : float** */
    @JvmField
    var face_normals_single: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_double: PointerByReference

    /** C type : float** */
    @JvmField
    var face_transparent_double: PointerByReference

    /** C type : int** */
    @JvmField
    var face_textures: PointerByReference

    /**C type : int**  */
    @JvmField
    var face_outlines: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_DOWN_X: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_UP_X: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_DOWN_Y: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_UP_Y: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_DOWN_Z: PointerByReference

    /** C type : float** */
    @JvmField
    var face_normals_single_UP_Z: PointerByReference

    /** C type : int */
    @JvmField
    var nface_normals_single_DOWN_X = 0

    /** C type : int */
    @JvmField
    var nface_normals_single_UP_X = 0

    /** C type : int */
    @JvmField
    var nface_normals_single_DOWN_Y = 0

    /** C type : int */
    @JvmField
    var nface_normals_single_UP_Y = 0

    /** C type : int */
    @JvmField
    var nface_normals_single_DOWN_Z = 0

    /** C type : int */
    @JvmField
    var nface_normals_single_UP_Z = 0

    /** C type : int */
    @JvmField
    var itextureoffset = 0

    /** C type : int<br></br>last time for which boundary data is loaded for this mesh */
    @JvmField
    var maxtimes_boundary = 0

    /** C type : float[3] */
    @JvmField
    var vent_offset: FloatArray

    /** C type : int */
    @JvmField
    var select_min = 0

    /**min, max file sizes to load in when autoloading */
    /** C type : int */
    @JvmField
    var select_max = 0

    /** C type : clipdata */
    @JvmField
    var box_clipinfo: ClipData.ByValue

    /** C type : float* */
    @JvmField
    var merge_color: Pointer?

    /** C type : float* */
    @JvmField
    var merge_alpha: Pointer?

    /** C type : unsigned char* */
    @JvmField
    var smokecolor_ptr: Pointer?

    /** C type : float* */
    @JvmField
    var smokealpha_ptr: Pointer?

    /** C type : float* */
    @JvmField
    var light_fraction: FloatByReference

    /** C type : unsigned char* */
    @JvmField
    var uc_light_fraction: Pointer?

    /** C type : flowlabels* */
    @JvmField
    var label: Pointer?

    /** C type : int<br></br>total number of geom cull information structures */
    @JvmField
    var ncullgeominfo = 0

    /** C type : int[3] */
    @JvmField
    var nxyzgeomcull: IntArray

    /** C type : int[3] */
    @JvmField
    var nxyzskipgeomcull: IntArray

    /** C type : cullgeomdata* */
    @JvmField
    var cullgeominfo: Pointer?

    /** C type : volrenderdata */
    @JvmField
    var volrenderinfo: VolRenderData.ByValue

    /** C type : meshplanedata */
    @JvmField
    var gsliceinfo: MeshPlaneData.ByValue

    /* smoke3d slicing info */
    /** C type : meshplanedata* */
    @JvmField
    var smokeplaneinfo: MeshPlaneData.ByReference

    /** C type : int */
    @JvmField
    var nsmokeplaneinfo = 0

    /**
     * smoke3d 3D slice variables
     * C type : float[24]
     */
    @JvmField
    var verts: FloatArray

    /** C type : float[8] */
    @JvmField
    var vert_dists: FloatArray

    /** C type : float */
    @JvmField
    var vert_distmin = 0f

    /** C type : float */
    @JvmField
    var vert_distmax = 0f

    /** C type : int */
    @JvmField
    var nverts = 0

    /** C type : int[3] */
    @JvmField
    var s_offset: IntArray

    /**
     * Fields declared without a value are set here, before any read, because JNA needs every
     * inline array and nested ByValue struct in place to size the struct. Array lengths must equal
     * the C lengths. For example, verts needs 24 floats and vert_dists needs 8, or the layout
     * after them shifts.
     */
    constructor() : super() {
        // A C array of 6 meshdata pointers is stored inline, so the Java array must have exactly 6
        // entries. Pointer.NULL is Java null.
        val pointers = Array<Pointer?>(6) { Pointer.NULL }
        nabors = pointers
        above = Pointer.NULL
        supermeshdata = Pointer.NULL
        // Each by-reference holder becomes a single native pointer in the struct layout.
        ptype = IntByReference()
        boundary_row = IntByReference()
        boundary_col = IntByReference()
        blockstart = IntByReference()
        zipoffset = IntByReference()
        zipsize = IntByReference()
        vis_boundaries = IntByReference()
        xyzpatch = FloatByReference()
        xyzpatch_threshold = FloatByReference()
        // A null pointer until read() replaces it with the native value.
        cpatchval_zlib = Pointer.NULL
        cpatchval_iframe_zlib = Pointer.NULL
        cpatchval = Pointer.NULL
        cpatchval_iframe = Pointer.NULL
        patch_times = FloatByReference()
        patch_timesi = FloatByReference()
        patchval = FloatByReference()
        patchval_iframe = FloatByReference()
        patchventcolors = PointerByReference()
        thresholdtime = FloatByReference()
        patchblank = IntByReference()
        patch_timeslist = IntByReference()
        faceinfo = Pointer.NULL
        // A PointerByReference takes one pointer slot here, matching the C double pointer.
        face_normals_single = PointerByReference()
        face_normals_double = PointerByReference()
        face_transparent_double = PointerByReference()
        face_textures = PointerByReference()
        face_outlines = PointerByReference()
        face_normals_single_DOWN_X = PointerByReference()
        face_normals_single_UP_X = PointerByReference()
        face_normals_single_DOWN_Y = PointerByReference()
        face_normals_single_UP_Y = PointerByReference()
        face_normals_single_DOWN_Z = PointerByReference()
        face_normals_single_UP_Z = PointerByReference()
        // Inline float[3]. The length must stay 3.
        vent_offset = FloatArray(3)
        // Nested by value, so its whole size sits inside this struct, not behind a pointer.
        box_clipinfo = ClipData.ByValue()
        merge_color = Pointer.NULL
        merge_alpha = Pointer.NULL
        smokecolor_ptr = Pointer.NULL
        smokealpha_ptr = Pointer.NULL
        light_fraction = FloatByReference()
        uc_light_fraction = Pointer.NULL
        label = Pointer.NULL
        // Inline int[3]. The length must stay 3.
        nxyzgeomcull = IntArray(3)
        // Inline int[3]. The length must stay 3.
        nxyzskipgeomcull = IntArray(3)
        cullgeominfo = Pointer.NULL
        // Inline by value, so its size adds directly to the offsets of the fields after it.
        volrenderinfo = VolRenderData.ByValue()
        // Inline by value, the same as volrenderinfo.
        gsliceinfo = MeshPlaneData.ByValue()
        // A ByReference field holds only a pointer in the native layout. The nested struct's own
        // fields are not inline here.
        smokeplaneinfo = MeshPlaneData.ByReference()
        // Inline float[24]. The length must stay 24.
        verts = FloatArray(24)
        // Inline float[8]. The length must stay 8.
        vert_dists = FloatArray(8)
        // Inline int[3]. The length must stay 3.
        s_offset = IntArray(3)
    }

    /**
     * Maps this object onto existing native memory at pointer plus offset, then loads it. The
     * memory must hold a full meshdata from that offset.
     */
    constructor(pointer: Pointer?, offset: Int) : this() {
        // Points this Structure at the caller's memory, not its own block. From here on, reads and
        // writes go to that memory.
        useMemory(pointer, offset)
        // Copies the native bytes into the Java fields. Without this call, every field keeps the
        // defaults set by this().
        read()
    }

    /**
     * Views the same native memory as struct, at offset 0, rather than making a copy. The fields
     * are read from native memory, so Java-side edits on struct that were not written back are not
     * seen here.
     */
    constructor(struct: MeshData) : this(struct.pointer, 0)

    /**
     * This list must name every mapped field, in C declaration order. JNA fails when a field is
     * left out of the list or the list names a field the class lacks. Renaming a Kotlin field also
     * means renaming it here.
     */
    protected override fun getFieldOrder(): List<String?>? {
        // Pointer fields take the platform pointer width, int and float fields take 4 bytes, and
        // inline arrays and ByValue structs take their full size. Padding is added as the C
        // compiler would.
        return Arrays.asList(
                "ibar",
                "jbar",
                "kbar",
                "cellsize",
                "ncvents",
                "nvents",
                "ndummyvents",
                "nbptrs",
                "is_bottom",
                "cutcells",
                "ncutcells",
                "update_smoke3dcolors",
                "terrain",
                "mesh_type",
                "blockage_texture_id",
                "smoke_texture_id",
                "fire_texture_id",
                "co2_texture_id",
                "smoke_texture_buffer",
                "fire_texture_buffer",
                "co2_texture_buffer",
                "smoke_verts",
                "smoke_vals",
                "max_tris",
                "max_verts",
                "smoke_tris",
                "smoke_ntris",
                "smoke_nverts",
                "update_smokebox",
                "smoke3d_soot",
                "smoke3d_hrrpuv",
                "smoke3d_temp",
                "smoke3d_co2",
                "volsmoke_texture_id",
                "volfire_texture_id",
                "vollight_texture_id",
                "volsmoke_texture_buffer",
                "volfire_texture_buffer",
                "vollight_texture_buffer",
                "slice3d_texture_id",
                "slice3d_texture_buffer",
                "slice3d_c_buffer",
                "meshrgb",
                "meshrgb_ptr",
                "mesh_offset",
                "mesh_offset_ptr",
                "blockvis",
                "xplt",
                "yplt",
                "zplt",
                "ivolbar",
                "jvolbar",
                "kvolbar",
                "xvolplt",
                "yvolplt",
                "zvolplt",
                "xplt_cen",
                "yplt_cen",
                "zplt_cen",
                "xplt_orig",
                "yplt_orig",
                "zplt_orig",
                "x0",
                "x1",
                "y0",
                "y1",
                "z0",
                "z1",
                "drawsides",
                "extsides",
                "is_extface",
                "inside",
                "boxmin",
                "boxmiddle",
                "boxmax",
                "dbox",
                "boxeps",
                "dcell",
                "dcell3",
                "eyedist",
                "slice_min",
                "slice_max",
                "boxmin_scaled",
                "boxmiddle_scaled",
                "boxmax_scaled",
                "zcell",
                "xyz_bar0",
                "xyz_bar",
                "xcen",
                "ycen",
                "zcen",
                "face_centers",
                "offset",
                "xyzmaxdiff",
                "boxoffset",
                "plot3dfilenum",
                "isofilenum",
                "patchfilenum",
                "iplotx_all",
                "iploty_all",
                "iplotz_all",
                "plotx",
                "ploty",
                "plotz",
                "slicedir",
                "plotn",
                "c_iblank_node0",
                "c_iblank_cell0",
                "c_iblank_x0",
                "c_iblank_y0",
                "c_iblank_z0",
                "c_iblank_node_html",
                "f_iblank_cell0",
                "c_iblank_embed0",
                "block_zdist0",
                "opacity_adjustments",
                "c_iblank_node",
                "c_iblank_cell",
                "c_iblank_x",
                "c_iblank_y",
                "c_iblank_z",
                "f_iblank_cell",
                "c_iblank_embed",
                "block_zdist",
                "zdist_flag",
                "iblank_smoke3d",
                "iblank_smoke3d_defined",
                "blockageinfoptrs",
                "obst_bysize",
                "ventinfo",
                "cventinfo",
                "is_block_terrain",
                "iqdata",
                "qdata",
                "udata",
                "vdata",
                "wdata",
                "yzcolorbase",
                "xzcolorbase",
                "xycolorbase",
                "yzcolorfbase",
                "xzcolorfbase",
                "xycolorfbase",
                "yzcolortbase",
                "xzcolortbase",
                "xycolortbase",
                "dx_xy",
                "dy_xy",
                "dz_xy",
                "dx_xz",
                "dy_xz",
                "dz_xz",
                "dx_yz",
                "dy_yz",
                "dz_yz",
                "c_iblank_xy",
                "c_iblank_xz",
                "c_iblank_yz",
                "plot3d_speedmax",
                "plot3dcontour1",
                "plot3dcontour2",
                "plot3dcontour3",
                "currentsurf",
                "currentsurf2",
                "blockagesurface",
                "blockagesurfaces",
                "ntc",
                "nspr",
                "xsprplot",
                "ysprplot",
                "zsprplot",
                "tspr",
                "nheat",
                "xheatplot",
                "yheatplot",
                "zheatplot",
                "theat",
                "xspr",
                "yspr",
                "zspr",
                "xheat",
                "yheat",
                "zheat",
                "animatedsurfaces",
                "nisolevels",
                "showlevels",
                "isolevels",
                "isomin_index",
                "isomax_index",
                "niso_times",
                "iso_times",
                "iso_timeslist",
                "iso_itime",
                "smokedir",
                "smokedir_old",
                "dx",
                "dy",
                "dz",
                "dxy",
                "dxz",
                "dyz",
                "dxyz",
                "norm",
                "dplane_min",
                "dplane_max",
                "boundarytype",
                "patchdir",
                "patch_surfindex",
                "pi1",
                "pi2",
                "pj1",
                "pj2",
                "pk1",
                "pk2",
                "blockonpatch",
                "meshonpatch",
                "nabors",
                "above",
                "supermeshdata",
                "ptype",
                "boundary_row",
                "boundary_col",
                "blockstart",
                "zipoffset",
                "zipsize",
                "vis_boundaries",
                "xyzpatch",
                "xyzpatch_threshold",
                "cpatchval_zlib",
                "cpatchval_iframe_zlib",
                "cpatchval",
                "cpatchval_iframe",
                "patch_times",
                "patch_timesi",
                "patchval",
                "patchval_iframe",
                "patchventcolors",
                "thresholdtime",
                "patchblank",
                "npatch_times",
                "npatches",
                "patch_itime",
                "patch_timeslist",
                "npatchsize",
                "visInteriorBoundaries",
                "surface_tempmin",
                "surface_tempmax",
                "nface_textures",
                "nface_outlines",
                "nfaces",
                "nface_normals_single",
                "nface_normals_double",
                "nface_transparent_double",
                "faceinfo",
                "face_normals_single",
                "face_normals_double",
                "face_transparent_double",
                "face_textures",
                "face_outlines",
                "face_normals_single_DOWN_X",
                "face_normals_single_UP_X",
                "face_normals_single_DOWN_Y",
                "face_normals_single_UP_Y",
                "face_normals_single_DOWN_Z",
                "face_normals_single_UP_Z",
                "nface_normals_single_DOWN_X",
                "nface_normals_single_UP_X",
                "nface_normals_single_DOWN_Y",
                "nface_normals_single_UP_Y",
                "nface_normals_single_DOWN_Z",
                "nface_normals_single_UP_Z",
                "itextureoffset",
                "maxtimes_boundary",
                "vent_offset",
                "select_min",
                "select_max",
                "box_clipinfo",
                "merge_color",
                "merge_alpha",
                "smokecolor_ptr",
                "smokealpha_ptr",
                "light_fraction",
                "uc_light_fraction",
                "label",
                "ncullgeominfo",
                "nxyzgeomcull",
                "nxyzskipgeomcull",
                "cullgeominfo",
                "volrenderinfo",
                "gsliceinfo",
                "smokeplaneinfo",
                "nsmokeplaneinfo",
                "verts",
                "vert_dists",
                "vert_distmin",
                "vert_distmax",
                "nverts",
                "s_offset"
        )
    }

    class ByReference : MeshData, Structure.ByReference {
        constructor() : super()
        constructor(struct: MeshData) : super(struct.pointer, 0)
    }

    class ByValue : MeshData, Structure.ByValue {
        constructor() : super()
        constructor(struct: MeshData) : super(struct.pointer, 0)
    }
}
