package unnamed;

/**
 * Static state of the login screen and session shared by the login, script and reset code:
 * the entered credentials, the saved session token, the login step counters and the small
 * counters that scripts read back.
 */
public final class Player2 {
    static boolean rememberLogin;
    static boolean hasCredentials;
    /**
     * These start as empty strings rather than null, so they can be read or compared before any
     * login has been entered.
     */
    static String username = "";
    static String password = "";
    static boolean autoLogin;
    static String nameA = "";
    static String nameB = "";
    static String nameC = "";
    /** The saved session token, stored times 9197633418845442457 (-1 when none). */
    static long savedToken = -9197633418845442457L;
    /** Session id, stored times 674587861 (-1 when none). */
    static int sessionId = -674587861;
    /**
     * Unlike the names above, sessionName and message start as null until set.
     */
    static String sessionName;
    static boolean sessionFlag;
    /**
     * The login counters are plain ints starting at 0. They are not stored multiplied the way
     * savedToken and sessionId are.
     */
    static int loginMode;
    static int loginState;
    static int loginStep;
    static int loginStage;
    static int loginTimer;
    static int loginCounter;
    static int retryCount;
    static int idleCycles;
    // The value is not in this tree.
    static int loginType;
    // The value is not in this tree.
    static boolean loginFlag;
    static FadeState loginBox = new FadeState(false);
    static String message;
    static boolean obfuscated;
    static boolean loaded;
    static boolean redrawRequired;
    // The value is not in this tree.
    static SoundPlayer display;
    static int count;
    static int offset;
    static int limit;
    // The value is not in this tree.
    static int counter;
    // The value is not in this tree.
    static int baseValue;
    // The value is not in this tree.
    static int scriptValue;
    /**
     * Plain counters, starting at 0, that scripts read back. No factor is applied on store or
     * read.
     */
    static int firstCounter;
    static int secondCounter;
    static int thirdCounter;
    static String defaultTitle;
    /** The token that storeCredentials keeps with the username and password. */
    static String loginToken;
    /** Set by the login starters (tryLogin, validateLoad), stored times -1842094601. */
    static int flags;
    /** The connection the login starters were on. */
    static Connection network;
    /** The second int read with the saved token, stored times 6362116444006596325. */
    static long token;
    /** The offsets setCameraOffset stores in login states 196 and 201. */
    static int cameraOffset;
    static int altCameraOffset;

}
