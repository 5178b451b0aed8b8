package com.sellalin.rcar.ehtiyati.common.utils

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Keeps add/remove animations but drops the cross-fade of changed rows, so notifyItemChanged does
 * not make a row blink.
 */
class NoAlphatemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
