/*
 * Splits a string into user-perceived characters, where findBreaks drops the character break
 * iterator's boundaries that fall inside emoji sequences and split cuts the text at the remaining
 * end offsets.
 */
package com.github.quamelix.graphemesplitterlite

import java.text.BreakIterator

class GraphemeSplitter {

    fun split(text: String): List<String> {
        val breaks = findBreaks(text)
        // Each break is an end offset, and each slice starts at the previous break or 0; empty
        // text yields no breaks and an empty list.
        return breaks.mapIndexed { index, toIndex ->
            val fromIndex = if (index == 0) 0 else breaks[index - 1]
            text.substring(fromIndex, toIndex)
        }
    }

    fun findBreaks(text: String): List<Int> {
        val characterBreakIterator: BreakIterator = BreakIterator.getCharacterInstance()
        characterBreakIterator.setText(text)

        val breaks: MutableList<Int> = mutableListOf()

        var lastIndex: Int
        var lastZWJ = 0

        while (characterBreakIterator.next().also { lastIndex = it } != -1) {
            // The boundary at the end of the text is always kept, so the last piece reaches the
            // end.
            if (lastIndex == text.length) {
                breaks.add(lastIndex)
                continue
            }
            // Do not break right after a zero-width joiner
            if (text[lastIndex - 1] == 0x200D.toChar()) {
                continue
            }

            // Do not break before a zero-width joiner or a skin tone modifier
            if (text.getOrNull(lastIndex)?.let { it == 0x200D.toChar() } == true ||
                text.codePointAt(lastIndex) in skinToneRange
            ) {
                continue
            }

            // group regional indicator symbols into pairs
            // (code points outside the BMP are surrogate pairs)
            val codeBefore: Int = text.codePointBefore(lastIndex)
            val codeAt: Int = text.codePointAt(lastIndex)

            // Pairs regional indicators: with four of them at boundaries 2, 4, 6 and 8, it skips 2
            // (lastZWJ becomes 4), keeps 4, and skips 6, giving breaks [4, 8].
            if (codeBefore in regionalIndicatorRange &&
                codeAt in regionalIndicatorRange &&
                lastZWJ < lastIndex
            ) {
                lastZWJ = lastIndex + Character.toChars(codeAt).size
                continue
            }

            if (text.codePointAt(lastIndex) in tagSequenceRange) {
                continue
            }

            breaks.add(lastIndex)
        }

        return breaks
    }

    companion object {
        private val regionalIndicatorRange = 0x1F1E6..0x1F1FF
        private val skinToneRange = 0x1F3FB..0x1F3FF
        private val tagSequenceRange = 0xE0020..0xE007F
    }
}
