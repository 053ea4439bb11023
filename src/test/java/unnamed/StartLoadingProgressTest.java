package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartLoadingProgressTest {

	private MenuType[] sequence;
	private MenuType stage;
	private DataLoader[] archives;
	private ObjectCache settings;
	// the percent each archive slot reports
	private final int[] percent = new int[LoadingManager.stepWeights.length];

	@BeforeEach
	void enterVerifyArchives() {
		sequence = LoadingManager.stateSequence;
		stage = NewsFetcher.newsCacheHelper;
		archives = ArchiveRegistry.archives;
		settings = ConfigDefinition.sharedCache;
		// A fresh settings cache for the stage; restore puts the shared one back.
		ConfigDefinition.sharedCache = new ObjectCache(client.mode, 0);
		LoadingManager.stateSequence = MenuType.all(0);
		NewsFetcher.newsCacheHelper = MenuType.verifyArchives;
		ArchiveRegistry.archives = new DataLoader[percent.length];
		// slot 7 weighs 50 and slot 1 weighs 4; null slots add nothing
		ArchiveRegistry.archives[7] = archiveAt(7);
		ArchiveRegistry.archives[1] = archiveAt(1);
	}

	@AfterEach
	void restore() {
		// The loader's static state is put back to these values so that other tests see it as they
		// found it.
		LoadingManager.taskIndex = -523877139;
		LoadingManager.pendingTasks = null;
		LoadingManager.loadRunner = null;
		LoadingManager.progressBaseline = 1531617287;
		LoadingManager.stateSequence = sequence;
		NewsFetcher.newsCacheHelper = stage;
		ArchiveRegistry.archives = archives;
		ConfigDefinition.sharedCache = settings;
	}

	private DataLoader archiveAt(int slot) {
		return new DataLoader(slot, null, null, null, null, null, slot, null, 0, false, 0) {
			@Override
			public int percent(byte unused) {
				return percent[slot];
			}
		};
	}

	private static int next(ClientWorker runner, MenuType stage, int level) {
		// The runner is reset to the given level and stage before the next value is asked for.
		runner.reset(0L, "", "", level, stage, (byte) 0);
		return runner.getNextProgress((byte) 0);
	}

	@Test
	void nextProgressStepsThroughAStageRangeAndEndsAt100() {
		ClientWorker runner = new ClientWorker();
		// With no stage, progress stays 0 whatever the level.
		assertEquals(0, next(runner, null, 50));
		// verifyArchives (5..98) is interpolated: one percent at a time up to its end
		assertEquals(41, next(runner, MenuType.verifyArchives, 40));
		assertEquals(98, next(runner, MenuType.verifyArchives, 97));
		// checkIndexes (2..3): the start percent, then the end once the start is reached
		assertEquals(2, next(runner, MenuType.checkIndexes, 0));
		assertEquals(3, next(runner, MenuType.checkIndexes, 2));
		// Any level below a stage's end moves up by one percent.
		assertEquals(97, next(runner, MenuType.linkDefinitions, 96));
		// the last stage in the sequence always reports 100
		assertEquals(100, next(runner, MenuType.error, 0));
		// a stage's id is its position in the sequence
		MenuType[] stages = MenuType.all(0);
		for (int i = 0; i < stages.length; i++) {
			assertEquals(i, stages[i].id * -2001385417);
		}
	}

	@Test
	void verifyArchivesRescalesTheWeightedSumFromTheFirstUnfinishedCall() {
		// the stage can finish only because the weights add up to exactly 100
		assertEquals(100, Arrays.stream(LoadingManager.stepWeights).sum());
		percent[7] = 40;
		percent[1] = 50;
		// 20 + 2 = 22 becomes the baseline, so the stage starts at 0
		assertEquals(0, LoadingManager.advanceState());
		// each term is floored: 49 + 3 = 52, and (52 - 22) * 100 / (100 - 22) = 38
		percent[7] = 99;
		percent[1] = 99;
		assertEquals(38, LoadingManager.advanceState());
		percent[7] = 100;
		percent[1] = 100;
		// Both slots done gives 50 + 4 = 54, and (54 - 22) * 100 / 78 = 41. With only these two
		// slots loaded, the stage cannot finish.
		assertEquals(41, LoadingManager.advanceState());
	}

	static class Task extends LoadingScreen {
		int percent;
		/**
		 * A task counts as finished unless a test says otherwise.
		 */
		boolean done = true;
		boolean fails;
		int starts;

		@Override
		public int progress(int guard) {
			return percent;
		}

		@Override
		public boolean isDone(long time) {
			return done;
		}

		@Override
		public void start(int guard) {
			starts++;
			if (fails) {
				throw new IllegalStateException();
			}
		}
	}

	@Test
	void tickProgressInterpolatesTheStagePercentAndChainsFinishedTasksInOrder() {
		percent[7] = 100;
		LoadingManager.progressBaseline = 0; // with a baseline of 0 the stage reports the weighted sum, 50
		ClientWorker runner = new ClientWorker();
		LoadingManager.loadRunner = runner;
		Task[] tasks = { new Task(), new Task(), new Task() };
		LoadingManager.pendingTasks = tasks;
		tasks[0].percent = 100;
		tasks[1].percent = 100;
		tasks[2].percent = 60;

		LoadingManager.tickProgress();
		// verifyArchives runs 5..98: 5 + 93 * 50 / 100 = 51
		assertEquals(51, ProgressValue.percent * -1405946891);
		assertEquals(MenuType.verifyArchives.title.get(Language.current, (byte) 0) + " - 51%", Component2.statusText);
		assertEquals(51, runner.getLevel());
		// tasks 0 and 1 are finished and go to the runner in order in one tick; task 2 waits
		assertArrayEquals(new int[] { 1, 1, 0 }, new int[] { tasks[0].starts, tasks[1].starts, tasks[2].starts });
		// The runner holds the last task it started.
		assertSame(tasks[1], runner.state);

		// task 2 is finished, but the runner is still busy with task 1
		tasks[2].percent = 100;
		tasks[1].done = false;
		LoadingManager.tickProgress();
		assertEquals(0, tasks[2].starts);

		// a task whose start fails drops the whole list
		tasks[1].done = true;
		tasks[2].fails = true;
		LoadingManager.tickProgress();
		assertEquals(1, tasks[2].starts);
		assertNull(LoadingManager.pendingTasks);
		// The failure does not take the runner's current task away.
		assertSame(tasks[1], runner.state);
	}
}
