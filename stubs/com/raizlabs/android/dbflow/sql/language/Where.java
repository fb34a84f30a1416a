// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

public class Where<TModel> extends BaseModelQueriable<TModel> {

  Where(Select select, Class<TModel> table, ConditionGroup conditions) {
    super(select, table, conditions);
  }

  public Where<TModel> and(SQLCondition condition) {
    conditions.and(condition);
    return this;
  }
}
