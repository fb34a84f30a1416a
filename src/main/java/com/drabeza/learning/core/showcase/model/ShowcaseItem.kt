package com.drabeza.learning.core.showcase.model

/**
 * Marker interface with no members; implementers need nothing beyond declaring it.
 */
interface ShowcaseItem
