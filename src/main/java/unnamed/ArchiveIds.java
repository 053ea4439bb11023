package unnamed;

/**
 * The archives of the cache, one id each. The id is the slot of the archive in
 * ArchiveRegistry.archives and in LoadingManager.stepWeights, so every slot with a weight there
 * must hold an archive the loader opens, or the weighted sum never reaches 100: the jingle and
 * patch archives, opened only without MiscHelper.enabled, are 14 and 40 (the two slots whose
 * weights move to slot 0 then); legacyIndex, opened instead of modernIndex, and the archives
 * read on demand sit in slots of weight 0.
 */
public class ArchiveIds {
   /**
    * Ids must be unique, since each id is a slot: two archives with one id would overwrite each
    * other in ArchiveRegistry.archives.
    */
   public static final ArchiveId modernIndex = new ArchiveId(0);
   /**
    * 32 rather than 0: legacyIndex is opened in place of modernIndex and sits in a slot of weight
    * 0.
    */
   public static final ArchiveId legacyIndex = new ArchiveId(32);
   public static final ArchiveId loaderIndex = new ArchiveId(1);
   public static final ArchiveId fontIndex = new ArchiveId(2);
   public static final ArchiveId spriteIndex = new ArchiveId(3);
   public static final ArchiveId soundBankIndex = new ArchiveId(5);
   public static final ArchiveId soundSampleIndex = new ArchiveId(22);
   public static final ArchiveId configIndex = new ArchiveId(7);
   public static final ArchiveId interfaceIndex = new ArchiveId(8);
   public static final ArchiveId regionIndex = new ArchiveId(4);
   public static final ArchiveId modelIndex = new ArchiveId(6);
   public static final ArchiveId frameIndex = new ArchiveId(11);
   public static final ArchiveId baseIndex = new ArchiveId(15);
   public static final ArchiveId binaryIndex = new ArchiveId(9);
   public static final ArchiveId trackIndex = new ArchiveId(10);
   public static final ArchiveId jingleIndex = new ArchiveId(14);
   /**
    * The largest id, so ArchiveRegistry.archives and LoadingManager.stepWeights need at least 41
    * entries.
    */
   public static final ArchiveId patchIndex = new ArchiveId(40);
   public static final ArchiveId textureIndex = new ArchiveId(12);
   public static final ArchiveId enumIndex = new ArchiveId(13);
   public static final ArchiveId effectIndex = new ArchiveId(16);
   public static final ArchiveId itemIndex = new ArchiveId(17);
   public static final ArchiveId soundEffectIndex = new ArchiveId(18);
   public static final ArchiveId animIndex = new ArchiveId(19);
   public static final ArchiveId worldIndex = new ArchiveId(20);
   public static final ArchiveId scriptIndex = new ArchiveId(21);
   public static final ArchiveId mapIndex = new ArchiveId(23);
   public static final ArchiveId groundIndex = new ArchiveId(24);
   public static final ArchiveId skyIndex = new ArchiveId(25);
   public static final ArchiveId miscIndex = new ArchiveId(26);
   public static final ArchiveId defaultsIndex = new ArchiveId(27);
   public static final ArchiveId cursorIndex = new ArchiveId(28);
   public static final ArchiveId extraIndex = new ArchiveId(29);
   public static final ArchiveId workerIndex = new ArchiveId(30);
   public static final ArchiveId auxIndex = new ArchiveId(31);
}
