/*
 * Turns each tracked user action into an AnalyticsEventAttributes value with a fixed event name
 * and an ordered map of string parameters. Every builder creates a fresh LinkedHashMap, so keys
 * keep the order in which they are inserted. Booleans, Ints and enum labels are converted to
 * strings before they are stored. No state is shared between calls and no call order is required.
 * The object only assembles values and leaves sending them to its callers. The nested enums supply
 * the fixed lowercase labels that some builders store instead of free text.
 */
package com.drabeza.learning.core.analytics.events2

object AnalyticsEventFactory {
    /**
     * firstOpen becomes the text "true" or "false" under first_open, which is the only parameter
     * of app_opened.
     */
    fun appOpenEvent(firstOpen: Boolean): AnalyticsEventAttributes {
        // A new LinkedHashMap is made on each call, so no two events share a map. Parameters
        // iterate in the order they are written, for example screen_name, then button_name, then
        // order_by in orderClickEvent.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["first_open"] = firstOpen.toString()
        return AnalyticsEventAttributes("app_opened", params)
    }

    /**
     * orderBy is sent verbatim under order_by, and the factory does not check it against any set
     * of sort options.
     */
    fun orderClickEvent(
        screenName: String,
        buttonName: String,
        orderBy: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["order_by"] = orderBy
        return AnalyticsEventAttributes("order_click", params)
    }

    /**
     * Shares the event name screen_open with screenOpenEvent; only the extra course_id and
     * course_name keys tell the two apart.
     */
    fun courseScreenOpenEvent(
        screenName: String,
        courseId: String,
        courseName: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["course_id"] = courseId
        params["course_name"] = courseName
        return AnalyticsEventAttributes("screen_open", params)
    }

    /**
     * searchContent is stored as given, including an empty string.
     */
    fun searchClickEvent(
        screenName: String,
        buttonName: String,
        searchContent: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["search_content"] = searchContent
        return AnalyticsEventAttributes("search_click", params)
    }

