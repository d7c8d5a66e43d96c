package com.jalnevia.zxapp.simulation2
