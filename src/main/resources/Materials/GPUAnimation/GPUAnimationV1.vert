uniform mat4 g_ViewProjectionMatrix;
uniform mat4 g_WorldMatrix;
// bone matrices of every frame: matrix i = frame * bones + bone sits in texel column i % width,
// its four columns in the texel rows 4 * (i / width) .. + 3
uniform sampler2D m_AnimTexture;
uniform int m_TotalNumberOfBones;

in vec3 inPosition;
in vec3 inNormal;
in vec2 inTexCoord;
in vec4 inHWBoneIndex;
in vec4 inHWBoneWeight;
// per instance: world matrix, two animation frames blended by a factor, selection and colour
in mat4 inMat4f_1;
in float inAnim1Frame;
in float inAnim2Frame;
in float inAnimBlendFactor;
in float inSelected;
in vec4 inInstance_Color;

out vec2 texCoord;
out vec3 worldNormal;
out vec4 instanceColor;
out float selected;

mat4 boneMatrix(float frame, float bone) {
    int width = textureSize(m_AnimTexture, 0).x;
    int i = int(frame) * m_TotalNumberOfBones + int(bone);
    int column = i % width;
    int row = (i / width) * 4;
    return mat4(
        texelFetch(m_AnimTexture, ivec2(column, row), 0),
        texelFetch(m_AnimTexture, ivec2(column, row + 1), 0),
        texelFetch(m_AnimTexture, ivec2(column, row + 2), 0),
        texelFetch(m_AnimTexture, ivec2(column, row + 3), 0));
}

mat4 skin(float frame) {
    return boneMatrix(frame, inHWBoneIndex.x) * inHWBoneWeight.x
         + boneMatrix(frame, inHWBoneIndex.y) * inHWBoneWeight.y
         + boneMatrix(frame, inHWBoneIndex.z) * inHWBoneWeight.z
         + boneMatrix(frame, inHWBoneIndex.w) * inHWBoneWeight.w;
}

void main() {
    mat4 pose = skin(inAnim1Frame) * (1.0 - inAnimBlendFactor) + skin(inAnim2Frame) * inAnimBlendFactor;
    mat4 world = g_WorldMatrix * inMat4f_1;
    vec4 position = world * pose * vec4(inPosition, 1.0);
    worldNormal = mat3(world) * mat3(pose) * inNormal;
    texCoord = inTexCoord;
    instanceColor = inInstance_Color;
    selected = inSelected;
    gl_Position = g_ViewProjectionMatrix * position;
}