    /**
     * Sends screen_open with screen_name as its sole parameter, the smaller form of
     * courseScreenOpenEvent.
     */
    fun screenOpenEvent(screenName: String): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        return AnalyticsEventAttributes("screen_open", params)
    }

    /**
     * The status is stored as its label, so Enabled becomes "enabled" and Disabled becomes
     * "disabled" under mobile_data_status.
     */
    fun mobileDataEvent(
        screenName: String,
        buttonName: String,
        mobileDataStatus: ToggleStatus
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["mobile_data_status"] = mobileDataStatus.label
        return AnalyticsEventAttributes("mobile_data", params)
    }

    /**
     * Same shape as mobileDataEvent, but the label goes under notifications_status in a
     * notifications_data event.
     */
    fun notificationsDataEvent(
        screenName: String,
        buttonName: String,
        notificationsStatus: ToggleStatus
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["notifications_status"] = notificationsStatus.label
        return AnalyticsEventAttributes("notifications_data", params)
    }

    /**
     * timeOnScreen is written as plain decimal text with no unit attached, so 45 becomes "45".
     * closeApp defaults to false, so a two-argument call yields exit_app = "false".
     */
    fun screenEvent(
        screenName: String,
        timeOnScreen: Int,
        closeApp: Boolean = false
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["screen_time"] = timeOnScreen.toString()
        params["exit_app"] = closeApp.toString()
        return AnalyticsEventAttributes("screen", params)
    }

    fun tagEvent(tagsName: String): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["tags_name"] = tagsName
        return AnalyticsEventAttributes("tag", params)
    }

    /**
     * All five arguments are copied verbatim in the listed order, and empty strings are kept as
     * empty values rather than dropped.
     */
    fun bannerClickEvent(
        screenName: String,
        buttonName: String,
        description: String,
        bannerDestinationName: String,
        bannerDestionationId: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["description"] = description
        params["banner_destination_name"] = bannerDestinationName
        params["banner_destination_id"] = bannerDestionationId
        return AnalyticsEventAttributes("banner_click", params)
    }

    fun clickEvent(screenName: String, buttonName: String): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        return AnalyticsEventAttributes("click", params)
    }

    /**
     * Reuses the event name click from clickEvent and adds the two subscribe_origin keys after the
     * same screen_name and button_name pair.
     */
    fun subscribeClickEvent(
        screenName: String,
        buttonName: String,
        subscribeOriginName: String,
        subscribeOriginId: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["subscribe_origin_name"] = subscribeOriginName
        params["subscribe_origin_id"] = subscribeOriginId
        return AnalyticsEventAttributes("click", params)
    }

    /**
     * categoryType reuses ToggleStatus, so category_type can only be "enabled" or "disabled".
     */
    fun categoryClickEvent(
        screenName: String,
        categoryName: String,
        categoryType: ToggleStatus
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["category_name"] = categoryName
        params["category_type"] = categoryType.label
        return AnalyticsEventAttributes("category_click", params)
    }

    fun filterClickEvent(
        screenName: String,
        buttonName: String,
        filterApplied: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["filter_applied"] = filterApplied
        return AnalyticsEventAttributes("filter_click", params)
    }

    fun addCourseClickEvent(
        screenName: String,
        buttonName: String,
        categoryName: String,
        categoryId: String,
        courseName: String,
        courseId: String
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["category_name"] = categoryName
        params["category_id"] = categoryId
        params["course_name"] = courseName
        params["course_id"] = courseId
        return AnalyticsEventAttributes("add_course_click", params)
    }

    /**
     * Fourteen arguments map one-to-one onto fourteen keys. Booleans become "true" or "false" and
     * Ints become decimal text, so accessTime 30 and totalTime 120 give user_content_duration "30"
     * and content_duration "120".
     */
    fun playAudioEvent(
        screenName: String,
        buttonName: String,
        categoryName: String,
        categoryId: String,
        courseName: String,
        courseId: String,
        className: String,
        classId: String,
        freeCourse: Boolean,
        completed: Boolean,
        accessTime: Int,
        totalTime: Int,
        quantityOpened: Int,
        streamingQuality: Boolean
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["category_name"] = categoryName
        params["category_id"] = categoryId
        params["course_name"] = courseName
        params["course_id"] = courseId
        params["class_name"] = className
        params["class_id"] = classId
        params["free_course"] = freeCourse.toString()
        params["content_completed"] = completed.toString()
        params["user_content_duration"] = accessTime.toString()
        params["content_duration"] = totalTime.toString()
        // quantityOpened goes under the short key cp, used as it stands.
        params["cp"] = quantityOpened.toString()
        params["streaming"] = streamingQuality.toString()
        return AnalyticsEventAttributes("play_audio", params)
    }

    /**
     * Carries the same eight screen, button, category, course and class fields as playAudioEvent,
     * in the same key order.
     */
    fun pdfClickEvent(
        screenName: String,
        buttonName: String,
        categoryName: String,
        categoryId: String,
        courseName: String,
        courseId: String,
        className: String,
        classId: String,
        quantity: Int
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["category_name"] = categoryName
        params["category_id"] = categoryId
        params["course_name"] = courseName
        params["course_id"] = courseId
        params["class_name"] = className
        params["class_id"] = classId
        params["user_content_duration"] = quantity.toString()
        return AnalyticsEventAttributes("pdf_click", params)
    }

    /**
     * After the eight shared identity fields, the five counters are stored exactly as given. No
     * percentage is computed or range-checked here, so values such as 150 or -1 are sent as "150"
     * and "-1".
     */
    fun exercisesClickEvent(
        screenName: String,
        buttonName: String,
        categoryName: String,
        categoryId: String,
        courseName: String,
        courseId: String,
        className: String,
        classId: String,
        questionsTotal: Int,
        questionsAnswered: Int,
        questionsCorrect: Int,
        questionsPercentage: Int,
        classPercentage: Int
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["category_name"] = categoryName
        params["category_id"] = categoryId
        params["course_name"] = courseName
        params["course_id"] = courseId
        params["class_name"] = className
        params["class_id"] = classId
        // The short keys map as follows: qt is questionsTotal, qa is questionsAnswered, qac is
        // questionsCorrect, qp is questionsPercentage and cap is classPercentage.
        params["qt"] = questionsTotal.toString()
        params["qa"] = questionsAnswered.toString()
        params["qac"] = questionsCorrect.toString()
        params["qp"] = questionsPercentage.toString()
        params["cap"] = classPercentage.toString()
        return AnalyticsEventAttributes("exercises_click", params)
    }

    /**
     * stars is stored without clamping, so any Int, including 0 or a negative value, becomes its
     * decimal text under stars_course.
     */
    fun courseGradeEvent(
        screenName: String,
        buttonName: String,
        commentCourse: String,
        show: Boolean,
        stars: Int
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["comment_course"] = commentCourse
        params["evaluation_course"] = show.toString()
        params["stars_course"] = stars.toString()
        return AnalyticsEventAttributes("course_grade", params)
    }

    /**
     * Both enums are reduced to their labels, so Sms with Fail gives type "sms" and result "fail".
     */
    fun restoreSubsClickEvent(
        screenName: String,
        buttonName: String,
        type: RestoreType,
        result: ResultStatus
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["type"] = type.label
        params["result"] = result.label
        return AnalyticsEventAttributes("restore_subs_click", params)
    }

    /**
     * timeInApp is the only parameter, and no unit conversion happens here, so it is sent in
     * whatever unit the caller measured.
     */
    fun timeInAppEvent(timeInApp: Int): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["time_in_app"] = timeInApp.toString()
        return AnalyticsEventAttributes("time_in_app", params)
    }

    /**
     * The Boolean result is stored under status as "true" or "false".
     */
    fun cancelSubscriptionClickEvent(
        screenName: String,
        buttonName: String,
        result: Boolean
    ): AnalyticsEventAttributes {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["screen_name"] = screenName
        params["button_name"] = buttonName
        params["status"] = result.toString()
        return AnalyticsEventAttributes("cancel_subscription_click", params)
    }

    /**
     * These labels are the exact strings stored, so renaming one changes the values recorded for
     * mobile_data, notifications_data and category_click.
     */
    enum class ToggleStatus(val label: String) {
        Enabled("enabled"),
        Disabled("disabled");
    }

    /**
     * Labels used for the type parameter of restore_subs_click.
     */
    enum class RestoreType(val label: String) {
        Store("store"),
        Sms("sms");
    }

    /**
     * Labels used for the result parameter of restore_subs_click.
     */
    enum class ResultStatus(val label: String) {
        Success("success"),
        Fail("fail");
    }
}
