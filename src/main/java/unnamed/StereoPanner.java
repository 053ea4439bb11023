/*
 * Turns a sound-emitting Animator and the camera position from the EffectManager into two channel
 * gains, written to output[0] and output[1]. apply, process, decode and accumulate run the same
 * steps. Each first measures the camera-to-source vector and takes an amplitude from where the
 * camera stands inside a box around the source. It then takes a pan value from the horizontal
 * angle and the distance, and splits the amplitude with square-root weights. process alone wraps a
 * RuntimeException through ErrorWrapper, and the class also carries static script ops that reset
 * client state, write a stack value and change the frame depth.
 */
package unnamed;

class StereoPanner implements Listener {

  /**
   * The box extents are cast from context[0] and context[1] as boxed Floats, so a caller must pass
   * at least two Float entries or the casts fail.
   */
  @Override
  public void apply(Object event, float[] output, Object[] context) {
    Animator source = (Animator) event;
    Vector3 audioOrigin = source.getModel((byte) 72);
    float sourceAttenuationDelta = source.getAlpha(921857290);
    float maxAudibleDistance = source.getSpeed(-1380924827);
    Vector3 listenerPos = effectManager.getCameraOffsetB(684079266);
    // The length of this vector drives both the audibility cutoff and the pan spread below.
    Vector3 listenerVector = Vector3.differenceOf(audioOrigin, listenerPos);
    float leftAmplitude = 0.0F;
    // 8192 is the centre of the pan range the formula below produces, and it stays the value when
    // the camera sits directly above or below the source.
    int pan = 8192;
    float distance = listenerVector.length();
    float volumeNormalized = 0.0F;
    // At or beyond maxAudibleDistance, leftAmplitude stays 0, so both outputs end as 0 whatever
    // the pan.
    if (distance >= maxAudibleDistance) {
      leftAmplitude = 0.0F;
    } else {
      float sourceWidth = (Float) context[0];
      float sourceDepth = (Float) context[1];
      // The amplitude is only raised above 0 while the camera lies strictly inside a box centred
      // on the source, extending half the width each way in x and half the depth each way in z.
      if (listenerPos.vx > audioOrigin.vx - sourceWidth / 2.0F && listenerPos.vx
          < audioOrigin.vx + sourceWidth / 2.0F && listenerPos.vz
          > audioOrigin.vz - sourceDepth / 2.0F
          && listenerPos.vz < audioOrigin.vz + sourceDepth / 2.0F) {
        float xAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx + sourceWidth / 2.0F));
        float yAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx - sourceWidth / 2.0F));
        float zAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz + sourceDepth / 2.0F));
        float wAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz - sourceDepth / 2.0F));
        // The distance to the nearer box edge is divided by this span: with a box 10 wide centred
        // at x 0, a camera at x 2 is 3 from the nearer edge, and a span of 100 - 40 = 60 gives 3 /
        // 60 = 0.05.
        float range = maxAudibleDistance - sourceAttenuationDelta;
        float minXYAtten = Math.min(xAttenuation, yAttenuation);
        float minZWAtten = Math.min(zAttenuation, wAttenuation);
        float inverseRange = 1.0F / range;
        leftAmplitude = Math.max(minXYAtten * inverseRange, 0.0F);
        leftAmplitude = Math.min(leftAmplitude, 1.0F);
        float rightAmplitude = Math.max(minZWAtten * (1.0F / range), 0.0F);
        rightAmplitude = Math.min(rightAmplitude, 1.0F);
        // Each axis is clamped to 0..1 on its own and the smaller value wins, so the amplitude
        // follows whichever box edge is closest on either axis.
        leftAmplitude = Math.min(leftAmplitude, rightAmplitude);
      }

      if (0.0F != listenerVector.vx || 0.0F != listenerVector.vz) {
        int yaw;
        // When the scaled VarpCondition.tickCount equals 6, the reference angle is the shared
        // heading converted from radians; otherwise the scaled EventQueue.tickCount is used
        // directly in 16384-per-turn units.
        if (6 == VarpCondition.tickCount * 387947611) {
          float svYaw = PlayerState.sharedContext.computeHeading(298529576);
          if (0.0F != listenerVector.vx || listenerVector.vz != 0.0F) {
            // 2607.59... converts radians to 16384 units per turn
            yaw = (int) (svYaw * -1.0F * 2607.5945876176133)
                - (int) (Math.atan2(listenerVector.vx, listenerVector.vz)
                * 2607.5945876176133) - 4096 & 16383;
            // After the reference heading, the source bearing and a quarter turn of 4096 are
            // subtracted, masking with 16383 wraps the angle into one turn; this fold then mirrors
            // the upper half, so 12288 becomes 4096 and yaw stays in 0..8192.
            if (yaw > 8192) {
              yaw = 16384 - yaw;
            }

            int spread;
            // spread rises linearly from 8192 at distance 0 to 16384 at distance 4096 and beyond;
            // for example, distance 2048 gives 8192 + 2048 * 8192 / 4096 = 12288.
            if (distance <= 0.0F) {
              spread = 8192;
            } else if (distance >= 4096.0F) {
              spread = 16384;
            } else {
              spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
            }

            // The offset is half of the unused range and yaw scales across spread: with spread
            // 12288 the offset is 2048, so yaw 0, 4096 and 8192 give 2048, 8192 and 14336, and
            // near sources pan less than far ones. spread * yaw is at most 16384 * 8192, which
            // fits in an int.
            int panValue = (16384 - spread >> 1) + spread * yaw / 8192;
            pan = panValue;
          }

          // The multiplier is 2^-14, so this divides pan by 16384 and yields a 0..1 weight.
          volumeNormalized = (float) pan * 6.103515625E-5F;
        } else {
          yaw = -(EventQueue.tickCount * 1304405355) - (int) (
              Math.atan2(listenerVector.vx, listenerVector.vz)
                  * 2607.5945876176133) - 4096 & 16383;
          if (yaw > 8192) {
            yaw = 16384 - yaw;
          }

          int spread;
          if (distance <= 0.0F) {
            spread = 8192;
          } else if (distance >= 4096.0F) {
            spread = 16384;
          } else {
            spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
          }

          // Uses the same wrap, fold, spread and centring as the heading branch; only the
          // reference angle differs.
          int panOffset = 16384 - spread >> 1;
          int scaledYaw = yaw * spread;
          int panDelta = scaledYaw / 8192;
          int panTotal = panDelta + panOffset;
          pan = panTotal;
          volumeNormalized = (float) pan * 6.103515625E-5F;
        }
      }
    }

    // The split is equal-power: output[0] gets amplitude * sqrt(1 - w) and output[1] gets
    // amplitude * sqrt(w), so a centred pan of 8192 gives w = 0.5 and about 0.707 of the amplitude
    // on each channel, and the squares of the two outputs always sum to the amplitude squared.
    output[0] = (float) (pan < 0 ? leftAmplitude
        : leftAmplitude * Math.sqrt(1.0F - volumeNormalized));
    output[1] = (float) (pan < 0 ? -leftAmplitude
        : leftAmplitude * Math.sqrt(volumeNormalized));
  }

  /**
   * Runs the same steps as apply but inside a try block, so any failure from a cast, a null lookup
   * or the Animator calls surfaces as a wrapped error tagged for this method.
   */
  @Override
  public void process(Object event, float[] output, Object[] context, int unused) {
    try {
      Animator source = (Animator) event;
      Vector3 audioOrigin = source.getModel((byte) 46);
      float sourceAttenuationDelta = source.getAlpha(921857290);
      float maxAudibleDistance = source.getSpeed(814317005);
      Vector3 listenerPos = effectManager.getCameraOffsetB(2010893013);
      Vector3 listenerVector = Vector3
          .differenceOf(audioOrigin, listenerPos);
      float leftAmplitude = 0.0F;
      int pan = 8192;
      float distance = listenerVector.length();
      float volumeNormalized = 0.0F;
      if (distance >= maxAudibleDistance) {
        leftAmplitude = 0.0F;
      } else {
        float sourceWidth = (Float) context[0];
        float sourceDepth = (Float) context[1];
        if (listenerPos.vx > audioOrigin.vx - sourceWidth / 2.0F
            && listenerPos.vx < audioOrigin.vx + sourceWidth / 2.0F
            && listenerPos.vz > audioOrigin.vz - sourceDepth / 2.0F
            && listenerPos.vz < audioOrigin.vz + sourceDepth / 2.0F) {
          float xAttenuation = Math.abs(
              listenerPos.vx - (audioOrigin.vx + sourceWidth / 2.0F));
          float yAttenuation = Math.abs(
              listenerPos.vx - (audioOrigin.vx - sourceWidth / 2.0F));
          float zAttenuation = Math.abs(
              listenerPos.vz - (audioOrigin.vz + sourceDepth / 2.0F));
          float wAttenuation = Math.abs(
              listenerPos.vz - (audioOrigin.vz - sourceDepth / 2.0F));
          // This is the same span of maxAudibleDistance minus the alpha value as in apply; if the
          // span is 0, the float reciprocal below becomes infinite.
          float rangeFraction =
              maxAudibleDistance - sourceAttenuationDelta;
          float minXYAtten = Math.min(xAttenuation, yAttenuation);
          float minZWAtten = Math.min(zAttenuation, wAttenuation);
          float inverseRange = 1.0F / rangeFraction;
          leftAmplitude = Math.max(minXYAtten * inverseRange, 0.0F);
          leftAmplitude = Math.min(leftAmplitude, 1.0F);
          float rightAmplitude = Math
              .max(minZWAtten * (1.0F / rangeFraction), 0.0F);
          rightAmplitude = Math.min(rightAmplitude, 1.0F);
          leftAmplitude = Math.min(leftAmplitude, rightAmplitude);
        }

        if (0.0F != listenerVector.vx || 0.0F != listenerVector.vz) {
          int yaw;
          if (6 == VarpCondition.tickCount * 387947611) {
            float svYaw = PlayerState.sharedContext.computeHeading(-662251013);
            if (0.0F != listenerVector.vx || listenerVector.vz != 0.0F) {
              yaw = (int) (svYaw * -1.0F * 2607.5945876176133)
                  - (int) (Math.atan2(listenerVector.vx, listenerVector.vz)
                  * 2607.5945876176133) - 4096 & 16383;
              if (yaw > 8192) {
                yaw = 16384 - yaw;
              }

              int spread;
              if (distance <= 0.0F) {
                spread = 8192;
              } else if (distance >= 4096.0F) {
                spread = 16384;
              } else {
                spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
              }

              int panValue = (16384 - spread >> 1) + spread * yaw / 8192;
              pan = panValue;
            }

            volumeNormalized = (float) pan * 6.103515625E-5F;
          } else {
            yaw = -(EventQueue.tickCount * 1304405355) - (int) (
                Math.atan2(listenerVector.vx, listenerVector.vz)
                    * 2607.5945876176133) - 4096 & 16383;
            if (yaw > 8192) {
              yaw = 16384 - yaw;
            }

            int spread;
            if (distance <= 0.0F) {
              spread = 8192;
            } else if (distance >= 4096.0F) {
              spread = 16384;
            } else {
              spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
            }

            int panOffset = 16384 - spread >> 1;
            int scaledYaw = yaw * spread;
            int panDelta = scaledYaw / 8192;
            int panTotal = panDelta + panOffset;
            pan = panTotal;
            volumeNormalized = (float) pan * 6.103515625E-5F;
          }
        }
      }

      output[0] = (float) (pan < 0 ? leftAmplitude
          : leftAmplitude * Math.sqrt(1.0F - volumeNormalized));
      output[1] = (float) (pan < 0 ? -leftAmplitude
          : leftAmplitude * Math.sqrt(volumeNormalized));
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "eb.p(" + ')');
    }
  }

  /**
   * Runs the same steps as apply, with the box extents taken from params; a change to the gain
   * formula has to be copied into all four methods to keep their results equal.
   */
  @Override
  public void decode(Object event, float[] output, Object[] params) {
    Animator source = (Animator) event;
    Vector3 audioOrigin = source.getModel((byte) 109);
    float sourceAttenuationDelta = source.getAlpha(921857290);
    float maxAudibleDistance = source.getSpeed(-1075266699);
    Vector3 listenerPos = effectManager.getCameraOffsetB(1899018146);
    Vector3 listenerVector = Vector3.differenceOf(audioOrigin, listenerPos);
    float leftAmplitude = 0.0F;
    int pan = 8192;
    float distance = listenerVector.length();
    float volumeNormalized = 0.0F;
    if (distance >= maxAudibleDistance) {
      leftAmplitude = 0.0F;
    } else {
      float sourceWidth = (Float) params[0];
      float sourceDepth = (Float) params[1];
      if (listenerPos.vx > audioOrigin.vx - sourceWidth / 2.0F
          && listenerPos.vx < audioOrigin.vx + sourceWidth / 2.0F
          && listenerPos.vz > audioOrigin.vz - sourceDepth / 2.0F
          && listenerPos.vz < audioOrigin.vz + sourceDepth / 2.0F) {
        float xAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx + sourceWidth / 2.0F));
        float yAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx - sourceWidth / 2.0F));
        float zAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz + sourceDepth / 2.0F));
        float wAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz - sourceDepth / 2.0F));
        float range = maxAudibleDistance - sourceAttenuationDelta;
        float minXYAtten = Math.min(xAttenuation, yAttenuation);
        float minZWAtten = Math.min(zAttenuation, wAttenuation);
        float inverseRange = 1.0F / range;
        leftAmplitude = Math.max(minXYAtten * inverseRange, 0.0F);
        leftAmplitude = Math.min(leftAmplitude, 1.0F);
        float rightAmplitude = Math.max(minZWAtten * (1.0F / range), 0.0F);
        rightAmplitude = Math.min(rightAmplitude, 1.0F);
        leftAmplitude = Math.min(leftAmplitude, rightAmplitude);
      }

      if (0.0F != listenerVector.vx || 0.0F != listenerVector.vz) {
        int yaw;
        if (6 == VarpCondition.tickCount * 387947611) {
          float svYaw = PlayerState.sharedContext.computeHeading(-1106116512);
          if (0.0F != listenerVector.vx || listenerVector.vz != 0.0F) {
            yaw = (int) (svYaw * -1.0F * 2607.5945876176133)
                - (int) (Math.atan2(listenerVector.vx, listenerVector.vz)
                * 2607.5945876176133) - 4096 & 16383;
            if (yaw > 8192) {
              yaw = 16384 - yaw;
            }

            int spread;
            if (distance <= 0.0F) {
              spread = 8192;
            } else if (distance >= 4096.0F) {
              spread = 16384;
            } else {
              spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
            }

            int panValue = (16384 - spread >> 1) + spread * yaw / 8192;
            pan = panValue;
          }

          volumeNormalized = (float) pan * 6.103515625E-5F;
        } else {
          yaw = -(EventQueue.tickCount * 1304405355) - (int) (
              Math.atan2(listenerVector.vx, listenerVector.vz)
                  * 2607.5945876176133) - 4096 & 16383;
          if (yaw > 8192) {
            yaw = 16384 - yaw;
          }

          int spread;
          if (distance <= 0.0F) {
            spread = 8192;
          } else if (distance >= 4096.0F) {
            spread = 16384;
          } else {
            spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
          }

          int panOffset = 16384 - spread >> 1;
          int scaledYaw = yaw * spread;
          int panDelta = scaledYaw / 8192;
          int panTotal = panDelta + panOffset;
          pan = panTotal;
          volumeNormalized = (float) pan * 6.103515625E-5F;
        }
      }
    }

    output[0] = (float) (pan < 0 ? leftAmplitude
        : leftAmplitude * Math.sqrt(1.0F - volumeNormalized));
    output[1] = (float) (pan < 0 ? -leftAmplitude
        : leftAmplitude * Math.sqrt(volumeNormalized));
  }

  /**
   * Despite its name, this method writes rather than adds: both output entries are overwritten
   * with the same gains that apply computes.
   */
  @Override
  public void accumulate(Object event, float[] output, Object[] context) {
    Animator source = (Animator) event;
    Vector3 audioOrigin = source.getModel((byte) 85);
    float sourceAttenuationDelta = source.getAlpha(921857290);
    float maxAudibleDistance = source.getSpeed(480546665);
    Vector3 listenerPos = effectManager.getCameraOffsetB(1189085234);
    Vector3 listenerVector = Vector3.differenceOf(audioOrigin, listenerPos);
    float leftAmplitude = 0.0F;
    int pan = 8192;
    float distance = listenerVector.length();
    float volumeNormalized = 0.0F;
    if (distance >= maxAudibleDistance) {
      leftAmplitude = 0.0F;
    } else {
      float sourceWidth = (Float) context[0];
      float sourceDepth = (Float) context[1];
      if (listenerPos.vx > audioOrigin.vx - sourceWidth / 2.0F
          && listenerPos.vx < audioOrigin.vx + sourceWidth / 2.0F
          && listenerPos.vz > audioOrigin.vz - sourceDepth / 2.0F
          && listenerPos.vz < audioOrigin.vz + sourceDepth / 2.0F) {
        float xAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx + sourceWidth / 2.0F));
        float yAttenuation = Math.abs(
            listenerPos.vx - (audioOrigin.vx - sourceWidth / 2.0F));
        float zAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz + sourceDepth / 2.0F));
        float wAttenuation = Math.abs(
            listenerPos.vz - (audioOrigin.vz - sourceDepth / 2.0F));
        float range = maxAudibleDistance - sourceAttenuationDelta;
        float minXYAtten = Math.min(xAttenuation, yAttenuation);
        float minZWAtten = Math.min(zAttenuation, wAttenuation);
        float inverseRange = 1.0F / range;
        leftAmplitude = Math.max(minXYAtten * inverseRange, 0.0F);
        leftAmplitude = Math.min(leftAmplitude, 1.0F);
        float rightAmplitude = Math.max(minZWAtten * (1.0F / range), 0.0F);
        rightAmplitude = Math.min(rightAmplitude, 1.0F);
        leftAmplitude = Math.min(leftAmplitude, rightAmplitude);
      }

      if (0.0F != listenerVector.vx || 0.0F != listenerVector.vz) {
        int yaw;
        if (6 == VarpCondition.tickCount * 387947611) {
          float svYaw = PlayerState.sharedContext.computeHeading(-1441234955);
          if (0.0F != listenerVector.vx || listenerVector.vz != 0.0F) {
            yaw = (int) (svYaw * -1.0F * 2607.5945876176133)
                - (int) (Math.atan2(listenerVector.vx, listenerVector.vz)
                * 2607.5945876176133) - 4096 & 16383;
            if (yaw > 8192) {
              yaw = 16384 - yaw;
            }

            int spread;
            if (distance <= 0.0F) {
              spread = 8192;
            } else if (distance >= 4096.0F) {
              spread = 16384;
            } else {
              spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
            }

            int panValue = (16384 - spread >> 1) + spread * yaw / 8192;
            pan = panValue;
          }

          volumeNormalized = (float) pan * 6.103515625E-5F;
        } else {
          yaw = -(EventQueue.tickCount * 1304405355) - (int) (
              Math.atan2(listenerVector.vx, listenerVector.vz)
                  * 2607.5945876176133) - 4096 & 16383;
          if (yaw > 8192) {
            yaw = 16384 - yaw;
          }

          int spread;
          if (distance <= 0.0F) {
            spread = 8192;
          } else if (distance >= 4096.0F) {
            spread = 16384;
          } else {
            spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
          }

          int panOffset = 16384 - spread >> 1;
          int scaledYaw = yaw * spread;
          int panDelta = scaledYaw / 8192;
          int panTotal = panDelta + panOffset;
          pan = panTotal;
          volumeNormalized = (float) pan * 6.103515625E-5F;
        }
      }
    }

    output[0] = (float) (pan < 0 ? leftAmplitude
        : leftAmplitude * Math.sqrt(1.0F - volumeNormalized));
    output[1] = (float) (pan < 0 ? -leftAmplitude
        : leftAmplitude * Math.sqrt(volumeNormalized));
  }

  static final void resetClientState(ScriptState state, int unused) {
    try {
      // After this adjustment, twelve consecutive int stack entries are read at offsets 0 to 11
      // from the scaled pointer, each stored into a different static field.
      state.stackPointer -= 1361227444;
      FieldSetOp.resetClientState((byte) 1);
      Cache.resetCaches((byte) -82);
      ModelCache2.sharedCount =
          state.intStack[state.stackPointer * -1658466193] * 534732501;
      NodeLookup.appliedCount =
          state.intStack[-1658466193 * state.stackPointer + 1] * 1184416313;
      ArrayElement.pendingCount =
          state.intStack[state.stackPointer * -1658466193 + 2] * -52684105;
      FourIntPayload.globalValue =
          state.intStack[state.stackPointer * -1658466193 + 3] * -21332817;
      Packets.frameCounter =
          state.intStack[state.stackPointer * -1658466193 + 4] * 969936155;
      LayoutSpec.counter =
          state.intStack[-1658466193 * state.stackPointer + 5] * 1097870177;
      ScriptOps.tileFileId =
          state.intStack[state.stackPointer * -1658466193 + 6] * 2035841389;
      Lane.sessionCount =
          state.intStack[state.stackPointer * -1658466193 + 7] * 814460117;
      Cache.sharedCounter =
          state.intStack[state.stackPointer * -1658466193 + 8] * -1810184785;
      DefinitionLoader.pendingBytes =
          state.intStack[state.stackPointer * -1658466193 + 9] * 1915022747;
      GraphicElement.pendingTasks =
          state.intStack[state.stackPointer * -1658466193 + 10] * 1188986343;
      BufferPool.bufferLimit =
          state.intStack[-1658466193 * state.stackPointer + 11] * -1747635779;
      // These prefetches read the fields just assigned, so the assignments above must come first;
      // BufferPool.bufferLimit is used for both the sprite and the font archives.
      SpriteArchives.sprites.prefetch(-2009037549 * Packets.frameCounter, 1852227274);
      SpriteArchives.sprites.prefetch(LayoutSpec.counter * 229095585, 2137907597);
      SpriteArchives.sprites.prefetch(ScriptOps.tileFileId * 214005861, 2102377433);
      SpriteArchives.sprites.prefetch(Lane.sessionCount * 1303915645, 1876363095);
      SpriteArchives.sprites.prefetch(Cache.sharedCounter * 1788981583, 1865412589);
      SpriteArchives.sprites.prefetch(-677998187 * BufferPool.bufferLimit, 1951973908);
      FontArchives.fonts
          .prefetch(-677998187 * BufferPool.bufferLimit, 1786434860);
      // Clears the cached widget, component, menu and status references and sets ActionMenu to
      // compact layout, leaving these fields null for whatever code reads them next.
      GameRenderer.lastWidget = null;
      ComponentDef.cache = null;
      ActionMenu.bottomLeft = null;
      ResourceCache4.sharedInstance = null;
      ActionMenu.titleLeft = null;
      ActionMenu.titleMiddle = null;
      Status.sharedHandle = null;
      ActionMenu.cachedLayer = null;
      ActionMenu.compactLayout = true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "eb.aig(" + ')');
    }
  }

  /**
   * The EffectManager stored here supplies the camera position that every gain computation
   * measures against.
   */
  StereoPanner(EffectManager effectManager) {
    this.effectManager = effectManager;
  }

  final EffectManager effectManager;

  static final void pushHpValue(ScriptState state, int unused) {
    try {
      // Writes the scaled NodeTable.pendingCount into the slot just before the adjusted stack
      // pointer.
      state.intStack[(state.stackPointer -= 244478321)
          * -1658466193 - 1] = NodeTable.pendingCount * -650878453;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "eb.ask(" + ')');
    }
  }

  static final void popFrame(ScriptState state, int unused) {
    try {
      // Only the depth counter changes; no stack value is read or written.
      state.depth -= 1842016777;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "eb.ay(" + ')');
    }
  }

}
