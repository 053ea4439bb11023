/*
 * Holds a rigid transform as a rotation quaternion, stored in the field named matrix, plus a
 * translation vector. copyFrom, copyInto, overwrite and setValues all copy other into this. reset,
 * clear and setIdentity all replace this transform with its inverse. The assign methods compose
 * other after this.
 */
package unnamed;

public class Transform2 {

	
	public Quaternion matrix = new Quaternion();

	public Vector3 vector;

	public Transform2() {
		
		vector = new Vector3();
	}
	
	/**
	 * The vector must exist before copyFrom writes into it, while matrix comes from its field
	 * initializer.
	 */
	public Transform2(Transform2 other) {
		vector = new Vector3();
		this.copyFrom(other);
	}

	public void copyFrom(Transform2 other) {
		this.matrix.copyFrom(other.matrix);
		this.vector.setFrom(other.vector);
	}

	public void copyInto(Transform2 other) {
		this.matrix.copyFrom(other.matrix);
		this.vector.setFrom(other.vector);
	}

	public void overwrite(Transform2 other) {
		this.matrix.copyFrom(other.matrix);
		this.vector.setFrom(other.vector);
	}
	
	public void setValues(Transform2 other) {
		this.matrix.copyFrom(other.matrix);
		this.vector.setFrom(other.vector);
	}
		
	
	/**
	 * Conjugating first means the negated translation is rotated by the inverse rotation, giving
	 * -(q* v). For example, with an identity rotation, a vector of (1,2,3) becomes (-1,-2,-3). The
	 * conjugate inverts only a unit quaternion.
	 */
	public final void reset() {
		
		this.matrix.conjugate();
		
		this.vector.negate();
		this.vector.rotateAround(this.matrix);
	}

	public final void clear() {
		this.matrix.conjugate();
		this.vector.negate();
		this.vector.rotateAround(this.matrix);
	}

	public final void setIdentity() {
		this.matrix.conjugate();
		this.vector.negate();
		this.vector.rotateAround(this.matrix);
	}

   /**
    * The translation is rotated by other's rotation and then other's translation is added. For
    * example, with an identity rotation and a translation of (1,0,0) in other, a vector of (0,2,0)
    * becomes (1,2,0).
    */
   public final void assign(Transform2 other) {
      this.matrix.multiply(other.matrix);
      this.vector.rotateAround(other.matrix);
      this.vector.add(other.vector);
   }

	

   public final void assignFrom(Transform2 other) {
      this.matrix.multiply(other.matrix);
      this.vector.rotateAround(other.matrix);
      this.vector.add(other.vector);
   }

   public final void assignWith(Transform2 other) {
      this.matrix.multiply(other.matrix);
      this.vector.rotateAround(other.matrix);
      this.vector.add(other.vector);
   }

   public final void assignCopy(Transform2 other) {
      this.matrix.multiply(other.matrix);
      this.vector.rotateAround(other.matrix);
      this.vector.add(other.vector);
   }

   @Override
   public String toString() {
      // The output is the rotation and the translation in brackets, split by a bar.
      return "[" + this.matrix.toString() + "|" + this.vector.toString() + "]";
   }

   public String toDebugString() {
      return "[" + this.matrix.toString() + "|" + this.vector.toString() + "]";
   }
}
