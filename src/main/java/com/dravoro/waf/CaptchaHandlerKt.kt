package com.dravoro.waf
