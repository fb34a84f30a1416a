/*
 * Maps the int keys returned by keys() to one SecretSource each, fetched with get.
 */
package kiwi.internal;

public abstract class IndexedLookup {
  public abstract int[] keys() ;

  public abstract SecretSource get(int key);
}
