package com.jalnevia.zxapp.simulation2.env
