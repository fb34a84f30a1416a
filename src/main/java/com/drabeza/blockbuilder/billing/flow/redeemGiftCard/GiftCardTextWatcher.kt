/*
 * Formats an EditText as the user types into upper-case groups of three characters joined by
 * hyphens, with at most three groups. beforeTextChanged records the text and its length before
 * each edit. afterTextChanged strips the hyphens, rebuilds the grouped string, writes it back and
 * moves the cursor to the end. Because setText calls this watcher again, the isFormatting flag
 * makes those nested calls return at once.
 */
package com.drabeza.blockbuilder.billing.flow.redeemGiftCard

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class GiftCardTextWatcher(private val redeemGiftCardEdit: EditText) : TextWatcher {

    private companion object {
        const val GIFT_CARD_SEPARATOR = "-"
        const val GIFT_CARD_PART_SIZE = 3
    }

    private var isFormatting = false
    private var previousLength = 0
    private var previousText = ""

    override fun afterTextChanged(text: Editable?) {
        if (isFormatting) {
            return
        }

        enableFormatting()

        // A hyphen is appended as soon as a group fills, so typing "abc" gives "abc-". Backspacing
        // from "abc-" leaves "abc", and skipping formatting here stops the hyphen from being added
        // straight back.
        if (lastKeyTypedWasBackSpace(text) && previousTextLastCharacterIsGiftCardSeparator()) {
            disableFormatting()
            return
        }

        val originalText = text?.toString() ?: return
        val textWithoutSeparator = originalText.replace(GIFT_CARD_SEPARATOR, "")

        redeemGiftCardEdit.setText("")
        val textWithSeparator = addSeparatorsToOriginalText(textWithoutSeparator)

        redeemGiftCardEdit.setText(textWithSeparator.toUpperCase())
        // The cursor always moves to the end, even when the edit was made in the middle of the
        // text.
        redeemGiftCardEdit.setSelection(redeemGiftCardEdit.text?.length ?: 0)

        disableFormatting()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength = text?.length ?: 0
        previousText = text?.toString() ?: ""
    }

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    /**
     * Example: "abcdefghij" takes "abc", then part 1 matches length 3 and adds "-", then "def" is
     * added, then part 2 matches length 7 and adds "-", then "ghi" is added. The result is
     * "abc-def-ghi", and the tenth character is dropped.
     */
    private fun addSeparatorsToOriginalText(originalText: String): String {
        var textBeingFormatted = ""
        var remainingTextWithoutSeparator = originalText

        textBeingFormatted += remainingTextWithoutSeparator.takeOrEmpty(GIFT_CARD_PART_SIZE)

        for (part in 1..2) {
            if (isEndOfGiftCardPart(textBeingFormatted, part)) {
                textBeingFormatted += GIFT_CARD_SEPARATOR
            }
            remainingTextWithoutSeparator = remainingTextWithoutSeparator.safeRemoveChars(GIFT_CARD_PART_SIZE)
            textBeingFormatted += remainingTextWithoutSeparator.takeOrEmpty(GIFT_CARD_PART_SIZE)
        }

        return textBeingFormatted
    }

    /**
     * Returns up to the first three characters, or the whole string when it is shorter.
     */
    private fun String.takeOrEmpty(amount: Int): String {
        return try {
            take(GIFT_CARD_PART_SIZE)
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * removeRange throws when amount exceeds the length, so this retries with one character fewer
     * until it fits. For example "ab" with 3 fails, then with 2 it returns "". The net effect is
     * to drop min(amount, length) leading characters.
     */
    private fun String.safeRemoveChars(amount: Int): String {
        return try {
            removeRange(0, amount).toString()
        } catch (e: Exception) {
            safeRemoveChars(amount - 1)
        }
    }

    /**
     * A part ends at 3·part characters plus the hyphens before it, so the end is at length 3 for
     * part 1 and length 7 for part 2.
     */
    private fun isEndOfGiftCardPart(text: String, part: Int): Boolean {
        val charactersInCurrentPart = GIFT_CARD_PART_SIZE
        val separatorsInCurrentPart = (part - 1)
        return text.length == (charactersInCurrentPart * part + separatorsInCurrentPart)
    }

    private fun lastKeyTypedWasBackSpace(text: Editable?) = previousLength > (text?.length ?: 0)

    private fun previousTextLastCharacterIsGiftCardSeparator() = previousText.lastOrNull().toString() == GIFT_CARD_SEPARATOR

    private fun enableFormatting() {
        isFormatting = true
    }

    private fun disableFormatting() {
        isFormatting = false
    }
}
