package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each test clears the menu with OptionalText.resetCaches(0) before and after, since entries and
 * channels are static and a leftover would shift the counts in the next test.
 */
class UiMenuTest {

	private static int entries() {
		// entryCount is stored scaled; this factor turns it back into the plain count, so one add
		// reads 1.
		return ActionMenu.entryCount * 891295323;
	}

	private static int channels() {
		return ActionMenu.visibleCount * 1391177981;
	}

	/**
	 * The group is a fixed 7, so the -1 current-group path stays out of these tests; the label is
	 * the name that channels compare.
	 */
	private static void add(String label, int opcode, long key, boolean locked) {
		ActionMenu.addEntry("Op", label, 7, opcode, 0, 0L, 0, 0, false, false, key, locked);
	}

	// the opcode (flags) of each channel's last entry, top row first
	private static List<Integer> channelKeys() {
		List<Integer> keys = new ArrayList<>();
		for (NodeQueue q = (NodeQueue) ActionMenu.channelList.first(0); q != null; q = (NodeQueue) ActionMenu.channelList.next(0)) {
			keys.add(q.peekLinkedKey((byte) 0));
		}
		return keys;
	}

	@Test
	void addTakesTheCurrentGroupForMinusOneAndIsRefusedWhileOpenOrFull() {
		OptionalText.resetCaches(0);
		// Stored scaled like the other fields; 42 is read back from entry.sizeX below, since a
		// group of -1 takes the current group.
		client.currentGroupId = 42 * -1630396201;
		ActionMenu.addEntry("Walk here", "", -1, 23, 0, 0L, 0, 0, false, false, 0L, false);
		assertEquals(1, entries());
		EntityDef entry = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 0);
		assertEquals(42, entry.sizeX * -1225566943);
		assertEquals(23, entry.flags * 602645439);

		// While the menu is open, adds are refused, so the count stays 1.
		ActionMenu.active = true;
		ActionMenu.addEntry("Walk here", "", 5, 23, 0, 0L, 0, 0, false, false, 0L, false);
		assertEquals(1, entries());
		ActionMenu.active = false;

