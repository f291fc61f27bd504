package com.dravoro.galileo.exposure_tracker
