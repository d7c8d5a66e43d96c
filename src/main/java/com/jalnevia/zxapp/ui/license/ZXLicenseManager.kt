/*
 * Gives the shared license manager this application's product name.
 */
package com.jalnevia.zxapp.ui.license

import com.jalnevia.license.LicenseManager

class ZXLicenseManager : LicenseManager() {
    override val productName: String = "zhixing"
}
