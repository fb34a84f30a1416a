package com.drabeza.learning.core.data.course.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.a.a.e_2;

public final class DataCourseLiveLessonEntity_Table {
  /**
   * The only INTEGER column, and the only one declared as c_2 instead of e_2<String>.
   */
  public static final c_2 durationSeconds = new c_2(DataCourseLiveLessonEntity.class, "durationSeconds");

  public static final e_2<String> description = new e_2<>(DataCourseLiveLessonEntity.class, "description");

  public static final e_2<String> liveLessonId = new e_2<>(DataCourseLiveLessonEntity.class, "liveLessonId");

  public static final e_2<String> timeZone = new e_2<>(DataCourseLiveLessonEntity.class, "timeZone");

  public static final e_2<String> title = new e_2<>(DataCourseLiveLessonEntity.class, "title");

  public static final e_2<String> courseId = new e_2<>(DataCourseLiveLessonEntity.class, "courseId");

  public static final e_2<String> liveTime = new e_2<>(DataCourseLiveLessonEntity.class, "liveTime");

  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public b_2 fromName(String name) {
      return DataCourseLiveLessonEntity_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in INSERT column order rather than the field order above.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{
            courseId,
            liveLessonId,
            title,
            description,
            liveTime,
            durationSeconds,
            timeZone
    };
  }

  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    // Cases are backtick-quoted names; any other result of the conversion throws
    // IllegalArgumentException, and so does PROPERTY_CONVERTER, which delegates here.
    switch (d.h.a.a.e.e_2.d(columnName)) {
      case "`courseId`":
        return courseId;
      case "`liveLessonId`":
        return liveLessonId;
      case "`title`":
        return title;
      case "`description`":
        return description;
      case "`liveTime`":
        return liveTime;
      case "`durationSeconds`":
        return durationSeconds;
      case "`timeZone`":
        return timeZone;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
