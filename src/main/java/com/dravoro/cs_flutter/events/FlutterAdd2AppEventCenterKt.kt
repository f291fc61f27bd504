package com.dravoro.cs_flutter.events
