/*
 * Turns a fetched course response into the domain Course, with its lessons, live lessons, tags and
 * comments. mapCourse walks the class edges into Lesson objects, sorting each class's assets into
 * books, audios and exercises by resource type. It then builds the live lessons, the tags and the
 * comments (through mapOpinions) before assembling the Course. Required fields are forced with !!,
 * and any NullPointerException raised inside the try is rethrown as PlayerException, so one
 * missing required field fails the whole course rather than dropping a single lesson. The public
 * mapOpinions overload maps only the comments of a response.
 */
package com.drabeza.learning.core.course.domain

import com.drabeza.learning.core.data.course.model.DataCourse
import com.drabeza.learning.core.data.course.model.DataCourseClassNodeAsset
import com.drabeza.learning.core.data.course.model.DataCourseModel
import com.drabeza.learning.core.database.PlayerException
import com.drabeza.learning.core.input.formatDuration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

object CourseMapper {
    fun mapCourse(from: DataCourse): Course {
        try {
            // The course and its class edges are required; if either is null, the
            // NullPointerException is caught at the end and rethrown as PlayerException.
            val responseOfCourse = from.data?.course!!

            val classEdges = responseOfCourse.classes?.edges!!

            val lessons = mutableListOf<Lesson>()

            // Each class edge becomes one Lesson, in edge order; a null node or any missing
            // required field aborts the whole mapping.
            classEdges.forEach outerLoop@{
                val classNode = it.node!!

                // required values
                val durationSeconds = classNode.durationSeconds!!
                val classAssets = classNode.classAssets!!

                val audios = mutableListOf<LessonAudio>()
                val books = mutableListOf<LessonBook>()
                val exercises = mutableListOf<LessonExercise>()
                classAssets.forEach { classAsset ->
                    val assetType = classAsset.resourceType ?: return@forEach
                    when (assetType) {
                        "DOCUMENT" -> books.add(mapDocumentAsset(classAsset))
                        "AUDIO" -> audios.add(mapAudioAsset(classAsset))
                        "QUIZ" -> exercises.add(mapQuizAsset(classAsset))
                    }
                }

                val userProgress = classNode.userProgress

                // Progress is read as a percentage: exactly 0 is incomplete, exactly 100 is
                // completed, and any other value, such as 50, counts as partially complete.
                val lessonCompletion = when (userProgress) {
                    0 -> LessonCompletion.INCOMPLETE
                    100 -> LessonCompletion.COMPLETED
                    else -> LessonCompletion.PARTIALLY
                }

                // Duration seconds are scaled to milliseconds for formatDuration, so 90 seconds
                // becomes 90000. The main video URL is required, the low and high variants default
                // to empty, and trial defaults to false.
                val lesson = Lesson(
                    id = classNode.id!!,
                    numberInCourse = classNode.order!!,
                    title = classNode.title!!,
                    description = classNode.description!!,
                    time = formatDuration((durationSeconds * 1000).toLong()),
                    lessonCompletion = lessonCompletion,
                    lessonBookList = books,
                    lessonAudioList = audios,
                    lessonExerciseList = exercises,
                    lessonVideo = LessonVideo(
                        id = classNode.id!!,
                        title = classNode.title!!,
                        bannerUrl = classNode.bannerUrl!!,
                        url = classNode.encVideoUrl!!,
                        lowUrl = classNode.lowEncVideoUrl ?: "",
                        highUrl = classNode.highEncVideoUrl ?: ""
                    ),
                    isTrial = classNode.trial ?: false
                )
                lessons.add(lesson)
            }


            // The tag list itself may be absent, but every tag present must have both an id and a
            // text.
            val courseTags = responseOfCourse?.tags
            val tags: MutableList<Tag> = mutableListOf()
            courseTags?.forEach { tag ->
                tags.add(Tag(tag.id!!, tag.text!!))
            }


            // Live classes are optional and null nodes are skipped. A missing duration counts as 0
            // seconds, while id, title, live time, live URL and banner are required.
            val classLiveEdges = responseOfCourse?.liveClasses?.edges

            val lives = mutableListOf<LiveLesson>()

            classLiveEdges?.forEach {
                val liveClassNode = it.node ?: return@forEach

                val courseDuration = formatDuration(
                    durationMillis = TimeUnit.SECONDS.toMillis((liveClassNode.durationSeconds ?: 0).toLong())
                )
                lives.add(
                    LiveLesson(
                        id = liveClassNode.id!!,
                        title = liveClassNode.title!!,
                        date = liveClassNode.liveTime!!,
                        duration = courseDuration,
                        url = liveClassNode.liveUrl!!,
                        bannerUrl = liveClassNode.bannerUrl!!,
                        description = liveClassNode.description ?: "",
                        timeZone = liveClassNode.timeZone ?: "",
                        liveTime = liveClassNode.liveTime!!,
                        durationSeconds = liveClassNode.durationSeconds ?: 0
                    )
                )
            }

            val opinions = mapOpinions(responseOfCourse)

            // The score average arrives in hundredths and feeds both the rating fraction and the
            // star band. Completion defaults to 0.0 when progress is absent, and the restriction
            // field is required for the premium check.
            val course = Course(
                id = responseOfCourse?.id!!,
                title = responseOfCourse.title!!,
                partner = responseOfCourse.publisher?.displayName!!,
                description = responseOfCourse.description!!,
                workload = responseOfCourse.durationHours!!,
                subscribersCount = responseOfCourse.registeredUsersCount!!,
                mediaRating = responseOfCourse.scoresAverage.toFraction(),
                filledRatingStarsCount = responseOfCourse.scoresAverage.toScoreBand(),
                evaluationsNumber = responseOfCourse.opinionsCount!!,
                courseCompletion = responseOfCourse.userProgress?.toDouble() ?: 0.0,
                isAddedByUser = responseOfCourse.addedByUser ?: false,
                tags = tags,
                comments = opinions,
                lessons = lessons,
                liveLessons = lives,
                categoryId = responseOfCourse.category?.id,
                categoryName = responseOfCourse.category?.name,
                isPremium = responseOfCourse.restriction!! == RESTRICTION_PREMIUM
            )

            return course
        } catch (e: NullPointerException) {
            // Only NullPointerException is converted here, and the message embeds the exception's
            // string form.
            throw PlayerException("Could not map response properly because of $e")
        }
    }

