// Stand-in for the library provider that the loader starting the client hands in: the native bindings here are the plain Java stand-ins in stubs/, so jaclib, jaggl and jagdx have nothing to load, and any other name fails.
package unnamed;

import java.util.Set;

public class LibraryProvider implements FileStore {

	static final Set<String> BOUND = Set.of("jaclib", "jaggl", "jagdx");

	@Override
	public boolean isValid(String name) {
		return BOUND.contains(name);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isClosed(byte unused) {
		return false;
	}

	@Override
	public void open(String name) throws ParseFailure {
		loadLibrary(name, 0);
	}

	@Override
	public void remove(String name) {
	}

	@Override
	public boolean exists(String name) {
		return BOUND.contains(name);
	}

	@Override
	public void loadLibrary(String name, int unused) throws ParseFailure {
		if (!BOUND.contains(name)) {
			throw new ParseFailure(0, name);
		}
	}

	@Override
	public boolean contains(String name) {
		return BOUND.contains(name);
	}

	@Override
	public boolean delete(String name, byte unused) {
		return false;
	}
}
