/*
 * Marks the categories presenter as a Presenter without adding members of its own.
 */
package com.drabeza.learning.core.home.categories

import com.drabeza.learning.core.view.Presenter

interface CategoriesPresenterContract : Presenter
