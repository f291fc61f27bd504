/*
 * Extension functions that mask parts of a string with "*" while keeping the rest. Most of them
 * split the text into grapheme clusters and pass them to the private maskRange, which masks
 * indices in [from, to). The exceptions are maskAll, which counts UTF-16 chars, and
 * retainStartAndEndBySegment, which masks whole separator-delimited segments through maskAll.
 */
package com.dravoro.masking

import com.github.quamelix.graphemesplitterlite.GraphemeSplitter

/**
 * Splitting into graphemes lets a multi-char cluster such as an emoji count and be masked as one
 * position.
 */
private fun String.strings(): List<String> {
    return GraphemeSplitter().split(this)
}

// Replaces each grapheme in [from, to) with "*"; an inverted range leaves the text unmasked.
private fun maskRange(list: List<String>, from: Int, to: Int): String {
    if (from > to) {
        return list.toTypedArray().joinToString("")
    }
    val maxRange = list.size
    // Both bounds are clamped to [0, size], so with 5 graphemes, from -2 and to 9 become 0 and 5
    // and every grapheme is masked.
    val fromIndex = from.coerceIn(0, maxRange)
    val toIndex = to.coerceIn(0, list.size)
    return list.mapIndexed { index, it ->
        if (index in fromIndex until toIndex) {
            return@mapIndexed "*"
        } else {
            return@mapIndexed it
        }
    }.joinToString("")
}

fun String.maskRange(from: Int, to: Int): String {
    return maskRange(strings(), from, to)
}

fun String.maskAll(): String {
    // Uses String.length, the count of UTF-16 chars, so one two-char emoji yields "**".
    return "*".repeat(length)
}

fun String.maskStart(length: Int): String {
    return this.maskRange(0, length)
}

fun String.maskEnd(length: Int): String {
    val list = this.strings()
    // A length over the grapheme count gives a negative start, which is clamped to 0, so
    // everything is masked. A negative length makes from exceed to, so nothing is masked.
    return maskRange(list, list.size - length, list.size)
}

fun String.retainStart(length: Int, fallbackFunc: (String) -> String = { it }): String {
    val list = this.strings()
    // When length reaches the whole text, fallbackFunc gets the original string; the default
    // returns it as is.
    if (length >= list.size) {
        return fallbackFunc(this)
    }
    return maskRange(
        list,
        length.coerceIn(0, list.size),
        list.size
    )
}

fun String.retainEnd(length: Int): String {
    val list = this.strings()
    return maskRange(
        list,
        0,
        list.size - length.coerceIn(0, list.size)
    )
}

fun String.retainStartAndEnd(startLength: Int, endLength: Int): String {
    val strings = this.strings()
    // Overlapping kept parts invert the range: with 4 graphemes and lengths 3 and 3, from 3 and to
    // 1 leave the text unmasked.
    return maskRange(strings, startLength, strings.size - endLength)
}

fun String.retainStartAndEndBySegment(startN: Int, endN: Int, separator: String): String {
    val segmentList = this.split(separator).toMutableList()
    val start = startN.coerceIn(0,segmentList.size)
    val end = endN.coerceIn(0,segmentList.size)
    // If the kept segments cover every segment, the input is returned unchanged. Otherwise
    // "a.b.c.d" with 1, 1 and "." becomes "a.*.*.d".
    if (start + end >= segmentList.size) {
        return this
    }
    for (i in start until segmentList.size - end ) {
        segmentList[i] = segmentList[i].maskAll()
    }
    return segmentList.joinToString(separator)
}
