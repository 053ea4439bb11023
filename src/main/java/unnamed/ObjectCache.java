/*
 * Keeps a set of option objects, restores them from a versioned byte record and writes them back
 * in the same layout. readState reads a leading version and picks a branch: below 23 the legacy
 * layout in readLegacyState, 23 to 34 the current layout, and above 34 or no buffer only defaults.
 * applyDefaults then fills every field that is still null, or all of them when asked, and resetAll
 * calls a method on each option, which needs every field set. writeState emits the current layout
 * stamped 34 in the order the current reader expects, so the two must change together. Several
 * methods repeat these steps.
 */
package unnamed;

/**
 * Each option field holds an object built with this cache as its last constructor argument. The
 * readers fill these fields, applyDefaults completes them, resetAll walks them and writeState
 * serializes them, each in roughly the same field order. A new option therefore needs a matching
 * step in every one of those methods.
 */
public class ObjectCache extends LinkedNode2 {
	/**
	 * Read from the record only from version 31 on, and written third by writeState after
	 * colorSettings and layoutConfig. Older records get it from applyDefaults. It is
	 * package-private, unlike most option fields.
	 */
	ValueCheckOperation thresholdSetting;
	/**
	 * Lowest version read with the current layout; anything lower goes to the legacy reader. The
	 * readers test against the literal 23, so this constant and those literals must move together.
	 */
	static final int minVersion = 23;
	public static final int maxRecordSize = 245;
	/**
	 * In a legacy record this comes from two flag bytes rather than one value; in the current
	 * layout it is one byte, after timerSettings.
	 */
	public ModeState scaleSettings;
	/**
	 * Set once by either constructor; getContext, getHostContext, getHost and getHostRef all
	 * return this same reference.
	 */
	final Config hostContext;
	/**
	 * Built once in each constructor from FrameTimer and SystemInfo values; every getPlatform
	 * accessor returns this object.
	 */
	final PlatformInfo platformInfo;
	/**
	 * Never read from or written to the record. Every path that sets it copies
	 * layoutConfig.readIndex, so it follows whatever layoutConfig held at that moment, and
	 * applyDefaults must build layoutConfig first.
	 */
	public ModeOperation displayConfig;
	/**
	 * One of five BoundedCounter slots. The current layout stores them as score, ammo, health,
	 * armor, energy, but the legacy layout reads score, health, armor, ammo, energy, so a slot's
	 * position in one layout says nothing about the other.
	 */
	public BoundedCounter ammoSlot;
	public DirectionOperation inputSettings;
	public FlagState colorSettings;
	public ModeOperation layoutConfig;
	/**
	 * First value of a legacy record, right after the version byte. In the current layout it
	 * follows inputSettings.
	 */
	public RangeStepper cursorSettings;
	public VisibilityState audioSettings;
	ShadowSettings shadowSettings;
	public LevelState gammaSettings;
	public BinaryStateMachine fogSettings;
	public PlayerState2 lightSettings;
	public ModeState2 cameraSettings;
	public StackOperationA soundSettings;
	public ToggleState2 timerSettings;
	public LoadManager worldSettings;
	/**
	 * In a legacy record from version 17 on this is the larger of two stored bytes; in the current
	 * layout it is a single byte.
	 */
	public TextureSettings textureSettings;
	public FlagState2 physicsSettings;
	public FlagCheckOperation particleSettings;
	public RangeCheckOperation skyboxSettings;
	/**
	 * Legacy records store this one lower than its count; the current layout stores the count
	 * itself.
	 */
	public SlotStateD spriteSettings;
	/**
	 * Highest version any reader accepts; a larger version discards the record and takes defaults.
	 * writeState always stamps 34, so a new layout means changing this, the readers' literal 34
	 * and the written stamp together.
	 */
	static final int maxVersion = 34;
	public TriState modelSettings;
	public SlotStateB meshSettings;
	public ToggleState lodSettings;
	public StateSwitch animSettings;
	public RangeCounterState pathSettings;
	/**
	 * Derived, not stored: current-layout readers and applyDefaults copy it from
	 * pathSettings.getStateValue. The record constructor seeds it from volumeIndex before reading,
	 * and that seed is kept only where nothing later replaces it, that is after a legacy record
	 * read without error.
	 */
	public RangeCounterState pathSettingsAlt;
	/**
	 * Copy of spriteSettings.getCount, made right after spriteSettings is set; it has no place in
	 * the record.
	 */
	public SlotStateD spriteSettingsAlt;
	public ModelSettings modelSettingsAlt;
	/**
	 * Copy of modelSettings.getState, made right after modelSettings is set; it has no place in
	 * the record.
	 */
	public TriState tileSettingsAlt;
	public SlotStateC mouseSettings;
	public KeySettings hudSettings;
	public RangeState keySettings;
	public SlotStateA tileSettings;
	public StateValue menuSettings;
	public ThresholdState netSettings;
	public EffectSettings effectSettings;
	public BoundedCounter scoreSlot;
	public BoundedCounter healthSlot;
	public BoundedCounter armorSlot;
	public BoundedCounter energySlot;
	/**
	 * In a legacy record this is read before the five slots, in the current layout after them. It
	 * is the last value writeState emits.
	 */
	public StateCounter scriptSettings;
	// The options the quality presets set in one fixed order (ClientHelper.applyDefaultSettings,
	// OutgoingPacket.resetSettings, EntityDefinitionList.configureDatabase, IndexTable.refreshCacheFlags,
	// SettingsDecoder.applySettings); audioSettings stands between lightDetail and textureFiltering.
	public StoredValue detailLevel = new StoredValue(this);
	public StoredValue textureQuality = new StoredValue(this);
	public StoredValue shadowQuality = new StoredValue(this);
	public StoredValue waterQuality = new StoredValue(this);
	public StoredValue fogEnabled = new StoredValue(this);
	public StoredValue bloomEnabled = new StoredValue(this);
	public StoredValue antiAliasing = new StoredValue(this);
	public StoredValue ambientOcclusion = new StoredValue(this);
	public StoredValue depthOfField = new StoredValue(this);
	public StoredValue particleQuality = new StoredValue(this);
	public StoredValue groundBlending = new StoredValue(this);
	public StoredValue groundDecoration = new StoredValue(this);
	public StoredValue characterShadows = new StoredValue(this);
	public StoredValue flickeringEffects = new StoredValue(this);
	public StoredValue lightDetail = new StoredValue(this);
	public StoredValue textureFiltering = new StoredValue(this);
	public StoredValue frameRateCap = new StoredValue(this);
	public StoredValue interfaceScaling = new StoredValue(this);
	public StoredValue displayMode = new StoredValue(this);
	public StoredValue cpuUsage = new StoredValue(this);
	// Further options read and set by name across the client; none is part of the saved record.
	public StoredValue bootFlag = new StoredValue(this);
	public StoredValue varps = new StoredValue(this);
	public StoredValue settings = new StoredValue(this);
	public StoredValue primary = new StoredValue(this);
	public StoredValue modelDetail = new StoredValue(this);
	public StoredValue secondary = new StoredValue(this);
	public StoredValue modeSetting = new StoredValue(this);
	public StoredValue windowMode = new StoredValue(this);
	public StoredValue varbits = new StoredValue(this);
	public StoredValue options = new StoredValue(this);
	public StoredValue otherEffects = new StoredValue(this);
	public StoredValue channelSetting = new StoredValue(this);
	public StoredValue colorLevel = new StoredValue(this);
	public StoredValue setting = new StoredValue(this);
	public StoredValue lightingSetting = new StoredValue(this);
	// Which preset option each of these is: the presets' names disagree (ClientHelper and
	// SettingsDecoder name different positions alike) and the callers' tests fit several.
	// The value is not in this tree.
	public StoredValue groundDecorSetting = new StoredValue(this);
	public StoredValue entityShadows = new StoredValue(this);
	public StoredValue waterSetting = new StoredValue(this);
	public StoredValue shadowSetting = new StoredValue(this);
	public StoredValue blendingSetting = new StoredValue(this);
	public StoredValue ambientSetting = new StoredValue(this);
	public StoredValue selfEffects = new StoredValue(this);
	public StoredValue benchmarkMode = new StoredValue(this);
	public StoredValue mapSizeSetting = new StoredValue(this);
	public StoredValue detailObjects = new StoredValue(this);
	public StoredValue animationsSetting = new StoredValue(this);
	public StoredValue renderOption = new StoredValue(this);
	public StoredValue profile = new StoredValue(this);
	public StoredValue detailSetting = new StoredValue(this);
	public StoredValue cache = new StoredValue(this);
	public StoredValue selection = new StoredValue(this);
	public StoredValue toggleOption = new StoredValue(this);
	public StoredValue sceneToggleSetting = new StoredValue(this);
	public StoredValue currentKey = new StoredValue(this);
	public StoredValue loadMode = new StoredValue(this);
	public StoredValue activeOption = new StoredValue(this);
	public StoredValue currentSetting = new StoredValue(this);
	public StoredValue activeKey = new StoredValue(this);
	public StoredValue toggleSetting = new StoredValue(this);
	public StoredValue counters = new StoredValue(this);
	public StoredValue accountState = new StoredValue(this);
	public StoredValue sessionOption = new StoredValue(this);
	public StoredValue first = new StoredValue(this);
	public StoredValue modeIndex = new StoredValue(this);
	public StoredValue primaryField = new StoredValue(this);
	public StoredValue secondaryField = new StoredValue(this);
	public StoredValue effectsSetting = new StoredValue(this);
	public StoredValue ambientVolume = new StoredValue(this);
	public StoredValue frameSeedSetting = new StoredValue(this);
	public StoredValue playerSync = new StoredValue(this);
	public StoredValue clipboard = new StoredValue(this);
	public StoredValue source = new StoredValue(this);
	public StoredValue stateTracker = new StoredValue(this);
	public StoredValue sourceOption = new StoredValue(this);
	public StoredValue targetOption = new StoredValue(this);
	public StoredValue settingsFlag = new StoredValue(this);
	public StoredValue archiveIndex = new StoredValue(this);
	public StoredValue selectedEntry = new StoredValue(this);
	public StoredValue currentEntry = new StoredValue(this);
	public StoredValue cursorEntry = new StoredValue(this);
	public StoredValue detailOption = new StoredValue(this);
	public StoredValue loginOption = new StoredValue(this);
	public StoredValue account = new StoredValue(this);
	public StoredValue toggleState = new StoredValue(this);
	public StoredValue rateOption = new StoredValue(this);
	public StoredValue activeEntry = new StoredValue(this);
	public StoredValue flagSetting = new StoredValue(this);
	public StoredValue enabledFlag = new StoredValue(this);
	public StoredValue pendingValue = new StoredValue(this);
	public StoredValue valueKey = new StoredValue(this);
	public StoredValue second = new StoredValue(this);
	public StoredValue extraOption = new StoredValue(this);
	public StoredValue modeOption = new StoredValue(this);
	public StoredValue displayOption = new StoredValue(this);
	public StoredValue menuOption = new StoredValue(this);
	public StoredValue memberSetting = new StoredValue(this);
	public StoredValue pendingState = new StoredValue(this);
	public StoredValue current = new StoredValue(this);
	public StoredValue option = new StoredValue(this);
	public StoredValue scriptPreference = new StoredValue(this);
	public StoredValue store = new StoredValue(this);
	public StoredValue table = new StoredValue(this);
	public StoredValue lookupTable = new StoredValue(this);
	public StoredValue secondaryTable = new StoredValue(this);
	public StoredValue levelOption = new StoredValue(this);
	public StoredValue hardwareOption = new StoredValue(this);
	public StoredValue scriptOption = new StoredValue(this);
	public StoredValue mappingSetting = new StoredValue(this);
	public StoredValue varValues = new StoredValue(this);
	public StoredValue values = new StoredValue(this);
	public StoredValue valueTable = new StoredValue(this);
	public StoredValue primaryTable = new StoredValue(this);
	public StoredValue currentOption = new StoredValue(this);
	public StoredValue secondaryOption = new StoredValue(this);
	public StoredValue membership = new StoredValue(this);
	// The option FlagEnum.pushIsMember (op 896) reads; which option it is, is not in this tree.
	public StoredValue availability = new StoredValue(this);
	public StoredValue valueLookup = new StoredValue(this);
	public StoredValue preferences = new StoredValue(this);
	public StoredValue levelSetting = new StoredValue(this);
	public StoredValue lookup = new StoredValue(this);
	public StoredValue auctions = new StoredValue(this);
	public StoredValue primaryOption = new StoredValue(this);
	/** Read as 1244747557 * value (Animator); nothing in the tree sets it. */
	// The value is not in this tree.
	public int value;
	public static final int timeoutMillis = 500;
	/**
	 * Equals the capacity writeState allocates. writeState makes 42 writeByte calls: the version
	 * stamp plus 41 values.
	 */
	static final int recordSize = 44;

