uniform sampler2D m_BaseColor;
uniform vec3 g_CameraPosition;

in vec2 texCoord;
in vec3 worldNormal;
in vec4 instanceColor;
in float selected;

out vec4 fragColor;

void main() {
    vec4 base = texture(m_BaseColor, texCoord);
    vec3 n = normalize(worldNormal);
    // light from above, a little towards the viewer
    float light = 0.5 + 0.5 * abs(dot(n, normalize(vec3(0.3, -0.3, 1.0))));
    vec3 color = base.rgb * light;
#ifdef SELECTED
    if (selected > 0.5) {
        color = mix(color, vec3(1.0, 0.6, 0.0), 0.5);
    }
#endif
    fragColor = vec4(color, base.a * instanceColor.a);
}
