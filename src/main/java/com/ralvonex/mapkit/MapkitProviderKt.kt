package com.ralvonex.mapkit
