/*
 * Sorts parallel arrays in place with a recursive quicksort that moves each key and its companion
 * values together. It also holds a few script-stack handlers and a bit-packed update reader. Each
 * sort takes the middle element as the pivot, parks it at the high end and sweeps qualifying keys
 * to the front. It then drops the pivot into its final slot and recurses on both sides. The
 * two-argument forms pass the range 0..length-1, either to a sibling here or to a sorter in
 * another class. The update reader walks two shared index lists of PlayerSync in four fixed
 * passes, then rebuilds both lists from client.players.
 */
package unnamed;

public class ArraySorter {

    static int counter;
    static int sortCount;
    /**
     * The plane of the zone a zone update applies to (x SceneX.zoneX, y PoolNode.spareCountB).
     * Stored times 1744015119, read times 1712029679.
     */
    static int sortDepth;

    /**
     * Sorts the whole array by passing 0..length-1. An empty keys array gives high = -1, so the
     * recursive form returns at once. values must be at least as long as keys, because every swap
     * touches the same positions in both arrays.
     */
    public static void sortPairs(long[] keys, int[] values) {
        sortPairs(keys, values, 0, (keys.length - 1));
    }

    /**
     * Hands the whole range 0..length-1 to ArchiveCache2.sortPairs with a constant last argument,
     * rather than to the String sorter in this class.
     */
    public static void sortStrings(String[] keys, short[] values) {
        ArchiveCache2.sortPairs(keys, values, 0, keys.length - 1, -87464532);
    }

