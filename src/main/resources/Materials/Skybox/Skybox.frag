uniform samplerCube cubeMapTexture;

in vec3 direction;

out vec4 fragColor;

void main() {
    fragColor = texture(cubeMapTexture, direction);
}