    /**
     * Scales a score given in hundredths down to a plain value, so 450 becomes 4.5; null becomes
     * 0.0.
     */
    private fun Int?.toFraction(): Double {
        return if (this != null) this / 100.0 else 0.0
    }

    // Maps a score (in hundreds) to a band from 0 to 5
    private fun Int?.toScoreBand(): Int {
        // Each full hundred is one band, capped at 5: 450 gives 4, 99 gives 0, 700 gives 5, and
        // null gives 0.
        return when {
            this == null || this < 100 -> 0
            this < 200 -> 1
            this < 300 -> 2
            this < 400 -> 3
            this < 500 -> 4
            else -> 5
        }
    }

    /**
     * Builds one Comment per non-null opinion node, in response order; missing text fields become
     * empty and a missing score becomes 0.
     */
    private fun mapOpinions(courseResponse: DataCourseModel): List<Comment> {
        val nodes = courseResponse.opinions?.edges
        val opinions = mutableListOf<Comment>()

        nodes?.forEach nodeLoop@{
            val opinionModel = it.node ?: return@nodeLoop

            // Page info is read again for each node, so every comment in the batch carries the
            // same cursor.
            val hasNextPage = courseResponse.opinions?.pageInfo?.hasNextPage
            val lastCursor = courseResponse.opinions?.pageInfo?.endCursor

            // The end cursor is kept only when hasNextPage is true; false or null leaves it null,
            // so a non-null lastRequestCursor means the response reported another page.
            val cursor = if (hasNextPage != false && hasNextPage != null) lastCursor else null

            opinions.add(
                Comment(
                    title = opinionModel.userName.orEmpty(),
                    description = opinionModel.comment.orEmpty(),
                    filledStarsCount = opinionModel.score ?: 0,
                    date = opinionModel.createdTime.toStringDate(),
                    lastRequestCursor = cursor
                )
            )
        }
        return opinions
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp as "dd/MM/yyyy". Null input returns empty
     * through the early return inside the parse argument, and unparsable text also gives empty.
     * Both formatters use the same default time zone, so the day is not shifted.
     */
    private fun String?.toStringDate(): String {
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val date = simpleDateFormat.parse(this ?: return "")
            outDateFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Maps only the comments of a response: a null response, data or course yields an empty list
     * instead of a PlayerException.
     */
    fun mapOpinions(response: DataCourse?): List<Comment> {
        var opinions: List<Comment> = emptyList()
        response?.data?.course?.let {
            opinions = mapOpinions(it)
        }
        return opinions
    }


    /**
     * Document assets get the fixed title "DOCUMENT"; the id is required and a missing URL becomes
     * empty.
     */
    private fun mapDocumentAsset(classAsset: DataCourseClassNodeAsset) =
        LessonBook(
            id = classAsset.id!!,
            title = "DOCUMENT",
            url = classAsset.encResourceUrl ?: ""
        )

    /**
     * Quiz assets carry only an id and a URL, with the same null rules as documents.
     */
    private fun mapQuizAsset(classAsset: DataCourseClassNodeAsset) =
        LessonExercise(
            id = classAsset.id!!,
            url = classAsset.encResourceUrl ?: ""
        )

    /**
     * Audio assets follow the same id and URL rules as quiz assets.
     */
    private fun mapAudioAsset(classAsset: DataCourseClassNodeAsset) =
        LessonAudio(
            id = classAsset.id!!,
            url = classAsset.encResourceUrl ?: ""
        )

    /**
     * The restriction value that makes mapCourse mark a course as premium.
     */
    private const val RESTRICTION_PREMIUM = "PREMIUM"
}
