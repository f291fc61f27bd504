package com.torleren.easyesim;

public final class R {
}
