// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

public class From<TModel> extends BaseModelQueriable<TModel> {

  From(Select select, Class<TModel> table) {
    super(select, table, ConditionGroup.clause());
  }

  public Where<TModel> where(SQLCondition... conditions) {
    return new Where<>(select, table, ConditionGroup.clause().andAll(conditions));
  }
}
