package kiwi.internal;

/**
 * Describes a value by its declared type and its handler.
 */
public interface ValueDescriptor {

	/**
	 * Immutable: withValueType returns a new descriptor with the same name, marker and handler,
	 * and leaves this one unchanged.
	 */
	class NamedValueDescriptor implements ValueDescriptor {
		
		protected final String name;
		
		protected final JavaType valueType;
		
		protected final Marker marker;
		
		protected final ValueHandler handler;
		
		public NamedValueDescriptor(final String name, final JavaType valueType, final Marker marker,
				final ValueHandler handler) {
			this.name = name;
			this.valueType = valueType;
			this.handler = handler;
			this.marker = marker;
		}
		
		public NamedValueDescriptor withValueType(final JavaType newType) {
			return new NamedValueDescriptor(name, newType, marker, handler);
		}
		
		@Override
		public JavaType getValueType() {
			return valueType;
		}
		
		@Override
		public ValueHandler getHandler() {
			return handler;
		}
		
		public String getName() {
			return name;
		}
	}
	
	/**
	 * Method for accessing declared type of this value.
	 * 
	 * @return Declared type
	 */
	JavaType getValueType();
	
	/**
	 * Accessor for handler associated with this value.
	 * 
	 * @return Handler for this value
	 */
	ValueHandler getHandler();
}
