uniform mat4 g_WorldViewProjectionMatrix;
uniform float m_DepthOffset;

in vec3 inPosition;

void main() {
    gl_Position = g_WorldViewProjectionMatrix * vec4(inPosition, 1.0);
    // shift the depth in normalized device units, so the surface wins (or loses) against coplanar ones
    gl_Position.z += m_DepthOffset * gl_Position.w;
}
