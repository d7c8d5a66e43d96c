package com.jalnevia.zxapp.ui.dialog
