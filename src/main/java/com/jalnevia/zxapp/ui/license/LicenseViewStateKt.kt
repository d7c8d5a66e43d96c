/*
 * Registration URL prefix; openRegisterPage appends the version value right after it.
 */
package com.jalnevia.zxapp.ui.license

const val registerUrl: String = "https://register.example/?version="
