// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.converter;

public class BooleanConverter extends TypeConverter<Integer, Boolean> {

  @Override
  public Integer getDBValue(Boolean model) {
    return model == null ? null : model ? 1 : 0;
  }

  @Override
  public Boolean getModelValue(Integer data) {
    return data == null ? null : data == 1;
  }
}
