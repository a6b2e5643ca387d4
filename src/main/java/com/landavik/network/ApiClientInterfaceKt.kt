package com.landavik.network
