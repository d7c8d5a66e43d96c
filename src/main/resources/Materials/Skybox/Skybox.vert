uniform mat4 g_ViewMatrix;
uniform mat4 g_ProjectionMatrix;

in vec3 inPosition;

out vec3 direction;

void main() {
    direction = inPosition;
    vec4 position = g_ProjectionMatrix * g_ViewMatrix * vec4(inPosition, 1.0);
    // on the far plane, behind everything
    gl_Position = position.xyww;
}
