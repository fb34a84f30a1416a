package kiwi.internal;

/**
 * Base class for type serializers that hold an id resolver and the property being handled.
 */
public abstract class BaseTypeHandler extends TypeSerializer {
  /**
   * Both fields are set once in the constructor and never reassigned.
   */
  protected final ObjectIdResolver config;
  protected final ValueDescriptor property;

  protected BaseTypeHandler(ObjectIdResolver config, ValueDescriptor property) {
    this.config = config;
    this.property = property;
  }
}
