/*
 * Drives one playback slot through a lifecycle held in state. A target is assigned, a request
 * moves the slot to STARTING with ready set, and spawnAndUpdate loads a SoundPlayer piece from the
 * target and then polls the pieces. step, finish and finishAll wind the slot down to RELEASED or
 * POOLED. A piece belongs to this object only while its attachment is this object, and most loops
 * over pieces drop any piece whose attachment has changed. Settings such as position, mirrored,
 * duration, scale, progress and startDelay are held here until the spawn path reads them at load
 * time. Many methods exist in several copies with the same body, some of which rethrow
 * RuntimeException through ErrorWrapper. A few static helpers at the end work on a script stack,
 * resource caches, a packet buffer and an entry request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Animator {

   /**
    * Supplies a SoundPlayer handle for the target's secondary stack each time a spawn is tried. It
    * is set only by the constructor.
    */
   Host host;

   // int fields hold values scaled by obfuscation multipliers
   ItemEntry target;
   /**
    * Lifecycle stage. Range checks multiply the rank of both sides by -694908899, so the order
    * they follow is that of the scaled ranks.
    */
   State state;
   /**
    * Spawn request flag. It is set by refreshState and its copies, and the spawn path only loads
    * while the state is SPAWNING and this is true. A successful load clears it, so one request
    * gives one piece.
    */
   boolean ready;
   /**
    * Stored as pos * -2074848319. The getters and the loadSoundD call multiply by 710261825, which
    * gives back the same pos.
    */
   int position;
   boolean mirrored;
   /**
    * Stored as duration * -242732761 and read through -885379433 only when a new piece is loaded.
    */
   int duration;
   /**
    * Target level for pieces. Assigning a target resets it to 0.0F. New pieces fade to it after
    * loading, and setProgress fades existing pieces to it.
    */
   float progress;
   float alpha;
   float speed;
   /**
    * Countdown stored as a multiple of 1272125525, so subtracting that constant lowers the count
    * read back through 1176577277 by exactly one.
    */
   int timer;
   /**
    * While true, tickTimer leaves the count alone. consumeTimer and its copies clear it.
    */
   boolean timerHeld;
   /**
    * Fade-in length, set only when setProgress finds no owned piece. While it is positive, a new
    * piece is loaded at 0.0 and then faded up to progress over this length.
    */
   int startDelay;
   /**
    * Passed to setListener on each piece that loads, so changing it later does not reach pieces
    * that are already playing.
    */
   Listener handler;
   Vector3 model;
   Object payload;
   Object tag;
   float scale;
   /**
    * SoundPlayer pieces created by the spawn path. Ownership is checked through getAttachment each
    * time the list is walked, not when an entry is added.
    */
   List pieces;

   public void setPositionC(int pos) {
      // Same store as the other setPosition copies. For example, pos = -1 gives 2074848319, the
      // value the reset methods write.
      this.position = pos * -2074848319;
   }

   public Object getTagC() {
      return this.tag;
   }

   public void resumeAllE() {
      Iterator it = this.pieces.iterator();
      // The state is set to STARTING without touching ready. Pieces whose attachment is not this
      // are skipped but stay in the list, unlike the loops that call remove.
      this.state = State.STARTING;

      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(1874779628) == this) {
            piece.unsuspend(268680221);
         }
      }

   }

   public void step(int duration, int dummy) {
      try {
         // Only states below RELEASED in scaled rank are wound down. From RELEASED onward this
         // call changes nothing.
         if(this.state.rank * -694908899 < State.RELEASED.rank * -694908899) {
            // Below RUNNING the state goes straight to RELEASED and the spawn request is dropped
            // by clearing ready, and the pieces are not touched.
            if(this.state.rank * -694908899 < State.RUNNING.rank * -694908899) {
               this.state = State.RELEASED;
               this.ready = false;
            } else {
               Iterator it;
               // A duration of zero or less releases at once: each owned piece gets playIfIdle and
               // the state jumps to RELEASED. finish and finishAll pass 0 to take this branch.
               if(duration <= 0) {
                  it = this.pieces.iterator();

                  while(it.hasNext()) {
                     SoundPlayer piece = (SoundPlayer)it.next();
                     if(piece.getAttachment(-539784086) != this) {
                        it.remove();
                     } else {
                        piece.playIfIdle(673486479);
                     }
                  }

                  this.state = State.RELEASED;
                  this.ready = false;
               } else {
                  this.state = State.FINISHING;
                  it = this.pieces.iterator();

                  while(it.hasNext()) {
                     SoundPlayer piece = (SoundPlayer)it.next();
                     if(piece.getAttachment(98666401) != this) {
                        it.remove();
                     } else {
                        piece.fadeTo(0.0F, duration, -1406442162);
                     }
                  }
               }

            }
         }
      } catch (RuntimeException e) {
         // The RuntimeException is rethrown as the value ErrorWrapper.wrap returns, labelled with
         // this method's tag string, as in every wrapped method here.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.e(").append(')').toString());
      }
   }

   public void updateIdleA() {
      // This only acts while no spawn is requested. Outside HELD, POOLED, RESET and FINISHING, a
      // state strictly between ASSIGNED and RELEASED in scaled rank is kept, and any other state
      // becomes STARTING while ready stays false.
      if(!this.ready) {
         if(State.HELD != this.state && this.state != State.POOLED && State.RESET != this.state && State.FINISHING != this.state) {
            if(this.state.rank * -694908899 > -694908899 * State.ASSIGNED.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
               return;
            }

            this.state = State.STARTING;
         }

      }
   }

   public void setScaleA(float scale) {
      // The negated test also lets NaN through. For example, -0.5F is ignored, while -0.0F is
      // stored because it is not less than 0.0F.
      if(!(scale < 0.0F)) {
         this.scale = scale;
      }
   }

   public void setVisibleFlagA(boolean visible, byte dummy) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.g(").append(')').toString());
      }
   }

   public void start(ItemEntry target, int dummy) {
      try {
         // A new target zeroes progress and sets ASSIGNED. The pieces, ready, startDelay and the
         // load settings are kept as they were.
         this.target = target;
         this.progress = 0.0F;
         this.state = State.ASSIGNED;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.d(").append(')').toString());
      }
   }

   public void setPayload(Object obj, int dummy) {
      try {
         this.payload = obj;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.j(").append(')').toString());
      }
   }

   public void spawnAndUpdate(int dummy) {
      try {
         // STARTING waits until the target reports READY through getRecordAt. Until then this call
         // only polls the existing pieces.
         if(State.STARTING == this.state) {
            Status soundObj = this.target.getRecordAt(748764409);
            if(Status.READY == soundObj) {
               this.state = State.SPAWNING;
            }
         }

         SoundPlayer soundPlayer;
         // Loading needs both SPAWNING and ready. SPAWNING without ready waits for refreshState or
         // one of its copies.
         if(State.SPAWNING == this.state && true == this.ready) {
            // getHandle may return null. In that case nothing changes, and the spawn is tried
            // again on the next call.
            soundPlayer = this.host.getHandle(this.target.getSecondaryStack((byte) 16), 1044544655);
            if(null != soundPlayer) {
               // A closed target is loaded through a Callback on this object and no bytes. An open
               // target passes readBytes(0) and no callback.
               boolean callback = this.target.isClosed((byte) 1);
               Callback callback1 = new Callback(this);
               // With startDelay above 0, the piece loads at level 0.0 and the fadeTo below raises
               // it. For example, progress 0.8 with startDelay 500 loads at 0.0 and fades to 0.8
               // over 500, while startDelay 0 loads directly at 0.8.
               if(soundPlayer.loadSoundD(!callback?this.target.readBytes(0, (byte) 4):null, callback?callback1:null, this.position * 710261825, this.startDelay * -1361279535 > 0?0.0F:this.progress, false, this.mirrored, this.duration * -885379433, this.scale, this, 1545607567)) {
                  // On success the state becomes RUNNING, the listener and fade are applied, and
                  // the piece is recorded in pieces so that later polls and wind-downs reach it.
                  this.state = State.RUNNING;
                  soundPlayer.setListener(this.handler, -1690600366);
                  soundPlayer.fadeTo(this.progress, this.startDelay * -1361279535, -1562158750);
                  soundPlayer.pauseSynced((byte) 13);
                  this.pieces.add(soundPlayer);
                  this.ready = false;
               } else {
                  // After a failed load the state stays SPAWNING with ready still set, so the next
                  // call asks the host again. The exception is when the player reports FAILED,
                  // which ends at WAITING. In both cases the player is stopped and not added.
                  if(soundPlayer.getStateSynced(1927118226) == Status.FAILED) {
                     this.state = State.WAITING;
                  }

                  soundPlayer.stop((byte) -111);
               }
            }
         }

         // drop finished pieces; the state only moves on once none is left playing
         Iterator it = this.pieces.iterator();
         // This stays true only if every owned piece is stopped and removed in the loop below. An
         // empty list also leaves it true.
         boolean shouldStep = true;

         while(it.hasNext()) {
            soundPlayer = (SoundPlayer)it.next();
            if(soundPlayer.getAttachment(-943752247) != this) {
               it.remove();
            } else {
               // While FINISHING, a piece still above volume 0.0 keeps the state from moving on. A
               // piece that has faded to 0.0 gets playIfIdle.
               if(State.FINISHING == this.state) {
                  if(soundPlayer.getVolume(-915904096) == 0.0F) {
                     soundPlayer.playIfIdle(673486479);
                  } else {
                     shouldStep = false;
                  }
               }

               // A piece that reports isRunning or hasEnded is stopped and dropped from the list.
               // Any other owned piece stays and keeps the state where it is.
               if(soundPlayer.isRunning(-62978521) || soundPlayer.hasEnded((short) 16383)) {
                  soundPlayer.stop((byte) -125);
                  it.remove();
               } else {
                  shouldStep = false;
               }
            }
         }

         // Only states from RUNNING up to but not including RELEASED move here. A completed
         // fade-out goes to RELEASED, and any other state in that range goes to WAITING.
         if(shouldStep && this.state.rank * -694908899 >= -694908899 * State.RUNNING.rank && -694908899 * this.state.rank < -694908899 * State.RELEASED.rank) {
            if(State.FINISHING == this.state) {
               this.state = State.RELEASED;
            } else {
               this.state = State.WAITING;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.v(").append(')').toString());
      }

   }

   public void releaseAll(int dummy) {
      try {
         Iterator it = this.pieces.iterator();

         // The state becomes RELEASED before the owned pieces are marked suspended. Nothing is
         // removed, so resumeAll can later unsuspend the same pieces.
         this.state = State.RELEASED;
         while(it.hasNext()) {
            SoundPlayer piece = (SoundPlayer)it.next();
            if(piece.getAttachment(1204763929) == this) {
               piece.markSuspended(-1735832198);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.u(").append(')').toString());
      }

   }

   public void releaseAllA() {
      Iterator it = this.pieces.iterator();

      // Same as releaseAll, but without the exception wrapping.
      this.state = State.RELEASED;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(-781674860) == this) {
            piece.markSuspended(-271957064);
         }
      }

   }

   public void setPositionD(int pos) {
      this.position = pos * -2074848319;
   }

   public void assignTarget(ItemEntry target) {
      // Same as start, but without the exception wrapping.
      this.target = target;
      this.progress = 0.0F;
      this.state = State.ASSIGNED;
   }

   public void setTimer(int timer, boolean held, int dummy) {
      try {
         // For example, setTimer(3, false) makes three tickTimer calls bring the count to 0, and
         // the third call runs refreshState. Passing held as true pauses the count until
         // consumeTimer clears the flag.
         this.timerHeld = held;
         this.timer = timer * 1272125525;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.s(").append(')').toString());
      }
   }

   public float getSpeedB() {
      return this.speed;
   }

   public void setProgress(float progress, int duration, byte bias) {
      try {
         // progress is stored before the loop so that the fadeTo calls and any later spawn use the
         // same value.
         this.progress = progress;
         int piecesAssigned = 0;
         Iterator it = this.pieces.iterator();

         while(it.hasNext()) {
            SoundPlayer piece = (SoundPlayer)it.next();
            if(piece.getAttachment(-1365245648) != this) {
               it.remove();
            } else {
               piece.fadeTo(this.progress, duration, -889720528);
               ++piecesAssigned;
            }
         }

         // With no owned piece, the duration is kept as startDelay for the next spawn instead. For
         // example, setProgress(0.5F, 300) on an empty list makes the next load start at 0.0 and
         // fade to 0.5 over 300. When pieces exist, startDelay is left as it was.
         if(0 == piecesAssigned) {
            this.startDelay = duration * 414577457;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.av(").append(')').toString());
      }

   }

   public void setPositionE(int pos) {
      this.position = pos * -2074848319;
   }

   public State getStateC() {
      return this.state;
   }

   public State getState(int dummy) {
      try {
         return this.state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.h(").append(')').toString());
      }
   }

   /**
    * A sprite stands suspended while RELEASED: releaseAll put its pieces on hold and only
    * resumeAll brings them back.
    */
   public boolean isSuspended(int dummy) {
      return State.RELEASED == this.state;
   }

   public void setPositionA(int pos) {
      this.position = pos * -2074848319;
   }

   public void setMirroredC(boolean mirrored, int duration) {
      // mirrored and duration are read in this file only when a new piece loads, so a change
      // affects only later spawns.
      this.mirrored = mirrored;
      this.duration = duration * -242732761;
   }

   public void stepPiecesB(int duration) {
      // Same wind-down as step, without the exception wrapping. A duration of zero or less
      // releases at once, and a positive duration fades out through FINISHING.
      if(!(this.state.rank * -694908899 >= State.RELEASED.rank * -694908899)) {
         if(this.state.rank * -694908899 < State.RUNNING.rank * -694908899) {
            this.state = State.RELEASED;
            this.ready = false;
         } else {
            Iterator it;
            if(duration <= 0) {
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(1963474534) != this) {
                     it.remove();
                  } else {
                     piece.playIfIdle(673486479);
                  }
               }

               this.state = State.RELEASED;
               this.ready = false;
            } else {
               this.state = State.FINISHING;
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(1517754816) != this) {
                     it.remove();
                  } else {
                     piece.fadeTo(0.0F, duration, -672615016);
                  }
               }
            }

         }
      }
   }

   public void setPayloadC(Object payload) {
      this.payload = payload;
   }

   /**
    * Requests playback. HELD, POOLED, RESET and FINISHING are left alone. STARTING or SPAWNING
    * without ready only gain the ready flag.
    */
   public void refreshState(int dummy) {
      try {
         if(this.state != State.HELD && State.POOLED != this.state && this.state != State.RESET && State.FINISHING != this.state) {
            if(this.state != State.STARTING && State.SPAWNING != this.state || false != this.ready) {
               // Any state outside the scaled range from STARTING up to RELEASED restarts at
               // STARTING with ready set. A state inside that range that is already ready is left
               // unchanged.
               if(!(this.state.rank * -694908899 >= -694908899 * State.STARTING.rank) || !(this.state.rank * -694908899 < -694908899 * State.RELEASED.rank)) {
                  this.state = State.STARTING;
                  this.ready = true;
               }
            } else {
               this.ready = true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.q(").append(')').toString());
      }

   }

   public void setTimerA(int timer, boolean held) {
      this.timerHeld = held;
      this.timer = timer * 1272125525;
   }

   public boolean consumeTimerA(int dummy) {
      try {
         // Clearing timerHeld lets tickTimer resume. The result is false only for a count of
         // exactly 0; a count of -1 after expiry returns true.
         this.timerHeld = false;
         return 0 != this.timer * 1176577277;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.az(").append(')').toString());
      }
   }

   public Vector3 getModelA() {
      return this.model;
   }

   public void resumeAllC() {
      // Same resume as resumeAll, without the exception wrapping. Unowned pieces are skipped, not
      // removed.
      Iterator it = this.pieces.iterator();

      this.state = State.STARTING;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(-469670708) == this) {
            piece.unsuspend(-18861096);
         }
      }

   }

   public void resumeAll(int dummy) {
      try {
         Iterator it = this.pieces.iterator();

         // Setting STARTING with ready unchanged means a later refreshState still decides whether
         // a new spawn happens. Here the owned pieces are only unsuspended.
         this.state = State.STARTING;
         while(it.hasNext()) {
            SoundPlayer piece = (SoundPlayer)it.next();
            if(piece.getAttachment(-1823631749) == this) {
               piece.unsuspend(669541118);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.w(").append(')').toString());
      }

   }

   public void resumeAllF() {
      Iterator it = this.pieces.iterator();

      this.state = State.STARTING;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(1794548878) == this) {
            piece.unsuspend(1128572615);
         }
      }

   }

   public void setAlphaA(float alpha) {
      this.alpha = alpha;
   }

   public void tickTimer() {
      // The count only drops while it is above -1 and not held, so it stops at -1. For example,
      // count 1 goes to 0 and runs refreshState, the next tick goes to -1, and nothing more
      // happens. A count that starts at 0 steps to -1 without ever running refreshState. A count
      // held at 0 runs refreshState on every tick.
      if(this.timer * 1176577277 > -1 && !this.timerHeld) {
         this.timer -= 1272125525;
      }

      if(0 == this.timer * 1176577277) {
         this.refreshState(2125073693);
      }

   }

   public void tickTimer(int dummy) {
      try {
         // Same countdown as tickTimer, wrapped. refreshState runs only on the tick that reads 0
         // after the decrement, or on every tick while the count is held at 0.
         if(this.timer * 1176577277 > -1 && !this.timerHeld) {
            this.timer -= 1272125525;
         }

         if(0 == this.timer * 1176577277) {
            this.refreshState(1899421442);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.ae(").append(')').toString());
      }

   }

   public State getStateB() {
      return this.state;
   }

   void resetAll() {
      // Returns every field to its reset value. position 2074848319 is the stored form of -1 (-1 *
      // -2074848319). Pieces are dropped from the list without being stopped, so callers that need
      // them stopped do that first, as finishAll does.
      this.target = null;
      this.state = State.RESET;
      this.ready = false;
      this.pieces.clear();
      this.payload = null;
      this.model = null;
      this.position = 2074848319;
      this.mirrored = false;
      this.duration = 0;
      this.progress = 0.0F;
      this.handler = null;
      this.alpha = 0.0F;
      this.speed = 0.0F;
      this.timer = 0;
      this.timerHeld = false;
      this.tag = null;
      this.startDelay = 0;
      this.scale = 1.0F;
   }

   public Vector3 getModelB() {
      return this.model;
   }

   void clearAll() {
      // Same reset as resetAll. The state ends at RESET, which refreshState and its copies leave
      // alone until a target is assigned.
      this.target = null;
      this.state = State.RESET;
      this.ready = false;
      this.pieces.clear();
      this.payload = null;
      this.model = null;
      this.position = 2074848319;
      this.mirrored = false;
      this.duration = 0;
      this.progress = 0.0F;
      this.handler = null;
      this.alpha = 0.0F;
      this.speed = 0.0F;
      this.timer = 0;
      this.timerHeld = false;
      this.tag = null;
      this.startDelay = 0;
      this.scale = 1.0F;
   }

   public void setHandler(Listener handler, byte dummy) {
      try {
         this.handler = handler;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.l(").append(')').toString());
      }
   }

   void resetFieldsA() {
      // Same reset as resetAll, unwrapped, with scale restored to 1.0F and the timer to 0.
      this.target = null;
      this.state = State.RESET;
      this.ready = false;
      this.pieces.clear();
      this.payload = null;
      this.model = null;
      this.position = 2074848319;
      this.mirrored = false;
      this.duration = 0;
      this.progress = 0.0F;
      this.handler = null;
      this.alpha = 0.0F;
      this.speed = 0.0F;
      this.timer = 0;
      this.timerHeld = false;
      this.tag = null;
      this.startDelay = 0;
      this.scale = 1.0F;
   }

   public void updateIdle() {
      if(!this.ready) {
         if(State.HELD != this.state && this.state != State.POOLED && State.RESET != this.state && State.FINISHING != this.state) {
            if(this.state.rank * -694908899 > -694908899 * State.ASSIGNED.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
               return;
            }

            this.state = State.STARTING;
         }

      }
   }

   public ItemEntry getTargetA() {
      return this.target;
   }

   public ItemEntry getTargetB() {
      return this.target;
   }

   public void setPayloadA(Object payload) {
      this.payload = payload;
   }

   public void assignTargetC(ItemEntry target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = State.ASSIGNED;
   }

   void resetFields(int dummy) {
      try {
         // Wrapped form of the reset, called by finish and finishAll after they have stopped the
         // owned pieces.
         this.target = null;
         this.state = State.RESET;
         this.ready = false;
         this.pieces.clear();
         this.payload = null;
         this.model = null;
         this.position = 2074848319;
         this.mirrored = false;
         this.duration = 0;
         this.progress = 0.0F;
         this.handler = null;
         this.alpha = 0.0F;
         this.speed = 0.0F;
         this.timer = 0;
         this.timerHeld = false;
         this.tag = null;
         this.startDelay = 0;
         this.scale = 1.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.p(").append(')').toString());
      }
   }

   public ItemEntry getTarget(short dummy) {
      try {
         return this.target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.f(").append(')').toString());
      }
   }

   /**
    * Releases any active playback at once with step(0), then stops each owned piece before
    * clearing. The final POOLED must come after resetFields, which would otherwise leave the
    * state at RESET.
    */
   public void finishAll() {
      if(State.RELEASED != this.state && State.WAITING != this.state) {
         this.step(0, -217465394);
      }

      Iterator it = this.pieces.iterator();

      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         // Unowned entries are removed and owned ones stopped, so the list holds only stopped
         // pieces when resetFields clears it.
         if(piece.getAttachment(1349536240) != this) {
            it.remove();
         } else {
            piece.stop((byte) -25);
         }
      }

      this.resetFields(-444191608);
      this.state = State.POOLED;
   }

   public void setScaleB(float scale) {
      if(!(scale < 0.0F)) {
         this.scale = scale;
      }
   }

   public Object getTagB() {
      return this.tag;
   }

   public Object getTag(int dummy) {
      try {
         return this.tag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.c(").append(')').toString());
      }
   }

   public Object getTagA() {
      return this.tag;
   }

   public float getSpeedC() {
      return this.speed;
   }

   public void setTimerB(int timer, boolean held) {
      this.timerHeld = held;
      this.timer = timer * 1272125525;
   }

   public int getPositionA(byte dummy) {
      try {
         // Multiplying by 710261825 undoes the store made by the setPosition methods. A reset slot
         // reads back as -1, while a newly constructed one reads back as 0.
         return this.position * 710261825;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.b(").append(')').toString());
      }
   }

   public void tickTimerB() {
      // Same countdown as tickTimer: the count stops at -1, and refreshState runs whenever the
      // count reads 0 after this step.
      if(this.timer * 1176577277 > -1 && !this.timerHeld) {
         this.timer -= 1272125525;
      }

      if(0 == this.timer * 1176577277) {
         this.refreshState(-2109526901);
      }

   }

   public float getAlpha(int dummy) {
      try {
         return this.alpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.r(").append(')').toString());
      }
   }

   public float getAlphaA() {
      return this.alpha;
   }

   public void stepPieces(int duration) {
      // Same wind-down as step, without the exception wrapping. See step for the three outcomes.
      if(!(this.state.rank * -694908899 >= State.RELEASED.rank * -694908899)) {
         if(this.state.rank * -694908899 < State.RUNNING.rank * -694908899) {
            this.state = State.RELEASED;
            this.ready = false;
         } else {
            Iterator it;
            if(duration <= 0) {
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(-1456256231) != this) {
                     it.remove();
                  } else {
                     piece.playIfIdle(673486479);
                  }
               }

               this.state = State.RELEASED;
               this.ready = false;
            } else {
               this.state = State.FINISHING;
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(1473585961) != this) {
                     it.remove();
                  } else {
                     piece.fadeTo(0.0F, duration, -1906171145);
                  }
               }
            }

         }
      }
   }

   public void setModel(Vector3 model, int dummy) {
      try {
         this.model = model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.z(").append(')').toString());
      }
   }

   public void setPayloadB(Object payload) {
      this.payload = payload;
   }

   public float getSpeedA() {
      return this.speed;
   }

   public float getSpeed(int dummy) {
      try {
         return this.speed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.x(").append(')').toString());
      }
   }

   public float getSpeedD() {
      return this.speed;
   }

   public void assignTargetD(ItemEntry target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = State.ASSIGNED;
   }

   public void setHidden(boolean hidden) {}

   public void resumeAllA() {
      Iterator it = this.pieces.iterator();

      this.state = State.STARTING;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(-1315203761) == this) {
            piece.unsuspend(164041154);
         }
      }

   }

   public int getPositionC() {
      return this.position * 710261825;
   }

   public Vector3 getModel(byte dummy) {
      try {
         return this.model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.k(").append(')').toString());
      }
   }

   public void setSpeed(float speed, byte dummy) {
      try {
         this.speed = speed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.o(").append(')').toString());
      }
   }

   public State getStateA() {
      return this.state;
   }

   public void spawnAndUpdateA() {
      // Same spawn-and-poll pass as spawnAndUpdate, without the exception wrapping. Only the
      // constant arguments passed to the piece and target calls differ.
      if(State.STARTING == this.state) {
         Status soundObj = this.target.getRecordAt(1483001009);
         if(Status.READY == soundObj) {
            this.state = State.SPAWNING;
         }
      }

      SoundPlayer soundPlayer;
      if(State.SPAWNING == this.state && true == this.ready) {
         soundPlayer = this.host.getHandle(this.target.getSecondaryStack((byte) 40), 1044544655);
         if(null != soundPlayer) {
            boolean callback = this.target.isClosed((byte) 1);
            Callback callback1 = new Callback(this);
            if(soundPlayer.loadSoundD(!callback?this.target.readBytes(0, (byte) 4):null, callback?callback1:null, this.position * 710261825, this.startDelay * -1361279535 > 0?0.0F:this.progress, false, this.mirrored, this.duration * -885379433, this.scale, this, -968030167)) {
               this.state = State.RUNNING;
               soundPlayer.setListener(this.handler, -1388967224);
               soundPlayer.fadeTo(this.progress, this.startDelay * -1361279535, -1616387057);
               soundPlayer.pauseSynced((byte) 9);
               this.pieces.add(soundPlayer);
               this.ready = false;
            } else {
               if(soundPlayer.getStateSynced(-939977043) == Status.FAILED) {
                  this.state = State.WAITING;
               }

               soundPlayer.stop((byte) 0);
            }
         }
      }

      Iterator it = this.pieces.iterator();
      boolean shouldStep = true;

      while(it.hasNext()) {
         soundPlayer = (SoundPlayer)it.next();
         if(soundPlayer.getAttachment(-764461081) != this) {
            it.remove();
         } else {
            if(State.FINISHING == this.state) {
               if(soundPlayer.getVolume(-915904096) == 0.0F) {
                  soundPlayer.playIfIdle(673486479);
               } else {
                  shouldStep = false;
               }
            }

            if(soundPlayer.isRunning(-62978521) || soundPlayer.hasEnded((short) 16383)) {
               soundPlayer.stop((byte) -12);
               it.remove();
            } else {
               shouldStep = false;
            }
         }
      }

      // FINISHING becomes RELEASED, and any other state from RUNNING up to RELEASED becomes
      // WAITING, once no owned piece is left in the list.
      if(shouldStep && this.state.rank * -694908899 >= -694908899 * State.RUNNING.rank && -694908899 * this.state.rank < -694908899 * State.RELEASED.rank) {
         if(State.FINISHING == this.state) {
            this.state = State.RELEASED;
         } else {
            this.state = State.WAITING;
         }
      }

   }

   public void spawnAndUpdateC() {
      // Another copy of the spawn-and-poll pass. Missing handles, failed loads and the FINISHING
      // fade-out follow the same rules as spawnAndUpdate.
      if(State.STARTING == this.state) {
         Status soundObj = this.target.getRecordAt(1136909925);
         if(Status.READY == soundObj) {
            this.state = State.SPAWNING;
         }
      }

      SoundPlayer soundPlayer;
      if(State.SPAWNING == this.state && true == this.ready) {
         soundPlayer = this.host.getHandle(this.target.getSecondaryStack((byte) 99), 1044544655);
         if(null != soundPlayer) {
            boolean callback = this.target.isClosed((byte) 1);
            Callback callback1 = new Callback(this);
            if(soundPlayer.loadSoundD(!callback?this.target.readBytes(0, (byte) 4):null, callback?callback1:null, this.position * 710261825, this.startDelay * -1361279535 > 0?0.0F:this.progress, false, this.mirrored, this.duration * -885379433, this.scale, this, -1015536051)) {
               this.state = State.RUNNING;
               soundPlayer.setListener(this.handler, -1615102445);
               soundPlayer.fadeTo(this.progress, this.startDelay * -1361279535, -755694875);
               soundPlayer.pauseSynced((byte) 64);
               this.pieces.add(soundPlayer);
               this.ready = false;
            } else {
               if(soundPlayer.getStateSynced(1369126093) == Status.FAILED) {
                  this.state = State.WAITING;
               }

               soundPlayer.stop((byte) -9);
            }
         }
      }

      Iterator it = this.pieces.iterator();
      boolean shouldStep = true;

      while(it.hasNext()) {
         soundPlayer = (SoundPlayer)it.next();
         if(soundPlayer.getAttachment(-713015392) != this) {
            it.remove();
         } else {
            if(State.FINISHING == this.state) {
               if(soundPlayer.getVolume(-915904096) == 0.0F) {
                  soundPlayer.playIfIdle(673486479);
               } else {
                  shouldStep = false;
               }
            }

            if(soundPlayer.isRunning(-62978521) || soundPlayer.hasEnded((short) 16383)) {
               soundPlayer.stop((byte) -109);
               it.remove();
            } else {
               shouldStep = false;
            }
         }
      }

      if(shouldStep && this.state.rank * -694908899 >= -694908899 * State.RUNNING.rank && -694908899 * this.state.rank < -694908899 * State.RELEASED.rank) {
         if(State.FINISHING == this.state) {
            this.state = State.RELEASED;
         } else {
            this.state = State.WAITING;
         }
      }

   }

   public void setPositionB(int pos) {
      this.position = pos * -2074848319;
   }

   public void advanceStateA() {
      // Same decision as refreshState, written with an early return for a state that is already
      // inside the STARTING-to-RELEASED range.
      if(this.state != State.HELD && State.POOLED != this.state && this.state != State.RESET && State.FINISHING != this.state) {
         if(this.state != State.STARTING && State.SPAWNING != this.state || false != this.ready) {
            if(this.state.rank * -694908899 >= -694908899 * State.STARTING.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
               return;
            }

            this.state = State.STARTING;
            this.ready = true;
         } else {
            this.ready = true;
         }
      }
   }

   public void spawnAndUpdateB() {
      // Another copy of the spawn-and-poll pass, with its own constant arguments and the same
      // state transitions.
      if(State.STARTING == this.state) {
         Status soundObj = this.target.getRecordAt(1347628571);
         if(Status.READY == soundObj) {
            this.state = State.SPAWNING;
         }
      }

      SoundPlayer soundPlayer;
      if(State.SPAWNING == this.state && true == this.ready) {
         soundPlayer = this.host.getHandle(this.target.getSecondaryStack((byte) 75), 1044544655);
         if(null != soundPlayer) {
            boolean callback = this.target.isClosed((byte) 1);
            Callback callback1 = new Callback(this);
            if(soundPlayer.loadSoundD(!callback?this.target.readBytes(0, (byte) 4):null, callback?callback1:null, this.position * 710261825, this.startDelay * -1361279535 > 0?0.0F:this.progress, false, this.mirrored, this.duration * -885379433, this.scale, this, 463050452)) {
               this.state = State.RUNNING;
               soundPlayer.setListener(this.handler, -1406776288);
               soundPlayer.fadeTo(this.progress, this.startDelay * -1361279535, -1388221824);
               soundPlayer.pauseSynced((byte) 16);
               this.pieces.add(soundPlayer);
               this.ready = false;
            } else {
               if(soundPlayer.getStateSynced(-193059880) == Status.FAILED) {
                  this.state = State.WAITING;
               }

               soundPlayer.stop((byte) -65);
            }
         }
      }

      Iterator it = this.pieces.iterator();
      boolean shouldStep = true;

      while(it.hasNext()) {
         soundPlayer = (SoundPlayer)it.next();
         if(soundPlayer.getAttachment(-229401069) != this) {
            it.remove();
         } else {
            if(State.FINISHING == this.state) {
               if(soundPlayer.getVolume(-915904096) == 0.0F) {
                  soundPlayer.playIfIdle(673486479);
               } else {
                  shouldStep = false;
               }
            }

            if(soundPlayer.isRunning(-62978521) || soundPlayer.hasEnded((short) 16383)) {
               soundPlayer.stop((byte) -42);
               it.remove();
            } else {
               shouldStep = false;
            }
         }
      }

      if(shouldStep && this.state.rank * -694908899 >= -694908899 * State.RUNNING.rank && -694908899 * this.state.rank < -694908899 * State.RELEASED.rank) {
         if(State.FINISHING == this.state) {
            this.state = State.RELEASED;
         } else {
            this.state = State.WAITING;
         }
      }

   }

   public void setTimerC(int timer, boolean held) {
      this.timerHeld = held;
      this.timer = timer * 1272125525;
   }

   public void assignTargetB(ItemEntry target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = State.ASSIGNED;
   }

   public void resumeAllB() {
      Iterator it = this.pieces.iterator();

      this.state = State.STARTING;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(1302736781) == this) {
            piece.unsuspend(1924613998);
         }
      }

   }

   public void setMirroredB(boolean mirrored, int duration) {
      this.mirrored = mirrored;
      this.duration = duration * -242732761;
   }

   public Object getPayload(int dummy) {
      try {
         return this.payload;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.n(").append(')').toString());
      }
   }

   public void advanceStateB2() {
      // Same decision as refreshState. HELD, POOLED, RESET and FINISHING are never changed by it.
      if(this.state != State.HELD && State.POOLED != this.state && this.state != State.RESET && State.FINISHING != this.state) {
         if(this.state != State.STARTING && State.SPAWNING != this.state || false != this.ready) {
            if(this.state.rank * -694908899 >= -694908899 * State.STARTING.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
               return;
            }

            this.state = State.STARTING;
            this.ready = true;
         } else {
            this.ready = true;
         }
      }
   }

   public int getPositionB() {
      return this.position * 710261825;
   }

   public int getPositionD() {
      return this.position * 710261825;
   }

   public boolean consumeTimerB() {
      // Same as consumeTimer: the hold is lifted, and the result reports whether the count differs
      // from 0.
      this.timerHeld = false;
      return 0 != this.timer * 1176577277;
   }

   public void stepPiecesA(int duration) {
      // Same wind-down as step, without the exception wrapping.
      if(!(this.state.rank * -694908899 >= State.RELEASED.rank * -694908899)) {
         if(this.state.rank * -694908899 < State.RUNNING.rank * -694908899) {
            this.state = State.RELEASED;
            this.ready = false;
         } else {
            Iterator it;
            if(duration <= 0) {
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(1667470121) != this) {
                     it.remove();
                  } else {
                     piece.playIfIdle(673486479);
                  }
               }

               this.state = State.RELEASED;
               this.ready = false;
            } else {
               this.state = State.FINISHING;
               it = this.pieces.iterator();

               while(it.hasNext()) {
                  SoundPlayer piece = (SoundPlayer)it.next();
                  if(piece.getAttachment(-218689367) != this) {
                     it.remove();
                  } else {
                     piece.fadeTo(0.0F, duration, -1173942686);
                  }
               }
            }

         }
      }
   }

   public void tickTimerA() {
      // Same countdown as tickTimer, without the exception wrapping.
      if(this.timer * 1176577277 > -1 && !this.timerHeld) {
         this.timer -= 1272125525;
      }

      if(0 == this.timer * 1176577277) {
         this.refreshState(-571889083);
      }

   }

   public void finishAllA() {
      // Same sequence as finishAll: release at once unless already RELEASED or WAITING, stop the
      // owned pieces, reset, then set POOLED.
      if(State.RELEASED != this.state && State.WAITING != this.state) {
         this.step(0, -955446878);
      }

      Iterator it = this.pieces.iterator();

      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(-1114488995) != this) {
            it.remove();
         } else {
            piece.stop((byte) -20);
         }
      }

      this.resetFields(-1399199980);
      this.state = State.POOLED;
   }

   public void setPositionB(int pos, short dummy) {
      try {
         this.position = pos * -2074848319;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.t(").append(')').toString());
      }
   }

   public void finish(byte dummy) {
      try {
         // step(0) is skipped for RELEASED and WAITING, so those states reach the stop loop below
         // without another playIfIdle pass.
         if(State.RELEASED != this.state && State.WAITING != this.state) {
            this.step(0, 2123928288);
         }

         Iterator it = this.pieces.iterator();

         while(it.hasNext()) {
            SoundPlayer piece = (SoundPlayer)it.next();
            if(piece.getAttachment(-468639798) != this) {
               it.remove();
            } else {
               piece.stop((byte) -45);
            }
         }

         this.resetFields(1165494467);
         this.state = State.POOLED;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.a(").append(')').toString());
      }
   }

   public void setTag(Object tag, int dummy) {
      try {
         this.tag = tag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.y(").append(')').toString());
      }
   }

   public void advanceStateB() {
      // Same decision as refreshState, written with an early return.
      if(this.state != State.HELD && State.POOLED != this.state && this.state != State.RESET && State.FINISHING != this.state) {
         if(this.state != State.STARTING && State.SPAWNING != this.state || false != this.ready) {
            if(this.state.rank * -694908899 >= -694908899 * State.STARTING.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
               return;
            }

            this.state = State.STARTING;
            this.ready = true;
         } else {
            this.ready = true;
         }
      }
   }

   public void setMirrored(boolean mirrored, int duration, int dummy) {
      try {
         this.mirrored = mirrored;
         this.duration = duration * -242732761;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.au(").append(')').toString());
      }
   }

   public void setMirroredA(boolean mirrored, int duration) {
      this.mirrored = mirrored;
      this.duration = duration * -242732761;
   }

   public void setScale(float scale, int dummy) {
      try {
         // This early return matches setScaleA's negated test: NaN is not below 0.0F and is
         // stored.
         if(scale < 0.0F) {
            return;
         }

         this.scale = scale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.as(").append(')').toString());
      }
   }

   public void updateIfReady(int dummy) {
      try {
         // Same rule as updateIdle. It acts only while ready is false.
         if(!this.ready) {
            if(State.HELD != this.state && this.state != State.POOLED && State.RESET != this.state && State.FINISHING != this.state) {
               if(this.state.rank * -694908899 > -694908899 * State.ASSIGNED.rank && this.state.rank * -694908899 < -694908899 * State.RELEASED.rank) {
                  return;
               }

               this.state = State.STARTING;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.i(").append(')').toString());
      }
   }

   public void setModelA(Vector3 model) {
      this.model = model;
   }

   public int getPosition() {
      return this.position * 710261825;
   }

   public void setAlpha(float alpha, byte dummy) {
      try {
         this.alpha = alpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.m(").append(')').toString());
      }
   }

   public boolean consumeTimer() {
      // The result is computed after the hold is cleared, so a true result means a later tickTimer
      // can still bring the count to 0.
      this.timerHeld = false;
      return 0 != this.timer * 1176577277;
   }

   public void startWith(ItemEntry target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = State.ASSIGNED;
   }

   public void setTagA(Object tag) {
      this.tag = tag;
   }

   public void resumeAllD() {
      Iterator it = this.pieces.iterator();

      this.state = State.STARTING;
      while(it.hasNext()) {
         SoundPlayer piece = (SoundPlayer)it.next();
         if(piece.getAttachment(-692153624) == this) {
            piece.unsuspend(2079240050);
         }
      }

   }

   public Animator(Host host) {
      try {
         // position is left at 0 here, not at the 2074848319 that the reset methods write, so
         // getPosition gives 0 on a new object and -1 after a reset. scale starts at 1.0F, as
         // after a reset.
         this.state = State.RESET;
         this.ready = false;
         this.startDelay = 0;
         this.host = host;
         this.pieces = new ArrayList();
         this.scale = 1.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.<init>(").append(')').toString());
      }
   }

   /**
    * Pops the top int from the script stack and hands it to the effect manager (clear). The stack size is stored
    * scaled and is adjusted before the slot is read.
    */
   static final void popAndApply(ScriptState script, byte dummy) {
      try {
         // The adjusted pointer value itself selects the slot, so the pointer is moved by
         // 244478321 in stored form before intStack is indexed.
         ScriptEngine.sharedPool.clear(script.intStack[(script.stackPointer -= -244478321) * -1658466193], 878660252);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.ti(").append(')').toString());
      }
   }

   static final void pushPreference(ScriptState script, int dummy) {
      try {
         // The pointer moves by -244478321 in stored form, and the shared config value, multiplied
         // by 1244747557, is written at the adjusted index minus one.
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 1244747557 * ConfigDefinition.sharedCache.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.vv(").append(')').toString());
      }
   }

   public static void clearResources(byte dummy) {
      try {
         // The cache is cleared before ResourceHolder.current is set to null.
         ResourceCache.clear((byte) -34);
         ResourceHolder.current = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.as(").append(')').toString());
      }
   }

   public static Descriptor readExtended(PacketBuffer buffer, int dummy) {
      try {
         // Read order matters: the base entity comes first from the buffer, followed by two ints
         // that become the last two Frame2 arguments. The base's stored int fields are multiplied
         // by their constants before being passed on.
         Descriptor base = ModelFactory.readEntity(buffer, -1802483985);
         int first = buffer.readInt((byte) 17);
         int second = buffer.readInt((byte) -2);
         return new Frame2(base.sceneSet, base.group, 964163063 * base.x0, -784189503 * base.y0, -1547619491 * base.regionWidth,
                 base.flags * -1947379311, base.regionHeight * 167634139, base.plane * -592324641, base.level * 1692784831, first, second);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.a(").append(')').toString());
      }
   }

   /**
    * Does nothing when there is no list, when the index is out of range, or when the entry's
    * rank byte is not -1. Only an entry in that state sends a request.
    */
   public static final void sendEntryRequest(int index, short dummy) {
      try {
         if(EntryRegistry.current == null) {
            return;
         }

         // count is stored scaled and multiplied by 1825381759 for the bound. A negative index, or
         // one at or past that count, sends nothing.
         if(index >= 0 && index < EntryRegistry.current.count * 1825381759) {
            Component2 entry = EntryRegistry.current.entries[index];
            if(-1 != entry.flags) {
               return;
            }

            Connection connection = NetworkManager.getConnection(714991365);
            // The packet is built with the connection's cipher and written in order: length byte,
            // short index, name string.
            OutgoingPacket packet = PacketBuilder.create(PacketType.ENTRY_REQUEST, connection.cipher, -2003791000);
            // The length byte covers the 2-byte index plus the name's length from measureLength.
            // For example, a name measuring 6 gives 8.
            packet.buffer.writeByte(2 + ModelCache2.measureLength(entry.name, 802376696), 218656085);
            packet.buffer.writeShort(index, -1103776750);
            packet.buffer.writeString(entry.name, (short) -25597);
            connection.send(packet, 2035164853);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.li(").append(')').toString());
      }
   }

}
