package com.drabeza.learning.core.showcase.highlights.events

/**
 * Empty marker interface; HighlightEventBase below does not implement it.
 */
interface HighlightEvent {}
