// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

  private final List<SQLCondition> conditions = new ArrayList<>();
  private final List<String> separators = new ArrayList<>();

  public static ConditionGroup clause() {
    return new ConditionGroup();
  }

  public ConditionGroup and(SQLCondition condition) {
    return add(" AND ", condition);
  }

  public ConditionGroup or(SQLCondition condition) {
    return add(" OR ", condition);
  }

  public ConditionGroup andAll(SQLCondition... conditions) {
    for (SQLCondition condition : conditions) {
      and(condition);
    }
    return this;
  }

  private ConditionGroup add(String separator, SQLCondition condition) {
    if (condition != null) {
      separators.add(separator);
      conditions.add(condition);
    }
    return this;
  }

  public int size() {
    return conditions.size();
  }

  @Override
  public void appendConditionToQuery(QueryBuilder queryBuilder) {
    queryBuilder.append("(");
    for (int i = 0; i < conditions.size(); i++) {
      if (i > 0) {
        queryBuilder.append(separators.get(i));
      }
      conditions.get(i).appendConditionToQuery(queryBuilder);
    }
    queryBuilder.append(")");
  }
}
