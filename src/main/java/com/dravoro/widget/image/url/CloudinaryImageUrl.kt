/*
 * Represents an image URL split into scheme, host, leading path segments, transformation groups,
 * optional folder segments and a file name, and rebuilds the URL string with format().
 * Parameter.isParam tests whether a segment looks like a transformation, Parameter.parse turns one
 * "key_value" token into a typed Parameter, and Parameter.format writes it back. Tokens that parse
 * cannot type are kept as Other with their raw text, so format reproduces them unchanged.
 */
package com.dravoro.widget.image.url

import kotlin.text.Regex

/**
 * paramsGroup and folderPath default to null, and format treats null and empty lists alike by
 * leaving their slash segments out.
 */
data class CloudinaryImageUrl(
    val scheme: String,
    val host: String,
    val path: List<String>,
    val paramsGroup: List<List<Parameter>>? = null,
    val folderPath: List<String>? = null,
    val fileName: String,
) {

    sealed class Parameter {
        sealed class SizeValue {
            class Pixel(val value: Int) : SizeValue()
            class Percent(val value: Float) : SizeValue()

            companion object {
                /**
                 * Int is tried before Float, so "100" becomes Pixel(100) while "0.5" fails
                 * toIntOrNull and becomes Percent(0.5f); a non-numeric value gives null.
                 */
                fun parse(value: String): SizeValue? {
                    value.toIntOrNull()?.let {
                        return Pixel(it)
                    }

                    value.toFloatOrNull()?.let {
                        return Percent(it)
                    }

                    return null
                }
            }
        }

        data class Other(val raw: String) : Parameter()
        data class Width(val size: SizeValue) : Parameter()
        data class Height(val size: SizeValue) : Parameter()
        data class Quality(val percent: Int) : Parameter()
        data class Gravity(val direction: Direction) : Parameter() {
            enum class Direction(val value: String) {
                North("north"),
                West("west"),
                East("east"),
                South("south"),
                Center("center");

                companion object {
                    fun parse(value: String): Direction? {
                        return entries.find { it.value == value }
                    }
                }
            }
        }

        data class Crop(val mode: Mode) : Parameter() {
            enum class Mode(val value: String) {
                Scale("scale"),
                Pad("pad"),
                Fill("fill");

                companion object {
                    fun parse(value: String): Mode? {
                        return entries.find { it.value == value }
                    }
                }
            }
        }


        data class Effect(val option: Option) : Parameter() {
            sealed class Option {
                class Blur(val strength: Int) : Option()

                companion object {
                    /**
                     * Only a value with an integer after the colon yields Blur: "blur:300" gives
                     * Blur(300), but plain "blur" has no second piece, so null is returned and
                     * parse keeps the token as Other.
                     */
                    fun parse(value: String): Option? {
                        if (value.startsWith("blur")) {
                            value.split(":").getOrNull(1)?.toIntOrNull()?.let {
                                return Blur(it)
                            }
                        }
                        return null
                    }
                }
            }
        }


        companion object {
            // Checks whether the segment starts with a known transformation prefix followed by "_".
            fun isParam(str: String): Boolean {
                // Only the prefix before the first underscore is checked; the value may be
                // anything, so "w_abc" passes here even though parse later returns Other for it.
                val regex = Regex("^(w|h|c|ar|g|z|x|y|f|q|r|a|e|o|bo|b|l|u|d|dl|co|cs|dpr|pg|dn|fl|t|if|fn|\\$)_.*$")
                return regex.matches(str)
            }

            fun parse(str: String): Parameter {
                // Splitting on every underscore means a token with more than one underscore, such
                // as "l_text_x", or with none fails the size check and is kept whole as Other.
                val arr = str.split("_")
                if (arr.size != 2) {
                    return Other(str)
                }
                if (arr[0] == "w") {
                    SizeValue.parse(arr[1])?.let {
                        return Width(it)
                    }
                    return Other(str)
                } else if (arr[0] == "h") {
                    SizeValue.parse(arr[1])?.let {
                        return Height(it)
                    }
                    return Other(str)
                } else if (arr[0] == "q") {
                    arr[1].toIntOrNull()?.let {
                        return Quality(it)
                    }
                    return Other(str)
                } else if (arr[0] == "e") {
                    Effect.Option.parse(arr[1])?.let {
                        return Effect(it)
                    }
                    return Other(str)
                } else if (arr[0] == "c") {
                    Crop.Mode.parse(arr[1])?.let {
                        return Crop(it)
                    }
                    return Other(str)
                } else if (arr[0] == "g") {
                    Gravity.Direction.parse(arr[1])?.let {
                        return Gravity(it)
                    }
                    return Other(str)
                }
                return Other(str)
            }

            /**
             * For typed cases this reverses parse: Percent prints the Float's own text, so
             * Percent(0.5f) gives "w_0.5" and Percent(1.0f) from "w_1.0" gives "w_1.0" again.
             */
            fun format(param: Parameter): String {
                return when (param) {
                    is Height -> when (param.size) {
                        is SizeValue.Pixel -> "h_${param.size.value}"
                        is SizeValue.Percent -> "h_${param.size.value}"
                    }

                    is Other -> param.raw
                    is Width -> when (param.size) {
                        is SizeValue.Pixel -> "w_${param.size.value}"
                        is SizeValue.Percent -> "w_${param.size.value}"
                    }

                    is Quality -> "q_${param.percent}"
                    is Effect -> when (param.option) {
                        is Effect.Option.Blur -> "e_blur:${param.option.strength}"
                    }

                    is Crop -> "c_${param.mode.value}"
                    is Gravity -> "g_${param.direction.value}"
                }
            }
        }
    }

    fun format(): String {
        // An empty path adds nothing instead of a lone slash, so the host is followed directly by
        // the next part.
        val pathString = if (path.isEmpty()) "" else "/" + path.joinToString("/")
        // Parameters within a group are joined by commas and groups by slashes:
        // [[Width(Pixel(100)), Crop(Fill)], [Quality(80)]] gives "/w_100,c_fill/q_80".
        val paramsGroupString = if (paramsGroup.isNullOrEmpty()) {
            ""
        } else {
            "/" + paramsGroup.joinToString("/") { group ->
                group.joinToString(",") { Parameter.format(it) }
            }
        }
        val folderPathString = if (folderPath.isNullOrEmpty()) ""
        else "/" + folderPath.joinToString("/")
        return "$scheme://$host$pathString$paramsGroupString$folderPathString/$fileName"
    }
}
