uniform vec4 m_HighlightColor;

out vec4 fragColor;

void main() {
    fragColor = m_HighlightColor;
}
