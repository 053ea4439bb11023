package unnamed;

/**
 * The types of packet the server sends. Each has an opcode (its place in the table that values
 * returns, in the order below) and a body size: a fixed number of bytes, or -1 or -2 when the
 * body is preceded by its length in one or two bytes. The fixed sizes are the bytes that the
 * type's handler in ScriptDecoder.readPacket reads; a body whose length depends on its content,
 * or that another class decodes, is length-prefixed.
 */
public class ServerPacket {
   /**
    * Opcodes follow declaration order from 0; inserting a type mid-list renumbers every type after
    * it, so a new type goes at the end with the next free opcode and the same place in TABLE.
    */
   public static final ServerPacket RUN_CLIENT_SCRIPT = new ServerPacket(0, -2);
   /**
    * A size of 0 means the opcode alone is the whole packet, with nothing read after it.
    */
   public static final ServerPacket RESET_VARPS = new ServerPacket(1, 0);
   /**
    * -2 puts a two-byte length before the body. No type in this table uses -1, so every variable
    * body here carries a two-byte length.
    */
   public static final ServerPacket ZONE_LOC_ADD = new ServerPacket(2, -2);
   public static final ServerPacket SET_DISPLAY_MODE = new ServerPacket(3, 1);
   public static final ServerPacket IF_SET_COMPONENT_VALUE = new ServerPacket(4, 8);
   public static final ServerPacket IF_SET_LOC = new ServerPacket(5, 10);
   public static final ServerPacket SET_CAMERA_MODE = new ServerPacket(6, 1);
   public static final ServerPacket UPDATE_CLAN_MEMBER = new ServerPacket(7, -2);
   public static final ServerPacket UPDATE_REBOOT_TIMER = new ServerPacket(8, 2);
   public static final ServerPacket IF_SET_OBJECT_MODEL = new ServerPacket(9, 10);
   /**
    * MIDI_SONG and MIDI_SONG_QUEUED both take 2 bytes; MIDI_FADE takes 4 and MIDI_CROSSFADE 6.
    */
   public static final ServerPacket MIDI_SONG = new ServerPacket(10, 2);
   public static final ServerPacket NPC_SET_MODEL = new ServerPacket(11, 9);
   public static final ServerPacket IF_SET_EVENTS = new ServerPacket(12, -2);
   /**
    * Size 0 like RESET_VARPS: the opcode is the entire message.
    */
   public static final ServerPacket EMPTY = new ServerPacket(13, 0);
   public static final ServerPacket IF_SET_MODEL = new ServerPacket(14, 8);
   public static final ServerPacket ZONE_LOC_DEL = new ServerPacket(15, -2);
   public static final ServerPacket SOUND_EFFECT_SCHEDULED = new ServerPacket(16, -2);
   public static final ServerPacket FRIENDLIST_LOADED = new ServerPacket(17, 0);
   public static final ServerPacket IF_SET_COLOR = new ServerPacket(18, 6);
   public static final ServerPacket IF_SET_HIDE = new ServerPacket(19, 5);
   public static final ServerPacket ZONE_LOC_ANIM = new ServerPacket(20, -2);
   public static final ServerPacket NPC_SET_TINT = new ServerPacket(21, -2);
   public static final ServerPacket IF_OPEN_TOP = new ServerPacket(22, 4);
   public static final ServerPacket RESET_STATE = new ServerPacket(23, 0);
   /**
    * A fixed size must match exactly what the handler reads: if it reads more or fewer than 23
    * bytes, the next opcode is taken from the wrong byte and the stream falls out of step.
    */
   public static final ServerPacket IF_OPEN_SUB = new ServerPacket(24, 23);
   public static final ServerPacket CLAN_SETTINGS_DELTA = new ServerPacket(25, -2);
   public static final ServerPacket UPDATE_STAT = new ServerPacket(26, 6);
   public static final ServerPacket IF_SET_SCROLL = new ServerPacket(27, 8);
   public static final ServerPacket UPDATE_INV_FULL = new ServerPacket(28, -2);
   public static final ServerPacket CLAN_CHANNEL_MESSAGE = new ServerPacket(29, -2);
   public static final ServerPacket MIDI_SONG_QUEUED = new ServerPacket(30, 2);
   public static final ServerPacket SET_MAP_FOCUS = new ServerPacket(31, 4);
   public static final ServerPacket RECONNECT = new ServerPacket(32, 0);
   public static final ServerPacket MIDI_FADE = new ServerPacket(33, 4);
   public static final ServerPacket IF_SET_POSITION = new ServerPacket(34, 9);
   public static final ServerPacket BINARY_DATA = new ServerPacket(35, -2);
   /**
    * Unlike LOGOUT and LOGOUT_FULL, which have no body, this one is length-prefixed.
    */
   public static final ServerPacket LOGOUT_TRANSFER = new ServerPacket(36, -2);
   /**
    * Same 6-byte size as VARBIT_LARGE and SET_VARC_INT, while VARP_SMALL takes 3; each form keeps
    * its own size.
    */
   public static final ServerPacket VARP_LARGE = new ServerPacket(37, 6);
   public static final ServerPacket CLAN_SETTINGS_MESSAGE = new ServerPacket(38, -2);
   public static final ServerPacket PRIVATE_MESSAGE_FULL = new ServerPacket(39, -2);
   public static final ServerPacket IF_MOVE_COMPONENT = new ServerPacket(40, 8);
   public static final ServerPacket CAM_SHAKE = new ServerPacket(41, 6);
   public static final ServerPacket PING = new ServerPacket(42, 8);
   public static final ServerPacket UPDATE_RUN_ENERGY = new ServerPacket(43, -2);
   public static final ServerPacket ZONE_UPDATES = new ServerPacket(44, -2);
   public static final ServerPacket SET_HINT_MODE = new ServerPacket(45, 1);
   public static final ServerPacket UPDATE_FRIENDS = new ServerPacket(46, -2);
   public static final ServerPacket ZONE_OBJ_ADD = new ServerPacket(47, -2);
   public static final ServerPacket UPDATE_CLAN_CHANNEL = new ServerPacket(48, -2);
   public static final ServerPacket SET_VARC_INT = new ServerPacket(49, 6);
   public static final ServerPacket IF_SET_FLAG = new ServerPacket(50, 5);
   public static final ServerPacket SET_PLAYER_FLAG = new ServerPacket(51, 1);
   public static final ServerPacket SPOT_ANIM = new ServerPacket(52, -2);
   public static final ServerPacket AREA_SOUND = new ServerPacket(53, 11);
   public static final ServerPacket SET_HINT = new ServerPacket(54, 2);
   public static final ServerPacket IF_SET_EVENTS_RANGE = new ServerPacket(55, -2);
   public static final ServerPacket UPDATE_WEIGHT = new ServerPacket(56, 2);
   public static final ServerPacket ZONE_OBJ_DEL = new ServerPacket(57, -2);
   public static final ServerPacket SET_LANGUAGE = new ServerPacket(58, 1);
   public static final ServerPacket SHOW_MESSAGE = new ServerPacket(59, -2);
   public static final ServerPacket PLAYER_INFO = new ServerPacket(60, -2);
   public static final ServerPacket VARBIT_LARGE = new ServerPacket(61, 6);
   public static final ServerPacket SET_WORLD = new ServerPacket(62, -2);
   public static final ServerPacket SOUND_EFFECT = new ServerPacket(63, -2);
   public static final ServerPacket IF_SET_ANGLE = new ServerPacket(64, 10);
   public static final ServerPacket GAME_MESSAGE_FILTERED = new ServerPacket(65, -2);
   public static final ServerPacket SOUND_EFFECT_AREA = new ServerPacket(66, -2);
   /**
    * One-byte types such as this, SET_LANGUAGE and SET_ROOFS_HIDDEN read a single body byte.
    */
   public static final ServerPacket SET_TAB = new ServerPacket(67, 1);
   public static final ServerPacket MIDI_JINGLE = new ServerPacket(68, -2);
   /**
    * Fixed at 5 bytes, unlike REBUILD_NORMAL and REBUILD_EXTENDED, which are length-prefixed.
    */
   public static final ServerPacket REBUILD_REGION = new ServerPacket(69, 5);
   public static final ServerPacket PRIVATE_MESSAGE_SHORT = new ServerPacket(70, -2);
   public static final ServerPacket OPEN_URL = new ServerPacket(71, -2);
   public static final ServerPacket PLAY_JINGLE = new ServerPacket(72, 2);
   /**
    * The only zone packet with a fixed body, 3 bytes; every other ZONE_ type is length-prefixed.
    */
   public static final ServerPacket ZONE_RESET = new ServerPacket(73, 3);
   public static final ServerPacket STATUS_TEXT = new ServerPacket(74, -2);
   public static final ServerPacket LOGOUT = new ServerPacket(75, 0);
   public static final ServerPacket SET_CHAT_MODES = new ServerPacket(76, 2);
   public static final ServerPacket ZONE_OBJ_COUNT = new ServerPacket(77, -2);
   public static final ServerPacket IF_SET_TEXT = new ServerPacket(78, -2);
   public static final ServerPacket SOUND_EFFECT_MAX = new ServerPacket(79, 2);
   public static final ServerPacket IF_CLOSE_ALL = new ServerPacket(80, 0);
   public static final ServerPacket LOGOUT_FULL = new ServerPacket(81, 0);
   public static final ServerPacket UPDATE_SESSION_VALUE = new ServerPacket(82, 4);
   public static final ServerPacket ZONE_MAP_ANIM = new ServerPacket(83, -2);
   /**
    * IF_OPEN_SUB_MODAL and IF_OPEN_SUB_OVERLAY share 25 bytes, two more than IF_OPEN_SUB's 23.
    */
   public static final ServerPacket IF_OPEN_SUB_MODAL = new ServerPacket(84, 25);
   public static final ServerPacket SET_WINDOW_STATE = new ServerPacket(85, -2);
   public static final ServerPacket SET_ROOFS_HIDDEN = new ServerPacket(86, 1);
   public static final ServerPacket PRIVATE_MESSAGE = new ServerPacket(87, -2);
   public static final ServerPacket SET_CHAT_FILTER = new ServerPacket(88, 1);
   public static final ServerPacket CLAN_SETTINGS_UPDATE = new ServerPacket(89, -2);
   public static final ServerPacket UPDATE_ACCOUNT_VALUE = new ServerPacket(90, 4);
   public static final ServerPacket CLAN_SETTINGS_TYPED_MESSAGE = new ServerPacket(91, -2);
   public static final ServerPacket SET_TITLE = new ServerPacket(92, -2);
   public static final ServerPacket IF_SET_BOUNDS = new ServerPacket(93, 9);
   public static final ServerPacket ZONE_PROJECTILE = new ServerPacket(94, -2);
   public static final ServerPacket IF_SET_VALUE = new ServerPacket(95, 6);
   public static final ServerPacket CLAN_SETTINGS_FULL = new ServerPacket(96, -2);
   public static final ServerPacket CHANNEL_STATE = new ServerPacket(97, -2);
   public static final ServerPacket CLAN_SETTINGS_LOAD = new ServerPacket(98, -2);
   public static final ServerPacket SET_VARC_SMALL = new ServerPacket(99, 3);
   public static final ServerPacket CAM_MOVE_TO = new ServerPacket(100, 6);
   public static final ServerPacket REBUILD_NORMAL = new ServerPacket(101, -2);
   public static final ServerPacket STOP_SOUNDS = new ServerPacket(102, 0);
   public static final ServerPacket GAME_MESSAGE = new ServerPacket(103, -2);
   public static final ServerPacket ENTITY_INFO = new ServerPacket(104, -2);
   public static final ServerPacket IF_SET_TOOLTIP = new ServerPacket(105, -2);
   public static final ServerPacket IF_SET_PLAYER_HEAD = new ServerPacket(106, 4);
   public static final ServerPacket ZONE_SOUND = new ServerPacket(107, -2);
   public static final ServerPacket IF_OPEN_TOP_KEYED = new ServerPacket(108, -2);
   public static final ServerPacket IF_SET_ANIMATION = new ServerPacket(109, 5);
   public static final ServerPacket START_TASK = new ServerPacket(110, 4);
   public static final ServerPacket PRIVATE_MESSAGE_EXTENDED = new ServerPacket(111, -2);
   public static final ServerPacket SOUND_EFFECT_DELAYED = new ServerPacket(112, -2);
   public static final ServerPacket IF_SET_TEXT_ALT = new ServerPacket(113, -2);
   /**
    * 3 bytes against VARBIT_LARGE's 6; the two forms are separate opcodes, 114 and 61.
    */
   public static final ServerPacket VARBIT_SMALL = new ServerPacket(114, 3);
   public static final ServerPacket HINT_MARKER = new ServerPacket(115, -2);
   public static final ServerPacket CHECKSUM = new ServerPacket(116, -2);
   public static final ServerPacket CLEAR_CLIENT_VARS = new ServerPacket(117, 0);
   public static final ServerPacket CLAN_SYSTEM_MESSAGE = new ServerPacket(118, -2);
   public static final ServerPacket WORLD_OVERLAY = new ServerPacket(119, -2);
   /**
    * 3 bytes here, 6 for SET_COMPONENT_VALUE_LARGE at opcode 173.
    */
   public static final ServerPacket SET_COMPONENT_VALUE_SMALL = new ServerPacket(120, 3);
   public static final ServerPacket MIDI_CROSSFADE = new ServerPacket(121, 6);
   public static final ServerPacket UPDATE_INV_PARTIAL = new ServerPacket(122, -2);
   public static final ServerPacket UPDATE_APPEARANCE = new ServerPacket(123, -2);
   public static final ServerPacket DISCARDED = new ServerPacket(124, -2);
   public static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket(125, -2);
   public static final ServerPacket IF_SET_PLAYER_MODEL = new ServerPacket(126, 10);
   public static final ServerPacket ZONE_CLEAR = new ServerPacket(127, -2);
   public static final ServerPacket PUBLIC_CHAT = new ServerPacket(128, -2);
   public static final ServerPacket TILE_UPDATE = new ServerPacket(129, 8);
   public static final ServerPacket IF_SET_SPRITE = new ServerPacket(130, 8);
   public static final ServerPacket UPDATE_INV_CLEAR = new ServerPacket(131, 3);
   public static final ServerPacket IF_SET_ITEM_MODEL = new ServerPacket(132, 10);
   public static final ServerPacket IF_OPEN_SUB_OVERLAY = new ServerPacket(133, 25);
   public static final ServerPacket INTERFACE_EVENT_CLOSE = new ServerPacket(134, 0);
   public static final ServerPacket IF_SET_LOCAL_PLAYER_MODEL = new ServerPacket(135, 4);
   public static final ServerPacket RESET_STATE_FULL = new ServerPacket(136, 0);
   public static final ServerPacket VARP_SMALL = new ServerPacket(137, 3);
   public static final ServerPacket ZONE_LOC_MERGE = new ServerPacket(138, -2);
   public static final ServerPacket REBUILD_EXTENDED = new ServerPacket(139, -2);
   public static final ServerPacket IF_SET_EVENTS_TARGET = new ServerPacket(140, -2);
   public static final ServerPacket CLAN_TYPED_MESSAGE = new ServerPacket(141, -2);
   public static final ServerPacket SET_STATUS = new ServerPacket(142, -2);
   public static final ServerPacket INIT_CLIENT_VARS = new ServerPacket(143, 0);
   public static final ServerPacket STOP_ALL_MUSIC = new ServerPacket(144, 0);
   public static final ServerPacket IF_SET_OBJECT = new ServerPacket(145, -2);
   public static final ServerPacket ZONE_OBJ_FILTER = new ServerPacket(146, -2);
   public static final ServerPacket ZONE_OBJ_CUSTOMIZE = new ServerPacket(147, -2);
   public static final ServerPacket SYNTH_SOUND = new ServerPacket(148, 3);
   /**
    * The largest fixed body in the table, 32 bytes.
    */
   public static final ServerPacket IF_OPEN_SUB_LOC = new ServerPacket(149, 32);
   public static final ServerPacket SET_CHAT_PRIVACY = new ServerPacket(150, 3);
   public static final ServerPacket IF_OPEN_SUB_ACTOR = new ServerPacket(151, 29);
   public static final ServerPacket SET_ENERGY_STATUS = new ServerPacket(152, 1);
   public static final ServerPacket SET_PLAYER_OPTION = new ServerPacket(153, -2);
   public static final ServerPacket MAP_TEMPLATE = new ServerPacket(154, -2);
   public static final ServerPacket CAM_LOOK_AT = new ServerPacket(155, 6);
   public static final ServerPacket NPC_INFO = new ServerPacket(156, -2);
   public static final ServerPacket ZONE_OBJ_RESET = new ServerPacket(157, -2);
   public static final ServerPacket RESET_ANIMS = new ServerPacket(158, 0);
   public static final ServerPacket SET_MINIMAP_STATE = new ServerPacket(159, 1);
   public static final ServerPacket CLAN_CHANNEL_TYPED_MESSAGE = new ServerPacket(160, -2);
   public static final ServerPacket IF_SET_NPC_HEAD = new ServerPacket(161, 8);
   public static final ServerPacket RESTORE_WINDOW_STATE = new ServerPacket(162, 0);
   public static final ServerPacket ZONE_LOC_CUSTOMIZE = new ServerPacket(163, -2);
   public static final ServerPacket OPEN_URL_CHOICE = new ServerPacket(164, -2);
   public static final ServerPacket IF_SET_SIZE = new ServerPacket(165, 8);
   public static final ServerPacket DISCONNECT = new ServerPacket(166, 0);
   public static final ServerPacket IF_CLOSE_SUB = new ServerPacket(167, 4);
   public static final ServerPacket CHANGE_WORLD = new ServerPacket(168, -2);
   public static final ServerPacket MUSIC_VOLUME = new ServerPacket(169, 2);
   public static final ServerPacket IF_MOVE_SUB = new ServerPacket(170, 8);
   public static final ServerPacket UPDATE_IGNORES = new ServerPacket(171, -2);
   public static final ServerPacket SET_CLIENT_VAR = new ServerPacket(172, -2);
   public static final ServerPacket SET_COMPONENT_VALUE_LARGE = new ServerPacket(173, 6);
   /**
    * 22 fixed bytes, while ZONE_PROJECTILE at opcode 94 is length-prefixed.
    */
   public static final ServerPacket PROJECTILE = new ServerPacket(174, 22);
   public static final ServerPacket CLAN_SETTINGS_VARS = new ServerPacket(175, -2);
   public static final ServerPacket PLAY_SOUND_TRACK = new ServerPacket(176, 2);
   /**
    * The last opcode is 177, so TABLE has 178 entries, and an opcode of 178 or more has none.
    */
   public static final ServerPacket CLAN_CHANNEL_FULL = new ServerPacket(177, -2);
   /**
    * Must stay after every constant: static fields initialise in source order, so above them this
    * array would fill with nulls. Entry n must be the type built with id n, or a lookup by opcode
    * gets the wrong size; TABLE[69] is REBUILD_REGION, size 5.
    */
   static final ServerPacket[] TABLE = {
      RUN_CLIENT_SCRIPT, RESET_VARPS, ZONE_LOC_ADD, SET_DISPLAY_MODE, IF_SET_COMPONENT_VALUE,
      IF_SET_LOC, SET_CAMERA_MODE, UPDATE_CLAN_MEMBER, UPDATE_REBOOT_TIMER, IF_SET_OBJECT_MODEL,
      MIDI_SONG, NPC_SET_MODEL, IF_SET_EVENTS, EMPTY, IF_SET_MODEL, ZONE_LOC_DEL,
      SOUND_EFFECT_SCHEDULED, FRIENDLIST_LOADED, IF_SET_COLOR, IF_SET_HIDE, ZONE_LOC_ANIM,
      NPC_SET_TINT, IF_OPEN_TOP, RESET_STATE, IF_OPEN_SUB, CLAN_SETTINGS_DELTA, UPDATE_STAT,
      IF_SET_SCROLL, UPDATE_INV_FULL, CLAN_CHANNEL_MESSAGE, MIDI_SONG_QUEUED, SET_MAP_FOCUS,
      RECONNECT, MIDI_FADE, IF_SET_POSITION, BINARY_DATA, LOGOUT_TRANSFER, VARP_LARGE,
      CLAN_SETTINGS_MESSAGE, PRIVATE_MESSAGE_FULL, IF_MOVE_COMPONENT, CAM_SHAKE, PING,
      UPDATE_RUN_ENERGY, ZONE_UPDATES, SET_HINT_MODE, UPDATE_FRIENDS, ZONE_OBJ_ADD,
      UPDATE_CLAN_CHANNEL, SET_VARC_INT, IF_SET_FLAG, SET_PLAYER_FLAG, SPOT_ANIM, AREA_SOUND,
      SET_HINT, IF_SET_EVENTS_RANGE, UPDATE_WEIGHT, ZONE_OBJ_DEL, SET_LANGUAGE, SHOW_MESSAGE,
      PLAYER_INFO, VARBIT_LARGE, SET_WORLD, SOUND_EFFECT, IF_SET_ANGLE, GAME_MESSAGE_FILTERED,
      SOUND_EFFECT_AREA, SET_TAB, MIDI_JINGLE, REBUILD_REGION, PRIVATE_MESSAGE_SHORT, OPEN_URL,
      PLAY_JINGLE, ZONE_RESET, STATUS_TEXT, LOGOUT, SET_CHAT_MODES, ZONE_OBJ_COUNT, IF_SET_TEXT,
      SOUND_EFFECT_MAX, IF_CLOSE_ALL, LOGOUT_FULL, UPDATE_SESSION_VALUE, ZONE_MAP_ANIM,
      IF_OPEN_SUB_MODAL, SET_WINDOW_STATE, SET_ROOFS_HIDDEN, PRIVATE_MESSAGE, SET_CHAT_FILTER,
      CLAN_SETTINGS_UPDATE, UPDATE_ACCOUNT_VALUE, CLAN_SETTINGS_TYPED_MESSAGE, SET_TITLE,
      IF_SET_BOUNDS, ZONE_PROJECTILE, IF_SET_VALUE, CLAN_SETTINGS_FULL, CHANNEL_STATE,
      CLAN_SETTINGS_LOAD, SET_VARC_SMALL, CAM_MOVE_TO, REBUILD_NORMAL, STOP_SOUNDS,
      GAME_MESSAGE, ENTITY_INFO, IF_SET_TOOLTIP, IF_SET_PLAYER_HEAD, ZONE_SOUND,
      IF_OPEN_TOP_KEYED, IF_SET_ANIMATION, START_TASK, PRIVATE_MESSAGE_EXTENDED,
      SOUND_EFFECT_DELAYED, IF_SET_TEXT_ALT, VARBIT_SMALL, HINT_MARKER, CHECKSUM,
      CLEAR_CLIENT_VARS, CLAN_SYSTEM_MESSAGE, WORLD_OVERLAY, SET_COMPONENT_VALUE_SMALL,
      MIDI_CROSSFADE, UPDATE_INV_PARTIAL, UPDATE_APPEARANCE, DISCARDED, CLAN_CHANNEL_DELTA,
      IF_SET_PLAYER_MODEL, ZONE_CLEAR, PUBLIC_CHAT, TILE_UPDATE, IF_SET_SPRITE,
      UPDATE_INV_CLEAR, IF_SET_ITEM_MODEL, IF_OPEN_SUB_OVERLAY, INTERFACE_EVENT_CLOSE,
      IF_SET_LOCAL_PLAYER_MODEL, RESET_STATE_FULL, VARP_SMALL, ZONE_LOC_MERGE, REBUILD_EXTENDED,
      IF_SET_EVENTS_TARGET, CLAN_TYPED_MESSAGE, SET_STATUS, INIT_CLIENT_VARS, STOP_ALL_MUSIC,
      IF_SET_OBJECT, ZONE_OBJ_FILTER, ZONE_OBJ_CUSTOMIZE, SYNTH_SOUND, IF_OPEN_SUB_LOC,
      SET_CHAT_PRIVACY, IF_OPEN_SUB_ACTOR, SET_ENERGY_STATUS, SET_PLAYER_OPTION, MAP_TEMPLATE,
      CAM_LOOK_AT, NPC_INFO, ZONE_OBJ_RESET, RESET_ANIMS, SET_MINIMAP_STATE,
      CLAN_CHANNEL_TYPED_MESSAGE, IF_SET_NPC_HEAD, RESTORE_WINDOW_STATE, ZONE_LOC_CUSTOMIZE,
      OPEN_URL_CHOICE, IF_SET_SIZE, DISCONNECT, IF_CLOSE_SUB, CHANGE_WORLD, MUSIC_VOLUME,
      IF_MOVE_SUB, UPDATE_IGNORES, SET_CLIENT_VAR, SET_COMPONENT_VALUE_LARGE, PROJECTILE,
      CLAN_SETTINGS_VARS, PLAY_SOUND_TRACK, CLAN_CHANNEL_FULL};
   /**
    * the opcode, stored multiplied by a constant and read back with * -753656537
    */
   final int id;
   /**
    * the body size (-1 and -2 mark a length prefix), stored so that -796534539 * size gives the
    * encoded packet length that Connection.packetLength holds
    */
   final int size;

   ServerPacket(int id, int size) {
      // Kept scaled; multiply by -753656537 before comparing with a plain opcode.
      this.id = id * -735870313;
      // Zero scales to zero, so size-0 types hold 0 here as well; -1 and -2 do not stay small, so
      // test them only after reading back.
      this.size = size * 1246244521;
   }

   /**
    * the packet types indexed by opcode
    */
   static ServerPacket[] values(int unused) {
      // The argument is ignored, and the array itself is returned: writing into it changes the
      // table for every later lookup.
      return TABLE;
   }
}
