/*
 * Two kinds of work live here. Three routines run the same periodic send: once isTerminalCode
 * accepts the game state, each connection's scaled counter is bumped, and when it reaches 50 or
 * force is set, an opcodeB packet is queued and flushed. renderEntity draws a layer's map view
 * centred on the camera or target tile: a region, then static element icons, path objects, object
 * stacks, nearby entities, overlays, markers and a destination sprite. Two script helpers push a
 * definition's resize flag and the distance between the controller and projection positions.
 */
package unnamed;

import java.io.IOException;

public class SceneRenderer3 {

	public static void processPendingUpdates(boolean force) {
		// updateSprites runs both before and after the connection pass, but early returns skip the
		// second call.
		ScriptEngine.sharedPool.updateSprites((byte) 8);
		if (!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int index = 0; index < connections.length; ++index) {
			Connection connection = connections[index];
			connection.flushed += 1755472703;
			// Returns from the whole method, not just this iteration, so connections after the
			// first one under the threshold are not counted on this call.
			if (-1634792257 * connection.flushed < 50 && !force) {
				return;
			}

			// The counter resets whether or not a packet is sent.
			connection.flushed = 0;
			// A stalled connection is skipped; an IOException while writing marks it stalled, so
			// later calls skip it too.
			if (!connection.stalled && connection.getActiveStream(607526021) != null) {
				connection.enqueuePacket(PacketBuilder.createBuffer(PacketType.opcodeB, connection.cipher, -1973507010), 1269058048);

				try {
					connection.writeOutput(-2120088503);
				} catch (IOException e) {
					connection.stalled = true;
				}
			}
		}
		ScriptEngine.sharedPool.updateSprites((byte) 8);
	}

	/**
	 * Same steps as processPendingUpdates; only the constant arguments differ.
	 */
	public static void processPendingRequests(boolean force) {
		ScriptEngine.sharedPool.updateSprites((byte) 8);
		if (!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int index = 0; index < connections.length; ++index) {
			Connection connection = connections[index];
			connection.flushed += 1755472703;
			if (-1634792257 * connection.flushed < 50 && !force) {
				return;
			}

			connection.flushed = 0;
			if (!connection.stalled && connection.getActiveStream(1225100947) != null) {
				connection.enqueuePacket(PacketBuilder.createBuffer(PacketType.opcodeB, connection.cipher, 662092713), 783059526);

				try {
					connection.writeOutput(-1846754100);
				} catch (IOException e) {
					connection.stalled = true;
				}
			}
		}
		ScriptEngine.sharedPool.updateSprites((byte) 8);
	}
	
	SceneRenderer3() throws Throwable {
		try {
			// Error bypasses the RuntimeException catch, so no instance can be created.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qe.<init>(" + ')');
		}
	}

	/**
	 * Same steps as processPendingUpdates; only the constant arguments differ.
	 */
	public static void processPendingAcks(boolean force) {
		ScriptEngine.sharedPool.updateSprites((byte) 8);
		if (!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int index = 0; index < connections.length; ++index) {
			Connection connection = connections[index];
			connection.flushed += 1755472703;
			if (-1634792257 * connection.flushed < 50 && !force) {
				return;
			}

			connection.flushed = 0;
			if (!connection.stalled && connection.getActiveStream(485761075) != null) {
				connection.enqueuePacket(PacketBuilder.createBuffer(PacketType.opcodeB, connection.cipher, 54990309), 1903649481);

				try {
					connection.writeOutput(-1798094025);
				} catch (IOException e) {
					connection.stalled = true;
				}
			}
		}
		ScriptEngine.sharedPool.updateSprites((byte) 8);
	}
	
