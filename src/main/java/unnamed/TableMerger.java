package unnamed;

/**
 * One static Formatter shared by every user; null until something sets it.
 */
public class TableMerger { static Formatter formatter; }
