layout(points) in;
layout(triangle_strip, max_vertices = 4) out;

uniform vec4 g_ViewPort;
uniform float m_PointRadius;

out vec2 corner;

// each point becomes a square of m_PointRadius pixels around it on screen
void main() {
    vec4 p = gl_in[0].gl_Position;
    vec2 radius = 2.0 * m_PointRadius / g_ViewPort.zw * p.w;
    corner = vec2(-1.0, -1.0);
    gl_Position = vec4(p.xy + radius * corner, p.zw);
    EmitVertex();
    corner = vec2(1.0, -1.0);
    gl_Position = vec4(p.xy + radius * corner, p.zw);
    EmitVertex();
    corner = vec2(-1.0, 1.0);
    gl_Position = vec4(p.xy + radius * corner, p.zw);
    EmitVertex();
    corner = vec2(1.0, 1.0);
    gl_Position = vec4(p.xy + radius * corner, p.zw);
    EmitVertex();
    EndPrimitive();
}
