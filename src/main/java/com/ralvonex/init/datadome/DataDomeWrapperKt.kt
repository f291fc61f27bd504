package com.ralvonex.init.datadome
