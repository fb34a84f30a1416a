/*
 * Collects values during deserialization. Creator parameters go by index into a fixed-size array.
 * Other properties are pushed onto a linked chain whose head is the newest entry. bufferValue
 * counts down the expected parameters and tells the caller when all have arrived.
 */
package kiwi.internal;

/**
 * Buffers creator parameter values and property values collected during deserialization.
 */
public final class ValueBuffer
{
  /*
  /**********************************************************************
  /* Data
  /**********************************************************************
   */

  final DeserializationContext2 context;
  final DeserializationContext deserializer;
  final Object[] values;

  private int remaining;
  
  /**
   * Linked list of buffered property values; the newest entry is the head.
   */
  private PropertyValueChain pendingChain;
    
  /*
  /**********************************************************************
  /* Construction
  /**********************************************************************
   */

  public ValueBuffer(DeserializationContext2 ctxt, DeserializationContext deser,
                     int paramCount)
  {
    context = ctxt;
    deserializer = deser;
    // Counts down from paramCount. With two parameters, the second bufferValue call returns true.
    remaining = paramCount;
    values = new Object[paramCount];
  }
    
  /*
  /**********************************************************************
  /* Parameter handling
  /**********************************************************************
   */

  public void assignParameters(SettableBeanProperty[] creatorProps) {
    // Each slot that has a property gets that property's injectable value.
    final int len = creatorProps.length;
    for (int i = 0; i < len; ++i) {
      final SettableBeanProperty prop = creatorProps[i];
      if(prop != null) {
        // Injected values go straight into their slots without decrementing remaining, so
        // bufferValue's count does not include them.
        values[i] = deserializer.findInjectableValue(prop.getInjectableValueId(), prop, null);
      }
    }
  }

  protected final Object[] fillDefaults(Object[] defaults)
  {
    if (defaults != null) {
      for (int i = 0, len = values.length; i < len; ++i) {
        // Only null slots are filled, and a null default leaves its slot unchanged. defaults must
        // be at least as long as values, and the array returned is the buffer's own.
        if (values[i] == null) {
          Object value = defaults[i];
          if (value != null) {
            values[i] = value;
          }
        }
      }
    }
    return values;
  }

  protected PropertyValueChain getPendingChain() {
    return pendingChain;
  }
    
  /*
  /**********************************************************************
  /* Other methods
  /**********************************************************************
   */

  /**
   * @return True, if all constructor parameters have been collected;
   *   false if not.
   */
  public boolean bufferValue(int index, Object value)
  {
    // Writing the same index twice still decrements remaining, so a duplicate can report
    // completion early.
    values[index] = value;
    return (--remaining <= 0);
  }
    
  public void bufferProperty(SettableBeanProperty prop, Object value) {
    // Each entry wraps the previous head, so walking from getPendingChain visits properties in the
    // reverse of the order they were buffered.
    pendingChain = new PropertyValueChain.RegularValue(pendingChain, value, prop);
  }
    
  public void bufferAnyProperty(PropertyReference ref, String propertyName, Object value)
  {
    pendingChain = new PropertyValueChain.AnyValue(pendingChain, value, ref, propertyName);
  }

  public void bufferMapEntry(Object key, Object value)
  {
    pendingChain = new PropertyValueChain.MapValue(pendingChain, value, key);
  }
}
