uniform vec3 g_CameraPosition;
uniform vec4 g_LightDirection;

in vec3 worldPosition;
in vec3 worldNormal;
in vec4 instanceColor;
in float selected;

out vec4 fragColor;

void main() {
    vec3 toEye = normalize(g_CameraPosition - worldPosition);
    vec3 toLight = length(g_LightDirection.xyz) > 0.0 ? normalize(-g_LightDirection.xyz) : toEye;
    vec3 n = normalize(worldNormal);
    if (dot(n, toEye) < 0.0) {
        n = -n;
    }
    vec3 color = instanceColor.rgb * (0.4 + 0.6 * max(dot(n, toLight), 0.0));
#ifdef SELECTED
    // selected instances are tinted towards orange
    if (selected > 0.5) {
        color = mix(color, vec3(1.0, 0.6, 0.0), 0.5);
    }
#endif
    fragColor = vec4(color, instanceColor.a);
}
