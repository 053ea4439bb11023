/*
 * Keeps a list of Rect spans keyed by a start value, which is each span's width field times a
 * fixed multiplier. The add and put methods either update the span already at a start or link a
 * new one, trimming the first span once a limit is reached. The find methods walk the list up to a
 * position and unlink every span they pass. The limit comes from LoadState.defaults.rotation, and
 * a span's reach past its start adds its scaled height to the owner's scaled animIndex.
 */
package unnamed;

public class SpanList extends LinkedNode3 {

  /**
   * Walked only through the list's own first and next calls, so adds and finds share its iteration
   * position.
   */
  LinkedNodeList spans;
  /**
   * Its animIndex lengthens every span's reach in the find methods, so a null owner makes a find
   * throw once it reaches the range check.
   */
  public EquipmentSet owner;

  /**
   * Counts every span while looking for one whose start equals x, remembering the last span whose
   * start is not past x. A match is updated in place, so a repeated start never adds a second
   * node. Otherwise the new Rect is linked next to the remembered span through
   * ViewportController.linkNode.
   */
  public void addSpan(int x, int y, int width, int height) {
    Rect lastSpan = null;
    int spanCount = 0;
    for (Rect currentSpan = (Rect) this.spans.first(-1693182300);
         null != currentSpan;
         currentSpan = (Rect) this.spans.next(-382738477)) {
      ++spanCount;
      if (currentSpan.width * -1616006935 == x) {
        currentSpan.setBounds(x, y, width, height, (byte) 8);
        return;
      }

      if (-1616006935 * currentSpan.width <= x) {
        lastSpan = currentSpan;
      }
    }

    // With no span at or before x, the new span goes first only while the count is under the
    // limit, so a full list drops it. Example: with a limit of 3 and starts 10, 20, 30, adding at
    // 25 links after 20, and the count 3 then removes the span at 10.
    if (lastSpan == null) {
      if (spanCount < 425156653 * LoadState.defaults.rotation) {
        this.spans.insertFirst(new Rect(x, y, width, height), (byte) -110);
      }
    } else {
      ViewportController.linkNode(new Rect(x, y, width, height), lastSpan, -797832100);
      if (spanCount >= 425156653 * LoadState.defaults.rotation) {
        this.spans.first(245032842).unlink(2092920924);
      }

    }
  }

  /**
   * True when the list holds no spans, including after find calls have unlinked every span.
   */
  public boolean isEmpty() {
    return this.spans.isEmptyChecked(-897982258);
  }

