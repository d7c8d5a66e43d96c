/*
 * Lists career choices, each pairing the text sent in requests with the text shown to users.
 */
package com.jalnevia.license

enum class RequestCareer(val sendName: String, val displayName: String) {
    ManagementStaff("管理人员/负责人", "管理人员/负责人"),
    Technicians("专业/技术人员", "专业/技术人员"),
    PublicInstitutionStaff("事业单位人员", "事业单位人员"),
    Researchers("研究人员", "研究人员"),
    Teacher("教师", "教师"),
    Student("学生", "学生"),
    Other("其他", "其他"),
}