    /**
     * Lomuto-style partition over the inclusive range low..high with the middle element as pivot,
     * and every key swap is mirrored in values so each pair stays together. Trace with keys {3, 1,
     * 2}: pivot 1 moves to the end giving {3, 2, 1}. Neither 3 nor 2 passes the test at its
     * position, so store stays 0. The final swap yields {1, 2, 3}, then the method recurses on the
     * empty range 0..-1 and on 1..2.
     */
    static void sortPairs(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            // Integer division picks the lower middle for even-sized ranges, for example low 0 and
            // high 3 give 1.
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            // Moving the pivot to high keeps it out of the sweep, which stops at high - 1.
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Odd positions compare against pivot + 1 so equal keys are spread over both sides.
            int tieBreak = (Long.MAX_VALUE == pivot ? 0 : 1);

            // store marks the end of the left part: every position below it holds a key that
            // passed the test.
            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            // The element at store is the first one that failed the test. Moving it to high and
            // the pivot to store puts the pivot between the two parts, so it is already in its
            // final place and both recursive calls leave it out.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // Recursion ends when a part has one element or none, that is when low >= high.
            sortPairs(keys, values, low, store - 1);
            sortPairs(keys, values, 1 + store, high);
        }
    }

    /**
     * Same partition over String keys using compareTo, with both halves then handed to
     * ArchiveCache2.sortPairs rather than back to this method. The right side of the test is 0 at
     * even positions and 1 at odd ones, so a key equal to the pivot goes left only at odd
     * positions.
     */
    static void sortStrings(String[] keys, short[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            for (int index = low; index < high; ++index) {
                // A null pivot sends every key left. A null key with a non-null pivot always stays
                // right. compareTo is never called on a null key, because the null check
                // short-circuits first.
                if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
                    String key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    short value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            ArchiveCache2.sortPairs(keys, values, low, store - 1, -87464532);
            ArchiveCache2.sortPairs(keys, values, store + 1, high, -87464532);
        }
    }

    /**
     * Sorts the whole range through StringIntSorter.sortByKey. It differs from sortStringsByInts
     * only in the constant last argument.
     */
    public static void sortStringsWithInts(String[] keys, int[] values) {
        StringIntSorter.sortByKey(keys, values, 0, keys.length - 1, -1298278710);
    }

    /**
     * Same call as sortStringsWithInts, with another constant last argument.
     */
    public static void sortStringsByInts(String[] keys, int[] values) {
        StringIntSorter.sortByKey(keys, values, 0, keys.length - 1, -118682065);
    }

    /**
     * Ascending quicksort of int keys with int companions. Tie example with pivot 7: a key 7 at
     * index 4 tests 7 < 7 + 0 and stays right, while a key 7 at index 5 tests 7 < 8 and moves
     * left. Runs of equal keys therefore split roughly in half instead of all landing on one side.
     */
    public static void sortInts(int[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // When the pivot is Integer.MAX_VALUE, adding 1 would wrap to Integer.MIN_VALUE and no
            // key could pass the test at odd positions, so the tie-break is turned off for that
            // pivot.
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortInts(keys, values, low, store - 1);
            sortInts(keys, values, store + 1, high);
        }
    }

    /**
     * Ascending sort of int keys with Object companions. Values are only swapped as references, so
     * null entries are carried along like any other.
     */
    public static void sortIntObjects(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (pivot == Integer.MAX_VALUE ? 0 : 1);

            for (int index = low; index < high; ++index) {
                // (tieBreak & index) + pivot is the same threshold as pivot + (index & tieBreak)
                // in the other integer sorts.
                if (keys[index] < (tieBreak & index) + pivot) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    Object value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortIntObjects(keys, values, low, store - 1);
            sortIntObjects(keys, values, 1 + store, high);
        }
    }

    /**
     * Sorts the full range through the four-argument sortPairsFast.
     */
    public static void sortPairsFast(long[] keys, int[] values) {
        sortPairsFast(keys, values, 0, (keys.length - 1));
    }

    /**
     * Sorts the full range through the four-argument sortPairsStable.
     */
    public static void sortPairsStable(long[] keys, int[] values) {
        sortPairsStable(keys, values, 0, (keys.length - 1));
    }

    /**
     * Sorts the full range through the four-argument sortPairsCompact.
     */
    public static void sortPairsCompact(long[] keys, int[] values) {
        sortPairsCompact(keys, values, 0, (keys.length - 1));
    }

    /**
     * Same partition and recursion as the long/int sortPairs, but it recurses into itself. Calling
     * it with low > high, as an empty array does, changes nothing.
     */
    static void sortPairsFast(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Long.MAX_VALUE + 1 would wrap to Long.MIN_VALUE and make the odd-position test fail
            // for every key, hence a tie-break of 0 for that pivot.
            int tieBreak = (Long.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairsFast(keys, values, low, store - 1);
            sortPairsFast(keys, values, 1 + store, high);
        }
    }

    /**
     * Equal keys do not keep their input order here: the parity tie-break sends an equal key to
     * either side depending on its position. The pair arrays must share the indices low..high.
     */
    static void sortPairsStable(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (Long.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairsStable(keys, values, low, store - 1);
            sortPairsStable(keys, values, 1 + store, high);
        }
    }

    /**
     * Long keys with int values, recursing into itself. Keys equal to the pivot may end up on both
     * sides, which still sorts correctly because the pivot itself is fixed at store and excluded
     * from both calls.
     */
    static void sortPairsCompact(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (Long.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairsCompact(keys, values, low, store - 1);
            sortPairsCompact(keys, values, 1 + store, high);
        }
    }

    // Sorts in descending order of the float keys.
    public static void sortFloats(float[] keys, int[] values, int low, int high) {
        // Keys greater than the pivot are gathered first, giving descending order. There is no
        // tie-break, so keys equal to the pivot all stay on the right.
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            float pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            for (int index = low; index < high; ++index) {
                // NaN compares false with >, so a NaN key is never moved left by the sweep, and a
                // NaN pivot leaves every key on the right.
                if (keys[index] > pivot) {
                    float key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // The two halves go to FloatIntSorter.sortByKey with different constant last arguments
            // rather than back to this method.
            FloatIntSorter.sortByKey(keys, values, low, store - 1, -1132992554);
            FloatIntSorter.sortByKey(keys, values, store + 1, high, 127192592);
        }
    }

    /**
     * Same ascending partition as sortIntObjects, recursing into itself. With keys {5, 5} over
     * 0..1: pivot 5 swaps with keys[1], and index 0 tests 5 < 5 + 0, which fails. store stays 0,
     * the final swap leaves {5, 5}, and both recursive ranges, 0..-1 and 1..1, end at once.
     */
    public static void sortIntObjectsAlt(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (pivot == Integer.MAX_VALUE ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (tieBreak & index) + pivot) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    Object value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortIntObjectsAlt(keys, values, low, store - 1);
            sortIntObjectsAlt(keys, values, 1 + store, high);
        }
    }

    /**
     * Duplicate of the String partition above. With keys {"b", "a"}, pivot "b" moves to the end
     * giving {"a", "b"}. "a" compares below it and store becomes 1, so the pivot stays at index 1.
     * The ranges 0..0 and 2..1 then go to ArchiveCache2.sortPairs.
     */
    static void sortStringsAlt(String[] keys, short[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            for (int index = low; index < high; ++index) {
                if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
                    String key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    short value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            ArchiveCache2.sortPairs(keys, values, low, store - 1, -87464532);
            ArchiveCache2.sortPairs(keys, values, store + 1, high, -87464532);
        }
    }

    /**
     * Takes int keys and sorts them, with their Object values, through sortIntObjects over
     * 0..length-1.
     */
    public static void sortLongsObjects(int[] keys, Object[] values) {
        sortIntObjects(keys, values, 0, (keys.length - 1));
    }

    /**
     * Long keys with Object values, recursing into itself. A Long.MAX_VALUE pivot turns off the
     * tie-break as in the other long sorts, so equal keys then all stay right.
     */
    static void sortLongsObjectsFast(long[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (pivot == Long.MAX_VALUE ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    Object value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortLongsObjectsFast(keys, values, low, store - 1);
            sortLongsObjectsFast(keys, values, store + 1, high);
        }
    }

    // Sorts in descending order of the float keys.
    public static void sortFloatPairs(float[] keys, int[] values, int low, int high) {
        // Same descending partition as sortFloats, with the halves going to
        // FloatIntSorter.sortByKey with their own constants. Example with {1.0, 3.0, 2.0}: pivot
        // 3.0 moves to the end giving {1.0, 2.0, 3.0}. Neither remaining key is greater, so store
        // stays 0, and the final swap gives {3.0, 2.0, 1.0}.
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            float pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            for (int index = low; index < high; ++index) {
                if (keys[index] > pivot) {
                    float key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            FloatIntSorter.sortByKey(keys, values, low, store - 1, 149533212);
            FloatIntSorter.sortByKey(keys, values, store + 1, high, -75855965);
        }
    }

    /**
     * Works on int keys with Object values in ascending order, recursing into itself. The
     * partition is the same as in sortIntObjects.
     */
    public static void sortLongsObjectsStable(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (pivot == Integer.MAX_VALUE ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (tieBreak & index) + pivot) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    Object value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortLongsObjectsStable(keys, values, low, store - 1);
            sortLongsObjectsStable(keys, values, 1 + store, high);
        }
    }

    /**
     * Sorts the int keys over the full range while carrying both float arrays along. first and
     * second must each be at least as long as keys.
     */
    public static void sortLongsFloatsFloats(int[] keys, float[] first, float[] second) {
        sortLongsFloatsFloats(keys, first, second, 0, (keys.length - 1));
    }

    /**
     * Full-range entry for the long/Object sort.
     */
    public static void sortLongsObjectsFast(long[] keys, Object[] values) {
        sortLongsObjectsFast(keys, values, 0, (keys.length - 1));
    }

    /**
     * Routes the full range to sortPairsObjectsFast, which partitions long keys with Object values
     * the same way sortLongsObjectsFast does.
     */
    public static void sortPairsObjects(long[] keys, Object[] values) {
        sortPairsObjectsFast(keys, values, 0, (keys.length - 1));
    }

    /**
     * Same long/int partition as sortPairsCompact, recursing into itself.
     */
    static void sortPairsCompactSimple(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (Long.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    int value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairsCompactSimple(keys, values, low, store - 1);
            sortPairsCompactSimple(keys, values, 1 + store, high);
        }
    }

    /**
     * Long keys with Object values. Keys equal to a non-maximal pivot go left only at odd
     * positions, which spreads runs of equal keys.
     */
    static void sortPairsObjectsFast(long[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = (pivot == Long.MAX_VALUE ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < (pivot + (index & tieBreak))) {
                    long key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    Object value = values[index];
                    values[index] = values[store];
                    values[store++] = value;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairsObjectsFast(keys, values, low, store - 1);
            sortPairsObjectsFast(keys, values, store + 1, high);
        }
    }

    /**
     * Same delegation to ArchiveCache2.sortPairs as sortStrings(String[], short[]).
     */
    public static void sortStringsFast(String[] keys, short[] values) {
        ArchiveCache2.sortPairs(keys, values, 0, keys.length - 1, -87464532);
    }

    /**
     * Sorts int keys ascending while moving two float arrays with them. Each swap is applied to
     * all three arrays, so the triple at any index stays together. Both float arrays must cover
     * every index in low..high.
     */
    static void sortLongsFloatsFloats(int[] keys, float[] first, float[] second, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            // The pivot's two float values are saved before the swap so that they can be written
            // to store at the end, next to the pivot key.
            float firstPivot = first[mid];
            first[mid] = first[high];
            first[high] = firstPivot;
            float secondPivot = second[mid];
            second[mid] = second[high];
            second[high] = secondPivot;
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    float firstValue = first[index];
                    first[index] = first[store];
                    first[store] = firstValue;
                    float secondValue = second[index];
                    second[index] = second[store];
                    second[store++] = secondValue;
                }
            }

            // Four writes place the old store element at high and the saved pivot triple at store
            // in all three arrays.
            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = firstPivot;
            second[high] = second[store];
            second[store] = secondPivot;
            sortLongsFloatsFloats(keys, first, second, low, store - 1);
            sortLongsFloatsFloats(keys, first, second, 1 + store, high);
        }
    }

    /**
     * Three-array variant with the same partition as sortLongsFloatsFloats, recursing into itself.
     */
    static void sortIntsWithFloats(int[] keys, float[] first, float[] second, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float firstPivot = first[mid];
            first[mid] = first[high];
            first[high] = firstPivot;
            float secondPivot = second[mid];
            second[mid] = second[high];
            second[high] = secondPivot;
            // For a pivot of Integer.MAX_VALUE the threshold stays at the pivot, so only smaller
            // keys move left and every key equal to it stays right.
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    float firstValue = first[index];
                    first[index] = first[store];
                    first[store] = firstValue;
                    float secondValue = second[index];
                    second[index] = second[store];
                    second[store++] = secondValue;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = firstPivot;
            second[high] = second[store];
            second[store] = secondPivot;
            sortIntsWithFloats(keys, first, second, low, store - 1);
            sortIntsWithFloats(keys, first, second, 1 + store, high);
        }
    }

    /**
     * Same three-array partition. Trace with keys {2, 1} over 0..1: pivot 2 swaps with index 1,
     * giving {1, 2}. Index 0 tests 1 < 2 + 0, so store becomes 1. The pivot stays at index 1, and
     * the two float arrays follow the same moves.
     */
    static void sortIntsWithFloatPairs(int[] keys, float[] first, float[] second, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float firstPivot = first[mid];
            first[mid] = first[high];
            first[high] = firstPivot;
            float secondPivot = second[mid];
            second[mid] = second[high];
            second[high] = secondPivot;
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    float firstValue = first[index];
                    first[index] = first[store];
                    first[store] = firstValue;
                    float secondValue = second[index];
                    second[index] = second[store];
                    second[store++] = secondValue;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = firstPivot;
            second[high] = second[store];
            second[store] = secondPivot;
            sortIntsWithFloatPairs(keys, first, second, low, store - 1);
            sortIntsWithFloatPairs(keys, first, second, 1 + store, high);
        }
    }

    /**
     * Same three-array partition, recursing into itself. The float values never take part in
     * comparisons, so NaN floats are carried unchanged.
     */
    static void sortIntKeyedFloats(int[] keys, float[] first, float[] second, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float firstPivot = first[mid];
            first[mid] = first[high];
            first[high] = firstPivot;
            float secondPivot = second[mid];
            second[mid] = second[high];
            second[high] = secondPivot;
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    float firstValue = first[index];
                    first[index] = first[store];
                    first[store] = firstValue;
                    float secondValue = second[index];
                    second[index] = second[store];
                    second[store++] = secondValue;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = firstPivot;
            second[high] = second[store];
            second[store] = secondPivot;
            sortIntKeyedFloats(keys, first, second, low, store - 1);
            sortIntKeyedFloats(keys, first, second, 1 + store, high);
        }
    }

    /**
     * Same three-array partition, recursing into itself. A range of one element or an empty one
     * returns without touching any array.
     */
    static void sortIntsAndFloats(int[] keys, float[] first, float[] second, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float firstPivot = first[mid];
            first[mid] = first[high];
            first[high] = firstPivot;
            float secondPivot = second[mid];
            second[mid] = second[high];
            second[high] = secondPivot;
            int tieBreak = (Integer.MAX_VALUE == pivot ? 0 : 1);

            for (int index = low; index < high; ++index) {
                if (keys[index] < pivot + (index & tieBreak)) {
                    int key = keys[index];
                    keys[index] = keys[store];
                    keys[store] = key;
                    float firstValue = first[index];
                    first[index] = first[store];
                    first[store] = firstValue;
                    float secondValue = second[index];
                    second[index] = second[store];
                    second[store++] = secondValue;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = firstPivot;
            second[high] = second[store];
            second[store] = secondPivot;
            sortIntsAndFloats(keys, first, second, low, store - 1);
            sortIntsAndFloats(keys, first, second, 1 + store, high);
        }
    }

    /**
     * Constructing always fails: the Error thrown here is not a RuntimeException, so the catch
     * does not intercept it and the Error reaches the caller.
     */
    ArraySorter() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.<init>(" + ')');
        }
    }

    /**
     * Restores defaults in sequence, then refreshes once before clearing client.settingsChanged. Clearing
     * the flag earlier could leave a refresh pending.
     */
    static final void resetSettings(ScriptState state, int ignored) {
        // If any step throws a RuntimeException, the remaining steps are skipped, so
        // client.settingsChanged keeps its value. The failure is rethrown as the result of
        // ErrorWrapper.wrap with a label string.
        try {
            PreferenceDefaults.restore(2074968045);
            EntityDef.flushCache(881081396);
            client.options.restoreDefaults(890577012);
            ClientUtil.refresh(789360979);
            client.settingsChanged = false;
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.ate(" + ')');
        }
    }

    /**
     * Sorts the shared Session3.entries array in place over the inclusive range low..high.
     * The four sort arguments are passed unchanged to the comparator at every level of recursion.
     */
    static void quickSortItemsRange(int low, int high, int sortColumn, boolean sortFlag, int sortMode, boolean secondaryFlag, int ignored) {
        // Lomuto partition over Session3.entries, using SceneObject2.compareDistance instead of a
        // key comparison. The entries array is read and written through the static field at each
        // step, so it must not be replaced while a sort is running.
        try {
            if (low < high) {
                int mid = (low + high) / 2;
                int store = low;
                NamedDefinition pivot = Session3.entries[mid];
                Session3.entries[mid] = Session3.entries[high];
                Session3.entries[high] = pivot;

                for (int index = low; index < high; ++index) {
                    // Entries the comparator ranks at or before the pivot, with a result <= 0, go
                    // left. Equal entries therefore all gather on the left side, because there is
                    // no position-based tie-break here.
                    if (SceneObject2.compareDistance(Session3.entries[index], pivot, sortColumn, sortFlag, sortMode, secondaryFlag, -1839729910) <= 0) {
                        NamedDefinition entry = Session3.entries[index];
                        Session3.entries[index] = Session3.entries[store];
                        Session3.entries[store++] = entry;
                    }
                }

                // Places the pivot at store between the two parts. The four sort arguments are
                // then forwarded unchanged.
                Session3.entries[high] = Session3.entries[store];
                Session3.entries[store] = pivot;
                quickSortItemsRange(low, store - 1, sortColumn, sortFlag, sortMode, secondaryFlag, 956360532);
                quickSortItemsRange(store + 1, high, sortColumn, sortFlag, sortMode, secondaryFlag, 956360532);
            }
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.h(" + ')');
        }
    }

    static final void setSettingValue(ScriptState state, byte ignored) {
        // Reads one int from state.intStack after lowering state.stackPointer, taking the slot
        // from the new pointer through the multiplication shown.
        try {
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Writing and refreshing happen only when the value actually changes. Setting the same
            // value again therefore leaves client.settingsChanged as it was.
            if (value != ConfigDefinition.sharedCache.currentSetting.getValue((byte)56)) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.currentSetting, value, 1186362110);
                ClientUtil.refresh(842020833);
                client.settingsChanged = false;
            }
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.aox(" + ')');
        }
    }

    static final void setEnabledFlag(ScriptState state, int ignored) {
        try {
            // Only a popped value of exactly 1 enables the flag. Any other value, such as 0, 2 or
            // -1, stores false.
            EntryRegistry.enabled = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.ahw(" + ')');
        }
    }

    // Reads one update bit per entry in four passes; a read skip count covers the following entries.
    static final void readEntityUpdates(BitBuffer reader, int ignored) {
        try {
            // skip carries over between passes but must be zero at the end of each one, or the
            // check after endBitAccess throws.
            int skip = 0;
            reader.startBitAccessChecked((byte)-64);

            for (int position = 0; position < PlayerSync.updatedCount * 49142585; ++position) {
                int entry = PlayerSync.updatedIndices[position];
                // Pass 1 takes entries of updatedIndices whose bit 0 is clear, and pass 2 takes
                // those with it set. Passes 3 and 4 do the same for otherIndices in the opposite
                // order: set first, then clear.
                if (0 == (PlayerSync.indexFlags[entry] & 1)) {
                    if (skip > 0) {
                        --skip;
                        // Marks use bit 1, the value 2, leaving bit 0 unchanged. Bit 0 therefore
                        // keeps selecting the passes until the shift at the end.
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (reader.readBitsChecked(1, -390201055) == 0) {
                        skip = ObjectDecoder.readVarBits(reader, (byte)0);
                        PlayerSync.indexFlags[entry] |= 2;
                    } else {
                        SlotStateD.readPlayerUpdate(reader, entry, (byte)-125);
                    }
                }
            }

            reader.endBitAccess((byte)56);
            // A pending skip means the count ran past the last eligible entry of this pass. The
            // RuntimeException is caught below and rethrown through ErrorWrapper.wrap.
            if (0 != skip) {
                throw new RuntimeException();
            }

            reader.startBitAccessChecked((byte)48);

            for (int position = 0; position < PlayerSync.updatedCount * 49142585; ++position) {
                int entry = PlayerSync.updatedIndices[position];
                if (0 != (PlayerSync.indexFlags[entry] & 1)) {
                    if (skip > 0) {
                        --skip;
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (reader.readBitsChecked(1, -390201055) == 0) {
                        skip = ObjectDecoder.readVarBits(reader, (byte)0);
                        PlayerSync.indexFlags[entry] |= 2;
                    } else {
                        SlotStateD.readPlayerUpdate(reader, entry, (byte)-117);
                    }
                }
            }

            reader.endBitAccess((byte)34);
            if (0 != skip) {
                throw new RuntimeException();
            }

            reader.startBitAccessChecked((byte)64);

            // Passes 3 and 4 walk otherIndices, bounded by idleCount, instead of updatedIndices.
            for (int position = 0; position < PlayerSync.idleCount * -999624827; ++position) {
                int entry = PlayerSync.otherIndices[position];
                if (0 != (PlayerSync.indexFlags[entry] & 1)) {
                    if (skip > 0) {
                        --skip;
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (reader.readBitsChecked(1, -390201055) == 0) {
                        skip = ObjectDecoder.readVarBits(reader, (byte)0);
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (ScriptOps4.decodeMovement(reader, entry, -126148160)) {
                        PlayerSync.indexFlags[entry] |= 2;
                    }
                }
            }

            reader.endBitAccess((byte)37);
            if (0 != skip) {
                throw new RuntimeException();
            }

            reader.startBitAccessChecked((byte)-26);

            for (int position = 0; position < PlayerSync.idleCount * -999624827; ++position) {
                int entry = PlayerSync.otherIndices[position];
                if (0 == (PlayerSync.indexFlags[entry] & 1)) {
                    if (skip > 0) {
                        --skip;
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (reader.readBitsChecked(1, -390201055) == 0) {
                        skip = ObjectDecoder.readVarBits(reader, (byte)0);
                        PlayerSync.indexFlags[entry] |= 2;
                    } else if (ScriptOps4.decodeMovement(reader, entry, -1105341174)) {
                        PlayerSync.indexFlags[entry] |= 2;
                    }
                }
            }

            reader.endBitAccess((byte)123);
            if (skip != 0) {
                throw new RuntimeException();
            }

            // Both lists are emptied here and refilled from client.players in the loop below.
            PlayerSync.updatedCount = 0;
            PlayerSync.idleCount = 0;

            // Slot 0 is never listed. Each slot from 1 to 2047 lands in exactly one list:
            // updatedIndices when client.players holds an object there, otherIndices otherwise.
            for (int entry = 1; entry < 2048; ++entry) {
                // Shifting right drops the old bit 0 and moves the bit-1 mark set during the
                // passes into bit 0. A flag of 2 or 3 becomes 1 and a flag of 1 becomes 0, which
                // decides each entry's pass on the next call.
                PlayerSync.indexFlags[entry] >>= 1;
                if (client.players[entry] != null) {
                    PlayerSync.updatedIndices[(PlayerSync.updatedCount -= 176250103) * 49142585 - 1] = entry;
                } else {
                    PlayerSync.otherIndices[(PlayerSync.idleCount -= 1463832243) * -999624827 - 1] = entry;
                }
            }
        } catch (RuntimeException runtimeExc) {
            throw ErrorWrapper.wrap(runtimeExc, "vh.a(" + ')');
        }
    }
}
