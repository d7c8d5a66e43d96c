uniform vec4 m_Color;

out vec4 fragColor;

void main() {
    fragColor = m_Color;
}
