// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {

  private final StringBuilder query = new StringBuilder();
  private final List<Object> arguments = new ArrayList<>();

  public QueryBuilder append(Object object) {
    query.append(object);
    return this;
  }

  /** Appends a "?" placeholder and keeps the value to bind to it. */
  public QueryBuilder appendArgument(Object value) {
    query.append('?');
    arguments.add(value);
    return this;
  }

  public String getQuery() {
    return query.toString();
  }

  public String[] getArguments() {
    String[] args = new String[arguments.size()];
    for (int i = 0; i < args.length; i++) {
      args[i] = String.valueOf(arguments.get(i));
    }
    return args;
  }

  @Override
  public String toString() {
    return getQuery();
  }

  public static String quote(String columnName) {
    return "`" + columnName.replace(".", "`.`") + "`";
  }

  public static boolean isQuoted(String columnName) {
    return columnName.startsWith("`") && columnName.endsWith("`");
  }

  public static String quoteIfNeeded(String name) {
    if (name != null && !isQuoted(name)) {
      return quote(name);
    }
    return name;
  }

  public static String stripQuotes(String name) {
    if (name != null && isQuoted(name)) {
      return name.substring(1, name.length() - 1);
    }
    return name;
  }
}
