package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Gson matches these lowercase names on both read and write, so renaming a constant is safe but
 * changing a SerializedName value breaks existing payloads.
 */
enum class ScrollDirectionEnum {

  /**
   * 上滑
   */
  @SerializedName("up")
  Up,

  /**
   * 下滑
   */
  @SerializedName("down")
  Down,

  /***
   * 左滑
   */
  @SerializedName("left")
  Left,

  /**
   * 右滑
   */
  @SerializedName("right")
  Right,

  /**
   * The unknown scroll event.
   */
  @SerializedName("unknown")
  Unknown,

}
