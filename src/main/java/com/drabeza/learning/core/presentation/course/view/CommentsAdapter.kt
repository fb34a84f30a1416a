/*
 * Shows Comment items in a RecyclerView, one inflated row each, with title, description, date,
 * five rating stars and a read-more toggle. The adapter owns a mutable list: setComments replaces
 * it wholesale and addComment appends to it, and each notifies RecyclerView. Each
 * CommentViewHolder caches its child views once. Because holders are reused across positions, bind
 * resets all row state and then schedules a post-layout check that decides whether the description
 * can expand.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.Comment

class CommentsAdapter(commentList: MutableList<Comment> = mutableListOf()) :
        RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    /**
     * Holds the constructor's list itself rather than a copy, so appends here also reach the
     * caller's list until setComments swaps in a copy.
     */
    private var comments: MutableList<Comment> = commentList

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun getItemCount() = comments.size

    fun setComments(commentList: List<Comment>) {
        // A fresh copy keeps later addComment calls off the caller's list; the full data-set
        // change rebinds every visible row.
        comments = commentList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_fragment_course_comments, parent, false)
        )
    }

    fun addComment(comment: Comment) {
        // An item already present by equality is ignored; otherwise it lands last, so going from 2
        // to 3 items announces an insert at index 2.
        if (comments.contains(comment)) return
        comments.add(comment)
        notifyItemInserted(comments.size - 1)
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = itemView.findViewById(ViewIds.item_comment_title)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.item_comment_description)
        private val dateView: TextView = itemView.findViewById(ViewIds.item_comment_date)
        private val readMoreLabel: TextView = itemView.findViewById(ViewIds.item_comment_read_more_label)
        private val starViews = mutableListOf<ImageView>().apply {
            add(itemView.findViewById(ViewIds.item_comment_star_1))
            add(itemView.findViewById(ViewIds.item_comment_star_2))
            add(itemView.findViewById(ViewIds.item_comment_star_3))
            add(itemView.findViewById(ViewIds.item_comment_star_4))
            add(itemView.findViewById(ViewIds.item_comment_star_5))
        }
        private val collapsedLines = 4
        private val readMoreTag = "TAG_READ_MORE"
        private val hideTag = "TAG_HIDE"

        fun bind(comment: Comment) {
            setTitle(comment.title)
            setDescription(comment.description)
            setDate(comment.date)
            updateStars(comment.filledStarsCount)
            // Reset to collapsed because a recycled holder may still carry an expanded description
            // and the hide label.
            descriptionView.maxLines = collapsedLines
            readMoreLabel.tag = readMoreTag
            readMoreLabel.text = readMoreLabel.context.getString(StringResourceIds.read_more)
            checkReadMore()
        }

        private fun setDescription(description: String) {
            descriptionView.text = description
        }

        private fun setTitle(commentTitle: String) {
            // Titles of only whitespace count as blank and fall back to the anonymous-title
            // string.
            if (!commentTitle.isBlank()) {
                titleView.text = commentTitle
            } else {
                titleView.setText(StringResourceIds.course_comments_anonymous_title)
            }
        }

        private fun setDate(date: String) {
            dateView.text = date
        }

        private fun updateStars(filledStarsCount: Int) {
            // With filledStarsCount 3, indices 0–2 are on and 3–4 off; zero or negative leaves all
            // off, and above 5 fills all five.
            for (index in starViews.indices) {
                starViews[index]
                        .setImageResource(
                                if (index + 1 <= filledStarsCount) Drawables.ic_rating_star_on else Drawables.ic_rating_star_off
                        )
            }
        }

        // Line count is only known after layout, so the label is set up in a posted runnable
        private fun checkReadMore() {
            descriptionView.post {
                // Four or fewer laid-out lines fit the collapsed limit, so the label hides; a
                // five-line description shows it.
                if (descriptionView.lineCount <= collapsedLines) {
                    readMoreLabel.visibility = View.GONE
                } else {
                    readMoreLabel.visibility = View.VISIBLE
                }
                // Toggles the label: a click under readMoreTag lifts the line limit and switches
                // to hideTag, and the next click restores four lines.
                readMoreLabel.setOnClickListener {
                    // The tag holds the current state; no tag yet means the text is still collapsed
                    if (readMoreLabel.tag != readMoreTag && readMoreLabel.tag != null) {
                        descriptionView.maxLines = collapsedLines
                        readMoreLabel.tag = readMoreTag
                        readMoreLabel.text = readMoreLabel.context.getString(StringResourceIds.read_more)
                    } else {
                        descriptionView.maxLines = Integer.MAX_VALUE
                        readMoreLabel.tag = hideTag
                        readMoreLabel.text = readMoreLabel.context.getString(StringResourceIds.hide)
                    }
                }
            }
        }
    }
}
