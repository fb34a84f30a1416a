// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {

  private final String query;

  private Method(String methodName, IProperty... properties) {
    super(null, methodName);
    StringBuilder args = new StringBuilder();
    for (IProperty property : properties) {
      if (args.length() > 0) {
        args.append(", ");
      }
      args.append(property.getQuery());
    }
    query = methodName + "(" + (args.length() == 0 ? "*" : args) + ")";
  }

  public static Method count(IProperty... properties) {
    return new Method("COUNT", properties);
  }

  @Override
  public String getQuery() {
    return query;
  }
}
