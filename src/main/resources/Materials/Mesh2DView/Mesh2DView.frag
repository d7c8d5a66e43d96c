uniform vec4 m_PointColor;
uniform vec4 m_LineColor;
uniform vec4 m_CenterCrossColor;
uniform float m_GridUnitWidth;
uniform float m_ZoomSize;
uniform bool m_ShowOrigin;
uniform bool m_ShowNet;

in vec3 worldPosition;

out vec4 fragColor;

// 1 on a line of the grid with the given spacing, fading out over one screen pixel
float gridLine(vec2 position, float spacing) {
    vec2 cell = position / spacing;
    vec2 width = fwidth(cell);
    vec2 line = abs(fract(cell - 0.5) - 0.5) / width;
    return 1.0 - clamp(min(line.x, line.y), 0.0, 1.0);
}

void main() {
    // the two world coordinates that span the grid's plane (YZ, XZ or XY)
    vec3 n = abs(cross(dFdx(worldPosition), dFdy(worldPosition)));
    vec2 position = n.x > max(n.y, n.z) ? worldPosition.yz : (n.y > n.z ? worldPosition.xz : worldPosition.xy);
    // the background of the view
    vec4 color = m_PointColor;
    float unit = max(m_GridUnitWidth * max(m_ZoomSize, 1e-6), 1e-6);
    if (m_ShowNet) {
        color = mix(color, m_LineColor, gridLine(position, unit) * m_LineColor.a);
    }
    if (m_ShowOrigin) {
        vec2 width = fwidth(position);
        vec2 axis = abs(position) / max(width, vec2(1e-6));
        float cross = 1.0 - clamp(min(axis.x, axis.y), 0.0, 1.0);
        color = mix(color, m_CenterCrossColor, cross * m_CenterCrossColor.a);
    }
    fragColor = color;
}