	static final void pushLoadedFlag(ScriptState script, int unused) {
		try {
			// Pops a definition index, loads the EntityDef, and pushes its resizeFlag as 1 or 0.
			int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(index, 647938850);
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = def.resizeFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qe.aej(" + ')');
		}
	}

	static final void pushAngleDiff(ScriptState script, int unused) {
		try {
			// The distance is computed only for an ALTERNATE controller with a TYPE_ONE
			// projection. Any other pair throws, and the catch wraps that exception like any other
			// failure.
			if (PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE && PlayerState.sharedContext.getProjectionKindCopy((byte) -43) == FlagEnum.TYPE_ONE) {
				Vector3 from = ((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).getPosition((short) -14372);
				Vector3 to = ((Entity3D) PlayerState.sharedContext.getProjection(5506681)).getPositionByIndex(1179523695);
				Vector3 delta = Vector3.obtainCopy(from);
				delta.subtract(to);
				// Pushes the straight-line distance between the two positions, truncated to an
				// int.
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = (int) delta.length();
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qe.als(" + ')');
		}
	}
	
	static void renderEntity(Canvas2 dst, ClientState layer, int x, int y, int unused) {
		try {
			// Nothing is drawn until client.sharedBuffer exists.
			if (client.sharedBuffer == null) {
				return;
			}
			dst.beginScene();
			IntervalTable interval = null;
			CharUtil buffer = null;

			// Layout type 5 draws into a rendered model. A null model returns after beginScene,
			// and a model whose size differs from the layer's width and height throws.
			if (layer.layoutType * 220203135 == 5) {
				interval = layer.getRenderedModel(dst, 506969092);
				if (interval == null) {
					return;
				}

				buffer = interval.owner;

				if (-1121919011 * interval.baseIndex != 208508383 * layer.width || 144888477 * interval.count != 789625135 * layer.height) {
					throw new IllegalStateException("");
				}
			}

			dst.fillRect(x, y, x + layer.width * 208508383, y + layer.height * 789625135);
			// The map is drawn only when PlayerState.mode is neither 2 nor 5 and a viewport
			// exists; otherwise only an existing model buffer is copied out.
			if (PlayerState.mode * 190361667 != 2 && PlayerState.mode * 190361667 != 5 && null != NodeCache.viewport) {
				// The four clip values stored here are passed back to fillRect once map drawing
				// ends.
				dst.getClipBounds(PlayerState.viewBounds);
				dst.beginBatch();
				Tile baseTile = client.worldView.getOrigin(240159383);
				int originX;
				int originY;
				int angle;
				int zoom;
				// Tick count 2 centres on the target tile with the raw yaw and a fixed zoom of
				// 4096. Other values use the transform's position and reduce zoom by the zoom
				// level.
				if (VarpCondition.tickCount * 387947611 == 2) {
					originX = 1813992605 * client.targetTileX;
					originY = client.targetTileY * 379092111;
					// The mask wraps the negated yaw: a yaw of 100 gives -100 & 16383 = 16284.
					angle = (int) (-client.cameraYaw) & 16383;
					zoom = 4096;
				} else {
					Vector3 focus = client.sharedBuffer.getTransform().vector;
					originX = (int) focus.vx;
					originY = (int) focus.vz;

					if (6 == 387947611 * VarpCondition.tickCount) {
						// 2607.5945876176133 equals 16384 / 2pi, so the heading in radians is
						// converted to the same 16384-unit circle before the offset is added.
						angle = (int) (-(PlayerState.sharedContext.computeHeading(-1292312891) * 2607.5945876176133)) + 920752287 * client.yawOffset & 16383;
					} else {
						angle = (int) (-client.cameraYaw) + client.yawOffset * 920752287 & 16383;
					}

					zoom = 4096 - client.zoomLevel * 829287824;
				}

				// Dividing by 128 puts the origin in the same units as 4 * tile used for icons
				// below. Y is flipped against the map height: with a map height of 10 and originY
				// of 1280, centerY is 48 + 40 - 10 = 78.
				int centerX = 48 + originX / 128;
				int centerY = 48 + client.worldView.getMapHeight(1529318686) * 4 - originY / 128;
				if (null != buffer) {
					// angle << 2 passes the angle multiplied by 4.
					NodeCache.viewport.drawRegion(x + 208508383 * layer.width / 2.0F, 789625135 * layer.height / 2.0F + y, centerX, centerY, zoom, angle << 2, buffer, x, y);
				} else {
					NodeCache.viewport.drawRegionPlain(x + 208508383 * layer.width / 2.0F, y + layer.height * 789625135 / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
				}

				ScriptRunner renderData = client.worldView.getStaticElementsWithFlag((byte) 24);

				ValueHolder holder;
				for (holder = (ValueHolder) PlayerState.valueSink.first((byte) 116); null != holder; holder = (ValueHolder) PlayerState.valueSink.next(2140036831)) {
					int slot = -1823829055 * holder.value;
					// Each id packs x in bits 14 to 27 and y in bits 0 to 13. For example, (5 <<
					// 14) | 7 gives x 5 and y 7, both made relative to the origin tile.
					int tileX = (renderData.ids[slot] >> 14 & 16383) - 1173341559 * baseTile.x;
					int tileY = (renderData.ids[slot] & 16383) - baseTile.y * -2081556113;
					// Icons sit at tile * 4 + 2, the middle of a 4-unit cell, shifted by the view
					// origin.
					CacheIndexFile.drawModel(dst, buffer, layer, x, y, tileX * 4 + 2 - originX / 128, tileY * 4 + 2 - originY / 128, renderData.values[slot], (byte) -30);
				}

				int index;
				for (index = 0; index < 233853079 * PlayerState.pathCount; ++index) {

					int markX = 2 + 4 * PlayerState.xs[index] - originX / 128;
					int markY = 2 + 4 * PlayerState.ys[index] - originY / 128;
					ObjectDef def = client.worldView.getWorldData(2010469891).getOrLoadObject(PlayerState.objectIds[index], -1697143207);

					// Objects with variants are resolved first, and are skipped when no variant
					// exists or its mapFunction is -1.
					if (def.transformIds != null) {
						def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 125);
						if (null == def || 1584282135 * def.mapFunction == -1) {
							continue;
						}
					}

					CacheIndexFile.drawModel(dst, buffer, layer, x, y, markX, markY, def.mapFunction * 1584282135, (byte) -30);
				}

				for (LogoutHandler entry = (LogoutHandler) client.objectStacks.rewindNext((byte) -82); null != entry; entry = (LogoutHandler) client.objectStacks.nextFromCursor(1543255085)) {
					// The scaled key packs the level in bits 28 to 29, x in bits 0 to 13 and y in
					// bits 14 to 27, the reverse x/y order of the ids above. Only entries on
					// PlayerState.syncedIndex are drawn.
					int level = (int) (entry.key * 9213653822186543839L >> 28 & 3L);
					if (295784809 * PlayerState.syncedIndex == level) {
						int tileX = (int) (entry.key * 9213653822186543839L & 16383L) - 1173341559 * baseTile.x;
						int tileY = (int) (entry.key * 9213653822186543839L >> 14 & 16383L) - -2081556113 * baseTile.y;
						GameRenderer.drawSprite(layer, buffer, x, y, 2 + tileX * 4 - originX / 128, tileY * 4 + 2 - originY / 128, ScriptConstants.cacheEntries[0], (byte) -105);
					}
				}

				VideoElement.drawNearbyEntities(dst, originX, originY, layer, buffer, x, y, 1705160816);
				OverlayRenderer.draw(originX, originY, layer, buffer, x, y, (byte) -92);
				KeyedEntry.drawMapMarkers(originX, originY, layer, interval, x, y, (byte) 84);
				// The destination sprite and centre box are skipped in tick-count-2 mode. The
				// sprite needs a lastTileX other than -1, is shifted by (sizeCode - 1) * 2 on each
				// axis, and is picked from the registry by destinationFlag.
				if (2 != 387947611 * VarpCondition.tickCount) {
					if (-1 != PlayerState.lastTileX * -1774191967) {
						GameRenderer.drawSprite(layer, buffer, x, y, 2 + PlayerState.lastTileX * 1493166724 - originX / 128 + (client.sharedBuffer.getSizeCode((byte) 1) - 1) * 2, 2 + 764267148 * PlayerState.lastTileY - originY / 128 + (client.sharedBuffer.getSizeCode((byte) 1) - 1) * 2, ScriptNode.registry[PlayerState.destinationFlag ? 1 : 0], (byte) -25);
					}

					if (!client.sharedBuffer.statusFlag) {
						// Draws a 3x3 box one pixel up and left of the layer centre, so it is
						// centred on that point, unless statusFlag is set.
						dst.fillBox(x + layer.width * 208508383 / 2 - 1, 789625135 * layer.height / 2 + y - 1, 3, 3, -1, -947003829);
					}
				}

				dst.fillRect(PlayerState.viewBounds[0], PlayerState.viewBounds[1], PlayerState.viewBounds[2], PlayerState.viewBounds[3]);
			} else {
				// Without a model buffer there is nothing to copy onto the canvas.
				if (buffer == null) {
					return;
				}

				dst.setBuffer(-16777216, buffer, x, y);
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qe.y(" + ')');
		}
	}
	
}
