/*
 * Shows a rating of one to five as five star images. showRating lights the first N stars, and
 * setStarImages sets every image, leaving the rest off. It then spins only the highest lit star.
 */
package com.drabeza.learning.core.rating.stars

import android.widget.ImageView
import com.drabeza.learning.core.Drawables

class StarRatingView(private val firstStar: ImageView,
                     private val secondStar: ImageView,
                     private val thirdStar: ImageView,
                     private val fourthStar: ImageView,
                     private val fifthStar: ImageView) {

    fun showRating(rating: Int) {
        val starOn = Drawables.ic_rating_star_on
        // Ratings outside 1..5 match no branch and leave the stars unchanged.
        when (rating) {
            1 -> setStarImages(starOn)
            2 -> setStarImages(starOn, starOn)
            3 -> setStarImages(starOn, starOn, starOn)
            4 -> setStarImages(starOn, starOn, starOn, starOn)
            5 -> setStarImages(starOn, starOn, starOn, starOn, starOn)
        }
    }

    /**
     * Every unset argument defaults to the off image, so callers pass only the lit stars in order;
     * e.g. setStarImages(starOn, starOn) lights stars one and two.
     */
    private fun setStarImages(first: Int = Drawables.ic_rating_star_off,
                              second: Int = Drawables.ic_rating_star_off,
                              third: Int = Drawables.ic_rating_star_off,
                              fourth: Int = Drawables.ic_rating_star_off,
                              fifth: Int = Drawables.ic_rating_star_off) {

        firstStar.setImageResource(first)
        secondStar.setImageResource(second)
        thirdStar.setImageResource(third)
        fourthStar.setImageResource(fourth)
        fifthStar.setImageResource(fifth)
        val starOn = Drawables.ic_rating_star_on
        // Only the highest lit star gets animated
        when {
            fifth == starOn -> animateStar(fifthStar)
            fourth == starOn -> animateStar(fourthStar)
            third == starOn -> animateStar(thirdStar)
            second == starOn -> animateStar(secondStar)
            first == starOn -> animateStar(firstStar)
        }
    }

    /**
     * Spins the star two full turns (720 degrees) relative to its current rotation over 250 ms.
     */
    private fun animateStar(view: ImageView) {
        val animator = view.animate().rotationBy(720f)
        animator.duration = 250
    }
}
