uniform vec4 m_Ambient;
uniform vec4 m_Diffuse;
uniform vec4 m_Specular;
uniform float m_Shininess;
uniform vec4 g_LightDirection;
uniform vec3 g_CameraPosition;

in vec3 worldPosition;
in vec3 worldNormal;

out vec4 fragColor;

void main() {
    vec3 toEye = normalize(g_CameraPosition - worldPosition);
    // no light direction set: the light comes from the eye
    vec3 toLight = length(g_LightDirection.xyz) > 0.0 ? normalize(-g_LightDirection.xyz) : toEye;
    vec3 n = normalize(worldNormal);
    // surfaces are lit from both sides
    if (dot(n, toEye) < 0.0) {
        n = -n;
    }
    float diffuse = max(dot(n, toLight), 0.0);
    float specular = m_Shininess > 0.0 ? pow(max(dot(reflect(-toLight, n), toEye), 0.0), m_Shininess) : 0.0;
    vec3 color = m_Ambient.rgb + m_Diffuse.rgb * diffuse + m_Specular.rgb * specular;
    fragColor = vec4(color, m_Diffuse.a);
}
