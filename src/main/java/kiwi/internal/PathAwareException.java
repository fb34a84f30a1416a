package kiwi.internal;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Exception that keeps a chain of references (the path) leading to the failing value
 * and appends it to its message.
 */
public class PathAwareException extends SerializationException {
  private static final long serialVersionUID = 1L;

  /*
  /**********************************************************
  /* Helper classes
  /**********************************************************
   */

  /**
   * Value class used for accumulating reference information 
   * to use for informative exception messages.
   */
  public static class Reference
      implements Serializable
  {
    private static final long serialVersionUID = 1L;

      /**
       * Object (POJO) that contains referring object, or Class for
       * class references.
       */
      protected Object source;

      /**
       * Name of the field within the referenced object, if any
       */
      protected String fieldName;

      /**
       * Index within the referenced object, or -1 if not known
       */
      protected int index = -1;

      /**
       * Leaves source null. source must be set before toString, which dereferences it.
       */
      protected Reference() { }

      /**
       * A null fieldName is rejected, so a field reference always prints its name rather than an
       * index.
       */
      public Reference(Object src, String fieldName) {
          source = src;
          if (fieldName == null) {
              throw new NullPointerException("Can not pass null fieldName");
          }
          this.fieldName = fieldName;
      }

      /**
       * A negative index prints as '?' in toString.
       */
      public Reference(Object src, int index) {
          source = src;
          this.index = index;
      }

      @Override
      public String toString() {
          StringBuilder sb = new StringBuilder();

          // A Class source describes itself. Any other object is described by its runtime class.
          Class<?> cls = (source instanceof Class<?>) ?
                  (Class<?>) source : source.getClass();
          {
              // getPackage() may return null, so skip it if so
              Package pkg = cls.getPackage();
              if (pkg != null) {
                  sb.append(pkg.getName());
                  sb.append('.');
              }
          }
          sb.append(cls.getSimpleName());

          // E.g. a field gives java.util.HashMap["id"] and an index gives java.util.ArrayList[3].
          sb.append('[');
          if (fieldName != null) {
              sb.append('"');
              sb.append(fieldName);
              sb.append('"');
          } else if (index >= 0) {
              sb.append(index);
          } else {
              sb.append('?');
          }
          sb.append(']');
          return sb.toString();
      }
  }

  /*
  /**********************************************************
  /* Path information
  /**********************************************************
   */

  /**
   * Path reference information, if included and made available
   * (by serialization process).
   * Will be initialized on first call to {@link #prependPath}
   */
  protected LinkedList<Reference> path;

  /*
  /**********************************************************
  /* Construction
  /**********************************************************
   */

  public PathAwareException(String msg) { super(msg); }
  
  /**
   * Constructor that uses specified source location information
   */
  public PathAwareException(String msg, JsonLocation loc)
  {
      super(msg, loc);
  }

  public PathAwareException(String msg, Throwable rootCause) { super(msg, rootCause); }
  
  public PathAwareException(String msg, JsonLocation loc, Throwable rootCause)
  {
      super(msg, loc, rootCause);
  }

  public static PathAwareException from(DeserializationContext2 jp, String msg)
  {
      // Uses the location of the parser's current token, so the message can point into the input.
      return new PathAwareException(msg, jp.tokenLocation());
  }

  public static PathAwareException from(DeserializationContext2 jp, String msg, Throwable problem)
  {
      return new PathAwareException(msg, jp.tokenLocation(), problem);
  }

  public static PathAwareException wrapWithPath(Throwable src, Object refFrom, String refFieldName)
  {
      return wrapWithPath(src, new Reference(refFrom, refFieldName));
  }

  public static PathAwareException wrapWithPath(Throwable src, Object refFrom, int index)
  {
      return wrapWithPath(src, new Reference(refFrom, index));
  }

  /**
   * Reuses src if it already is a PathAwareException, otherwise wraps it;
   * then prepends the reference to the path.
   */
  public static PathAwareException wrapWithPath(Throwable src, Reference ref)
  {
      PathAwareException jme;
      // An existing PathAwareException is reused, so repeated wrapping extends one path instead of
      // nesting exceptions.
      if (src instanceof PathAwareException) {
          jme = (PathAwareException) src;
      } else {
          String msg = src.getMessage();
          // A missing or empty message is replaced by the source class, e.g. "(was
          // java.lang.NullPointerException)".
          if (msg == null || msg.length() == 0) {
              msg = "(was " + src.getClass().getName() + ")";
          }
          jme = new PathAwareException(msg, null, src);
      }
      // Wrapping happens while unwinding, so the innermost reference is added first and ends up
      // last.
      jme.prependPath(ref);
      return jme;
  }

  public void prependPath(Object referrer, String fieldName)
  {
      prependPath(new Reference(referrer, fieldName));
  }

  /**
   * Adds the reference at the start of the path; at most 1000 references are kept.
   */
  public void prependPath(Reference r)
  {
      if (path == null) {
          path = new LinkedList<Reference>();
      }
      // Once full, the outer references are dropped and the innermost ones kept. This bounds the
      // path for very deep or cyclic graphs.
      if (path.size() < 1000) {
          path.addFirst(r);
      }
  }

  @Override
  public String getMessage()
  {
      String msg = super.getMessage();
      // A non-null path always holds at least one reference, because it is created only just
      // before an add.
      if (path == null) {
          return msg;
      }
      // A null base message still gets the chain suffix, e.g. "bad value (through reference chain:
      // java.util.ArrayList[0]->java.util.HashMap["id"])".
      StringBuilder sb = (msg == null) ? new StringBuilder() : new StringBuilder(msg);
      sb.append(" (through reference chain: ");
      appendPathDescription(sb);
      return sb.append(')').toString();
  }

  @Override
  public String toString()
  {
      // Built from getMessage, so the path also shows in toString and printed stack traces.
      return getClass().getName() + ": " + getMessage();
  }

  protected void appendPathDescription(StringBuilder sb)
  {
      // References run from outermost to innermost and are joined by "->".
      Iterator<Reference> it = path.iterator();
      while (it.hasNext()) {
          sb.append(it.next().toString());
          if (it.hasNext()) {
              sb.append("->");
          }
      }
  }
}
