package com.selnevel.okplay.ui.home.popups
