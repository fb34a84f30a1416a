/*
 * Holds showcase items as sections, and each inner list is one section.
 */
package com.drabeza.learning.core.data.showcase.base.entity

data class ShowcaseEntity(val sectionItems: List<List<SectionItemEntity>>)
