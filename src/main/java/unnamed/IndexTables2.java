/*
 * Groups fourteen fields, two int lists, nine short tables, two shorts and a byte flag, all left
 * at Java defaults by the constructor.
 */
package unnamed;

public class IndexTables2 {
	int[] indexListA;
	int[] indexListB;
	short[] indexTableA;
	short[] indexTableB;
	short indexShortA;
	short[] indexTableC;
	short[] indexTableD;
	short indexShortB;
	short[] indexTableE;
	short[] indexTableF;
	short[] indexTableG;
	byte indexFlag;
	short[] indexTableH;
	short[] indexTableI;
	IndexTables2() {
		try {
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ao.<init>(").append(')').toString());
		}
	}
}
