package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CoreJoinTest {

	// The day-number op pushes day of month, month (0-based) and year: day 0 is 27 Feb 2002 (UTC).
	@Test
	void dayOpPushesDayMonthAndYear() {
		ScriptState state = new ScriptState();
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 4;
		KeyMatcher.readStringInto(state, 0);
		assertEquals(3, state.stackPointer * -1658466193);
		assertArrayEquals(new int[] { 3, 2, 2002 }, java.util.Arrays.copyOf(state.intStack, 3));
	}
}
