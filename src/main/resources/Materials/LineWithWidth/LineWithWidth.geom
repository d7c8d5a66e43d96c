layout(lines) in;
layout(triangle_strip, max_vertices = 4) out;

uniform vec4 g_ViewPort;
uniform float m_LineWidth;

// each line segment becomes a quad m_LineWidth pixels wide on screen
void main() {
    vec4 p0 = gl_in[0].gl_Position;
    vec4 p1 = gl_in[1].gl_Position;
    vec2 size = g_ViewPort.zw;
    vec2 s0 = p0.xy / p0.w * size;
    vec2 s1 = p1.xy / p1.w * size;
    vec2 dir = s1 - s0;
    dir = length(dir) > 0.0 ? normalize(dir) : vec2(1.0, 0.0);
    vec2 offset = vec2(-dir.y, dir.x) * m_LineWidth / size;
    gl_Position = vec4(p0.xy + offset * p0.w, p0.zw);
    EmitVertex();
    gl_Position = vec4(p0.xy - offset * p0.w, p0.zw);
    EmitVertex();
    gl_Position = vec4(p1.xy + offset * p1.w, p1.zw);
    EmitVertex();
    gl_Position = vec4(p1.xy - offset * p1.w, p1.zw);
    EmitVertex();
    EndPrimitive();
}
