package com.dravoro.cs_flutter.channels
