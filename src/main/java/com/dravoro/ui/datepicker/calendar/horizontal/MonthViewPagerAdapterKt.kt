package com.dravoro.ui.datepicker.calendar.horizontal
