/*
 * Keeps an ArrayList of Animator items owned by an EffectManager. The add, remove and contains
 * calls act directly on it, and the three getters return the live list itself, so a caller's
 * changes show up here. The static helpers pop arguments from a ScriptState and push results back
 * for script operations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElementList {


	List getItems(){
		 return this.items;
	}

	final EffectManager manager;
	/**
	 * getItems, getItemView and getItemList all hand out this same list object.
	 */
	List items;

	ElementList(EffectManager manager) {
		try {
		    this.manager = manager;
		    this.items = new ArrayList();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.<init>(" + ')');
		}
	}

	/**
	 * List.remove takes out only the first equal occurrence and does nothing if the item is
	 * absent; addItem does not reject duplicates.
	 */
	void removeItem(Animator item, int flag) {
		try {
		    this.items.remove(item);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.d(" + ')');
		}
	}

	List getItemView(byte flag) {
		try {
			return this.items;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.a(" + ')');
		}
	}

	boolean containsItem(Animator item, byte flag) {
		try {
		    return this.items.contains(item);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.i(" + ')');
		}
	}

	void discardItem(Animator item) {
		this.items.remove(item);
	}

	void addItem(Animator item, short flag) {
		try {
		    this.items.add(item);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.p(" + ')');
		}
	}

	List getItemList() {
		return this.items;
	}

	void deleteItem(Animator item) {
		this.items.remove(item);
	}

	static final void pushCanPlace(ScriptState script, byte flag) {
		try {
		    // Pops two ints at once; index comes from the lower slot and subIndex from the one
		    // above it.
		    script.stackPointer -= -488956642;
		    int index = script.intStack[-1658466193 * script.stackPointer];
		    int subIndex = script.intStack[1 + -1658466193 * script.stackPointer];
		    ScriptBlock layer;
		    if(script.debugMode) {
		        layer = script.secondaryQueue;
		    } else {
		        layer = script.primaryQueue;
		    }

		    // A subIndex of -1 pushes 0 without calling tryLoadByIndex, because && short-circuits.
		    script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = -1 != subIndex && layer.tryLoadByIndex(index, subIndex, (byte) 0)?1:0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.bt(" + ')');
		}
	}

	static final void openInterface(ScriptState script, int flag) {
		try {
		    int componentId = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
		    ClientState component = ComponentLookup.getComponent(componentId, -388419874);
		    // The top 16 bits of the component id pick the cache group; for example, 0x00050003
		    // selects group 5.
		    ScriptOps2.popIntoField(component, ClientWorker.cache[componentId >> 16], script, -1432773305);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.il(" + ')');
		}
	}

	static final void pushClientName(ScriptState script, int flag) {
		try {
		    int index = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
		    // A name is pushed only when entryListState is 2 and index is below friendCount.
		    // Otherwise an empty string is pushed, so one object is pushed in either case.
		    if(2 == -215015291 * client.entryListState && index < 961736107 * client.friendCount) {
		        script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = client.friends[index].name;
		    } else {
		        script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = "";
		    }

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.xs(" + ')');
		}
	}

	/**
	 * The body is empty, so neither stack is touched.
	 */
	static final void noOp(ScriptState script, int flag) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.arz(" + ')');
		}
	}

	static final void pushMemberStatus(ScriptState script, int flag) {
		try {
		    // Pushes memberSetting's value unchanged.
		    script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = ConfigDefinition.sharedCache.memberSetting.getValue(-1108986511);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.ats(" + ')');
		}
	}

	static final void dispatchDisplay(ScriptState script, int flag) {
		try {
		    ScriptBlock layer = script.debugMode?script.secondaryQueue:script.primaryQueue;
		    RenderSettings.handleStringArg(layer.node, layer.source, script, -1862048926);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.pb(" + ')');
		}
	}

	/**
	 * Treats time as epoch milliseconds and formats it with day name, day, month, year, 24-hour
	 * time and zone through DateFormats.formatLondon.
	 */
	static String formatDate(long time) {
		try {
		    Date date = new Date(time);
			return DateFormats.formatLondon(date, "EEE dd-MMM-yyyy HH:mm:ss zzz", 380502530);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.mc(" + ')');
		}
	}

	static EntryType[] getAllTypes(byte flag) {
		try {
			// Builds a new array on each call with the five EntryType constants in a fixed order,
			// so callers may modify it.
			return new EntryType[]{EntryType.first, EntryType.second, EntryType.third, EntryType.fourth, EntryType.fifth};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "el.p(" + ')');
		}
	}
}
