/*
 * Holds an interest category; selected is declared in the body, so equals, hashCode, copy and the
 * custom toString all ignore it.
 */
package com.drabeza.learning.core.interests.model

data class InterestsCategory(val id: String, val name: String, val bannerUrl: String) {


    override fun toString(): String {
        return "MyInterestsCategory(id=$id, name=$name, bannerUrl=$bannerUrl)"
    }



    var selected:Boolean = false

    interface InterestsCategoryCallback{
        fun onCategory(category: InterestsCategory)
    }

}
