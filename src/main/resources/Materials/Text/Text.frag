uniform sampler2D m_Texture;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec4 color = texture(m_Texture, texCoord);
    if (color.a < 0.01) {
        discard;
    }
    fragColor = color;
}
