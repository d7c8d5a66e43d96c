// Another version of data class AccountInfo, as AccountDetailsDialog.kt declared it
// (src/main/java/.../zxapp/ui/dialog/AccountDetailsDialog.kt); the dialog shows the AccountInfo of
// AccountInfo.kt, and a class of one name can't be built twice. Kept here with its lines unchanged;
// no build compiles this folder.
package com.jalnevia.zxapp.ui.dialog

data class AccountInfo(
    val userName: String,
    val phoneNo: String,
    val vipInfo: String,
    val workspaceNum: Int,
    val reportNum: Int,
    val myFavorNum: Int
)
