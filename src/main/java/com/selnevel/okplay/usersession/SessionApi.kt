package com.selnevel.okplay.usersession
