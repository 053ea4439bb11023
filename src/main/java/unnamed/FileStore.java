/*
 * Declares name-keyed store operations: validity, existence and membership checks, plus open,
 * remove, delete and loadLibrary; three of them can throw ParseFailure.
 */
package unnamed;

public interface FileStore {

	boolean isValid(String name);
	
	boolean isReady();
	
	boolean isClosed(byte unused);
	
	void open(String name) throws ParseFailure;
	
	void remove(String name) throws ParseFailure;
	
	boolean exists(String name);
	
	void loadLibrary(String name, int unused) throws ParseFailure;
	
	boolean contains(String name);
	
	boolean delete(String name, byte unused);
	
}
