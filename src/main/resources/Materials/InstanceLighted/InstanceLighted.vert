uniform mat4 g_ViewProjectionMatrix;
uniform mat4 g_WorldMatrix;

in vec3 inPosition;
in vec3 inNormal;
// per instance: its world matrix, its colour and whether it is selected
in mat4 inMat4f_1;
in vec4 inInstance_Color;
in float inSelected;

out vec3 worldPosition;
out vec3 worldNormal;
out vec4 instanceColor;
out float selected;

void main() {
    mat4 world = g_WorldMatrix * inMat4f_1;
    vec4 position = world * vec4(inPosition, 1.0);
    worldPosition = position.xyz;
    worldNormal = mat3(world) * inNormal;
    instanceColor = inInstance_Color;
    selected = inSelected;
    gl_Position = g_ViewProjectionMatrix * position;
}
