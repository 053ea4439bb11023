/*
 * Pairs two mutable objects and compares them by value. equals, matches, hasheq, areEqual and
 * equalsPair apply the same test: key and value must each be equal by their own equals, with null
 * matching only null. hashCode and computeHash share one formula, so equal pairs hash alike as
 * long as their parts keep the equals and hashCode contract.
 */
package unnamed;

public class ObjectPair {
	
	/**
	 * Both fields are public and read on every call, so changing either after the pair is stored
	 * in a hash set or map changes its hashCode and the stored pair is no longer found.
	 */
	public Object value;
	
	public Object key;
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof ObjectPair) {
			ObjectPair other = (ObjectPair) o;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		return false;
	}

	
	public boolean matches(Object o) {
		if (o != null && o instanceof ObjectPair) {
			ObjectPair other = (ObjectPair) o;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		return false;
	}
	
	
	public ObjectPair(Object key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	@Override
	public int hashCode() {
		// Adds key.hashCode() to 31 times value.hashCode(), with a null part counting as 0 and int
		// overflow wrapping; key hash 2 and value hash 3 give 2 + 93 = 95, while the swapped pair
		// gives 3 + 62 = 65.
		int i = 0;
		if (key != null)
			i += key.hashCode();
		if (value != null)
			i += 31 * value.hashCode();
		return i;
	}
	
	
	public boolean hasheq(Object o) {
		if (o != null && o instanceof ObjectPair) {
			ObjectPair other = (ObjectPair) o;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		return false;
	}
	
	
	public boolean areEqual(Object o) {
		if (o != null && o instanceof ObjectPair) {
			ObjectPair other = (ObjectPair) o;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		return false;
	}
	
	
	public String asString() {
		return key + ", " + value;
	}
	
	@Override
	public String toString() {
		// String concatenation prints a null part as null, so new ObjectPair(null, 4) gives "null,
		// 4".
		return key + ", " + value;
	}
	
	
	public int computeHash() {
		int i = 0;
		if (key != null)
			i += key.hashCode();
		if (value != null)
			i += 31 * value.hashCode();
		return i;
	}
	
	
	public boolean equalsPair(Object o) {
		if (o != null && o instanceof ObjectPair) {
			ObjectPair other = (ObjectPair) o;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
		return false;
	}
}
