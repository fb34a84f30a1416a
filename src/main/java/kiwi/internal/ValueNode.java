/*
 * Abstract tree node that is Iterable over its children. iterator() is final and delegates to
 * iterateChildren(), which returns an empty iterator unless a subclass overrides it. Subclasses
 * must supply equals, toString and asText.
 */
package kiwi.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base type for tree nodes; by default a node has no children.
 */
public abstract class ValueNode implements Iterable<ValueNode>
{
    protected final static List<ValueNode> emptyNodes = Collections.emptyList();

    protected final static List<String> emptyNames = Collections.emptyList();

    protected ValueNode() { }

    @Override
	public abstract boolean equals(Object o);

    public Iterator<ValueNode> iterateChildren() {
        return emptyNodes.iterator();
    }

	@Override
	public final Iterator<ValueNode> iterator() {
        return iterateChildren();
    }

	@Override
	public abstract String toString();
	
	public abstract String asText();
}
