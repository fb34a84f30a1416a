package com.drabeza.learning.core.data.course.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.a.a.e_2;

public final class DataCourseOpinionEntity_Table {
  /**
   * The only INTEGER column, and the only one declared as c_2 instead of e_2<String>.
   */
  public static final c_2 score = new c_2(DataCourseOpinionEntity.class, "score");

  public static final e_2<String> date = new e_2<>(DataCourseOpinionEntity.class, "date");

  public static final e_2<String> cursor = new e_2<>(DataCourseOpinionEntity.class, "cursor");

  public static final e_2<String> opinionId = new e_2<>(DataCourseOpinionEntity.class, "opinionId");

  public static final e_2<String> courseId = new e_2<>(DataCourseOpinionEntity.class, "courseId");

  public static final e_2<String> userName = new e_2<>(DataCourseOpinionEntity.class, "userName");

  public static final e_2<String> comment = new e_2<>(DataCourseOpinionEntity.class, "comment");

  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public b_2 fromName(String name) {
      return DataCourseOpinionEntity_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in INSERT column order rather than the field order above.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{
            courseId,
            opinionId,
            score,
            comment,
            userName,
            cursor,
            date
    };
  }

  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    // Cases are backtick-quoted names; any other result of the conversion throws, including calls
    // through PROPERTY_CONVERTER.
    switch (d.h.a.a.e.e_2.d(columnName)) {
      case "`courseId`":
        return courseId;
      case "`opinionId`":
        return opinionId;
      case "`score`":
        return score;
      case "`comment`":
        return comment;
      case "`userName`":
        return userName;
      case "`cursor`":
        return cursor;
      case "`date`":
        return date;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
