/*
 * Collects static client-state handlers. Several of them pop arguments from a ScriptState, change
 * shared config, friend or model state, and push integer results. upsertEntry and
 * setLoginCredentials update static scene-object and login state directly. The constructor always
 * throws, so the class is used only through static calls and the OP_ constants.
 */
package unnamed;

public class InterfaceOps {

    public static final int OP_2 = 2;

    public static final int OP_3 = 3;

    public static final int OP_4 = 4;

    public static final int OP_5 = 5;

    public static final int OP_1 = 1;

    public static final int OP_6 = 6;

    /**
     * new Error() is not a RuntimeException, so the catch never applies and every construction
     * ends with that Error.
     */
    InterfaceOps() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.<init>(").append(')').toString());
        }
    }

    static final void charAtOperation(ScriptState state, int flags) {
        try {
            // Moves the pointer by twice the single-pop amount, then reads both popped slots at
            // base and base + 1.
            state.stackPointer -= -488956642;
            int value = state.intStack[-1658466193 * state.stackPointer];
            int index = state.intStack[state.stackPointer * -1658466193 + 1];
            // An index of -1 pushes -1 without loading a model. Any other index is cast to char,
            // so 65 looks up 'A' and other negative values wrap to 16 bits.
            if (-1 == index) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (LogoutActionHandler.cachedState
                        .loadModel(
                                value,
                                2121450426
                        ).lookupA(
                                (char) index,
                                -704946772
                        ));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.afp(").append(')').toString());
        }
    }

    static final void closeInterface(ScriptState state, int flags) {
        try {
            // The popped value becomes the primary option; refresh runs after the store, and
            // settingsChanged is cleared last.
            ConfigDefinition.sharedCache.setValue(
                    ConfigDefinition.sharedCache.primaryOption,
                    state.intStack[(state.stackPointer -= -244478321) * -1658466193],
                    361534670
            );
            Calendar2.refresh(1861459600);
            client.settingsChanged = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.aob(").append(')').toString());
        }
    }

    static final void printMessage(ScriptState state, int flags) {
        try {
            // Pops one string from the object stack and passes it to removeFriend; no result is
            // pushed.
            DefinitionLoader2.removeFriend(
                    (String) state.objectLocals[(state.counter -= 673486479) * 1858979951],
                    -1719564993
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.xw(").append(')').toString());
        }
    }

    public static void upsertEntry(int objectId, int tileX, int tileY, int plane, int newModelId, int newAnimationFrame, int newOrientation, byte b) {
        try {
            // Walks storedObjects in order and takes the first entry matching object id, tile and
            // plane.
            SceneObject3 sceneObject = null;
            for (SceneObject3 candidate = (SceneObject3) SceneObject3.storedObjects
                    .nextNodeOrNull((byte) 63); null != candidate; candidate = (SceneObject3) SceneObject3.storedObjects
                    .pollCursor(2052168970)) {
                if (objectId == -737967777 * candidate.objectId
                        && -375532855 * candidate.tileX == tileX
                        && tileY == 822421721 * candidate.tileY
                        && 1920870245 * candidate.plane == plane) {
                    sceneObject = candidate;
                    break;
                }
            }

            // Only a new entry gets its identity fields set and is appended; an existing entry
            // keeps its place in the list.
            if (null == sceneObject) {
                sceneObject = new SceneObject3();
                sceneObject.objectId = -55502177 * objectId;
                sceneObject.plane = -2088652179 * plane;
                sceneObject.tileX = 1469376377 * tileX;
                sceneObject.tileY = tileY * 800380777;
                // Animation state is initialised only inside the map bounds; for example, tileX =
                // -1 still creates and appends the entry but skips updateAnimationState.
                if (tileX >= 0 && tileY >= 0
                        && tileX < client.worldView.getMapWidth((short) 4707)
                        && tileY < client.worldView.getMapHeight(1529318686)) {
                    SceneObject3.updateAnimationState(sceneObject, 1915024868);
                }
                SceneObject3.storedObjects.appendNodeAlt(sceneObject, (byte) 42);
            }

            // New and existing entries alike take the new model, frame and orientation and are
            // flagged changed and not removed, so an earlier removal is undone.
            sceneObject.newModelId = 585009561 * newModelId;
            sceneObject.newAnimationFrame = 937887127 * newAnimationFrame;
            sceneObject.newOrientation = 687662909 * newOrientation;
            sceneObject.changed = true;
            sceneObject.removed = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.p(").append(')').toString());
        }
    }

    static boolean setLoginCredentials(boolean rememberLogin, boolean hasCredentials, String username, String password, long sessionId) {
        try {
            // All inputs are stored before validation, so a rejected call still leaves them in
            // Player2.
            Player2.rememberLogin = rememberLogin;
            if (!hasCredentials) {
                Player2.sessionId = -674587861;
            }

            Player2.hasCredentials = hasCredentials;
            Player2.username = username;
            Player2.password = password;
            Player2.savedToken = 9197633418845442457L * sessionId;
            // Empty names are rejected only when hasCredentials is false, and in that case a null
            // username throws here.
            if (!Player2.hasCredentials
                    && (Player2.username.equals("") || Player2.password.equals(""))) {
                RangeActionHandler.setCameraOffset(3, -497102417);
                ObjectDefinition3.updateMenuState(-723063239);
                return false;
            }

            // Step, timer and counter are reset unless the login state already holds 196.
            if (196 != 755132223 * Player2.loginState) {
                Player2.loginStep = 0;
                Player2.loginTimer = 1402632425;
                Player2.loginCounter = 1751292817;
            }

            // On acceptance the login box is deactivated, retries and idle cycles restart at zero,
            // and the method returns true.
            Player2.loginBox.active = false;
            RangeActionHandler.setCameraOffset(-3, -724339212);
            Player2.loginStage = -30988016;
            Player2.retryCount = 0;
            Player2.idleCycles = 0;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.z(").append(')').toString());
        }
    }

    static final void computeBoundingBox(TileScene tileScene, ScriptState state, int flags) {
        try {
            // Serves as a first-found flag, so the first valid slot sets all four bounds instead
            // of being compared with the initial zeros.
            int anyValid = 0;
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            if (null != tileScene.slots) {
                for (int index = 0; index < tileScene.slots.length; index++) {
                    ProjectedBounds bounds = tileScene.slots[index];
                    // Every slot must be non-null, because valid is read from it directly.
                    if (bounds.valid) {
                        int left;
                        int right;
                        // Orders origin and end so left is the smaller edge, then widens both
                        // sides by radius; for example, originX 10, endX 4 and radius 2 give left
                        // 2 and right 12. Y is handled the same way.
                        if (bounds.endX < bounds.originX) {
                            left = bounds.endX - bounds.radius;
                            right = bounds.radius + bounds.originX;
                        } else {
                            left = bounds.originX - bounds.radius;
                            right = bounds.radius + bounds.endX;
                        }

                        int bottom;
                        int top;
                        if (bounds.endY < bounds.originY) {
                            bottom = bounds.endY - bounds.radius;
                            top = bounds.radius + bounds.originY;
                        } else {
                            bottom = bounds.originY - bounds.radius;
                            top = bounds.endY + bounds.radius;
                        }

                        if (0 == anyValid || left < minX) {
                            minX = left;
                        }

                        if (0 == anyValid || bottom < minY) {
                            minY = bottom;
                        }

                        if (0 == anyValid || right > maxX) {
                            maxX = right;
                        }

                        if (0 == anyValid || top > maxY) {
                            maxY = top;
                        }

                        anyValid = 1;
                    }
                }
            }

            // Pushes five values in this order: found flag, minX, minY, maxX, maxY. When slots is
            // null or no slot is valid, all five are 0.
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = anyValid != 0 ? 1 : 0;
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = minX;
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = minY;
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = maxX;
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = maxY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ox.avt(").append(')').toString());
        }
    }

    /**
     * Every call throws IllegalStateException, whatever the arguments.
     */
    static void openComponent(ClientState component, ItemContainer iface, ScriptState state, int check) {
        // Not in this tree.
        throw new IllegalStateException("InterfaceOps.openComponent: not in this tree");
    }
}
