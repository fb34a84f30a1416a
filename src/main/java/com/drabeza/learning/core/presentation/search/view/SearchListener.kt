/*
 * Declares SearchListener, an interface with no members.
 */
package com.drabeza.learning.core.presentation.search.view

interface SearchListener