	/**
	 * Returns hostContext. Any RuntimeException goes through ErrorWrapper.wrapError with this
	 * method's tag and is rethrown, the same wrapping the other tagged methods use.
	 */
	public Config getContext(int salt) {
		try {
			return hostContext;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.w(").append(')').toString());
		}
	}

	/**
	 * Builds the cache from a stored record, in a fixed order. The final fields hostContext and
	 * platformInfo are set first, then pathSettingsAlt gets a seed, then readState fills and
	 * normalizes every option. A RuntimeException anywhere is wrapped with this constructor's tag.
	 */
	public ObjectCache(PacketBuffer buffer, Config config, int volumeIndex) {
		try {
			hostContext = config;
			// The third argument is true when SystemInfo.OS_ARCH contains "arm" exactly as
			// written, and the fourth when SystemInfo.OS_NAME begins with "win"; String.indexOf
			// and startsWith are case-sensitive. Each of the two FrameTimer values is multiplied
			// by a fixed constant before it is passed.
			platformInfo = new PlatformInfo(
					-1605991467 * FrameTimer.sampleCount,
					FrameTimer.level * -421242491,
					SystemInfo.OS_ARCH.indexOf("arm") != -1,
					SystemInfo.OS_NAME.startsWith("win"));
			// Seed from volumeIndex. A record of version 23 to 34 replaces it with a copy from
			// pathSettings. A missing buffer, a version above 34 or a failed legacy read replaces
			// it through applyDefaults(true, ...). Only a legacy record read without error keeps
			// it.
			pathSettingsAlt = new RangeCounterState(volumeIndex, this);
			// readState ends with resetAll, so every option is set and normalized by the time the
			// constructor returns.
			readState(buffer, -2038354077);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.<init>(").append(')').toString());
		}
	}

	/**
	 * Restores every option from buffer, choosing the layout by its first byte. Afterwards every
	 * field is non-null and resetAll has run. For versions 23 to 34, a field whose version gate is
	 * not met keeps its earlier object if it had one and gets a default only when null. On a fresh
	 * object those fields therefore come from applyDefaults, and on a reused one they keep their
	 * old values.
	 */
	void readState(PacketBuffer buffer, int arg) {
		try {
			// A null buffer, or one with no data array, means there is no saved record, so every
			// option takes its default.
			if (buffer == null || null == buffer.data) {
				applyDefaults(true, true, 1322001397);
			} else {
				// Leading version byte. It selects one of three branches: below 23 the legacy
				// layout, 23 to 34 the current layout, above 34 defaults only.
				int version = buffer.readUnsignedByte(-2080967979);
				if (version < 23) {
					// Any exception from the legacy read, including the wrapped RuntimeException
					// that readLegacyState rethrows, resets every option through
					// applyDefaults(true, true). Fields the legacy read had already replaced are
					// discarded as well.
					try {
						readLegacyState(buffer, version, (byte) -74);
					} catch (Exception exception) {
						applyDefaults(true, true, 1456733951);
					}
					// Runs whether or not the legacy read failed. It fills each option still null,
					// such as colorSettings, thresholdSetting and gammaSettings, which the legacy
					// layout never holds. Because skipPartial is true it also replaces the five
					// BoundedCounter slots and scriptSettings, so those values from a legacy
					// record never survive.
					applyDefaults(false, true, 1945583494);
				} else if (version > 34) {
					applyDefaults(true, true, 1108280160);
				} else {
					// Current layout. Each if adds a field that exists from that version on, so a
					// version 23 record lacks colorSettings, thresholdSetting, gammaSettings,
					// effectSettings, particleSettings, meshSettings, netSettings, shadowSettings
					// and physicsSettings. The reads and their order must match writeState
					// exactly. A failure here is not caught by this branch: fields read so far
					// stay replaced, and the exception is wrapped and rethrown.
					if (version >= 29)
						colorSettings = new FlagState(
								buffer.readUnsignedByte(-628104976), this);
					layoutConfig = new ModeOperation(
							buffer.readUnsignedByte(1909454685), this);
					if (version >= 31)
						thresholdSetting = new ValueCheckOperation(
								buffer.readUnsignedByte(842490943), this);
					displayConfig = new ModeOperation(
							layoutConfig.readIndex(-834825178), this);
					inputSettings = new DirectionOperation(
							buffer.readUnsignedByte(1911828248), this);
					cursorSettings = new RangeStepper(
							buffer.readUnsignedByte(51790652), this);
					audioSettings = new VisibilityState(
							buffer.readUnsignedByte(2084581833), this);
					if (version >= 27)
						gammaSettings = new LevelState(
								buffer.readUnsignedByte(-13999937), this);
					fogSettings = new BinaryStateMachine(
							buffer.readUnsignedByte(272131550), this);
					lightSettings = new PlayerState2(
							buffer.readUnsignedByte(1572338924), this);
					cameraSettings = new ModeState2(
							buffer.readUnsignedByte(155361786), this);
					soundSettings = new StackOperationA(
							buffer.readUnsignedByte(-46360243), this);
					timerSettings = new ToggleState2(
							buffer.readUnsignedByte(-835823730), this);
					scaleSettings = new ModeState(
							buffer.readUnsignedByte(1777470939), this);
					textureSettings = new TextureSettings(
							buffer.readUnsignedByte(1103812193), this);
					// effectSettings arrives with version 33. Version 34 then adds one byte that
					// is read and dropped, at the place where writeState writes 0.
					if (version >= 33)
						effectSettings = new EffectSettings(
								buffer.readUnsignedByte(1302288), this);
					if (version >= 34)
						buffer.readUnsignedByte(213137698);
					if (version >= 24)
						particleSettings = new FlagCheckOperation(
								buffer.readUnsignedByte(673834230), this);
					mouseSettings = new SlotStateC(
							buffer.readUnsignedByte(678988540), this);
					spriteSettings = new SlotStateD(
							buffer.readUnsignedByte(851202874), this);
					spriteSettingsAlt = new SlotStateD(
							spriteSettings.getCount(1761977019), this);
					modelSettingsAlt = new ModelSettings(
							buffer.readUnsignedByte(1254077986), this);
					if (version >= 25)
						meshSettings = new SlotStateB(
								buffer.readUnsignedByte(-1861864902), this);
					lodSettings = new ToggleState(
							buffer.readUnsignedByte(-986068130), this);
					// Records of version 25 or lower move position forward by a fixed step without
					// reading, between lodSettings and animSettings; version 26 and later have no
					// gap there. For example, a version 25 record reads meshSettings and then
					// takes the step, while version 26 reads meshSettings and goes straight on to
					// lodSettings and animSettings.
					if (version <= 25)
						buffer.position += 442822891;
					animSettings = new StateSwitch(
							buffer.readUnsignedByte(310139154), this);
					pathSettings = new RangeCounterState(
							buffer.readUnsignedByte(230699685), this);
					pathSettingsAlt = new RangeCounterState(
							pathSettings.getStateValue(-1433038117), this);
					// A byte present in every current-layout version that is read and dropped.
					// writeState writes 0 in its place, just before tileSettings.
					buffer.readUnsignedByte(2085615794);
					tileSettings = new SlotStateA(buffer
							.readUnsignedByte(1649366182), this);
					modelSettings = new TriState(buffer
							.readUnsignedByte(1635043307), this);
					tileSettingsAlt = new TriState(modelSettings.getState(-545246363), this);
					menuSettings = new StateValue(buffer.readUnsignedByte(1732726102), this);
					hudSettings = new KeySettings(buffer
							.readUnsignedByte(-937172868), this);
					keySettings = new RangeState(buffer
							.readUnsignedByte(1287337862), this);
					skyboxSettings = new RangeCheckOperation(buffer
							.readUnsignedByte(643128617), this);
					worldSettings = new LoadManager(buffer
							.readUnsignedByte(-1568693908), this);
					// Three later additions: netSettings from version 26, shadowSettings from 28
					// and physicsSettings from 30. Older records get them from applyDefaults when
					// they are null.
					if (version >= 26)
						netSettings = new ThresholdState(buffer
								.readUnsignedByte(-499398459), this);
					if (version >= 28)
						shadowSettings = new ShadowSettings(buffer
								.readUnsignedByte(-1021199811), this);
					if (version >= 30)
						physicsSettings = new FlagState2(buffer
								.readUnsignedByte(795700802), this);
					// The last six values are always read so that the position ends in step. For
					// versions below 32, applyDefaults then replaces them.
					scoreSlot = new BoundedCounter(buffer.readUnsignedByte(1828309169), this);
					ammoSlot = new BoundedCounter(buffer.readUnsignedByte(1176017351), this);
					healthSlot = new BoundedCounter(buffer.readUnsignedByte(388266652), this);
					armorSlot = new BoundedCounter(buffer.readUnsignedByte(274782906), this);
					energySlot = new BoundedCounter(buffer
							.readUnsignedByte(-1218994821), this);
					scriptSettings = new StateCounter(buffer
							.readUnsignedByte(332682960), this);
					// skipPartial is version < 32. For version 31 the six counters just read are
					// replaced by defaults; for 32 to 34 they are kept. In both cases, among the
					// other fields only those still null get defaults.
					applyDefaults(false, version < 32, 1735423766);
				}
			}
			// Runs after every branch. Each field is non-null by now, which resetAll needs because
			// it calls a method on every one.
			resetAll(-2096344482);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.p(").append(')').toString());
		}
	}

	/**
	 * Gives an option its default object when resetAll is true or the field is null. Order matters
	 * for the four derived fields: displayConfig after layoutConfig, spriteSettingsAlt after
	 * spriteSettings, pathSettingsAlt after pathSettings and tileSettingsAlt after modelSettings.
	 * Each copies its source as it stands at that point. skipPartial forces only the five
	 * BoundedCounter slots and scriptSettings.
	 */
	void applyDefaults(boolean resetAll, boolean skipPartial, int arg) {
		try {
			if (resetAll || null == colorSettings)
				colorSettings = new FlagState(this);
			if (resetAll || layoutConfig == null)
				layoutConfig = new ModeOperation(this);
			if (resetAll || null == thresholdSetting)
				thresholdSetting = new ValueCheckOperation(this);
			// With resetAll false, a null displayConfig next to a layoutConfig read from a record
			// copies the record's value, not a default.
			if (resetAll || null == displayConfig)
				displayConfig = new ModeOperation(
						layoutConfig.readIndex(-834825178), this);
			if (resetAll || inputSettings == null)
				inputSettings = new DirectionOperation(this);
			if (resetAll || null == cursorSettings)
				cursorSettings = new RangeStepper(this);
			if (resetAll || audioSettings == null)
				audioSettings = new VisibilityState(this);
			if (resetAll || gammaSettings == null)
				gammaSettings = new LevelState(this);
			if (resetAll || fogSettings == null)
				fogSettings = new BinaryStateMachine(this);
			if (resetAll || null == lightSettings)
				lightSettings = new PlayerState2(this);
			if (resetAll || null == cameraSettings)
				cameraSettings = new ModeState2(this);
			if (resetAll || soundSettings == null)
				soundSettings = new StackOperationA(this);
			if (resetAll || null == timerSettings)
				timerSettings = new ToggleState2(this);
			if (resetAll || scaleSettings == null)
				scaleSettings = new ModeState(this);
			if (resetAll || null == textureSettings)
				textureSettings = new TextureSettings(this);
			if (resetAll || null == effectSettings)
				effectSettings = new EffectSettings(this);
			if (resetAll || null == particleSettings)
				particleSettings = new FlagCheckOperation(this);
			if (resetAll || mouseSettings == null)
				mouseSettings = new SlotStateC(this);
			if (resetAll || spriteSettings == null)
				spriteSettings = new SlotStateD(this);
			if (resetAll || spriteSettingsAlt == null)
				spriteSettingsAlt = new SlotStateD(spriteSettings.getCount(-1458566838),
						this);
			if (resetAll || null == modelSettingsAlt)
				modelSettingsAlt = new ModelSettings(this);
			if (resetAll || meshSettings == null)
				meshSettings = new SlotStateB(this);
			if (resetAll || lodSettings == null)
				lodSettings = new ToggleState(this);
			if (resetAll || animSettings == null)
				animSettings = new StateSwitch(this);
			if (resetAll || null == pathSettings)
				pathSettings = new RangeCounterState(this);
			// With resetAll false, a pathSettingsAlt that already exists, such as the record
			// constructor's volumeIndex seed, is left as it is.
			if (resetAll || pathSettingsAlt == null)
				pathSettingsAlt = new RangeCounterState(pathSettings.getStateValue(383014065),
						this);
			if (resetAll || tileSettings == null)
				tileSettings = new SlotStateA(this);
			if (resetAll || modelSettings == null)
				modelSettings = new TriState(this);
			if (resetAll || tileSettingsAlt == null)
				tileSettingsAlt = new TriState(modelSettings.getState(1591838708),
						this);
			if (resetAll || menuSettings == null)
				menuSettings = new StateValue(this);
			if (resetAll || null == hudSettings)
				hudSettings = new KeySettings(this);
			if (resetAll || keySettings == null)
				keySettings = new RangeState(this);
			if (resetAll || null == skyboxSettings)
				skyboxSettings = new RangeCheckOperation(this);
			if (resetAll || worldSettings == null)
				worldSettings = new LoadManager(this);
			if (resetAll || netSettings == null)
				netSettings = new ThresholdState(this);
			if (resetAll || shadowSettings == null)
				shadowSettings = new ShadowSettings(this);
			if (resetAll || null == physicsSettings)
				physicsSettings = new FlagState2(this);
			// From here skipPartial also forces a fresh object, so these six are replaced even
			// when resetAll is false and the field was just read.
			if (resetAll || skipPartial || scoreSlot == null)
				scoreSlot = new BoundedCounter(this);
			if (resetAll || skipPartial || ammoSlot == null)
				ammoSlot = new BoundedCounter(this);
			if (resetAll || skipPartial || healthSlot == null)
				healthSlot = new BoundedCounter(this);
			if (resetAll || skipPartial || armorSlot == null)
				armorSlot = new BoundedCounter(this);
			if (resetAll || skipPartial || null == energySlot)
				energySlot = new BoundedCounter(this);
			if (resetAll || skipPartial || null == scriptSettings)
				scriptSettings = new StateCounter(this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.d(").append(')').toString());
		}
	}

	/**
	 * Reads the legacy layout of records below version 23, in a fixed order that grows with the
	 * version: first a core sequence, then values derived or skipped by version, then single
	 * trailing fields for versions 6 to 22. It only assigns fields; the caller supplies defaults
	 * for the rest and runs resetAll. A RuntimeException is wrapped with this method's tag.
	 */
	void readLegacyState(PacketBuffer buffer, int version, byte arg) {
		try {
			cursorSettings = new RangeStepper(buffer.readUnsignedByte(2118111236), this);
			// Moves position forward by a fixed step without reading, here and again after
			// soundSettings. It is the same step the current layout takes for version 25 and
			// lower.
			buffer.position += 442822891;
			// Stored one lower than the count, so a byte of 2 gives SlotStateD 3.
			spriteSettings = new SlotStateD(buffer.readUnsignedByte(852049444) + 1, this);
			soundSettings = new StackOperationA(buffer.readUnsignedByte(-1822573388), this);
			buffer.position += 442822891;
			timerSettings = new ToggleState2(buffer.readUnsignedByte(-1805356994), this);
			fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(-1473090203), this);
			// A byte read and dropped between fogSettings and lodSettings.
			buffer.readUnsignedByte(1393254951);
			lodSettings = new ToggleState(buffer.readUnsignedByte(2113095638), this);
			// textureSettings takes the larger of two bytes. Before version 17 the second byte is
			// not in the record and counts as 0. For example, version 16 with a byte of 3 gives 3,
			// and version 17 with bytes 2 then 4 gives 4.
			int value1 = buffer.readUnsignedByte(1360287099);
			int value2 = 0;
			if (version >= 17)
				value2 = buffer.readUnsignedByte(-369671360);
			textureSettings = new TextureSettings(value1 > value2 ? value1 : value2, this);
			// Both flags start at 1, and scaleSettings becomes 1 if either flag is nonzero; a flag
			// read from the record is 1 only when its byte is exactly 1. Before version 17 flag2
			// is never read and stays 1, so scaleSettings is 1 whatever the stored byte says. From
			// version 17 it can be 0: bytes 0 and 2 give flags 0 and 0, so scaleSettings is 0.
			int flag1 = 1;
			int flag2 = 1;
			if (version >= 2) {
				flag1 = buffer.readUnsignedByte(-1549209482) == 1 ? 1 : 0;
				if (version >= 17)
					flag2 = buffer.readUnsignedByte(-862460185) == 1 ? 1 : 0;
			} else {
				// Versions 0 and 1 store flag1 followed by one byte that is read and dropped.
				flag1 = buffer.readUnsignedByte(1426081541) == 1 ? 1 : 0;
				buffer.readUnsignedByte(-1520852571);
			}
			scaleSettings = new ModeState((flag1 | flag2) != 0 ? 1 : 0, this);
			tileSettings = new SlotStateA(buffer.readUnsignedByte(-766090026), this);
			lightSettings = new PlayerState2(buffer.readUnsignedByte(1591216767), this);
			layoutConfig = new ModeOperation(buffer.readUnsignedByte(1079535719), this);
			// Here scriptSettings comes before the slots, unlike in the current layout. The
			// caller's applyDefaults replaces it afterwards along with them.
			scriptSettings = new StateCounter(
					buffer.readUnsignedByte(-1909745099), this);
			scoreSlot = new BoundedCounter(buffer.readUnsignedByte(1260207898), this);
			// Before version 20 there is no health byte, and healthSlot copies scoreSlot's count.
			// Likewise energySlot copies armorSlot's count until version 21 adds a byte of its
			// own.
			if (version >= 20)
				healthSlot = new BoundedCounter(
						buffer.readUnsignedByte(1028091338), this);
			else
				healthSlot = new BoundedCounter(scoreSlot.getCount(520199547), this);
			armorSlot = new BoundedCounter(buffer.readUnsignedByte(104075840), this);
			ammoSlot = new BoundedCounter(buffer.readUnsignedByte(-2027511265), this);
			if (version >= 21)
				energySlot = new BoundedCounter(
						buffer.readUnsignedByte(1456633129), this);
			else
				energySlot = new BoundedCounter(armorSlot.getCount(1024259258), this);
			// From version 1 two unsigned shorts follow that are read and dropped. Versions 3 to 5
			// then carry one more dropped byte, which version 6 no longer has.
			if (version >= 1) {
				buffer.readUnsignedShort(-1207314256);
				buffer.readUnsignedShort(-1207314256);
			}
			if (version >= 3 && version < 6)
				buffer.readUnsignedByte(2022299773);
			if (version >= 4)
				mouseSettings = new SlotStateC(buffer.readUnsignedByte(2126341178), this);
			// An int read and dropped in every legacy version, after mouseSettings when that is
			// present.
			buffer.readIntAC((byte) 29);
			// Trailing fields: each version from 6 to 22 except 17, 20 and 21 adds one value at
			// the end, and for version 8 that value is a dropped byte. A record of version v holds
			// every trailing value up to v. timerSettings, read earlier, is read again from
			// version 12 and the later value wins.
			if (version >= 6)
				modelSettings = new TriState(buffer
						.readUnsignedByte(159282214), this);
			if (version >= 7)
				worldSettings = new LoadManager(buffer
						.readUnsignedByte(321463542), this);
			if (version >= 8)
				buffer.readUnsignedByte(1676812514);
			if (version >= 9)
				audioSettings = new VisibilityState(buffer.readUnsignedByte(1753028371), this);
			if (version >= 10)
				inputSettings = new DirectionOperation(buffer.readUnsignedByte(1663971992), this);
			if (version >= 11)
				menuSettings = new StateValue(buffer.readUnsignedByte(-1012300154), this);
			if (version >= 12)
				timerSettings = new ToggleState2(buffer.readUnsignedByte(809463251), this);
			if (version >= 13)
				cameraSettings = new ModeState2(buffer.readUnsignedByte(76451478), this);
			if (version >= 14)
				pathSettings = new RangeCounterState(buffer.readUnsignedByte(-1861760681), this);
			if (version >= 15)
				keySettings = new RangeState(buffer.readUnsignedByte(-1680597523), this);
			if (version >= 16)
				animSettings = new StateSwitch(buffer.readUnsignedByte(-201279307), this);
			if (version >= 18)
				hudSettings = new KeySettings(buffer.readUnsignedByte(713304994), this);
			if (version >= 19)
				modelSettingsAlt = new ModelSettings(
						buffer.readUnsignedByte(311267283), this);
			if (version >= 22)
				skyboxSettings = new RangeCheckOperation(buffer.readUnsignedByte(-474403505),
						this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.a(").append(')').toString());
		}
	}

	/**
	 * Serializes every option in the current layout stamped 34, so a later readState takes the
	 * current branch with every version gate met. The derived fields are not written; the reader
	 * rebuilds them. Every option must be non-null, as it is after either constructor. A
	 * RuntimeException is wrapped with this method's tag.
	 */
	public PacketBuffer writeState(int arg) {
		try {
			// Capacity 44, the same number as recordSize.
			PacketBuffer buffer = new PacketBuffer(44);
			buffer.writeByte(34, 378458477);
			// Each value the current reader gates by version is written unconditionally, since the
			// stamp 34 meets every gate. The order of these calls is the order of the reads.
			buffer.writeByte(colorSettings.getStateIndex(721818820), 401021974);
			buffer.writeByte(layoutConfig.readIndex(-834825178), 954988368);
			buffer.writeByte(thresholdSetting.readIndex(-2024957053), 655209639);
			buffer.writeByte(inputSettings.readIndex((byte) -106), 942924044);
			buffer.writeByte(cursorSettings.getIndexValue(-958484312), 959233598);
			buffer.writeByte(audioSettings.getStateRaw((byte) 0), 2136683090);
			buffer.writeByte(gammaSettings.getState(-16948758), 2075965837);
			buffer.writeByte(fogSettings.getIndex(1233738600), 1792569686);
			buffer.writeByte(lightSettings.getState(-1385123168), 1215629154);
			buffer.writeByte(cameraSettings.getStateByte((byte) -39), 1938658154);
			buffer.writeByte(soundSettings.readIndex((byte) 3), 1371148026);
			buffer.writeByte(timerSettings.getStateIndex((short) 255), 1581954095);
			buffer.writeByte(scaleSettings.getStateValue((byte) -5), 1193421005);
			buffer.writeByte(textureSettings.getValue((byte) -1), 46843245);
			buffer.writeByte(effectSettings.getValue(-452605141), 259313970);
			// Placeholder for the byte that readers drop after effectSettings at version 34.
			buffer.writeByte(0, 2094472336);
			buffer.writeByte(particleSettings.readIndex(1904018079), 168763993);
			buffer.writeByte(mouseSettings.getValue(-1608250957), 1152171729);
			buffer.writeByte(spriteSettings.getCount(730609326), 1107812076);
			buffer.writeByte(modelSettingsAlt.getValue(-1556802363), 870637727);
			buffer.writeByte(meshSettings.getValue((byte) 109), 353759753);
			buffer.writeByte(lodSettings.getCurrentStateAlt((byte) 3), 1306351199);
			buffer.writeByte(animSettings.getValueCopy((byte) -6), 1752679121);
			buffer.writeByte(pathSettings.getStateValue(-868016871), 427293087);
			// Placeholder for the byte that every current-layout reader drops before tileSettings.
			buffer.writeByte(0, 1237715241);
			buffer.writeByte(tileSettings.getValue((byte) 45), 31017367);
			buffer.writeByte(modelSettings.getState(-1087517083), 1583040999);
			buffer.writeByte(menuSettings.readValue(1557489572), 2020405500);
			buffer.writeByte(hudSettings.getValue(-130751764), 1050260717);
			buffer.writeByte(keySettings.getState(1816988100), 615601402);
			buffer.writeByte(skyboxSettings.readIndex((byte) 0), 2044708639);
			buffer.writeByte(worldSettings.getValue((byte) 53), 1479916205);
			buffer.writeByte(netSettings.getStateByte((byte) -32), 1553037453);
			buffer.writeByte(shadowSettings.getValue(-1571991929), 2125263409);
			buffer.writeByte(physicsSettings.getStateByte((byte) 43), 2048908120);
			// The five slots and scriptSettings close the record. A reader of versions 23 to 31
			// reads them and then resets them to defaults; 32 and later keep them.
			buffer.writeByte(scoreSlot.getCount(1475711527), 1550920690);
			buffer.writeByte(ammoSlot.getCount(2040448958), 1764824296);
			buffer.writeByte(healthSlot.getCount(485763039), 1690899932);
			buffer.writeByte(armorSlot.getCount(904605871), 1908375255);
			buffer.writeByte(energySlot.getCount(-37894614), 1542015031);
			buffer.writeByte(scriptSettings.getCounter((byte) -65), 1501316240);
			return buffer;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.i(").append(')').toString());
		}
	}

	/**
	 * Hands target to renderer.ensureMode and then runs resetAll over every option, in that order.
	 * A RuntimeException from either call is wrapped with this method's tag.
	 */
	public void setValue(RenderTarget2 renderer, int target, int arg) {
		try {
			renderer.ensureMode(target, 1335954485);
			resetAll(-238262731);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.q(").append(')').toString());
		}
	}

	/**
	 * The RangeCounterState passed in need not be either field of this object. After toggling it, every
	 * setting is re-normalized.
	 */
	public void setFlag(RangeCounterState pathSettings, boolean enable, int arg) {
		try {
			pathSettings.setEnabled(enable, -1788896430);
			resetAll(-1453923784);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.e(").append(')').toString());
		}
	}

	/**
	 * Calls one state method on every option object in field order, from colorSettings to
	 * scriptSettings, with each derived copy after its source. A null field throws here and the
	 * exception is wrapped with this method's tag, so this must run only after a reader or
	 * applyDefaults has set every field.
	 */
	void resetAll(int arg) {
		try {
			colorSettings.updateState((byte) -104);
			layoutConfig.onTick((byte) 1);
			thresholdSetting.normalizeStateArg(1378587508);
			displayConfig.onTick((byte) 1);
			inputSettings.onTick(-2007529283);
			cursorSettings.clampState(2027790401);
			audioSettings.updateState((byte) -34);
			gammaSettings.updateState(1502136556);
			fogSettings.advanceState(1311058872);
			lightSettings.updateState(957450440);
			cameraSettings.clampState(-1612978030);
			soundSettings.onTick(1105714335);
			timerSettings.updateState(-1160703012);
			scaleSettings.updateState(524350608);
			textureSettings.updateState(1098381696);
			effectSettings.updateState((byte) -60);
			particleSettings.onTick((byte) -41);
			mouseSettings.clampState(-36671952);
			spriteSettings.clampStateB((byte) 27);
			spriteSettingsAlt.clampStateB((byte) 27);
			modelSettingsAlt.updateState(272098473);
			meshSettings.clampState(16711680);
			lodSettings.clampStateOnce(-1616018688);
			animSettings.updateState(-390108659);
			pathSettings.clampState((byte) 45);
			pathSettingsAlt.clampState((byte) 3);
			tileSettings.clampState(218752269);
			modelSettings.updateState((byte) 80);
			tileSettingsAlt.updateState((byte) 63);
			menuSettings.resetIfSet(-2032303329);
			hudSettings.updateState(1916240684);
			keySettings.updateState(-1474957952);
			skyboxSettings.onTick(620132646);
			worldSettings.updateState(-501325302);
			netSettings.clampState(-1786013229);
			shadowSettings.updateState((byte) 77);
			physicsSettings.clampToActive(576592152);
			scoreSlot.clampOverflowWith(-38484101);
			ammoSlot.clampOverflowWith(-447285992);
			healthSlot.clampOverflowWith(1224719374);
			armorSlot.clampOverflowWith(-1976329603);
			energySlot.clampOverflowWith(74599821);
			scriptSettings.tick(-1320072835);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.u(").append(')').toString());
		}
	}

	/**
	 * Same steps as readState, including its fallback through readLegacyState for old versions,
	 * but without the outer error wrapping. A RuntimeException from the current-layout reads or
	 * from resetAll reaches the caller unwrapped, with the fields read so far already replaced.
	 */
	void readCurrentState(PacketBuffer buffer) {
		if (buffer == null || null == buffer.data) {
			applyDefaults(true, true, 1712913625);
		} else {
			int version = buffer.readUnsignedByte(1478922115);
			if (version < 23) {
				try {
					// A failure inside the legacy read is still caught here and turns into full
					// defaults.
					readLegacyState(buffer, version, (byte) 21);
				} catch (Exception exception) {
					applyDefaults(true, true, 2094475557);
				}
				// As in readState, this always replaces the six counters after a legacy read and
				// fills every option still null.
				applyDefaults(false, true, 1533054954);
			} else if (version > 34) {
				applyDefaults(true, true, 2082009354);
			} else {
				if (version >= 29)
					colorSettings = new FlagState(buffer
							.readUnsignedByte(-2117870047), this);
				layoutConfig = new ModeOperation(buffer.readUnsignedByte(-828495091),
						this);
				if (version >= 31)
					thresholdSetting = new ValueCheckOperation(
							buffer.readUnsignedByte(961308387), this);
				displayConfig = new ModeOperation(
						layoutConfig.readIndex(-834825178), this);
				inputSettings = new DirectionOperation(buffer.readUnsignedByte(1749751492), this);
				cursorSettings = new RangeStepper(
						buffer.readUnsignedByte(2133063440), this);
				audioSettings = new VisibilityState(
						buffer.readUnsignedByte(-117788779), this);
				if (version >= 27)
					gammaSettings = new LevelState(
							buffer.readUnsignedByte(-1313022229), this);
				fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(1865960339),
						this);
				lightSettings = new PlayerState2(buffer.readUnsignedByte(-695190914),
						this);
				cameraSettings = new ModeState2(buffer
						.readUnsignedByte(-508623988), this);
				soundSettings = new StackOperationA(buffer
						.readUnsignedByte(-1088864836), this);
				timerSettings = new ToggleState2(buffer
						.readUnsignedByte(1362396566), this);
				scaleSettings = new ModeState(buffer
						.readUnsignedByte(1098854788), this);
				textureSettings = new TextureSettings(buffer
						.readUnsignedByte(-1335590751), this);
				if (version >= 33)
					effectSettings = new EffectSettings(buffer
							.readUnsignedByte(-7851590), this);
				if (version >= 34)
					buffer.readUnsignedByte(2124232967);
				if (version >= 24)
					particleSettings = new FlagCheckOperation(
							buffer.readUnsignedByte(-872432559), this);
				mouseSettings = new SlotStateC(buffer.readUnsignedByte(1185338903),
						this);
				spriteSettings = new SlotStateD(buffer
						.readUnsignedByte(2086478171), this);
				spriteSettingsAlt = new SlotStateD(spriteSettings.getCount(-1470034278),
						this);
				modelSettingsAlt = new ModelSettings(
						buffer.readUnsignedByte(1649932462), this);
				if (version >= 25)
					meshSettings = new SlotStateB(
							buffer.readUnsignedByte(1260839967), this);
				lodSettings = new ToggleState(buffer.readUnsignedByte(-584897859),
						this);
				// Same position step as in readState for versions 25 and lower.
				if (version <= 25)
					buffer.position += 442822891;
				animSettings = new StateSwitch(buffer.readUnsignedByte(1615928611),
						this);
				pathSettings = new RangeCounterState(buffer.readUnsignedByte(413251554),
						this);
				pathSettingsAlt = new RangeCounterState(
						pathSettings.getStateValue(-205856374), this);
				buffer.readUnsignedByte(816180541);
				tileSettings = new SlotStateA(buffer
						.readUnsignedByte(1760132851), this);
				modelSettings = new TriState(buffer
						.readUnsignedByte(-853012058), this);
				tileSettingsAlt = new TriState(modelSettings.getState(-1151625384), this);
				menuSettings = new StateValue(buffer.readUnsignedByte(1136938126), this);
				hudSettings = new KeySettings(buffer
						.readUnsignedByte(-1605326585), this);
				keySettings = new RangeState(buffer
						.readUnsignedByte(1857572522), this);
				skyboxSettings = new RangeCheckOperation(buffer
						.readUnsignedByte(973748617), this);
				worldSettings = new LoadManager(buffer
						.readUnsignedByte(-46517975), this);
				if (version >= 26)
					netSettings = new ThresholdState(buffer
							.readUnsignedByte(2103183336), this);
				if (version >= 28)
					shadowSettings = new ShadowSettings(buffer
							.readUnsignedByte(-1554353308), this);
				if (version >= 30)
					physicsSettings = new FlagState2(buffer
							.readUnsignedByte(-1529229440), this);
				scoreSlot = new BoundedCounter(buffer.readUnsignedByte(717784764), this);
				ammoSlot = new BoundedCounter(buffer.readUnsignedByte(370994014), this);
				healthSlot = new BoundedCounter(buffer
						.readUnsignedByte(-1860221393), this);
				armorSlot = new BoundedCounter(buffer.readUnsignedByte(-506658737), this);
				energySlot = new BoundedCounter(buffer.readUnsignedByte(-401123616), this);
				scriptSettings = new StateCounter(buffer
						.readUnsignedByte(638531573), this);
				// For versions below 32 the six counters just read give way to defaults.
				applyDefaults(false, version < 32, 1382244487);
			}
		}
		// Normalizes every option after each branch; every field is set by now.
		resetAll(-1429478968);
	}

	/**
	 * Returns platformInfo and wraps any RuntimeException with this method's tag.
	 */
	public PlatformInfo getPlatform(int arg) {
		try {
			return platformInfo;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.l(").append(')').toString());
		}
	}

	/**
	 * Same steps as setValue, but the mode comes from arg and errors are not wrapped.
	 */
	public void renderDefault(RenderTarget2 renderer, int arg) {
		// The mode comes from arg; resetAll runs only after ensureMode returns normally.
		renderer.ensureMode(arg, 2144869749);
		resetAll(-1161397012);
	}

	/**
	 * The same null tests and replacement order as applyDefaults, without error wrapping, so
	 * layoutConfig, spriteSettings, pathSettings and modelSettings must still come before their
	 * copies.
	 */
	void ensureDefaults(boolean resetAll, boolean skipPartial) {
		if (resetAll || null == colorSettings)
			colorSettings = new FlagState(this);
		if (resetAll || layoutConfig == null)
			layoutConfig = new ModeOperation(this);
		if (resetAll || null == thresholdSetting)
			thresholdSetting = new ValueCheckOperation(this);
		if (resetAll || null == displayConfig)
			displayConfig = new ModeOperation(layoutConfig.readIndex(-834825178),
					this);
		if (resetAll || inputSettings == null)
			inputSettings = new DirectionOperation(this);
		if (resetAll || null == cursorSettings)
			cursorSettings = new RangeStepper(this);
		if (resetAll || audioSettings == null)
			audioSettings = new VisibilityState(this);
		if (resetAll || gammaSettings == null)
			gammaSettings = new LevelState(this);
		if (resetAll || fogSettings == null)
			fogSettings = new BinaryStateMachine(this);
		if (resetAll || null == lightSettings)
			lightSettings = new PlayerState2(this);
		if (resetAll || null == cameraSettings)
			cameraSettings = new ModeState2(this);
		if (resetAll || soundSettings == null)
			soundSettings = new StackOperationA(this);
		if (resetAll || null == timerSettings)
			timerSettings = new ToggleState2(this);
		if (resetAll || scaleSettings == null)
			scaleSettings = new ModeState(this);
		if (resetAll || null == textureSettings)
			textureSettings = new TextureSettings(this);
		if (resetAll || null == effectSettings)
			effectSettings = new EffectSettings(this);
		if (resetAll || null == particleSettings)
			particleSettings = new FlagCheckOperation(this);
		if (resetAll || mouseSettings == null)
			mouseSettings = new SlotStateC(this);
		if (resetAll || spriteSettings == null)
			spriteSettings = new SlotStateD(this);
		if (resetAll || spriteSettingsAlt == null)
			spriteSettingsAlt = new SlotStateD(spriteSettings.getCount(-405485731), this);
		if (resetAll || null == modelSettingsAlt)
			modelSettingsAlt = new ModelSettings(this);
		if (resetAll || meshSettings == null)
			meshSettings = new SlotStateB(this);
		if (resetAll || lodSettings == null)
			lodSettings = new ToggleState(this);
		if (resetAll || animSettings == null)
			animSettings = new StateSwitch(this);
		if (resetAll || null == pathSettings)
			pathSettings = new RangeCounterState(this);
		if (resetAll || pathSettingsAlt == null)
			pathSettingsAlt = new RangeCounterState(pathSettings.getStateValue(-67483694), this);
		if (resetAll || tileSettings == null)
			tileSettings = new SlotStateA(this);
		if (resetAll || modelSettings == null)
			modelSettings = new TriState(this);
		if (resetAll || tileSettingsAlt == null)
			tileSettingsAlt = new TriState(modelSettings.getState(1893867653), this);
		if (resetAll || menuSettings == null)
			menuSettings = new StateValue(this);
		if (resetAll || null == hudSettings)
			hudSettings = new KeySettings(this);
		if (resetAll || keySettings == null)
			keySettings = new RangeState(this);
		if (resetAll || null == skyboxSettings)
			skyboxSettings = new RangeCheckOperation(this);
		if (resetAll || worldSettings == null)
			worldSettings = new LoadManager(this);
		if (resetAll || netSettings == null)
			netSettings = new ThresholdState(this);
		if (resetAll || shadowSettings == null)
			shadowSettings = new ShadowSettings(this);
		if (resetAll || null == physicsSettings)
			physicsSettings = new FlagState2(this);
		if (resetAll || skipPartial || scoreSlot == null)
			scoreSlot = new BoundedCounter(this);
		if (resetAll || skipPartial || ammoSlot == null)
			ammoSlot = new BoundedCounter(this);
		if (resetAll || skipPartial || healthSlot == null)
			healthSlot = new BoundedCounter(this);
		if (resetAll || skipPartial || armorSlot == null)
			armorSlot = new BoundedCounter(this);
		if (resetAll || skipPartial || null == energySlot)
			energySlot = new BoundedCounter(this);
		if (resetAll || skipPartial || null == scriptSettings)
			scriptSettings = new StateCounter(this);
	}

	/**
	 * Same reads in the same order as readLegacyState, without error wrapping. A failure partway
	 * leaves the fields read so far replaced and nothing set for the rest, so the caller must
	 * supply defaults and run resetAll just as readState does.
	 */
	void readStateV1(PacketBuffer buffer, int version) {
		cursorSettings = new RangeStepper(buffer.readUnsignedByte(1635372923), this);
		buffer.position += 442822891;
		// Stored one lower than the count, as in the legacy reader.
		spriteSettings = new SlotStateD(buffer.readUnsignedByte(-833835442) + 1, this);
		soundSettings = new StackOperationA(buffer.readUnsignedByte(-954978794), this);
		buffer.position += 442822891;
		timerSettings = new ToggleState2(buffer.readUnsignedByte(-1793860640), this);
		fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(-1267672174), this);
		buffer.readUnsignedByte(1909562140);
		lodSettings = new ToggleState(buffer.readUnsignedByte(-2100409554), this);
		int value = buffer.readUnsignedByte(-2026274031);
		int value2 = 0;
		if (version >= 17)
			value2 = buffer.readUnsignedByte(-96338357);
		// Larger of the two bytes; before version 17 the second counts as 0.
		textureSettings = new TextureSettings(value > value2 ? value : value2, this);
		int flag1 = 1;
		int flag2 = 1;
		if (version >= 2) {
			flag1 = buffer.readUnsignedByte(-132017252) == 1 ? 1 : 0;
			if (version >= 17)
				flag2 = buffer.readUnsignedByte(-1955160568) == 1 ? 1 : 0;
		} else {
			flag1 = buffer.readUnsignedByte(-646295170) == 1 ? 1 : 0;
			buffer.readUnsignedByte(92806603);
		}
		// Before version 17 flag2 stays 1, so this is 1; from 17, two bytes that are not 1 give 0.
		scaleSettings = new ModeState((flag1 | flag2) != 0 ? 1 : 0, this);
		tileSettings = new SlotStateA(buffer.readUnsignedByte(-1728933015), this);
		lightSettings = new PlayerState2(buffer.readUnsignedByte(993359573), this);
		layoutConfig = new ModeOperation(buffer.readUnsignedByte(1169231885), this);
		scriptSettings = new StateCounter(
				buffer.readUnsignedByte(-1668772658), this);
		scoreSlot = new BoundedCounter(buffer.readUnsignedByte(454999344), this);
		// Before version 20 healthSlot copies scoreSlot; before 21 energySlot copies armorSlot.
		if (version >= 20)
			healthSlot = new BoundedCounter(
					buffer.readUnsignedByte(-242365610), this);
		else
			healthSlot = new BoundedCounter(scoreSlot.getCount(1251854470), this);
		armorSlot = new BoundedCounter(buffer.readUnsignedByte(-1738666061), this);
		ammoSlot = new BoundedCounter(buffer.readUnsignedByte(-390198118), this);
		if (version >= 21)
			energySlot = new BoundedCounter(
					buffer.readUnsignedByte(-1027855186), this);
		else
			energySlot = new BoundedCounter(armorSlot.getCount(1305087035), this);
		if (version >= 1) {
			buffer.readUnsignedShort(-1207314256);
			buffer.readUnsignedShort(-1207314256);
		}
		if (version >= 3 && version < 6)
			buffer.readUnsignedByte(1767266524);
		if (version >= 4)
			mouseSettings = new SlotStateC(buffer.readUnsignedByte(1865030516), this);
		buffer.readIntAC((byte) 35);
		// Trailing fields, one per version from 6 to 22 except 17, 20 and 21.
		if (version >= 6)
			modelSettings = new TriState(buffer
					.readUnsignedByte(2013400840), this);
		if (version >= 7)
			worldSettings = new LoadManager(buffer
					.readUnsignedByte(664602798), this);
		if (version >= 8)
			buffer.readUnsignedByte(1945437766);
		if (version >= 9)
			audioSettings = new VisibilityState(buffer.readUnsignedByte(370518627), this);
		if (version >= 10)
			inputSettings = new DirectionOperation(buffer.readUnsignedByte(-1931724670), this);
		if (version >= 11)
			menuSettings = new StateValue(buffer.readUnsignedByte(16766222), this);
		if (version >= 12)
			timerSettings = new ToggleState2(buffer.readUnsignedByte(669287940), this);
		if (version >= 13)
			cameraSettings = new ModeState2(buffer.readUnsignedByte(-1801694809), this);
		if (version >= 14)
			pathSettings = new RangeCounterState(buffer.readUnsignedByte(-1535106562), this);
		if (version >= 15)
			keySettings = new RangeState(buffer.readUnsignedByte(-1002961734), this);
		if (version >= 16)
			animSettings = new StateSwitch(buffer.readUnsignedByte(1233926169), this);
		if (version >= 18)
			hudSettings = new KeySettings(buffer.readUnsignedByte(-585861517), this);
		if (version >= 19)
			modelSettingsAlt = new ModelSettings(
					buffer.readUnsignedByte(1644256006), this);
		if (version >= 22)
			skyboxSettings = new RangeCheckOperation(buffer.readUnsignedByte(-451490898),
					this);
	}

	/**
	 * Same steps as readState without the outer wrapping. Like readCurrentState it falls back to
	 * readLegacyState, not to readStateV1, V3 or V4, for versions below 23.
	 */
	void readStateV2(PacketBuffer buffer) {
		if (buffer == null || null == buffer.data) {
			applyDefaults(true, true, 1347110869);
		} else {
			int version = buffer.readUnsignedByte(1937047980);
			if (version < 23) {
				try {
					readLegacyState(buffer, version, (byte) 34);
				} catch (Exception exception) {
					applyDefaults(true, true, 948108194);
				}
				// Always replaces the six counters after a legacy read, whether or not it failed.
				applyDefaults(false, true, 1293762815);
			} else if (version > 34) {
				applyDefaults(true, true, 2036588728);
			} else {
				if (version >= 29)
					colorSettings = new FlagState(buffer
							.readUnsignedByte(1972640973), this);
				layoutConfig = new ModeOperation(buffer.readUnsignedByte(1045435836),
						this);
				if (version >= 31)
					thresholdSetting = new ValueCheckOperation(
							buffer.readUnsignedByte(384640842), this);
				displayConfig = new ModeOperation(
						layoutConfig.readIndex(-834825178), this);
				inputSettings = new DirectionOperation(buffer.readUnsignedByte(-1834130419), this);
				cursorSettings = new RangeStepper(
						buffer.readUnsignedByte(-1487664164), this);
				audioSettings = new VisibilityState(
						buffer.readUnsignedByte(206201866), this);
				if (version >= 27)
					gammaSettings = new LevelState(
							buffer.readUnsignedByte(-1163994616), this);
				fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(-1561030383),
						this);
				lightSettings = new PlayerState2(buffer.readUnsignedByte(-658703247),
						this);
				cameraSettings = new ModeState2(buffer
						.readUnsignedByte(-892399343), this);
				soundSettings = new StackOperationA(buffer
						.readUnsignedByte(684337645), this);
				timerSettings = new ToggleState2(buffer
						.readUnsignedByte(42087434), this);
				scaleSettings = new ModeState(buffer
						.readUnsignedByte(-1283106927), this);
				textureSettings = new TextureSettings(buffer
						.readUnsignedByte(-1049011030), this);
				if (version >= 33)
					effectSettings = new EffectSettings(buffer
							.readUnsignedByte(-70599739), this);
				if (version >= 34)
					buffer.readUnsignedByte(739041751);
				if (version >= 24)
					particleSettings = new FlagCheckOperation(
							buffer.readUnsignedByte(1553003088), this);
				mouseSettings = new SlotStateC(buffer.readUnsignedByte(1237219648),
						this);
				spriteSettings = new SlotStateD(buffer
						.readUnsignedByte(-640003732), this);
				spriteSettingsAlt = new SlotStateD(spriteSettings.getCount(-364276822),
						this);
				modelSettingsAlt = new ModelSettings(
						buffer.readUnsignedByte(1267186411), this);
				if (version >= 25)
					meshSettings = new SlotStateB(
							buffer.readUnsignedByte(-1643348012), this);
				lodSettings = new ToggleState(buffer.readUnsignedByte(-425505336),
						this);
				// Same position step for versions 25 and lower.
				if (version <= 25)
					buffer.position += 442822891;
				animSettings = new StateSwitch(buffer.readUnsignedByte(137452496),
						this);
				pathSettings = new RangeCounterState(buffer.readUnsignedByte(-1674425021),
						this);
				pathSettingsAlt = new RangeCounterState(
						pathSettings.getStateValue(-2007551027), this);
				buffer.readUnsignedByte(-624606386);
				tileSettings = new SlotStateA(buffer
						.readUnsignedByte(1084782540), this);
				modelSettings = new TriState(buffer
						.readUnsignedByte(-1226322708), this);
				tileSettingsAlt = new TriState(modelSettings.getState(1223138793), this);
				menuSettings = new StateValue(buffer.readUnsignedByte(268613233), this);
				hudSettings = new KeySettings(buffer
						.readUnsignedByte(-1643838969), this);
				keySettings = new RangeState(buffer
						.readUnsignedByte(2121567588), this);
				skyboxSettings = new RangeCheckOperation(buffer
						.readUnsignedByte(-983684659), this);
				worldSettings = new LoadManager(buffer
						.readUnsignedByte(-1183709803), this);
				if (version >= 26)
					netSettings = new ThresholdState(buffer
							.readUnsignedByte(-1137035952), this);
				if (version >= 28)
					shadowSettings = new ShadowSettings(buffer
							.readUnsignedByte(-71000262), this);
				if (version >= 30)
					physicsSettings = new FlagState2(buffer
							.readUnsignedByte(-269034353), this);
				scoreSlot = new BoundedCounter(buffer.readUnsignedByte(-1984766622), this);
				ammoSlot = new BoundedCounter(buffer.readUnsignedByte(968129679), this);
				healthSlot = new BoundedCounter(buffer.readUnsignedByte(153811588), this);
				armorSlot = new BoundedCounter(buffer.readUnsignedByte(-1461205407), this);
				energySlot = new BoundedCounter(buffer.readUnsignedByte(777672213), this);
				scriptSettings = new StateCounter(buffer
						.readUnsignedByte(-1916973256), this);
				// For versions below 32 the six counters just read give way to defaults.
				applyDefaults(false, version < 32, 952068648);
			}
		}
		resetAll(-628902400);
	}

	/**
	 * Another copy of readLegacyState's reads, without wrapping. The caller supplies the version
	 * byte it has already read and must follow with the defaults and resetAll steps that readState
	 * adds.
	 */
	void readStateV3(PacketBuffer buffer, int version) {
		cursorSettings = new RangeStepper(buffer.readUnsignedByte(217412476), this);
		buffer.position += 442822891;
		// One lower than the count, as in the other legacy readers.
		spriteSettings = new SlotStateD(buffer.readUnsignedByte(1742069368) + 1, this);
		soundSettings = new StackOperationA(buffer.readUnsignedByte(1002152239), this);
		buffer.position += 442822891;
		timerSettings = new ToggleState2(buffer.readUnsignedByte(784058171), this);
		fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(-1387929691), this);
		buffer.readUnsignedByte(-1509843301);
		lodSettings = new ToggleState(buffer.readUnsignedByte(133659633), this);
		int value = buffer.readUnsignedByte(2027595267);
		int value2 = 0;
		if (version >= 17)
			value2 = buffer.readUnsignedByte(1405778331);
		textureSettings = new TextureSettings(value > value2 ? value : value2, this);
		int flag1 = 1;
		int flag2 = 1;
		if (version >= 2) {
			flag1 = buffer.readUnsignedByte(-1110724481) == 1 ? 1 : 0;
			if (version >= 17)
				flag2 = buffer.readUnsignedByte(-1656889032) == 1 ? 1 : 0;
		} else {
			flag1 = buffer.readUnsignedByte(-814023732) == 1 ? 1 : 0;
			buffer.readUnsignedByte(-1492097040);
		}
		// scaleSettings is 1 unless version is 17 or later and neither flag byte is exactly 1.
		scaleSettings = new ModeState((flag1 | flag2) != 0 ? 1 : 0, this);
		tileSettings = new SlotStateA(buffer.readUnsignedByte(-1832220057), this);
		lightSettings = new PlayerState2(buffer.readUnsignedByte(-1198260198), this);
		layoutConfig = new ModeOperation(buffer.readUnsignedByte(-792457568), this);
		scriptSettings = new StateCounter(
				buffer.readUnsignedByte(480240324), this);
		scoreSlot = new BoundedCounter(buffer.readUnsignedByte(-1841400151), this);
		if (version >= 20)
			healthSlot = new BoundedCounter(
					buffer.readUnsignedByte(-168844734), this);
		else
			healthSlot = new BoundedCounter(scoreSlot.getCount(1990225924), this);
		armorSlot = new BoundedCounter(buffer.readUnsignedByte(664152480), this);
		ammoSlot = new BoundedCounter(buffer.readUnsignedByte(-1038690874), this);
		if (version >= 21)
			energySlot = new BoundedCounter(
					buffer.readUnsignedByte(-112065112), this);
		else
			energySlot = new BoundedCounter(armorSlot.getCount(-95183647), this);
		if (version >= 1) {
			buffer.readUnsignedShort(-1207314256);
			buffer.readUnsignedShort(-1207314256);
		}
		if (version >= 3 && version < 6)
			buffer.readUnsignedByte(-451285529);
		if (version >= 4)
			mouseSettings = new SlotStateC(buffer.readUnsignedByte(-1205850379), this);
		buffer.readIntAC((byte) -44);
		if (version >= 6)
			modelSettings = new TriState(buffer
					.readUnsignedByte(506839607), this);
		if (version >= 7)
			worldSettings = new LoadManager(buffer
					.readUnsignedByte(1681309657), this);
		if (version >= 8)
			buffer.readUnsignedByte(-1687656494);
		if (version >= 9)
			audioSettings = new VisibilityState(buffer.readUnsignedByte(1591044571), this);
		if (version >= 10)
			inputSettings = new DirectionOperation(buffer.readUnsignedByte(-572071703), this);
		if (version >= 11)
			menuSettings = new StateValue(buffer.readUnsignedByte(-848947262), this);
		if (version >= 12)
			timerSettings = new ToggleState2(buffer.readUnsignedByte(-1361824421), this);
		if (version >= 13)
			cameraSettings = new ModeState2(buffer.readUnsignedByte(-1786011486), this);
		if (version >= 14)
			pathSettings = new RangeCounterState(buffer.readUnsignedByte(2051507260), this);
		if (version >= 15)
			keySettings = new RangeState(buffer.readUnsignedByte(-984704011), this);
		if (version >= 16)
			animSettings = new StateSwitch(buffer.readUnsignedByte(-1879597461), this);
		if (version >= 18)
			hudSettings = new KeySettings(buffer.readUnsignedByte(59336356), this);
		if (version >= 19)
			modelSettingsAlt = new ModelSettings(
					buffer.readUnsignedByte(-1648641503), this);
		if (version >= 22)
			skyboxSettings = new RangeCheckOperation(buffer.readUnsignedByte(1807051033),
					this);
	}

	/**
	 * Returns hostContext without wrapping.
	 */
	public Config getHostContext() {
		return hostContext;
	}

	/**
	 * Returns platformInfo without wrapping.
	 */
	public PlatformInfo getPlatformInfo() {
		return platformInfo;
	}

	/**
	 * A further copy of readLegacyState's reads, without wrapping, with the same version gates and
	 * the same caller duties.
	 */
	void readStateV4(PacketBuffer buffer, int version) {
		cursorSettings = new RangeStepper(buffer.readUnsignedByte(673458957), this);
		buffer.position += 442822891;
		spriteSettings = new SlotStateD(buffer.readUnsignedByte(1324093820) + 1, this);
		soundSettings = new StackOperationA(buffer.readUnsignedByte(847454081), this);
		buffer.position += 442822891;
		timerSettings = new ToggleState2(buffer.readUnsignedByte(1498738385), this);
		fogSettings = new BinaryStateMachine(buffer.readUnsignedByte(537541933), this);
		buffer.readUnsignedByte(94257966);
		lodSettings = new ToggleState(buffer.readUnsignedByte(7529221), this);
		int value = buffer.readUnsignedByte(1239128300);
		int value2 = 0;
		if (version >= 17)
			value2 = buffer.readUnsignedByte(1366179787);
		// The larger of the two bytes; the second is read only from version 17 on.
		textureSettings = new TextureSettings(value > value2 ? value : value2, this);
		int flag1 = 1;
		int flag2 = 1;
		if (version >= 2) {
			flag1 = buffer.readUnsignedByte(608341460) == 1 ? 1 : 0;
			if (version >= 17)
				flag2 = buffer.readUnsignedByte(-104209004) == 1 ? 1 : 0;
		} else {
			flag1 = buffer.readUnsignedByte(-1594951378) == 1 ? 1 : 0;
			buffer.readUnsignedByte(-698349984);
		}
		scaleSettings = new ModeState((flag1 | flag2) != 0 ? 1 : 0, this);
		tileSettings = new SlotStateA(buffer.readUnsignedByte(13198041), this);
		lightSettings = new PlayerState2(buffer.readUnsignedByte(-1790645845), this);
		layoutConfig = new ModeOperation(buffer.readUnsignedByte(-1144792242), this);
		scriptSettings = new StateCounter(
				buffer.readUnsignedByte(1194076917), this);
		scoreSlot = new BoundedCounter(buffer.readUnsignedByte(-841857861), this);
		if (version >= 20)
			healthSlot = new BoundedCounter(
					buffer.readUnsignedByte(1243173212), this);
		else
			healthSlot = new BoundedCounter(scoreSlot.getCount(1616386160), this);
		armorSlot = new BoundedCounter(buffer.readUnsignedByte(-180085490), this);
		ammoSlot = new BoundedCounter(buffer.readUnsignedByte(1679314979), this);
		if (version >= 21)
			energySlot = new BoundedCounter(
					buffer.readUnsignedByte(1400297734), this);
		else
			energySlot = new BoundedCounter(armorSlot.getCount(831915352), this);
		if (version >= 1) {
			buffer.readUnsignedShort(-1207314256);
			buffer.readUnsignedShort(-1207314256);
		}
		if (version >= 3 && version < 6)
			buffer.readUnsignedByte(166953032);
		if (version >= 4)
			mouseSettings = new SlotStateC(buffer.readUnsignedByte(1597562948), this);
		buffer.readIntAC((byte) 66);
		// Trailing fields start here, each present only from its version on.
		if (version >= 6)
			modelSettings = new TriState(buffer
					.readUnsignedByte(1839571729), this);
		if (version >= 7)
			worldSettings = new LoadManager(buffer
					.readUnsignedByte(2074491479), this);
		if (version >= 8)
			buffer.readUnsignedByte(597654943);
		if (version >= 9)
			audioSettings = new VisibilityState(buffer.readUnsignedByte(264830163), this);
		if (version >= 10)
			inputSettings = new DirectionOperation(buffer.readUnsignedByte(-1646158470), this);
		if (version >= 11)
			menuSettings = new StateValue(buffer.readUnsignedByte(-69694886), this);
		if (version >= 12)
			timerSettings = new ToggleState2(buffer.readUnsignedByte(-1587292638), this);
		if (version >= 13)
			cameraSettings = new ModeState2(buffer.readUnsignedByte(563327664), this);
		if (version >= 14)
			pathSettings = new RangeCounterState(buffer.readUnsignedByte(-28506205), this);
		if (version >= 15)
			keySettings = new RangeState(buffer.readUnsignedByte(-689781813), this);
		if (version >= 16)
			animSettings = new StateSwitch(buffer.readUnsignedByte(-1894334943), this);
		if (version >= 18)
			hudSettings = new KeySettings(buffer.readUnsignedByte(95394785), this);
		if (version >= 19)
			modelSettingsAlt = new ModelSettings(
					buffer.readUnsignedByte(-1092535705), this);
		if (version >= 22)
			skyboxSettings = new RangeCheckOperation(buffer.readUnsignedByte(45272183),
					this);
	}

	/**
	 * Same calls in the same order as resetAll, without wrapping; every option field must be
	 * non-null first.
	 */
	void resetMode1() {
		colorSettings.updateState((byte) 16);
		layoutConfig.onTick((byte) 1);
		thresholdSetting.normalizeStateArg(1378587508);
		displayConfig.onTick((byte) 1);
		inputSettings.onTick(-1642025737);
		cursorSettings.clampState(-1541936070);
		audioSettings.updateState((byte) -61);
		gammaSettings.updateState(1664625736);
		fogSettings.advanceState(-1401252248);
		lightSettings.updateState(-1142738000);
		cameraSettings.clampState(-1424331117);
		soundSettings.onTick(-780615627);
		timerSettings.updateState(-1160703012);
		scaleSettings.updateState(607155041);
		textureSettings.updateState(-2051772908);
		effectSettings.updateState((byte) -53);
		particleSettings.onTick((byte) -11);
		mouseSettings.clampState(1385646106);
		spriteSettings.clampStateB((byte) 27);
		spriteSettingsAlt.clampStateB((byte) 27);
		modelSettingsAlt.updateState(1150221738);
		meshSettings.clampState(16711680);
		lodSettings.clampStateOnce(-1345769386);
		animSettings.updateState(-276165962);
		pathSettings.clampState((byte) 72);
		pathSettingsAlt.clampState((byte) 83);
		tileSettings.clampState(324472402);
		modelSettings.updateState((byte) 83);
		tileSettingsAlt.updateState((byte) 34);
		menuSettings.resetIfSet(-2032303329);
		hudSettings.updateState(2085330572);
		keySettings.updateState(1268268987);
		skyboxSettings.onTick(620132646);
		worldSettings.updateState(-82438711);
		netSettings.clampState(-1786013229);
		shadowSettings.updateState((byte) -28);
		physicsSettings.clampToActive(1445764694);
		scoreSlot.clampOverflowWith(-417546255);
		ammoSlot.clampOverflowWith(1514463637);
		healthSlot.clampOverflowWith(-2079707727);
		armorSlot.clampOverflowWith(-1778845382);
		energySlot.clampOverflowWith(-85819144);
		scriptSettings.tick(-1319161573);
	}

	/**
	 * Another repeat of resetAll's calls without wrapping, with the same precondition that every
	 * field is set.
	 */
	void resetMode2() {
		colorSettings.updateState((byte) -17);
		layoutConfig.onTick((byte) 1);
		thresholdSetting.normalizeStateArg(1378587508);
		displayConfig.onTick((byte) 1);
		inputSettings.onTick(-1995852313);
		cursorSettings.clampState(-40473623);
		audioSettings.updateState((byte) -91);
		gammaSettings.updateState(1606449709);
		fogSettings.advanceState(-1503214326);
		lightSettings.updateState(60008138);
		cameraSettings.clampState(-1763143974);
		soundSettings.onTick(-385075324);
		timerSettings.updateState(-1160703012);
		scaleSettings.updateState(1817167281);
		textureSettings.updateState(1498095663);
		effectSettings.updateState((byte) -56);
		particleSettings.onTick((byte) -11);
		mouseSettings.clampState(-268844546);
		spriteSettings.clampStateB((byte) 27);
		spriteSettingsAlt.clampStateB((byte) 27);
		modelSettingsAlt.updateState(-554609783);
		meshSettings.clampState(16711680);
		lodSettings.clampStateOnce(-1173962586);
		animSettings.updateState(-1695284315);
		pathSettings.clampState((byte) 107);
		pathSettingsAlt.clampState((byte) 45);
		tileSettings.clampState(232528041);
		modelSettings.updateState((byte) 68);
		tileSettingsAlt.updateState((byte) 88);
		menuSettings.resetIfSet(-2032303329);
		hudSettings.updateState(2074847646);
		keySettings.updateState(1089802992);
		skyboxSettings.onTick(620132646);
		worldSettings.updateState(599281493);
		netSettings.clampState(-1786013229);
		shadowSettings.updateState((byte) -34);
		physicsSettings.clampToActive(-301970143);
		scoreSlot.clampOverflowWith(1966560078);
		ammoSlot.clampOverflowWith(-303145268);
		healthSlot.clampOverflowWith(185328575);
		armorSlot.clampOverflowWith(-1860566064);
		energySlot.clampOverflowWith(-915935268);
		scriptSettings.tick(-2109310956);
	}

	/**
	 * Another repeat of resetAll's call sequence without wrapping; a null field throws an
	 * unwrapped NullPointerException.
	 */
	void resetMode3() {
		colorSettings.updateState((byte) 52);
		layoutConfig.onTick((byte) 1);
		thresholdSetting.normalizeStateArg(1378587508);
		displayConfig.onTick((byte) 1);
		inputSettings.onTick(-1927865388);
		cursorSettings.clampState(773598127);
		audioSettings.updateState((byte) 69);
		gammaSettings.updateState(2032729617);
		fogSettings.advanceState(-983507388);
		lightSettings.updateState(-1560740618);
		cameraSettings.clampState(-1817903518);
		soundSettings.onTick(354836962);
		timerSettings.updateState(-1160703012);
		scaleSettings.updateState(1531538553);
		textureSettings.updateState(-1417634877);
		effectSettings.updateState((byte) -122);
		particleSettings.onTick((byte) -84);
		mouseSettings.clampState(-831558150);
		spriteSettings.clampStateB((byte) 27);
		spriteSettingsAlt.clampStateB((byte) 27);
		modelSettingsAlt.updateState(-436282814);
		meshSettings.clampState(16711680);
		lodSettings.clampStateOnce(-2025553152);
		animSettings.updateState(-1014095677);
		pathSettings.clampState((byte) 38);
		pathSettingsAlt.clampState((byte) 127);
		tileSettings.clampState(286884034);
		modelSettings.updateState((byte) 14);
		tileSettingsAlt.updateState((byte) 18);
		menuSettings.resetIfSet(-2032303329);
		hudSettings.updateState(1756789849);
		keySettings.updateState(-1542149839);
		skyboxSettings.onTick(620132646);
		worldSettings.updateState(-19976000);
		netSettings.clampState(-1786013229);
		shadowSettings.updateState((byte) -40);
		physicsSettings.clampToActive(-308595913);
		scoreSlot.clampOverflowWith(-2089942761);
		ammoSlot.clampOverflowWith(2030542764);
		healthSlot.clampOverflowWith(837088749);
		armorSlot.clampOverflowWith(173888567);
		energySlot.clampOverflowWith(1464932013);
		scriptSettings.tick(-1192011936);
	}

	/**
	 * Another repeat of resetAll's call sequence without wrapping, run over the same fields in the
	 * same order.
	 */
	void resetMode4() {
		colorSettings.updateState((byte) 74);
		layoutConfig.onTick((byte) 1);
		thresholdSetting.normalizeStateArg(1378587508);
		displayConfig.onTick((byte) 1);
		inputSettings.onTick(-1964331983);
		cursorSettings.clampState(-894347355);
		audioSettings.updateState((byte) 72);
		gammaSettings.updateState(1594600012);
		fogSettings.advanceState(1849947807);
		lightSettings.updateState(579386824);
		cameraSettings.clampState(-1980042193);
		soundSettings.onTick(1313415799);
		timerSettings.updateState(-1160703012);
		scaleSettings.updateState(1984057657);
		textureSettings.updateState(1280335659);
		effectSettings.updateState((byte) -65);
		particleSettings.onTick((byte) -100);
		mouseSettings.clampState(774388721);
		spriteSettings.clampStateB((byte) 27);
		spriteSettingsAlt.clampStateB((byte) 27);
		modelSettingsAlt.updateState(1769954326);
		meshSettings.clampState(16711680);
		lodSettings.clampStateOnce(-1645854592);
		animSettings.updateState(-1261112387);
		pathSettings.clampState((byte) 91);
		pathSettingsAlt.clampState((byte) 67);
		tileSettings.clampState(324051790);
		modelSettings.updateState((byte) 30);
		tileSettingsAlt.updateState((byte) 28);
		menuSettings.resetIfSet(-2032303329);
		hudSettings.updateState(1765303458);
		keySettings.updateState(1926463979);
		skyboxSettings.onTick(620132646);
		worldSettings.updateState(-24170029);
		netSettings.clampState(-1786013229);
		shadowSettings.updateState((byte) 8);
		physicsSettings.clampToActive(-84524853);
		scoreSlot.clampOverflowWith(-805694753);
		ammoSlot.clampOverflowWith(-2090774385);
		healthSlot.clampOverflowWith(-1055959642);
		armorSlot.clampOverflowWith(-771564936);
		energySlot.clampOverflowWith(236687494);
		scriptSettings.tick(-892630053);
	}

	/**
	 * Returns hostContext.
	 */
	public Config getHost() {
		return hostContext;
	}

	/**
	 * Same steps as setValue, without wrapping errors.
	 */
	public void renderFrame(RenderTarget2 renderer, int flags) {
		// resetAll runs only after ensureMode returns normally.
		renderer.ensureMode(flags, 1321380715);
		resetAll(-977408951);
	}

	/**
	 * Returns hostContext.
	 */
	public Config getHostRef() {
		return hostContext;
	}

	/**
	 * Builds the cache without a record. After hostContext and platformInfo, applyDefaults(true,
	 * true) gives every option its default, including a new pathSettingsAlt copied from
	 * pathSettings that replaces the volumeIndex seed set just before. Unlike the record
	 * constructor, it does not call resetAll.
	 */
	public ObjectCache(Config config, int volumeIndex) {
		try {
			hostContext = config;
			// Unlike the record constructor, this lower-cases SystemInfo.OS_ARCH before looking
			// for "arm", so an architecture written "ARM64" sets the flag only here. The "win"
			// test is still case-sensitive.
			platformInfo = new PlatformInfo(
					-1605991467 * FrameTimer.sampleCount,
					FrameTimer.level * -421242491,
					SystemInfo.OS_ARCH.toLowerCase().indexOf("arm") != -1,
					SystemInfo.OS_NAME.startsWith("win"));
			pathSettingsAlt = new RangeCounterState(volumeIndex, this);
			applyDefaults(true, true, 1715226209);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns platformInfo.
	 */
	public PlatformInfo getPlatformRef() {
		return platformInfo;
	}

	/**
	 * Returns platformInfo.
	 */
	public PlatformInfo getPlatformAlt() {
		return platformInfo;
	}

	/**
	 * Returns platformInfo itself, the same reference the other accessors give.
	 */
	public PlatformInfo getPlatformCopy() {
		return platformInfo;
	}

	/**
	 * Takes one entry from state.objectLocals and passes it to ContentIndex.sendChatMessage with
	 * false. state.counter is lowered before the index is formed, and the change stays even if the
	 * call fails. A non-String entry fails the cast, and the ClassCastException is wrapped and
	 * rethrown.
	 */
	static final void runNamedCommand(ScriptState state, int i) {
		try {
			ContentIndex.sendChatMessage((String) state.objectLocals[(state.counter -= 673486479) * 1858979951],
					false, 1445880458);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("aif.xi(").append(')').toString());
		}
	}
}