  /**
   * Returns null when the list is empty or its first span starts past x. Otherwise it advances
   * while the next span's start is not past x, unlinking each span it leaves behind, so later
   * calls never see them again. Example: starts 10, 20, 40 and x = 25 unlink 10 and stop at 20.
   */
  public Rect findActiveSpan(int x, byte opaque) {
    try {
      Rect span = (Rect) this.spans.first(-739382646);
      if (span == null || -1616006935 * span.width > x) {
        return null;
      } else {
        Rect nextSpan = (Rect) this.spans.next(1113846117);

        while (nextSpan != null && -1616006935 * nextSpan.width <= x) {
          span.unlink(641311038);
          span = nextSpan;
          nextSpan = (Rect) this.spans.next(447088306);
        }

        // The stopped span covers x only if x is below its start plus its scaled height plus the
        // owner's scaled animIndex; a span that does not reach x is unlinked too, so it is not
        // checked again.
        if (762744089 * this.owner.animIndex + (-1616006935 * span.width + 1378484667 * span.height) > x) {
          return span;
        } else {
          span.unlink(1998889402);
          return null;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.q(" + ')');
    }
  }

  /**
   * Same test as isEmpty, with any RuntimeException wrapped under its own tag.
   */
  public boolean hasNoSpans(int opaque) {
    try {
      return this.spans.isEmptyChecked(-897982258);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.e(" + ')');
    }
  }

  /**
   * Follows the same rule as addSpan: update on an equal start, otherwise link after the last span
   * not past x, or insert first while under the limit.
   */
  public void putSpan(int x, int y, int width, int height) {
    {
      Rect lastSpan = null;
      int spanCount = 0;
      for (Rect currentSpan = (Rect) this.spans.first(-2071451321);
           null != currentSpan;
           currentSpan = (Rect) this.spans.next(-1027224391)) {
        ++spanCount;
        if (currentSpan.width * -1616006935 == x) {
          currentSpan.setBounds(x, y, width, height, (byte) 8);
          return;
        }

        if (-1616006935 * currentSpan.width <= x) {
          lastSpan = currentSpan;
        }
      }

      if (lastSpan == null) {
        if (spanCount < 425156653 * LoadState.defaults.rotation) {
          this.spans.insertFirst(new Rect(x, y, width, height), (byte) -48);
        }
      } else {
        ViewportController.linkNode(new Rect(x, y, width, height), lastSpan, -326328274);
        if (spanCount >= 425156653 * LoadState.defaults.rotation) {
          this.spans.first(1513990277).unlink(1118685416);
        }

      }
    }
  }

  /**
   * Follows the same rule as addSpan, except that any RuntimeException is wrapped under this
   * method's tag.
   */
  public void addSpanC(int x, int y, int width, int height, int opaque) {
    try {
      Rect lastSpan = null;
      int spanCount = 0;
      for (Rect currentSpan = (Rect) this.spans.first(-631622604);
           null != currentSpan;
           currentSpan = (Rect) this.spans.next(1368446076)) {
        ++spanCount;
        if (currentSpan.width * -1616006935 == x) {
          currentSpan.setBounds(x, y, width, height, (byte) 8);
          return;
        }

        if (-1616006935 * currentSpan.width <= x) {
          lastSpan = currentSpan;
        }
      }

      if (lastSpan == null) {
        if (spanCount < 425156653 * LoadState.defaults.rotation) {
          this.spans.insertFirst(new Rect(x, y, width, height), (byte) -72);
        }
      } else {
        ViewportController.linkNode(new Rect(x, y, width, height), lastSpan, 338062795);
        if (spanCount >= 425156653 * LoadState.defaults.rotation) {
          this.spans.first(-209080046).unlink(1926905532);
        }

      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.i(" + ')');
    }
  }

  public SpanList(EquipmentSet owner) {
    try {
      this.spans = new LinkedNodeList();
      this.owner = owner;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.<init>(" + ')');
    }
  }

  /**
   * Follows the same insert, update and trim rule as addSpan.
   */
  public void addSpanD(int x, int y, int width, int height) {
    Rect lastSpan = null;
    int spanCount = 0;
    for (Rect currentSpan = (Rect) this.spans.first(-1275619542);
         null != currentSpan;
         currentSpan = (Rect) this.spans.next(1501173802)) {
      ++spanCount;
      if (currentSpan.width * -1616006935 == x) {
        currentSpan.setBounds(x, y, width, height, (byte) 8);
        return;
      }

      if (-1616006935 * currentSpan.width <= x) {
        lastSpan = currentSpan;
      }
    }

    if (lastSpan == null) {
      if (spanCount < 425156653 * LoadState.defaults.rotation) {
        this.spans.insertFirst(new Rect(x, y, width, height), (byte) -99);
      }
    } else {
      ViewportController.linkNode(new Rect(x, y, width, height), lastSpan, -15556276);
      if (spanCount >= 425156653 * LoadState.defaults.rotation) {
        this.spans.first(-905067084).unlink(222651389);
      }

    }
  }

  /**
   * Follows the same insert, update and trim rule as addSpan.
   */
  public void addSpanE(int x, int y, int width, int height) {
    {
      Rect lastSpan = null;
      int spanCount = 0;
      for (Rect currentSpan = (Rect) this.spans.first(1341767134);
           null != currentSpan;
           currentSpan = (Rect) this.spans.next(-700339744)) {
        ++spanCount;
        if (currentSpan.width * -1616006935 == x) {
          currentSpan.setBounds(x, y, width, height, (byte) 8);
          return;
        }

        if (-1616006935 * currentSpan.width <= x) {
          lastSpan = currentSpan;
        }
      }

      if (lastSpan == null) {
        if (spanCount < 425156653 * LoadState.defaults.rotation) {
          this.spans.insertFirst(new Rect(x, y, width, height), (byte) -40);
        }
      } else {
        ViewportController.linkNode(new Rect(x, y, width, height), lastSpan, 1104300164);
        if (spanCount >= 425156653 * LoadState.defaults.rotation) {
          this.spans.first(296245330).unlink(1727367378);
        }

      }
    }
  }

  /**
   * Same walk as findActiveSpan: it unlinks passed spans and also unlinks the final span when its
   * reach ends at or before x.
   */
  public Rect findSpanStart(int x) {
    Rect span = (Rect) this.spans.first(1523021548);
    {
      if (span == null || -1616006935 * span.width > x) {
        return null;
      }

      Rect nextSpan = (Rect) this.spans.next(439665241);
      while (nextSpan != null && -1616006935 * nextSpan.width <= x) {
        span.unlink(1557048749);
        span = nextSpan;
        nextSpan = (Rect) this.spans.next(1100472025);
      }

      if (762744089 * this.owner.animIndex + (-1616006935 * span.width + 1378484667 * span.height) > x) {
        return span;
      } else {
        span.unlink(784570473);
        return null;
      }
    }
  }

  /**
   * Same walk and reach test as findActiveSpan, with the same unlinking of passed and expired
   * spans.
   */
  public Rect findSpanAt(int x) {
    Rect span = (Rect) this.spans.first(-579851636);
    {
      if (span == null || -1616006935 * span.width > x) {
        return null;
      }

      Rect nextSpan = (Rect) this.spans.next(-1601611481);
      while (nextSpan != null && -1616006935 * nextSpan.width <= x) {
        span.unlink(1594346371);
        span = nextSpan;
        nextSpan = (Rect) this.spans.next(-1802182353);
      }

      if (762744089 * this.owner.animIndex + (-1616006935 * span.width + 1378484667 * span.height) > x) {
        return span;
      } else {
        span.unlink(1350304475);
        return null;
      }
    }
  }

  /**
   * Same walk and reach test as findActiveSpan, with the same unlinking of passed and expired
   * spans.
   */
  public Rect findSpanMid(int x) {
    Rect span = (Rect) this.spans.first(-115172245);
    {
      if (span == null || -1616006935 * span.width > x) {
        return null;
      }

      Rect nextSpan = (Rect) this.spans.next(-913661723);
      while (nextSpan != null && -1616006935 * nextSpan.width <= x) {
        span.unlink(714783612);
        span = nextSpan;
        nextSpan = (Rect) this.spans.next(787165134);
      }

      if (762744089 * this.owner.animIndex + (-1616006935 * span.width + 1378484667 * span.height) > x) {
        return span;
      } else {
        span.unlink(777326850);
        return null;
      }
    }
  }

  /**
   * Same walk as findActiveSpan, written as a for loop, so the list is consumed the same way up to
   * x.
   */
  public Rect findSpanLast(int x) {
    Rect span = (Rect) this.spans.first(906452370);
    if (span == null || -1616006935 * span.width > x) {
      return null;
    }

    Rect nextSpan;
    for (nextSpan = (Rect) this.spans.next(1887374917);
         nextSpan != null && -1616006935 * nextSpan.width <= x;
         nextSpan = (Rect) this.spans.next(658933666)) {
      span.unlink(2034536586);
      span = nextSpan;
    }

    if (762744089 * this.owner.animIndex + (-1616006935 * span.width + 1378484667 * span.height) > x) {
      return span;
    } else {
      span.unlink(2001740376);
      return null;
    }
  }

  /**
   * Shuts the host down, unloads and reloads the game with the given arguments, and rebuilds
   * events, assets, models, sprite lists, tabs and camera flags in that order. It then picks a
   * follow-up from the current game state.
   */
  static void resetClientState(int index, String text, boolean flag, int opaque) {
    try {
      Host.shutdown((byte) 2);
      Triple.unloadClient(-1802477309);
      DataLoader.initWindow(-416286443);
      ClientBootstrap2.loadGame(index, text, flag, -244754768);
      // The dispatcher is reset before it is bound again to client.eventSource.
      Events.dispatcher.reset(-228106227);
      Events.dispatcher.bind(client.eventSource, (byte) -56);
      TriState.loadAssets(ChartElement.sharedBuffer, -563409831);
      WorldLoader.loadModels(
              ChartElement.sharedBuffer, SpriteArchives.sprites, -278781057
      );
      Animator.clearResources((byte) -30);
      BoxElement.rebuildSpriteLists(Textures.nameIconModels, -955357932);
      CharUtil.enableAllTabs((byte) -65);
      SceneType.applyCameraFlags((byte) 0);
      // The follow-up depends on the current state: 19 moves to 17, 1 to 18, 14 to 7, 2 to 12 and
      // 13 to 11. States 8 and 0 run the session hooks, 12 resets chat, and any other state is
      // left unchanged.
      if (19 == client.gameState * -1525874127) {
        ScrollElement.setGameState(17, -1243581418);
      } else if (-1525874127 * client.gameState == 1) {
        ScrollElement.setGameState(18, 1892103844);
      } else if (14 == -1525874127 * client.gameState) {
        ScrollElement.setGameState(7, -19430122);
      } else if (2 == -1525874127 * client.gameState) {
        ScrollElement.setGameState(12, 1330035468);
      } else if (-1525874127 * client.gameState == 8 || -1525874127 * client.gameState == 0) {
        SessionController.runHooks(-700436330);
      } else if (13 == -1525874127 * client.gameState) {
        ScrollElement.setGameState(11, 109146654);
      } else if (-1525874127 * client.gameState == 12) {
        Chat.reset(false, (byte) 75);
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.el(" + ')');
    }
  }

  /**
   * Takes the cached entry for group 3 and this id, moves it to the front, and then stores the
   * label on it.
   */
  static void createLabel(int id, String label, int opaque) {
    try {
      EntityNode labelEntry = TileCoord.getCachedEntry(3, id);
      labelEntry.retireToFront((byte) 50);
      labelEntry.label = label;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agn.ai(" + ')');
    }
  }

}