		// At 506 entries an add is refused as well, so the count stays 506.
		ActionMenu.entryCount = 506 * -2076497453;
		ActionMenu.addEntry("Walk here", "", 5, 23, 0, 0L, 0, 0, false, false, 0L, false);
		assertEquals(506, entries());
		// resetCaches empties both the entries and the channels; every other test relies on this.
		OptionalText.resetCaches(0);
		assertEquals(0, entries());
		assertNull(ActionMenu.channelList.first(0));
		// Put back so later tests do not see group 42.
		client.currentGroupId = 0;
	}

	@Test
	void entriesShareAChannelByKeyAndNameAndTheLastRemovalDropsIt() {
		OptionalText.resetCaches(0);
		add("Goblin", 9, 100L, false);
		add("Goblin", 10, 100L, false);
		add("Goblin", 9, 200L, false); // same name, other key
		add("Guard", 9, 100L, false); // same key, other name
		add("", 9, 100L, false); // no name: always its own channel
		add("Goblin", 9, 100L, true); // locked: always its own channel
		assertEquals(6, entries());
		// Only the first two Goblin/100 entries share a channel; the other four each open one.
		assertEquals(5, channels());

		EntityDef first = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 0);
		// The first entry of the list is in the shared Goblin/100 channel, so that channel still
		// holds the other entry and survives.
		DrawSurface.refreshNode(first, 0);
		assertEquals(5, entries());
		assertEquals(5, channels());
		EntityDef guard = null;
		for (EntityDef e = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 0); e != null; e = (EntityDef) ActionMenu.entryList.pollCursor(0)) {
			if (e.category.equals("Guard")) {
				guard = e;
			}
		}
		// Guard/100 is alone in its channel, so removing it drops the channel as well.
		DrawSurface.refreshNode(guard, 0);
		assertEquals(4, entries());
		assertEquals(4, channels());
		// the dropped channel is gone: the same key and name open a new one
		add("Guard", 9, 100L, false);
		assertEquals(5, channels());
		OptionalText.resetCaches(0);
	}

	// an entry whose key finds another name's channel first looks on among that key's channels only,
	// as the removal does: a same-named channel under another key is not its channel
	@Test
	void anEntryJoinsOnlyAChannelOfItsOwnKey() {
		OptionalText.resetCaches(0);
		add("Goblin", 9, 100L, false);
		add("Guard", 9, 200L, false);
		add("Guard", 9, 100L, false);
		// Three channels: Guard/100 passes over Goblin/100 under its own key and does not join
		// Guard/200.
		assertEquals(3, channels());
		OptionalText.resetCaches(0);
	}

	@Test
	void newerChannelsGoOnTopAndOpcodesFrom1000SinkToTheBottom() {
		OptionalText.resetCaches(0);
		add("a", 1006, 1L, false); // cancel, added first as the menu builds
		add("b", 23, 2L, false);
		add("c", 1002, 3L, false);
		add("d", 20, 4L, false);
		// Newest is on top, but opcodes of 1000 and up go below all others. Among themselves they
		// still keep newest first, so 1002 sits above the earlier 1006.
		assertEquals(List.of(20, 23, 1002, 1006), channelKeys());
		OptionalText.resetCaches(0);
	}

	// one group of six one-byte files, each an empty definition (opcode 0 only)
	private static Archive emptyDefinitions() {
		byte[] empty = new byte[1];
		return ConfigItemLinkTest.archiveOf(empty, empty, empty, empty, empty, empty);
	}

	/**
	 * Sets the canvas, lays the menu out at the pointer and returns x, y, width and height,
	 * unscaled.
	 */
	private static int[] open(int mouseX, int mouseY, int canvasWidth, int canvasHeight) {
		client.canvasWidth = canvasWidth * -1208473091;
		client.canvasHeight = canvasHeight * -587514163;
		MenuLayout.layoutMenu(mouseX, mouseY, 0);
		// The layout must open the menu. It is closed again because adds are refused while it is
		// open.
		assertTrue(ActionMenu.active);
		ActionMenu.active = false;
		return new int[] { ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095,
				NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981 };
	}

	@Test
	void menuIsCentredOnThePointerSizedByItsWidestTextAndKeptOnTheCanvas() {
		byte[] font = new byte[259];
		Arrays.fill(font, 0, 256, (byte) 6); // every char 6 px wide
		font[257] = 11; // ascent
		font[258] = 4; // descent: rows of 15
		// The menu measures its text with this font. The old loaders are put back at the end, so
		// other tests keep theirs.
		Archive2 oldFont = GraphicElement.loader;
		ObjectDefinition2 oldDefaults = LoadState.defaults;
		GraphicElement.loader = new Archive2(font);
		LoadState.defaults = new ObjectDefinition2(emptyDefinitions());
		ActionMenu.compactLayout = false;
		OptionalText.resetCaches(0);
		ActionMenu.addEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, false, false, 0L, false);
		ActionMenu.addEntry("Talk-to", "Banker of the bank", 0, 23, -1, 0L, 0, 0, false, false, 1L, false);
		ActionMenu.addEntry("Walk here", "", 0, 23, -1, 0L, 0, 0, false, false, 2L, false);
		ActionMenu.hasSubMenu = false;

		// widest text "Talk-to Banker of the bank" is 26 chars: 156 + 18; three rows under a 22 px head
		assertArrayEquals(new int[] { 100 - 87, 50, 174, 22 + 45 }, open(100, 50, 765, 503));
		// past the right and bottom edges it is pulled back inside (the height there is 21 + rows)
		assertArrayEquals(new int[] { 765 - 174, 503 - 66, 174, 67 }, open(760, 490, 765, 503));
		// on a canvas narrower or lower than the menu it pins at 0
		assertArrayEquals(new int[] { 0, 0, 174, 67 }, open(50, 30, 100, 40));
		OptionalText.resetCaches(0);
		GraphicElement.loader = oldFont;
		LoadState.defaults = oldDefaults;
	}

	@Test
	void componentOptionsNeedTheirEventBitAndTextUnlessHiddenOnesAreShown() {
		ClientState component = new ClientState();
		// Id and child together make the componentEvents key used below.
		component.uniqueSeed = 0x00120034 * -1070360865; // component id
		component.recolorHashSeed = 3 * 509102219; // child index
		component.actions = new String[] { "Use", " ", null };
		// Option i is enabled by bit i + 1: bit 1 is option 0 and bit 2 is option 1.
		component.packedInfo = new PackedFlags(1 << 1 | 1 << 2, -1); // options 0 and 1
		client.showHidden = false;
		assertEquals("Use", ActionMenu.getWidgetOption(component, 0));
		assertNull(ActionMenu.getWidgetOption(component, 1)); // blank text
		assertNull(ActionMenu.getWidgetOption(component, 2)); // no event bit
		client.showHidden = true;
		// With showHidden, a blank option whose bit is set shows as Hidden-n, n being its index;
		// option 2 still lacks bit 3.
		assertEquals("Hidden-1", ActionMenu.getWidgetOption(component, 1));
		assertNull(ActionMenu.getWidgetOption(component, 2));

		// flags the server set for this id and child replace the component's own
		long key = (long) 0x00120034 << 32 | 3;
		// Server flags replace the component's own: with only bit 3 set, option 0 loses its text
		// and option 2 becomes visible.
		client.componentEvents.insertNode(new PackedFlags(1 << 3, -1), key);
		assertNull(ActionMenu.getWidgetOption(component, 0));
		assertEquals("Hidden-2", ActionMenu.getWidgetOption(component, 2));
		// Removed so later tests see only the component's own bits.
		client.componentEvents.findEntry(key).unlinkChecked(0);
		client.showHidden = false;
	}

	// A loc's menu key, as packObjectKey lays it out: shape at bit 14, rotation at bit 20 (bit 22
	// is the shadow flag, so the 2-bit rotation must sit below it)
	@Test
	void locMenuKeyHasTheShapeAtBit14AndTheRotationAtBit20() throws Exception {
		SceneManager savedView = client.worldView;
		try {
			SceneManager view = EntityPathQueueTest.bare(SceneManager.class);
			view.worldData = EntityPathQueueTest.bare(ObjectLoader.class);
			view.worldData.objectCache = new LruCache(4, 0);
			// Cached under the same id as locId below, 1234.
			view.worldData.objectCache.putPlain(EntityPathQueueTest.bare(ObjectDef.class), 1234);
			client.worldView = view;
			GroundDecor decor = EntityPathQueueTest.bare(GroundDecor.class);
			decor.movement = EntityPathQueueTest.bare(LocRenderState.class);
			decor.movement.locId = 1234 * 731823731;
			// Shape 22 is read back from bits 14 to 18 and the 1 below from bits 20 to 21.
			decor.movement.locKind = 22 * 690180579;
			decor.movement.sizeY = 1 * -1829285015;
			long key = LocRenderState.buildFlagsKey(decor, 5, 10, 0);
			// The two key builders must produce the same key.
			assertEquals(ActionMenu.packObjectKey(decor, 5, 10), key);
			assertEquals(22, (int) (key >> 14 & 31));
			assertEquals(1, (int) (key >> 20 & 3));
		} finally {
			client.worldView = savedView;
		}
	}

	// a player option slot's entry carries the action NodeRing.dispatchMenuAction sends as that
	// player option (44 to 53: player options 1 to 10)
	@Test
	void aPlayerOptionSlotGoesOutAsItsPlayerOption() throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		player.healthTarget = -1 * -287327197; // the bare name
		player.displayName = "Bob";
		player.appearance = EntityPathQueueTest.bare(ModelLoader4.class);
		player.appearance.sequenceId = -1 * 1823796801;
		Player saved = client.sharedBuffer;
		String[] options = client.playerOptions;
		try {
			client.sharedBuffer = EntityPathQueueTest.bare(Player.class);
			// Slot 1 is player option 2, so it goes out as action 44 + 1 = 45.
			client.playerOptions = new String[8];
			client.playerOptions[1] = "Trade with";
			OptionalText.resetCaches(0);
			OpcodeTable.buildActionMenu(player, false, 0);
			EntityDef entry = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 0);
			assertEquals("Trade with", entry.name);
			assertEquals(45, entry.flags * 602645439);
		} finally {
			OptionalText.resetCaches(0);
			client.playerOptions = options;
			client.sharedBuffer = saved;
		}
	}
}
