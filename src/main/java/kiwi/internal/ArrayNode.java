/*
 * Models a JSON array node whose children list is created lazily on the first add, so a null list
 * and an empty list both mean an empty array. add appends and turns null into a null node.
 * serialize and serializeWithType write the children between the array markers, and equals,
 * hashCode and toString compare and render them in order.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class ArrayNode
extends ContainerNode
{
	/**
	 * Stays null until the first append, so every reader checks for null first.
	 */
	protected ArrayList<ValueNode> children;
	
	public ArrayNode(NodeFactory nc) {
		super(nc);
	}
	
	private void appendChild(ValueNode n)
	{
		if (children == null) {
			children = new ArrayList<ValueNode>();
		}
		children.add(n);
	}
	
	/*
	/**********************************************************
	/* JsonSerializable implementation
	/**********************************************************
	 */	

	@Override
	public final void serialize(JsonGenerator generator, SerializerProvider paramSerializerProvider)
			throws IOException, SerializationException {
		generator.writeStartArray();
		if (children != null) {
			// Each child must be a ValueNode2 here; the raw double cast is what lets the list be
			// walked as that type.
			for (ValueNode2 child: (ArrayList<ValueNode2>) (ArrayList) children) {
				child.serialize(generator, paramSerializerProvider);
			}
		}
		generator.writeEndArray();
	}
	
	@Override
	public Iterator<ValueNode> elements() {
		return (children == null) ? ContainerNode.EmptyIterator.instance() : children.iterator();
	}

	public int size() {
		return (children == null) ? 0 : children.size();
	}

	/*
	/**********************************************************
	/* Public API, administrative
	/**********************************************************
	 */	

	@Override
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (o == null) return false;
		if (o.getClass() != ArrayNode.class) return false;

		ArrayNode other = (ArrayNode) o;
		// A null or empty list equals any ArrayNode of size zero, so equality does not depend on
		// whether the list was ever created.
		if (children == null || children.size() == 0) { // our empty nodes may be null
			return other.size() == 0;
		}
		return other.sameElements(children);
	}

	@Override
	public int hashCode()
	{
		// The seed is the size, or 1 when no list exists, and then each non-null child's hash is
		// XORed in; for example, two children hashing 6 and 3 give 2^6^3 = 7.
		int len = (children == null) ? 1 : children.size();
		int hash = len;
		if (children != null) {
			for (ValueNode node : children) {
				if (node != null) hash ^= node.hashCode();
			}
		}
		return hash;
	}
	
	@Override
	public String toString()
	{
		// Capacity guess of 16 chars per child plus 16, so three children start at 64.
		StringBuilder sb = new StringBuilder(16 + (size() << 4));
		sb.append('[');
		if (children != null) {
			for (int i = 0, len = children.size(); i < len; ++i) {
				if (i > 0) {
					sb.append(',');
				}
				sb.append(children.get(i).toString());
			}
		}
		sb.append(']');
		return sb.toString();
	}
	
	/*
	/**********************************************************
	/* Overridden methods
	/**********************************************************
	 */	
	@Override
	public void serializeWithType(JsonGenerator jg, SerializerProvider ctxt,
			TypeSerializer typeSer) throws IOException, SerializationException
	{
		typeSer.writeArrayPrefix(this, jg);
		if (children != null) {
			for (ValueNode2 child : (ArrayList<ValueNode2>) (ArrayList) children) {
				child.serialize(jg, ctxt);
			}
		}
		typeSer.writeArraySuffix(this, jg);		
	}

	
	/*
	/**********************************************************
	/* Public API, mutators
	/**********************************************************
	 */	
	
	public void add(ValueNode v) {
		if (v == null) {
			// Null is stored as the factory's null node, so add never puts null into children and
			// sameElements can call equals on each element.
			v = nullNode();
		}
		appendChild(v);
	}
	
	/*
	/**********************************************************
	/* Internal utilities
	/**********************************************************
	 */	
		
	private boolean sameElements(ArrayList<ValueNode> otherEls)
	{
		int len = otherEls.size();
		// Called on the other node with this node's list; the sizes must match before elements are
		// compared pairwise, in order.
		if (size() != len) {
			return false;
		}
		// but otherwise need to match values, in order
		for (int i = 0; i < len; ++i) {
			ValueNode n1 = children.get(i);
			ValueNode n2 = otherEls.get(i);
			if (!n1.equals(n2)) {
				return false;
			}
		}
		return true;
	}	
}
