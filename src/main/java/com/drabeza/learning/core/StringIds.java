package com.drabeza.learning.core;

public final class StringIds {

    public static final int completed_courses;

    public static final int course_comments_rating_count;

    public static final int course_material_count;

    public static final int course_material_count_with_material;

    public static final int filter_count_text;

    public static final int lessons_downloaded_count;

    public static final int right_answers_text;

    public static final int search_results_category_text;

    public static final int search_results_text;

    public static final int uncompleted_courses;

    public static final int wrong_answers_text;

    static {
        completed_courses = 0x7f0f0000;
        course_comments_rating_count = 0x7f0f0001;
        course_material_count = 0x7f0f0002;
        course_material_count_with_material = 0x7f0f0003;
        filter_count_text = 0x7f0f0004;
        lessons_downloaded_count = 0x7f0f0005;
        right_answers_text = 0x7f0f0006;
        search_results_category_text = 0x7f0f0007;
        search_results_text = 0x7f0f0008;
        uncompleted_courses = 0x7f0f0009;
        wrong_answers_text = 0x7f0f000a;
    }

}
