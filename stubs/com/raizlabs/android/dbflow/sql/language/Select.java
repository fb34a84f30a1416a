// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

  final IProperty[] properties;

  public Select(IProperty... properties) {
    this.properties = properties;
  }

  public <TModel> From<TModel> from(Class<TModel> table) {
    return new From<>(this, table);
  }

  String getQuery() {
    StringBuilder query = new StringBuilder("SELECT ");
    if (properties.length == 0) {
      query.append('*');
    }
    for (int i = 0; i < properties.length; i++) {
      if (i > 0) {
        query.append(',');
      }
      query.append(properties[i].getQuery());
    }
    return query.toString();
  }
}
