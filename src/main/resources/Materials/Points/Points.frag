uniform vec4 m_Color;

in vec2 corner;

out vec4 fragColor;

void main() {
    // round points
    if (dot(corner, corner) > 1.0) {
        discard;
    }
    fragColor = m_Color;
}
