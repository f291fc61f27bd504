package com.dravoro.router.crouter
