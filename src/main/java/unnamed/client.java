package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The main class: the client's shared state, read and written by every part of the program, and
 * the game steps that the shell's loop runs. main opens the client in its own window.
 *
 * int fields are kept multiplied by the constant their readers use; each is written here through
 * its inverse (the product of the pair is 1 modulo 2^32).
 */
public final class client extends GameShell {

	/** Width and height of the window's game area when run on its own. */
	static final int FRAME_WIDTH = 765;
	static final int FRAME_HEIGHT = 503;

	// The value is not in this tree.
	public static ClientState activeComponent;
	public static Object activeInterface;
	// The value is not in this tree.
	public static int activeItem;
	// The value is not in this tree.
	public static Refreshable activeMenu;
	// The value is not in this tree.
	public static ClientState activeOverlay;
	// The value is not in this tree.
	public static Connection activeSession;
	public static int activeSpell;
	// The value is not in this tree.
	public static ObjectHolder[] actorArray;
	public static int actorCount;
	public static PlayerState actorList = new PlayerState(64);
	// The value is not in this tree.
	public static int affiliateId;
	public static boolean altMode;
	public static int archiveCount;
	// The value is not in this tree.
	public static int argCount;
	/**
	 * The key events typed while loading (CellState: a typed char, read through its check-value char
	 * getter) and their count; the loader scans them for 's' or 'S'. Nothing in the tree fills them yet.
	 */
	// The value is not in this tree.
	public static CellState[] args;
	public static boolean assetsReady;
	// The value is not in this tree.
	public static LruCache auxiliaryPool;
	// The value is not in this tree.
	public static boolean backgroundFlag;
	// The value is not in this tree.
	public static int baseOffsetX;
	public static boolean bootFlagFromArgs;
	public static boolean bootMode;
	public static int boundHeight;
	public static int boundWidth;
	public static int boundsMaxX;
	public static int boundsMaxY;
	public static int boundsMinX;
	public static int boundsMinY;
	// The value is not in this tree.
	public static boolean busy;
	public static CacheReader cacheDataFile;
	public static boolean cacheDataSent;
	public static boolean cacheDirty;
	// The value is not in this tree.
	public static Object[] cachedEntries;
	/** The scene camera matrix that the manual render path translates and rotates. */
	public static Matrix4 camera = new Matrix4();
	public static int cameraLock;
	public static boolean cameraMoved;
	public static Matrix4 cameraOffset = new Matrix4();
	// The value is not in this tree.
	public static float cameraOrbitSpeedX;
	// The value is not in this tree.
	public static float cameraOrbitSpeedY;
	public static float cameraPitch;
	// The value is not in this tree.
	public static long cameraPitchSpeed;
	public static int[] cameraPosition = new int[3];
	public static int cameraXOffset;
	public static float cameraYaw;
	// The value is not in this tree.
	public static long cameraYawSpeed;
	public static int cameraZoom;
	public static int canvasHeight;
	public static Lens canvasRect = new Lens();
	public static int canvasResetState;
	public static int canvasWidth;
	public static int canvasX;
	public static int canvasY;
	/**
	 * Each changed-id array is paired with its count and holds 64 ids, so a count past 64 has no
	 * room left.
	 */
	public static int changedClientVarCount;
	public static int[] changedClientVars = new int[64];
	public static int changedCount;
	public static int[] changedIds = new int[64];
	public static int[] changedInventories = new int[64];
	public static int changedInventoryCount;
	public static int changedModelCount;
	public static int[] changedModelIds = new int[64];
	public static int changedStatCount;
	public static int[] changedStats = new int[64];
	public static int changedTextCount;
	public static int[] changedTextIds = new int[64];
	public static int channelSettingsCycle;
	public static int channelUpdateCycle;
	public static int chatEffectsMode;
	// The value is not in this tree.
	public static boolean chatEnabled;
	// The value is not in this tree.
	public static boolean chatLocked;
	// The value is not in this tree.
	public static boolean chatPermitted;
	public static boolean chatRestricted;
	// The value is not in this tree.
	public static boolean clampLayouts;
	// The value is not in this tree.
	public static boolean clampToMinimumSize;
	public static int clanChannelCycle;
	public static String clanChannelName;
	public static String clanOwnerName;
	public static int clanSettingsCycle;
	public static int clanUpdateCycle;
	public static int clanVarsCycle;
	// The value is not in this tree.
	public static ClickAreas clickAreas;
	public static int clickMarkerX;
	public static int clickMarkerY;
	public static Object clientBase;
	// The value is not in this tree.
	public static int clientCount;
	public static int clientFlag;
	public static int clientHeight;
	public static int clientMode;
	// The value is not in this tree.
	public static long clientSeed;
	public static int clientState;
	// The value is not in this tree.
	public static int clientStatus;
	public static int clientWidth;
	public static int[] clipRect = new int[4];
	// The value is not in this tree.
	public static boolean commitOnEmptyClick;
	public static PlayerState componentEvents = new PlayerState(512);
	// The value is not in this tree.
	public static boolean[] componentWasDirty;
	/** The game connection and the lobby connection live as long as the client; login attaches their streams. */
	public static Connection connection = new Connection();
	public static int containerHeight;
	public static int containerWidth;
	// The value is not in this tree.
	public static int coordX;
	// The value is not in this tree.
	public static int coordY;
	public static int currentCacheVersion;
	public static int currentGroupId;
	public static int currentLevel;
	// The value is not in this tree.
	public static String currentText;
	// The value is not in this tree.
	public static int currentValue;
	public static int cursorId;
	// The value is not in this tree.
	public static int cursorX;
	/** The loop cycle, kept plain (readers compare it unmultiplied and store it through their own constants). */
	public static int cycle;
	public static int cycleCounter;
	public static int cycleSnapshot;
	public static int dataBlockCount;
	public static boolean debugMode;
	// The value is not in this tree.
	public static DebugOverlay debugOverlay;
	// The value is not in this tree.
	public static int defaultColor;
	// The value is not in this tree.
	public static int defaultCursor;
	// The value is not in this tree.
	public static int defaultLoginMode;
	public static int defaultX;
	public static int defaultY;
	// The value is not in this tree.
	public static boolean deprioritizeHigherLevels;
	public static int detailLevel;
	// By the move bits ViewportController.walkTowards reports (4 +x, 8 -x, 1 +z, 2 -z), the heading it turns
	// the actor to for that move; 0, 3 and 7 are never read (no move, or both ways on one axis).
	public static int[] directionAngles = { 0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048 };
	public static int dirtyHeight;
	public static int dirtyWidth;
	// The value is not in this tree.
	public static DisplayTarget display;
	// The value is not in this tree.
	public static boolean displayEnabled;
	public static Object displayMode;
	// The value is not in this tree.
	public static boolean dragAllowed;
	public static int dragAreaHeight;
	public static int dragAreaWidth;
	public static int dragAreaX;
	public static int dragAreaY;
	public static ClientState dragContainer;
	// The value is not in this tree.
	public static boolean dragInProgress;
	// The value is not in this tree.
	public static Ranges dragMode;
	public static boolean dragMoved;
	// The value is not in this tree.
	public static int dragOffsetX;
	// The value is not in this tree.
	public static int dragOffsetY;
	// The value is not in this tree.
	public static int dragStartX;
	// The value is not in this tree.
	public static int dragStartY;
	// The value is not in this tree.
	public static ClientState dragTarget;
	public static ClientState draggedComponent;
	public static boolean easingActive;
	public static boolean easingStarted;
	public static float easingValue;
	public static EntryList2 effectDeque = new EntryList2();
	public static EntryList2 effectList = new EntryList2();
	public static FlushQueue effectQueue = new FlushQueue();
	public static int elapsedTicks;
	// The value is not in this tree.
	public static Object[] entityCache;
	// The value is not in this tree.
	public static LruCache entryCache;
	public static int entryListState;
	// The value is not in this tree.
	public static Object eventSource;
	public static boolean exitRequested;
	// The value is not in this tree.
	public static boolean extendedListLimit;
	// The value is not in this tree.
	public static String extraToken;
	public static int fadeAlpha;
	public static int fadeBlue;
	public static int fadeEndCycle;
	public static int fadeGreen;
	public static int fadeRed;
	public static int fadeStartCycle;
	// The value is not in this tree.
	public static boolean featureEnabled;
	// The value is not in this tree.
	public static boolean featureFlag;
	// The value is not in this tree.
	public static FillStyle fillStyle;
	public static short fixedShortA;
	public static short fixedShortB;
	// The value is not in this tree.
	public static FlagEntry[] flagEntries;
	public static boolean[] flags;
	public static int flashState;
	public static int flashTimer;
	public static LinkedNodeList floatingTexts = new LinkedNodeList();
	/** The flood fill's ring queue (MapUtil.floodFillCollision masks its indices with 4095). */
	public static int[] floodX = new int[4096];
	/**
	 * This is the same ring as floodX, with indices masked by 4095. Both arrays must keep 4096
	 * entries.
	 */
	public static int[] floodY = new int[4096];
	public static ClientState focusState;
	public static Object focusedEntity;
	public static ClientState focusedParent;
	public static Object fontStore;
	public static int fps;
	public static int frameIndex;
	// The value is not in this tree.
	public static int frameTime;
	public static int frameTimeMs;
	public static long frameTimestamp;
	public static int friendCount;
	public static EntryList2 friendNotices = new EntryList2();
	/** The friend list; the friend list packet appends while it holds fewer than 400. */
	public static Friend[] friends = new Friend[400];
	public static int friendsUpdateCycle;
	public static boolean fullRedraw;
	// The value is not in this tree.
	public static Connection gameSession;
	public static CursorShell gameShell = new CursorShell();
	public static int gameState;
	/** The update connection while it waits for the server's answer to its revision. */
	static BufferedStream updateStream;
	// The value is not in this tree.
	public static ClientState gameView;
	public static long gcCollectionTime;
	public static long gcSampleTime;
	public static PlayerState graphicsTable = new PlayerState(16);
	// The value is not in this tree.
	public static boolean hideOthers;
	// The value is not in this tree.
	public static boolean hideUnusedOptions;
	/** The hint marker slots: HINT_MARKER's header keeps the slot in its top 3 bits. */
	public static ModelCache[] hintArrows = new ModelCache[8];
	// The value is not in this tree.
	public static Refreshable[] hooks;
	public static boolean horizontalInputHeld;
	// The value is not in this tree.
	public static float horizontalVelocity;
	// The value is not in this tree.
	public static HostInfo hostInfo;
	// The value is not in this tree.
	public static boolean hostQueryEnabled;
	public static boolean hoverDirty;
	public static int hoverFlags;
	public static int hoverIndex;
	public static String hoverName;
	public static int hoverState;
	public static int hoverTarget;
	public static String hoverText;
	public static int hoverX;
	public static int hoverY;
	public static int hoverZ;
	public static EntryList2 hudState = new EntryList2();
	public static PlayerState iconCache = new PlayerState(16);
	public static int idleTicks;
	public static int ignoreCount;
	/** The ignore list; the ignore list packet appends while it holds fewer than 400. */
	public static LookupEntry[] ignores = new LookupEntry[400];
	public static int[] infoTextBounds = new int[4];
	public static client instance;
	// The value is not in this tree.
	public static boolean isApplet;
	// The value is not in this tree.
	public static boolean isMember;
	// The value is not in this tree.
	public static int itemSelectionState;
	public static int lastHandle;
	public static boolean lastSearchFlag;
	public static int lastSearchKey;
	public static int lastUpdateTick;
	public static Object layout;
	// The value is not in this tree.
	public static LightSource lightSource;
	// The value is not in this tree.
	public static int linkCount;
	// The value is not in this tree.
	public static int[] linkSources;
	// The value is not in this tree.
	public static int[] linkTargets;
	public static boolean loadComplete;
	public static boolean loadFlagSet;
	public static int loadIndex;
	// The value is not in this tree.
	public static Object loadLock;
	public static float loadOffset;
	public static boolean loadPending;
	public static int loadStartCycle;
	public static boolean loadWaiting;
	// The value is not in this tree.
	public static java.awt.Color[] loadingBarFillColours;
	// The value is not in this tree.
	public static java.awt.Color[] loadingBarOutlineColours;
	// The value is not in this tree.
	public static String loadingScreenConfig;
	public static int loadingStage;
	public static int loadingState;
	// The value is not in this tree.
	public static java.awt.Color[] loadingTextColours;
	/**
	 * This field must be declared before connections. Static fields start in textual order, so
	 * moving it below would put null into that array.
	 */
	public static Connection lobbyConnection = new Connection();
	/** Every connection, flushed and closed together. */
	public static Connection[] connections = {connection, lobbyConnection};
	// The value is not in this tree.
	public static Actor localEntity;
	public static int localModelId;
	public static int localPlayerIndex;
	// The value is not in this tree.
	public static boolean loginInfoFlag;
	// The value is not in this tree.
	public static String loginInfoSubtext;
	// The value is not in this tree.
	public static String loginInfoText;
	public static LoginScreen loginScreen = new LoginScreen();
	public static int logoutCounter;
	// The value is not in this tree.
	public static LruCache lookupCache;
	// The value is not in this tree.
	public static boolean lowMemory;
	// The value is not in this tree.
	public static Object mapData;
	public static int mapLevel;
	// The value is not in this tree.
	public static int mapSeedA;
	// The value is not in this tree.
	public static int mapSeedB;
	// The value is not in this tree.
	public static int mapSeedC;
	// The value is not in this tree.
	public static int mapSeedD;
	// The value is not in this tree.
	public static int mapSeedE;
	public static EntryList2 markerList = new EntryList2();
	// The value is not in this tree.
	public static int maxRatio;
	// The value is not in this tree.
	public static int maxScale;
	// The value is not in this tree.
	public static int maxViewScale;
	// The value is not in this tree.
	public static int maxZoom;
	// The value is not in this tree.
	public static boolean membersEnabled;
	// The value is not in this tree.
	public static boolean membersWorld;
	public static int menuMode;
	// The menu action of player option slots 1 to 8 (NodeRing.dispatchMenuAction sends 44 to 53 as
	// player options 1 to 10).
	public static int[] messageTimes = { 44, 45, 46, 47, 48, 49, 50, 51 };
	// The value is not in this tree.
	public static int minRatio;
	// The value is not in this tree.
	public static int minScale;
	// The value is not in this tree.
	public static int minViewScale;
	// The value is not in this tree.
	public static int minZoom;
	public static Config mode;
	public static int modeEndValue;
	// The value is not in this tree.
	public static int modeLevel;
	public static int modeStartValue;
	// The value is not in this tree.
	public static Clearable modelCache;
	public static Matrix4 modelPosition = new Matrix4();
	public static int mouseButtons;
	/** The tick's pointer events (processInput). */
	public static NodeRing mouseEvents = new NodeRing();
	public static float[] mouseOffsets = new float[2];
	public static PingWorker nameLookup;
	public static boolean needsRedraw;
	// The value is not in this tree.
	public static Connection netState;
	// The value is not in this tree.
	public static Object notifier;
	// The value is not in this tree.
	public static Object[] npcCache;
	// The value is not in this tree.
	public static boolean ny;
	// The value is not in this tree.
	public static LruCache objectCache;
	public static EntryList2 objectDeque = new EntryList2();
	// A loc type's scene layer: its Ranges group (0 wall, 1 wall decoration, 2 scenery, 3 ground decoration).
	public static int[] objectLayers = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3 };
	public static EntryList2 objectList = new EntryList2();
	public static PlayerState objectStacks = new PlayerState(64);
	// The value is not in this tree.
	public static Object objectTracker;
	public static int offsetTimer;
	public static int offsetX;
	public static int offsetXStep;
	public static int offsetY;
	public static int offsetYStep;
	public static int offsetZ;
	public static int offsetZStep;
	// The value is not in this tree.
	public static boolean onlineFlag;
	// The value is not in this tree.
	public static boolean openInNewWindow;
	// The value is not in this tree.
	public static boolean optionEnabled;
	// The value is not in this tree.
	public static OptionsState options;
	public static boolean optionsChanged;
	// The value is not in this tree.
	public static OptionsPanel optionsPanel;
	// The value is not in this tree.
	public static int[] overheadColors;
	public static int overheadCount;
	// The value is not in this tree.
	public static int[] overheadHalfWidths;
	// The value is not in this tree.
	public static int overheadLimit;
	// The value is not in this tree.
	public static RecordHeader2[] overheadTexts;
	// The value is not in this tree.
	public static int[] overheadX;
	// The value is not in this tree.
	public static int[] overheadY;
	// The value is not in this tree.
	public static RoutePath[] overlays;
	public static ParamDef[] paramDefs = new ParamDef[6];
	public static int pendingActionId;
	public static int pendingActionSlot;
	// The value is not in this tree.
	public static PendingActions pendingActions;
	public static ClientState pendingComponent;
	// The value is not in this tree.
	public static byte[] pendingData;
	public static boolean pendingFlag;
	// The value is not in this tree.
	public static Object pendingMenu;
	public static int pendingPulse;
	public static boolean pendingUpdate;
	public static ClientState pendingWidget;
	public static int pendingWorld;
	public static int pitchOffsetStep;
	public static int plane;
	// The value is not in this tree.
	public static int planeOffset;
	public static boolean playerFlag;
	/** The eight player menu options (SET_PLAYER_OPTION slots 1 to 8), their cursors and low-priority flags. */
	public static int[] playerOptionCursors = new int[8];
	/**
	 * With eight entries for slots 1 to 8, slot n sits at index n - 1 in each of these arrays.
	 */
	public static String[] playerOptions = new String[8];
	public static boolean[] playerOptionsPriority = new boolean[8];
	// The value is not in this tree.
	public static Actor playerTile;
	public static Player[] players = new Player[2048];
	// The value is not in this tree.
	public static Object pn;
	public static Object pointerEvents;
	public static boolean positionChanged;
	public static Object preferencesManager;
	// The value is not in this tree.
	public static Object presence;
	// Polled by ComponentCanvas's frame loop.
	public static FrameQueue primaryFrames = new NodeRing();
	// The value is not in this tree.
	public static LruCache primaryPool;
	public static EntryList2 projectiles = new EntryList2();
	// The value is not in this tree.
	public static String proxyId;
	public static int qp;
	// Which of the three polled frame queues (primaryFrames, secondaryFrames, tertiaryFrames) this
	// is, is not in this tree.
	public static FrameQueue queue;
	public static int queuedCount;
	// The value is not in this tree.
	public static boolean ready;
	public static long[] recentMessageIds = new long[100];
	public static int recentMessageIndex;
	// The value is not in this tree.
	public static java.awt.Rectangle[] rectangles;
	public static boolean[] redrawFlags = new boolean[102];
	/** The two tables the script ops make (Rect.allocateLookup) and fill (SettingsDecoder), ids 0 and 1. */
	public static int[][][] regionBlocks = new int[2][][];
	/**
	 * Each of these holds one bound per table, indexed 0 or 1 like regionBlocks.
	 */
	public static int[] regionMaxA = new int[2];
	public static int[] regionMaxB = new int[2];
	public static int[] regionMinA = new int[2];
	public static int[] regionMinB = new int[2];
	public static int[] regionMinC = new int[2];
	public static int removedCount;
	// The value is not in this tree.
	public static int[] removedIndices;
	// The value is not in this tree.
	public static int renderCycle;
	public static WidgetBuilder renderDevice = new NodeLookup();
	public static boolean requestFlag;
	public static int reservedBuffers;
	public static int resetCountdown;
	public static int rootComponentCount;
	public static int rootInterface;
	public static int rotationTimer;
	// The value is not in this tree.
	public static boolean safeMode;
	// The value is not in this tree.
	public static SceneObjectSlot[] sceneObjects;
	public static Object sceneTiles;
	public static BlobDecoder screen = new SerialDecoder();
	public static Object screenBoxes;
	public static float[] screenCoords = new float[2];
	public static int[] screenOffset = new int[2];
	/** The screen position (x, y) of the point last projected; x is negative when it falls off screen. */
	public static float[] screenPos = new float[2];
	// The value is not in this tree.
	public static int[][] scriptArrays;
	// The value is not in this tree.
	public static boolean scriptFlag;
	// Which of the three polled frame queues (primaryFrames, secondaryFrames, tertiaryFrames) this
	// is, is not in this tree.
	public static FrameQueue scriptQueue;
	// The value is not in this tree.
	public static String scriptString;
	// The value is not in this tree.
	public static IntSetting[] scriptToggles;
	// The value is not in this tree.
	public static int scrollBase;
	public static int scrollPosition;
	// The value is not in this tree.
	public static int searchKey;
	// The value is not in this tree.
	public static int searchRevision;
	// Polled by ComponentCanvas's frame loop.
	public static FrameQueue secondaryFrames = new NodeRing();
	// The value is not in this tree.
	public static LruCache secondaryPool;
	public static String selectedAction;
	public static Object selectedEntry;
	public static int selectedIndex;
	public static String selectedName;
	public static int selectedTab;
	// The value is not in this tree.
	public static ClientSession session;
	public static boolean sessionActive;
	public static SessionText sessionData = new SessionText();
	// The value is not in this tree.
	public static Resettable sessionHandle;
	// The value is not in this tree.
	public static Resettable sessionHandler;
	public static int settingKind6Value;
	public static boolean settingsChanged;
	public static String settingsCookie;
	public static boolean settingsSynced;
	public static boolean[] shakeActive = new boolean[5];
	public static int[] shakeAmount = new int[5];
	public static int[] shakePhase = new int[5];
	public static int[] shakeRange = new int[5];
	public static int[] shakeSpeed = new int[5];
	public static Player sharedBuffer;
	// The value is not in this tree.
	public static boolean showDebugOverlay;
	// The value is not in this tree.
	public static boolean showFps;
	// The value is not in this tree.
	public static boolean showHidden;
	// The value is not in this tree.
	public static boolean showHiddenUse;
	public static Object[] slotEntries = new Object[8];
	public static boolean[] slotFlags = new boolean[8];
	public static int[] slotIds = new int[8];
	// The value is not in this tree.
	public static SlotStatus[] slots;
	// The value is not in this tree.
	public static boolean sortEnabled;
	public static FlushQueue soundQueue = new FlushQueue();
	public static PlayerState spriteCache = new PlayerState(64);
	/** Scratch for Pixmap.getOffsets (left, top, right, bottom); the hit marks read [0]. */
	public static int[] spriteOffsets = new int[4];
	public static EntryList2 stateBuffer = new EntryList2();
	// The value is not in this tree.
	public static int stateCode;
	public static int stateCounter;
	public static TypeState[] stateHolders;
	// The value is not in this tree.
	public static StateManager stateManager;
	public static int stateTimer;
	public static int statusUpdateCycle;
	/** The open sub-interfaces by parent component; replaced with an empty table when the root interface is reset. */
	public static PlayerState subInterfaces = new PlayerState(8);
	public static boolean targetConfirmed;
	public static int targetIndex;
	// The value is not in this tree.
	public static boolean targetLocked;
	// The value is not in this tree.
	public static boolean targetModeActive;
	public static boolean targetSelected;
	public static int targetTileX;
	public static int targetTileY;
	// Polled by ComponentCanvas's frame loop.
	public static FrameQueue tertiaryFrames = new NodeRing();
	// The value is not in this tree.
	public static int textIndex;
	public static java.util.Random textRandom = new java.util.Random();
	public static int tickCount;
	public static int tickCounter;
	public static Object tileScene;
	// The value is not in this tree.
	public static int timedEventCount;
	public static ValueSource2[] timedEvents;
	public static int titleColor;
	public static int trackedCount;
	// The value is not in this tree.
	public static ClientState trackedEntity;
	// The indices of the NPCs in view (trackedCount of them). Its size: the value is not in this tree.
	public static int[] trackedIndices;
	// The value is not in this tree.
	public static TypeState[] typeTable;
	// The value is not in this tree.
	public static boolean uiHidden;
	public static UiManager uiManager = new UiManager();
	public static int uniqueCount;
	// The value is not in this tree.
	public static int[] uniqueIds;
	public static int updateCount;
	// The value is not in this tree.
	public static int[] updateIndices;
	// The value is not in this tree.
	public static boolean updatePending;
	// The definition source object values start from (PathWalker, ScriptDecoder); DefaultStyleProvider
	// is the only one in the tree and keeps no state of its own.
	public static DefinitionSource valueDefaults = new DefaultStyleProvider();
	// The value is not in this tree.
	public static IntSetting[] valueSources;
	public static boolean verticalInputHeld;
	// The value is not in this tree.
	public static float verticalVelocity;
	public static int viewH;
	public static int viewHeight;
	// The value is not in this tree.
	public static int viewIndex;
	public static int viewW;
	public static int viewX;
	public static int viewY;
	// The value is not in this tree.
	public static BoxSource viewport;
	/**
	 * Held multiplied, as the class comment describes. A reader that undoes the factor gets 503,
	 * the frame height, and 765 for the width below.
	 */
	public static int viewportHeight = FRAME_HEIGHT * 1439802617;
	public static int viewportWidth = FRAME_WIDTH * -1132995407;
	public static int weight;
	// The value is not in this tree.
	public static Resettable widgetCache;
	public static PlayerState widgetRegistry;
	// The value is not in this tree.
	public static int worldFlags;
	/** The scene manager; a copy that finishes building on its own thread takes its place. */
	public static SceneManager worldView = new SceneManager(false);
	public static int yawOffset;
	public static int yawOffsetStep;
	public static int zoom;
	public static int zoomLevel;
	public static short zoomShortA;
	public static short zoomShortB;

	/**
	 * Opens the client in its own window. Each argument of the form name=value becomes a
	 * parameter that the code reads through the applet.
	 */
	public static void main(String[] arguments) {
		Map<String, String> parameters = new HashMap<>();
		for (String argument : arguments) {
			// Only the first '=' splits the argument, so a value may itself contain '='.
			int split = argument.indexOf('=');
			// The test split > 0 drops arguments with no '=' and ones that start with '=', which
			// would give an empty name. A repeated name keeps its last value.
			if (split > 0) {
				parameters.put(argument.substring(0, split), argument.substring(split + 1));
			}
		}
		// The loader that starts the client hands in its library provider: here, the stand-in.
		if (!ProviderHolder.isProviderSet()) {
			ProviderHolder.installProvider(new LibraryProvider());
		}
		// Set before the frame opens; releaseResources clears it again.
		instance = new client();
		instance.openFrame("client", FRAME_WIDTH, FRAME_HEIGHT, parameters);
	}

	/**
	 * Picks the game from the "game" parameter (its code, as the news request sends it; the first
	 * game when absent), then loads the settings from that game's preferences file (all defaults
	 * when there is none) before the loop starts: the first loading stage reads them.
	 */
	@Override
	public void init() {
		// Each step below runs only while its field is still null, so a second init keeps what the
		// first one made.
		if (cacheDataFile == null) {
			// On failure openCache leaves cacheDataFile null, so a later init tries to open the
			// cache again.
			openCache();
		}
		if (mode == null) {
			String game = getParameter("game");
			// Surrounding spaces are trimmed. A non-numeric game parameter throws
			// NumberFormatException out of init.
			mode = ValueKind.findByCode(game == null ? 0 : Integer.parseInt(game.trim()), 0);
		}
		if (ConfigDefinition.sharedCache == null) {
			ConfigDefinition.sharedCache = DrawSurface.loadArchive(0);
		}
		// The sound host EffectManager.initialize builds its VmSettings for: the javax.sound one
		// (SoundEngine), whose mixers stay closed and silent where no output line exists.
		if (Host.instance == null) {
			Host.instance = InterfaceSlotManager.secondaryInstance;
		}
		// The update connection's request queue and the cache worker, which the first stage hands on.
		if (PacketBuilder.sharedState == null) {
			// processUpdateConnection uses sharedState without a null check, so it must exist
			// before the first tick.
			PacketBuilder.sharedState = new PacketStream();
			NodeRing.events = new RequestWorker();
		}
		// The server that the login and update connections open: the code base's host, at
		// ServerAddress's own ports.
		if (ClientUtil.primaryFontSource == null) {
			// processUpdateConnection opens its socket through this address, and on failure moves
			// it to its next port.
			ClientUtil.primaryFontSource = new ServerAddress();
			ClientUtil.primaryFontSource.host = Settings.host;
		}
		// The loader thread that builds scenes off the main loop: the loading stages hand it its world
		// data, and map packets queue their rebuilds on it (ModelLoader4.loaderRef).
		if (ModelLoader4.loaderRef == null) {
			ModelLoader4.loaderRef = new EventPump();
			Thread loader = new Thread(ModelLoader4.loaderRef, "loader");
			// As a daemon thread, the loader does not keep the JVM running once the non-daemon
			// threads end.
			loader.setDaemon(true);
			loader.start();
		}
		// The ping worker that resolves and pings the world hosts the world list queues (nameLookup).
		if (nameLookup == null) {
			nameLookup = new PingWorker();
		}
		// The shell's own setup is called last, so everything above exists before it runs.
		super.init();
	}

	/**
	 * Opens the disk cache in a directory under the user's, made when absent, where the preferences
	 * are kept too: one data file, which every archive's index file shares, and the reference
	 * tables' own index file (archive 255). A file that cannot be opened leaves the cache off.
	 */
	static void openCache() {
		// SystemInfo's static setup, which the first read of its fields runs, sets the user's directory.
		String system = SystemInfo.SYSTEM_DESCRIPTION;
		// This must follow the SystemInfo read above, because that class's static setup is what
		// sets UserDirectory.directory.
		File directory = new File(UserDirectory.directory, "unnamed_cache");
		// The result of mkdirs is ignored. If the directory cannot be made, the failure shows up
		// as an IOException when the files are opened.
		directory.mkdirs();
		ScreenType.cacheDirectory = directory;
		try {
			cacheDataFile = new CacheReader(new LimitedRandomAccessFile(new File(directory, "data.dat"), "rw", -1L), 5200, 0);
			// There is one index file per archive slot, so the number of files follows
			// LoadingManager.stepWeights.
			CacheIndexFiles.files = new CacheReader[WorldTable.archiveCount((byte) 0)];
			for (int id = 0; id < CacheIndexFiles.files.length; id++) {
				CacheIndexFiles.files[id] = openIndex(directory, id);
			}
			// The reference tables' index, id 255, is opened on its own, apart from the
			// per-archive loop.
			RoutePath.sharedHolder = new CacheIndexFile(255, cacheDataFile, openIndex(directory, 255), 2000000);
		} catch (IOException e) {
			// Only cacheDataFile is cleared. Index files opened before the failure, and
			// ScreenType.cacheDirectory, stay as they were set.
			cacheDataFile = null;
		}
	}

	/**
	 * Each index file sits beside data.dat under its id, for example index255.dat for the
	 * reference tables.
	 */
	static CacheReader openIndex(File directory, int id) throws IOException {
		return new CacheReader(new LimitedRandomAccessFile(new File(directory, "index" + id + ".dat"), "rw", -1L), 6000, 0);
	}

	/**
	 * One game tick: advances the cycle, takes the input, steps the update connection, then runs
	 * the step of the game state: the loading stages in the start state 0, in 8 (the stages
	 * themselves switch to 8 at awaitTasks and back to 0 at readConfig, three stages on; SpanList's
	 * reload treats 8 and 0 alike) and in 3 (a load's ending sets it and clears the stages to start
	 * over; the stages hold back their slides in 3), the frame of the game in 2
	 * (ComponentCanvas.processFrame reads the game connection's packets, then runs the game only
	 * while the state is 2). Which steps the other states run is not in this tree.
	 */
	@Override
	void tick() {
		// cycle is plain and wraps to negative after 2^31 - 1 ticks. It advances first, so
		// everything run this tick sees the new value.
		cycle++;
		// Input and the update connection are stepped before the state's step, in every state, so
		// the frame reads this tick's events.
		processInput();
		processUpdateConnection();
		// gameState is held encoded, and this multiplication gives the plain state, for example 2
		// for the game frame.
		int state = gameState * -1525874127;
		// Any state other than 0, 2, 3 and 8 runs no step here.
		if (state == 0 || state == 3 || state == 8) {
			LoadingManager.tickProgress();
		} else if (state == 2) {
			ComponentCanvas.processFrame(0);
		}
	}

	/**
	 * The tick's input: last tick's pointer events go back to their pool, the mouse takes its
	 * snapshot, and the events it gathered since then become this tick's, which the frame reads
	 * through mouseEvents (ComponentCanvas.processFrame, ActionMenu).
	 */
	static void processInput() {
		// Last tick's events are drained and reset before new ones arrive; left in the ring, they
		// would be read again alongside this tick's.
		for (AbstractModeSource each; (each = (AbstractModeSource) mouseEvents.removeHead(0)) != null;) {
			each.reset();
		}
		// With no keyboard the ring stays empty for this tick, because the loop above has already
		// drained it.
		if (ScriptState.keyboard != null) {
			ScriptState.keyboard.tick();
			// Events are appended in the order getMaterial hands them out. A null from getMaterial
			// ends the loop.
			for (AbstractModeSource each; (each = ScriptState.keyboard.getMaterial()) != null;) {
				mouseEvents.appendNodeAlt(each, (byte) 0);
			}
		}
	}

	/**
	 * One step of the update connection. The request queue sends and reads on its stream; when it
	 * has requests but no stream, a connection is opened the way the login path opens its own, and
	 * handed to the queue once the server answers the revision with 0. Any failure drops the
	 * connection and moves the address to its next port, as a failed login does.
	 */
	static void processUpdateConnection() {
		// tryAdvance is not called while a connection waits for its answer. A new connection is
		// opened below only when tryAdvance returns false.
		if (updateStream == null && PacketBuilder.sharedState.tryAdvance(0)) {
			return;
		}
		// The first byte of an update connection is not in this tree: the "updatetype" parameter gives it.
		String type = getParameter("updatetype");
		// Without an updatetype parameter no connection is opened. Each tick tries the queue
		// again.
		if (type == null) {
			return;
		}
		try {
			if (updateStream == null) {
				updateStream = NetworkUtil.createConnection(ClientUtil.primaryFontSource.openSocketChecked((byte) -118), 15000, (byte) -44);
				// The hello is exactly three bytes: one type byte, then the revision 812 as two
				// bytes. A non-numeric updatetype throws NumberFormatException, which the
				// IOException handler below does not catch.
				PacketBuffer hello = new PacketBuffer(3);
				hello.writeByte(Integer.parseInt(type.trim()), 259841236);
				// The revision, as both login paths send it.
				hello.writeShort(812, -664143935);
				updateStream.writeBytes(hello.data, 0, 3, (byte) 0);
			}
			// No answer yet, so the stream is kept and checked again next tick.
			if (!updateStream.hasBytes(1, (byte) 38)) {
				return;
			}
			byte[] reply = new byte[1];
			updateStream.readChunk(reply, 0, 1, 0);
			// Any answer other than 0 goes through the catch below. That drops the stream and
			// moves the address to its next port.
			if (reply[0] != 0) {
				throw new IOException("update server answered " + reply[0]);
			}
			int state = gameState * -1525874127;
			// Logged in, as ScrollElement.setGameState tells the update server on a state change.
			PacketBuilder.sharedState.pushEntry(updateStream, 0 != state && !RenderUtil.isSpecialType(state, (byte) 34) && !PingWorker.isTargetType(state, -109324105), 0);
			// pushEntry hands the stream to the request queue. Clearing the field means the next
			// tick goes back to tryAdvance, and closeConnections no longer closes this stream
			// directly.
			updateStream = null;
		} catch (IOException e) {
			if (updateStream != null) {
				updateStream.setTimeout(-1658466193);
				updateStream = null;
			}
			// The address moves to its next port even when the socket never opened, so the next
			// try uses another port.
			ClientUtil.primaryFontSource.cycleStateChecked(0);
		}
	}

	/**
	 * Records the game area's size and position in the fields the code reads.
	 */
	@Override
	public void layoutComponents() {
		// The parent's layout runs first so that width and height are current when they are
		// copied.
		super.layoutComponents();
		// The same width and height are stored under two names, each encoded with its own
		// constant. A reader must use the factor that belongs to the field it reads.
		canvasWidth = this.width * -1208473091;
		canvasHeight = this.height * -587514163;
		clientWidth = this.width * 1039314277;
		clientHeight = this.height * -788867115;
	}

	@Override
	public void drawBackground(Graphics graphics) {
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, this.width, this.height);
	}

	/**
	 * The frame itself is drawn by the toolkit and, while loading, by the loader thread; here
	 * the frame rate is passed on to the fields the code reads.
	 */
	@Override
	public void drawFrame(Graphics graphics) {
		fps = this.framesPerSecond * 1031611529;
		// The decoded frame duration is divided by 1,000,000 before the int cast, which truncates.
		// For example, 16,666,667 becomes 16.
		frameTimeMs = (int) (FrameTimer.frameDuration * 249521157298548845L / 1000000L) * -496644061;
	}

	/**
	 * Nothing is drawn over the frame on the window's own canvas: the game's interfaces are
	 * drawn by the toolkit as part of the frame.
	 */
	@Override
	public void drawForeground(Graphics graphics) {
		// See above.
	}

	/**
	 * With showFps set, draws the frame rate in the top right corner.
	 */
	@Override
	public void drawDebug(Graphics graphics) {
		if (showFps) {
			graphics.setColor(Color.yellow);
			// The x position is 60 pixels left of the right edge, and 15 is the text's baseline.
			graphics.drawString("Fps:" + this.framesPerSecond, this.width - 60, 15);
		}
	}

	@Override
	public void flushBuffer() {
		// Toolkit.sync pushes any drawing still pending out to the display.
		java.awt.Toolkit.getDefaultToolkit().sync();
	}

	/**
	 * Closes every connection the client holds: the game's, and the update connection, whether it
	 * still waits for the server's answer or the request queue holds it.
	 */
	@Override
	public void closeConnections() {
		// The array holds both the game connection and the lobby connection from static setup.
		for (Connection each : connections) {
			each.shutdown(0);
		}
		// A stream still waiting for its answer is not yet held by the queue, so it is closed here
		// on its own. The field itself is left set.
		if (updateStream != null) {
			updateStream.setTimeout(-1658466193);
		}
		// startScene only closes the queue's stream, as pauseScene, resumeScene and setHeight do.
		if (PacketBuilder.sharedState != null) {
			PacketBuilder.sharedState.startScene();
		}
	}

	/**
	 * Stops the loader: the loading screen's runner thread is stopped and joined (as Host.shutdown
	 * does before a reset; a dropped runner is not waited for), and the loading stages are ended.
	 */
	@Override
	public void clearState() {
		// Host.shutdown runs only when a runner exists. stopSession runs either way.
		if (LoadingManager.loadRunner != null) {
			Host.shutdown((byte) 0);
		}
		LoadingManager.stopSession();
	}

	@Override
	public void releaseResources() {
		instance = null;
	}

	/**
	 * Loads the jaclib native library through the library provider, as the toolkit factories load
	 * jagdx and jaggl; NativeLoader reports a ParseFailure and goes on.
	 */
	void prepareNatives(byte check) throws ParseFailure {
		EntryCache2.getPrimaryStore(1581090197).loadLibrary("jaclib", 198565972);
	}

	/**
	 * Asks for the whole canvas to be drawn again; DataLoader.initWindow then builds the renderer
	 * and keyboard anew on the same canvas.
	 */
	void refresh(int check) {
		this.refreshDisplay();
	}

	/**
	 * The client's extra text: added to a failed present's report (ClientWorker) and pushed by the
	 * script op ParamDef.pushTextValue. Nothing in this tree keeps such a text, so it is empty.
	 */
	String getText(int check) {
		return "";
	}

	/**
	 * Draws a layer of interface components. How each kind of component is drawn is not in this
	 * tree and nothing describes it, so the layer is left as drawn so far and the frame goes on.
	 */
	static void renderWidget(ItemContainer container, ClientState[] components, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int parentWidth, int parentHeight) {
	}

	// The slot steps that Cleanup.resetClientSlots runs for slots 0 to 3 on each scene draw. What
	// each step does is not in this tree and nothing describes it, so the steps do nothing and the
	// draw goes on.
	static void beginSlots() {
	}

	static void resetSlotState() {
	}

	static void prepareSlot(int slot) {
	}

	static void processSlot(int slot) {
	}

	static void endSlots() {
	}

	static void flushSlots() {
	}

	/**
	 * Whether the file at a path that a script gives exists (the script op tm.ajt pushes 1 or 0).
	 */
	boolean exists(java.io.File file, byte check) {
		// File.exists also gives false when the file's state cannot be read.
		return file.exists();
	}

	/**
	 * The row of cell (x, z) of an 8 by 8 zone turned by rotation quarter turns clockwise:
	 * 0 keeps z, 1 takes 7 - x, 2 takes 7 - z, 3 takes x.
	 */
	static int rotateY(int x, int z, int rotation, byte check) {
		// The mask folds any rotation into 0..3, so 5 acts as 1 and -1 acts as 3.
		rotation &= 3;
		// Example: cell (x 2, z 5) gives row 5 at rotation 0, row 5 at 1, row 2 at 2 and row 2 at
		// 3.
		if (rotation == 0) {
			return z;
		} else if (rotation == 1) {
			return 7 - x;
		} else if (rotation == 2) {
			return 7 - z;
		}
		// After the mask, rotation 3 is the only value left.
		return x;
	}

	/**
	 * The component that a component lies in: the one its layer names within the same
	 * interface. A component at the top of its interface (layer -1) gives null here; the callers
	 * then fall back to its parent definition.
	 */
	static ClientState lookupState(ClientState component) {
		// A value of -1 marks a component at the top of its interface.
		int layer = component.packedFlags * 743586699;
		if (layer == -1) {
			return null;
		}
		// The interface index is the component id's upper 16 bits and the child index is the
		// layer's lower 16. For example, a layer of 0x00120007 picks child 7. The interface must
		// already be loaded into ClientWorker.cache.
		return ClientWorker.cache[component.uniqueSeed * 635282719 >> 16].items[layer & 0xffff];
	}

	/**
	 * Whether a component is hidden: its own hidden flag (bit 0 of the flag byte its definition
	 * decodes into primaryFlag) or that of any component it lies in.
	 */
	static boolean isHidden(ClientState component) {
		// The walk stops at the first hidden component. Otherwise it stops at null, one step past
		// the top-level component.
		for (ClientState current = component; current != null; current = lookupState(current)) {
			if (current.primaryFlag) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A component's event flags: the ones the server set for it (componentEvents, keyed by the
	 * component id in the upper 32 bits plus the child index, -1 for the component itself), else
	 * the component's own.
	 */
	static PackedFlags getPackedFlags(ClientState component) {
		// The child index is added, not or-ed. For id 0x00120004, child 3 gives key
		// 0x0012000400000003, and child -1 gives 0x00120003FFFFFFFF. Entries must be stored under
		// keys built the same way.
		long key = ((long) (component.uniqueSeed * 635282719) << 32) + (long) (component.recolorHashSeed * -757604573);
		PackedFlags flags = (PackedFlags) componentEvents.findEntry(key);
		// The server's entry replaces the component's own flags entirely; the two are never
		// merged.
		return flags != null ? flags : component.packedInfo;
	}
}
