/*
 * Holds an active flag and two Interactable tasks. release, dispose and terminate behave
 * identically: each cancels the second task if one is set and clears active. isActive also
 * requires enabled to be false.
 */
package unnamed;

public class FadeState {
  boolean enabled;
  boolean active;
  Interactable firstTask;
  Interactable secondTask;

  boolean isActive() {
    return this.active && !this.enabled;
  }

  void release() {
    if (this.secondTask != null) {
      this.secondTask.cancel();
    }

    this.active = false;
  }

  void dispose() {
    if (this.secondTask != null) {
      this.secondTask.cancel();
    }

    this.active = false;
  }

  FadeState(boolean enabled) {
    this.enabled = enabled;
  }

  void terminate() {
    if (this.secondTask != null) {
      this.secondTask.cancel();
    }

    this.active = false;
  }
}
