/*
 * Simulates one particle owned by a ParticleEmitter. Initialisation places it in the camera's ring
 * of 8192 page slots and in the emitter's particle list. Each update ages it, applies the config's
 * colour, alpha, speed and y ramps, drag around the emitter's centre and pushes from force
 * sources, then moves it. The collision methods test it against map heights and scene-object
 * bounds and either queue it in session.scene.slots or destroy it. Position is kept in the
 * inherited width, height and level fields as fixed point with 12 fraction bits, and motion is a
 * short direction vector scaled by an int speed.
 */
package unnamed;

import java.util.List;

/**
 * Besides the inherited flags, y, id, x, visible and position fields, each particle keeps its
 * lifetime, ring slot, velocity, speed and the low colour bytes declared below.
 */
public class Projectile extends MapRegionData {

	/**
	 * Resets every simulated field from the arguments and registers the particle again. Grid
	 * positions are shifted left 12 bits into fixed point, so posX 3 becomes 12288, and lifetime
	 * is cut to a short.
	 */
	void configure(ParticleEmitter emitter, int posX, int posY, int posZ, int velX, int velY, int velZ, int speed, int lifetime, int flags, int y, int id, int angularVelocity, int x, boolean secondaryFlag, boolean visible) {
		this.world = emitter;
		width = posX << 12;
		height = posY << 12;
		level = posZ << 12;
		this.flags = flags;
		// life counts down each update while startLife keeps the initial value, so startLife -
		// life is the age that gates every config ramp, and it starts at zero.
		life = this.startLife = (short) lifetime;
		this.y = y;
		this.id = (short) id;
		this.angularVelocity = (short) angularVelocity;
		this.x = x;
		this.visible = visible;
		this.velocityX = (short) velX;
		this.velocityY = (short) velY;
		this.velocityZ = (short) velZ;
		this.speed = speed;
		// register reads this.world, so it has to come after world is assigned. It also sets the
		// slot that destroy later clears.
		this.register();
	}

	/**
	 * Claims the ring slot at the camera's shared cursor, links this particle into the emitter's
	 * particle list and advances the cursor. The 0x1fff mask gives 8192 slots and wraps the
	 * cursor, so 8191 is followed by 0.
	 */
	void register() {
		int cursor = this.world.camera.cursor;
		// the page ring is full: evict whatever still occupies this slot
		if (this.world.camera.pages[cursor] != null) {
			// The old occupant's slot equals this cursor index, so its destroy nulls the entry
			// before this particle overwrites it.
			this.world.camera.pages[cursor].destroy();
		}

		this.world.camera.pages[cursor] = this;
		// destroy clears pages[slot], so slot must match the index written just above.
		this.slot = (short) this.world.camera.cursor;
		this.world.camera.cursor = cursor + 1 & 0x1fff;
		this.world.particles.appendNode(this, 1903647190);
	}

	/**
	 * Runs one update of delta ticks. The particle is aged first and destroyed once life reaches
	 * zero or below, in which case it returns before any other field changes. Otherwise it applies
	 * the ramps, rotation, drag and the three kinds of force source, and finally moves the
	 * position by velocity scaled by speed.
	 */
	void advance(long time, int delta) {
		this.life -= delta;
		if (this.life <= 0) {
			this.destroy();
			return;
		}
		// Whole-unit position taken before this update's pushes; every distance below is measured
		// from it.
		int posX = this.width >> 12;
		int posY = this.height >> 12;
		int posZ = this.level >> 12;
		ClientListener session = this.world.camera;
		EntityDefinition2 config = this.world.config;
		// The colour and alpha ramps run only while the config enables them, and each ramp stops
		// once the age passes its own threshold.
		if (config.flags * 904519495 != 0) {
			// colour channels are 16-bit values split into a high byte in flags and a low byte in colorB
			if (this.startLife - this.life <= config.blendTarget * 27733959) {
				// Example: a red high byte of 0x80 in flags and a low byte of 0x40 in colorB give
				// red 0x8040 = 32832. A red step of 100 per tick with delta 2 raises it to 33032
				// before clamping and splitting.
				int red = (this.flags >> 8 & 0xff00) + (this.colorB >> 16 & 0xff) + config.blendOffsetA * -1743396521 * delta;
				int green = (this.flags & 0xff00) + (this.colorB >> 8 & 0xff) + config.blendOffsetB * -169145383 * delta;
				int blue = (this.flags << 8 & 0xff00) + (this.colorB & 0xff) + config.blendC * 1784469939 * delta;
				// Clamping keeps each channel within 16 bits, so the split below cannot carry into
				// a neighbouring channel's byte.
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				// Clearing only the low 24 bits keeps the alpha high byte in bits 24..31. The red,
				// green and blue high bytes go back at bits 16, 8 and 0.
				this.flags &= ~0xffffff;
				this.flags |= ((red & 0xff00) << 8) + (green & 0xff00) + ((blue & 0xff00) >> 8);
				this.colorB &= ~0xffffff;
				this.colorB |= ((red & 0xff) << 16) + ((green & 0xff) << 8) + (blue & 0xff);
			}
			if (this.startLife - this.life <= config.scaledH * 160545447) {
				// Alpha uses the top byte of both words. The 0xff00 and 0xff masks drop the sign
				// bits that the signed shifts bring in.
				int alpha = (this.flags >> 16 & 0xff00) + (this.colorB >> 24 & 0xff) + config.blendOffsetC * -797852293 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				// Keeping the low 24 bits leaves the colour bytes written above untouched.
				this.flags &= 0xffffff;
				this.flags |= (alpha & 0xff00) << 16;
				this.colorB &= 0xffffff;
				this.colorB |= (alpha & 0xff) << 24;
			}
		}
		// A config value of -1 turns the speed ramp off. Otherwise speed changes by a fixed amount
		// per tick until the age threshold is passed.
		if (config.targetYaw * -784873385 != -1 && this.startLife - this.life <= config.blendedOffsetX * 1033338195) {
			this.speed += config.blendTargetA * -1785632997 * delta;
		}
		// This works the same way for the inherited y field, with its own enable value, threshold
		// and step.
		if (config.sizeScale * -958565849 != -1 && this.startLife - this.life <= config.heightTarget * 1409565673) {
			this.y += config.blendTargetB * -1236391183 * delta;
		}
		if (this.angularVelocity != 0) {
			// The rotation wraps within 0..16383. For example, id 16380 plus angularVelocity 10
			// over one tick gives 16390 & 0x3fff = 6.
			this.id = (short) (this.id + this.angularVelocity * delta & 0x3fff);
		}
		// Velocity is summed in doubles so that pushes may exceed the short range. The
		// normalisation near the end brings it back.
		double vx = this.velocityX;
		double vy = this.velocityY;
		double vz = this.velocityZ;
		boolean velocityChanged = false;
		// speed drag grows with the distance to the pivot (linear or squared)
		if (config.anchorX * 1351640017 == 1) {
			// Drag offsets are measured from the emitter state's centre, not from any force
			// source.
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = config.anchorY * -124375779 * distance * delta;
			// Example: with an anchorY term of 2, a centre distance whose root is 256 (so distance
			// is 64) and delta 1, drag is 128. Speed 65536 then loses 65536 * 128 >> 18 = 32,
			// leaving 65504.
			this.speed = (int) (this.speed - (this.speed * drag >> 18));
		} else if (config.anchorX * 1351640017 == 2) {
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			// Example: offsets 16, 0, 0 give a squared distance of 256. With an anchorY term of 2
			// and delta 1, drag is 512, and a speed of 1048576 loses 1048576 * 512 >> 28 = 2.
			long drag = config.anchorY * -124375779 * (dx * dx + dy * dy + dz * dz) * delta;
			this.speed = (int) (this.speed - (this.speed * drag >> 28));
		}
		if (config.animationIds != null) {
			// The camera's scene anchors are candidate sources. One contributes only if its
			// force's pitch is not 1 and its tag appears in config.animationIds.
			for (SceneAnchor source : (List<SceneAnchor>) session.entries) {
				Projectile2 force = source.anchor;
				if (force.pitch * 1789906553 == 1) {
					continue;
				}
				boolean matched = false;
				// This is a linear scan. An empty animationIds array matches nothing, so no anchor
				// from this list applies.
				for (int index = 0; index < config.animationIds.length; index++) {
					if (config.animationIds[index] == force.tag * -545491005) {
						matched = true;
						break;
					}
				}
				if (matched) {
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					// Sources farther than the square root of force.speed are skipped. Comparing
					// squared values avoids a root for every rejected source.
					if (distSq > force.speed * -2542249696999412633L) {
						continue;
					}
					double dist = Math.sqrt(distSq);
					// A particle exactly on the source would divide by zero in the cone test and
					// in the normalisation below, so the distance is taken as 1.
					if (dist == 0.0) {
						dist = 1.0;
					}
					// Cone test: the offset is dotted with the direction (angleX, offsetY,
					// angleZ), scaled by 65535 and divided by force.distance times dist. The
					// source is skipped when the result falls below force.screenX.
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						continue;
					}
					// Falloff example: at dist 32 with a divisor term of 3, mode 1 gives 32 / 16 *
					// 3 = 6 and mode 2 gives 2 * 2 * 3 = 12. Any other mode leaves it at 0.
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					// An animId of 0 selects a fixed-direction push, which is the direction minus
					// the falloff on each axis. Any other value pushes along the offset from the
					// source, with magnitude force.distance.
					if (force.animId * 392637383 == 0) {
						// An angle of 0 adds the push to velocity, so speed scales it later. Any
						// other angle adds it straight to the fixed-point position and leaves
						// velocity unchanged.
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
							continue;
						}
						// Direct pushes skip both the speed scaling and the short-range
						// normalisation, and count in units of 1/4096.
						this.width = (int) (this.width + (source.angleX - falloff) * delta);
						this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
						this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						continue;
					}
					// Dividing the offset by dist gives a push whose length is force.distance at
					// any range that passes the checks above.
					double forceX = offX / dist * (force.distance * 1664201881);
					double forceY = offY / dist * (force.distance * 1664201881);
					double forceZ = offZ / dist * (force.distance * 1664201881);
					if (force.angle * 1649601475 == 0) {
						vx += forceX * delta;
						vy += forceY * delta;
						vz += forceZ * delta;
						velocityChanged = true;
						continue;
					}
					this.width = (int) (this.width + forceX * delta);
					this.height = (int) (this.height + forceY * delta);
					this.level = (int) (this.level + forceZ * delta);
				}
			}
		}
		// Each modelIds entry is looked up in ClientState.pendingMap, and the anchors it yields
		// are walked with nextMatchingNode until it returns null. Unlike the camera list, these
		// anchors are not filtered by pitch or tag.
		if (config.modelIds != null) {
			for (int index = 0; index < config.modelIds.length; index++) {
				SceneAnchor source = (SceneAnchor) ClientState.pendingMap.findEntry(config.modelIds[index]);
				while (source != null) {
					Projectile2 force = source.anchor;
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > force.speed * -2542249696999412633L) {
						// Every skip path fetches the next anchor before continue. Otherwise the
						// while loop would test the same anchor again.
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2115580850);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (dist == 0.0) {
						dist = 1.0;
					}
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2113347805);
						continue;
					}
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					if (force.animId * 392637383 == 0) {
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + (source.angleX - falloff) * delta);
							this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
							this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						}
					} else {
						double forceX = offX / dist * (force.distance * 1664201881);
						double forceY = offY / dist * (force.distance * 1664201881);
						double forceZ = offZ / dist * (force.distance * 1664201881);
						if (force.angle * 1649601475 == 0) {
							vx += forceX * delta;
							vy += forceY * delta;
							vz += forceZ * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + forceX * delta);
							this.height = (int) (this.height + forceY * delta);
							this.level = (int) (this.level + forceZ * delta);
						}
					}
					source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2123644703);
				}
			}
		}
		if (config.extraOptions != null) {
			// resolve the configured force ids to table indices once
			if (config.tempArray == null) {
				// tempArray is cached on the config, so particles that share this config reuse the
				// resolved indices. While it is set, extraOptions is not read again.
				config.tempArray = new int[config.extraOptions.length];
				for (int index = 0; index < config.extraOptions.length; index++) {
					Status.projectileSource.lookupByKey(config.extraOptions[index], -1802477309);
					config.tempArray[index] = ClientState.resolveSlot(config.extraOptions[index]);
				}
			}
			for (int index = 0; index < config.tempArray.length; index++) {
				// Force-table entries give a constant push of (offsetX, offsetY, offsetZ) per
				// tick, with no range, cone or falloff checks.
				Projectile2 force = ClientState.entries[config.tempArray[index]];
				if (force.angle * 1649601475 == 0) {
					vx += (double) (force.offsetX * 1773142395 * delta);
					vy += (double) (force.offsetY * -1912579577 * delta);
					vz += (double) (force.offsetZ * 1742180257 * delta);
					velocityChanged = true;
				} else {
					this.width += force.offsetX * 1773142395 * delta;
					this.height += force.offsetY * -1912579577 * delta;
					this.level += force.offsetZ * 1742180257 * delta;
				}
			}
		}
		if (velocityChanged) {
			// keep the direction within short range, compensating through speed
			while (vx > 32767.0 || vy > 32767.0 || vz > 32767.0 || vx < -32767.0 || vy < -32767.0 || vz < -32767.0) {
				// Example: vx 40000 halves to 20000 and speed doubles, so vx times speed, and with
				// it the step size, stays the same while vx now fits in a short.
				vx /= 2.0;
				vy /= 2.0;
				vz /= 2.0;
				this.speed <<= 1;
			}
			// After the loop these casts are in range. Any fraction is truncated toward zero.
			this.velocityX = (short) (int) vx;
			this.velocityY = (short) (int) vy;
			this.velocityZ = (short) (int) vz;
		}
		// The step is velocity * (speed << 2) >> 23 per tick, with the product taken in long.
		// Velocity 16384 and speed 4096 give 2^28 >> 23 = 32 units of 1/4096, a 128th of a whole
		// unit, multiplied by delta.
		this.width = (int) (this.width + ((long) this.velocityX * (this.speed << 2) >> 23) * delta);
		this.height = (int) (this.height + ((long) this.velocityY * (this.speed << 2) >> 23) * delta);
		this.level = (int) (this.level + ((long) this.velocityZ * (this.speed << 2) >> 23) * delta);
	}

	/**
	 * Performs the same update as advance, with the same order of aging, ramps, rotation, drag,
	 * source and table pushes, normalisation and movement.
	 */
	void step(long time, int delta) {
		// Life drops before any other work, so a particle whose life reaches zero is destroyed
		// without moving on that tick.
		this.life -= delta;
		if (this.life <= 0) {
			this.destroy();
			return;
		}
		int posX = this.width >> 12;
		int posY = this.height >> 12;
		int posZ = this.level >> 12;
		ClientListener session = this.world.camera;
		EntityDefinition2 config = this.world.config;
		if (config.flags * 904519495 != 0) {
			// Age is startLife - life. For example, startLife 100 and life 70 give age 30, and
			// this ramp applies while 30 is at most the blendTarget threshold.
			if (this.startLife - this.life <= config.blendTarget * 27733959) {
				int red = (this.flags >> 8 & 0xff00) + (this.colorB >> 16 & 0xff) + config.blendOffsetA * -1743396521 * delta;
				int green = (this.flags & 0xff00) + (this.colorB >> 8 & 0xff) + config.blendOffsetB * -169145383 * delta;
				int blue = (this.flags << 8 & 0xff00) + (this.colorB & 0xff) + config.blendC * 1784469939 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				this.flags &= ~0xffffff;
				this.flags |= ((red & 0xff00) << 8) + (green & 0xff00) + ((blue & 0xff00) >> 8);
				// colorB's top byte holds the alpha low byte, and the same ~0xffffff mask keeps
				// it.
				this.colorB &= ~0xffffff;
				this.colorB |= ((red & 0xff) << 16) + ((green & 0xff) << 8) + (blue & 0xff);
			}
			if (this.startLife - this.life <= config.scaledH * 160545447) {
				int alpha = (this.flags >> 16 & 0xff00) + (this.colorB >> 24 & 0xff) + config.blendOffsetC * -797852293 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				this.flags &= 0xffffff;
				this.flags |= (alpha & 0xff00) << 16;
				this.colorB &= 0xffffff;
				this.colorB |= (alpha & 0xff) << 24;
			}
		}
		if (config.targetYaw * -784873385 != -1 && this.startLife - this.life <= config.blendedOffsetX * 1033338195) {
			this.speed += config.blendTargetA * -1785632997 * delta;
		}
		if (config.sizeScale * -958565849 != -1 && this.startLife - this.life <= config.heightTarget * 1409565673) {
			this.y += config.blendTargetB * -1236391183 * delta;
		}
		if (this.angularVelocity != 0) {
			this.id = (short) (this.id + this.angularVelocity * delta & 0x3fff);
		}
		double vx = this.velocityX;
		double vy = this.velocityY;
		double vz = this.velocityZ;
		boolean velocityChanged = false;
		// The subtraction uses speed * drag, so a negative config term raises speed instead of
		// lowering it.
		if (config.anchorX * 1351640017 == 1) {
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = config.anchorY * -124375779 * distance * delta;
			this.speed = (int) (this.speed - (this.speed * drag >> 18));
		} else if (config.anchorX * 1351640017 == 2) {
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			long drag = config.anchorY * -124375779 * (dx * dx + dy * dy + dz * dz) * delta;
			this.speed = (int) (this.speed - (this.speed * drag >> 28));
		}
		if (config.animationIds != null) {
			// The cast assumes session.entries holds only SceneAnchor objects. Any other element
			// fails with a ClassCastException here.
			for (SceneAnchor source : (List<SceneAnchor>) session.entries) {
				Projectile2 force = source.anchor;
				if (force.pitch * 1789906553 == 1) {
					continue;
				}
				boolean matched = false;
				for (int index = 0; index < config.animationIds.length; index++) {
					if (config.animationIds[index] == force.tag * -545491005) {
						matched = true;
						break;
					}
				}
				if (matched) {
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					// force.speed is compared with a squared distance, so a range of 100 units
					// needs a value of 10000.
					if (distSq > force.speed * -2542249696999412633L) {
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (dist == 0.0) {
						dist = 1.0;
					}
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						continue;
					}
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					if (force.animId * 392637383 == 0) {
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
							continue;
						}
						this.width = (int) (this.width + (source.angleX - falloff) * delta);
						this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
						this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						continue;
					}
					// These components are the unit offset times force.distance, so a negative
					// force.distance pulls toward the source.
					double forceX = offX / dist * (force.distance * 1664201881);
					double forceY = offY / dist * (force.distance * 1664201881);
					double forceZ = offZ / dist * (force.distance * 1664201881);
					if (force.angle * 1649601475 == 0) {
						vx += forceX * delta;
						vy += forceY * delta;
						vz += forceZ * delta;
						velocityChanged = true;
						continue;
					}
					this.width = (int) (this.width + forceX * delta);
					this.height = (int) (this.height + forceY * delta);
					this.level = (int) (this.level + forceZ * delta);
				}
			}
		}
		if (config.modelIds != null) {
			for (int index = 0; index < config.modelIds.length; index++) {
				SceneAnchor source = (SceneAnchor) ClientState.pendingMap.findEntry(config.modelIds[index]);
				while (source != null) {
					Projectile2 force = source.anchor;
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > force.speed * -2542249696999412633L) {
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2141744097);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (dist == 0.0) {
						dist = 1.0;
					}
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						// Both skip paths fetch the next anchor before continuing. The fetch at
						// the loop's end covers anchors that were applied.
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2133592673);
						continue;
					}
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					if (force.animId * 392637383 == 0) {
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + (source.angleX - falloff) * delta);
							this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
							this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						}
					} else {
						double forceX = offX / dist * (force.distance * 1664201881);
						double forceY = offY / dist * (force.distance * 1664201881);
						double forceZ = offZ / dist * (force.distance * 1664201881);
						if (force.angle * 1649601475 == 0) {
							vx += forceX * delta;
							vy += forceY * delta;
							vz += forceZ * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + forceX * delta);
							this.height = (int) (this.height + forceY * delta);
							this.level = (int) (this.level + forceZ * delta);
						}
					}
					source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2137193880);
				}
			}
		}
		if (config.extraOptions != null) {
			if (config.tempArray == null) {
				// Indices are resolved one to one with extraOptions, so both arrays have the same
				// length.
				config.tempArray = new int[config.extraOptions.length];
				for (int index = 0; index < config.extraOptions.length; index++) {
					Status.projectileSource.lookupByKey(config.extraOptions[index], -1802477309);
					config.tempArray[index] = ClientState.resolveSlot(config.extraOptions[index]);
				}
			}
			for (int index = 0; index < config.tempArray.length; index++) {
				// The resolved index is used directly on ClientState.entries. An empty slot there
				// would throw a NullPointerException on force.angle.
				Projectile2 force = ClientState.entries[config.tempArray[index]];
				if (force.angle * 1649601475 == 0) {
					vx += (double) (force.offsetX * 1773142395 * delta);
					vy += (double) (force.offsetY * -1912579577 * delta);
					vz += (double) (force.offsetZ * 1742180257 * delta);
					velocityChanged = true;
				} else {
					this.width += force.offsetX * 1773142395 * delta;
					this.height += force.offsetY * -1912579577 * delta;
					this.level += force.offsetZ * 1742180257 * delta;
				}
			}
		}
		// Only velocity pushes set velocityChanged. When only direct position pushes happened,
		// velocity stays exactly as stored.
		if (velocityChanged) {
			while (vx > 32767.0 || vy > 32767.0 || vz > 32767.0 || vx < -32767.0 || vy < -32767.0 || vz < -32767.0) {
				vx /= 2.0;
				vy /= 2.0;
				vz /= 2.0;
				this.speed <<= 1;
			}
			this.velocityX = (short) (int) vx;
			this.velocityY = (short) (int) vy;
			this.velocityZ = (short) (int) vz;
		}
		// The move uses the velocity and speed just updated, so this tick's drag and pushes
		// already shape the step.
		this.width = (int) (this.width + ((long) this.velocityX * (this.speed << 2) >> 23) * delta);
		this.height = (int) (this.height + ((long) this.velocityY * (this.speed << 2) >> 23) * delta);
		this.level = (int) (this.level + ((long) this.velocityZ * (this.speed << 2) >> 23) * delta);
	}

	/**
	 * Tests the particle against the map. Outside the tile grid or the vertical band of ±262144 it
	 * is destroyed. Otherwise the floor and ceiling rules, the plane search and, when the config
	 * enables them, object bounds can destroy it. A surviving particle is queued in the camera
	 * scene's slots.
	 */
	void collideTerrain(World map, Canvas2 canvas, long time) {
		// The shift amount is 12 plus the tileShift term, which drops the fraction bits and
		// converts to tiles in one step. With a term of 7, width 3 << 19 gives tile 3.
		int tileX = this.width >> 12 + map.tileShift * -361780049;
		int tileZ = this.level >> 12 + map.tileShift * -361780049;
		int posY = this.height >> 12;
		if (posY <= 262144 && posY >= -262144 && tileX >= 0 && tileX < map.tilesZ * 587140359 && tileZ >= 0 && tileZ < map.tilesX * -2136598347) {
			ClientListener session = this.world.camera;
			EntityDefinition2 config = this.world.config;
			TileGrid[] grids = map.heightMaps;
			// session.count picks the plane. An existing node at that tile replaces it with the
			// node's own layer.
			int plane = session.count;
			SceneNode currentNode = map.nodes[session.count][tileX][tileZ];
			if (currentNode != null) {
				plane = currentNode.layer;
			}
			int groundHeight = grids[plane].getHeight(tileX, tileZ, (byte) 48);
			int upperHeight;
			if (plane < map.planeCount * 1345628899 - 1) {
				upperHeight = grids[plane + 1].getHeight(tileX, tileZ, (byte) 106);
			} else {
				// The top plane has no plane above, so the ceiling is set 8 << tileShift units
				// below the floor height value.
				upperHeight = groundHeight - (8 << map.tileShift * -361780049);
			}
			// When dirty is set, the particle must stay between the ceiling value and the floor
			// value, or it is destroyed.
			if (config.dirty) {
				if (config.walkSequence * -37421589 == -1 && posY > groundHeight) {
					this.destroy();
					return;
				}
				// A non-negative walkSequence names the grid whose height serves as the floor in
				// place of the current plane's.
				if (config.walkSequence * -37421589 >= 0 && posY > grids[config.walkSequence * -37421589].getHeight(tileX, tileZ, (byte) 120)) {
					this.destroy();
					return;
				}
				if (config.readySequence * -322380975 == -1 && posY < upperHeight) {
					this.destroy();
					return;
				}
				// A non-negative readySequence reads the ceiling from grid readySequence + 1, in
				// the same way that upperHeight uses plane + 1.
				if (config.readySequence * -322380975 >= 0 && posY < grids[config.readySequence * -322380975 + 1].getHeight(tileX, tileZ, (byte) 18)) {
					this.destroy();
					return;
				}
			}
			// find the highest layer whose ground lies below the particle
			int layer;
			// Example with four planes: if posY exceeds the heights of planes 3 and 2 but not
			// plane 1, the search ends at layer 1. It never goes below 0.
			for (layer = map.planeCount * 1345628899 - 1; layer > 0 && posY > grids[layer].getHeight(tileX, tileZ, (byte) 41); layer--) {}
			if (config.lowDetail && layer == 0 && posY > grids[0].getHeight(tileX, tileZ, (byte) 99)) {
				this.destroy();
				return;
			}
			// With a tileShift term of 7, the limit is 8 << 7 = 1024 units between the top plane's
			// height and posY.
			if (layer == map.planeCount * 1345628899 - 1 && grids[layer].getHeight(tileX, tileZ, (byte) 103) - posY > 8 << map.tileShift * -361780049) {
				this.destroy();
				return;
			}
			SceneNode node = map.nodes[layer][tileX][tileZ];
			// Missing nodes are created from the ground up to the found layer, so the tile column
			// has no gaps below it.
			if (node == null) {
				if (layer == 0 || map.nodes[0][tileX][tileZ] == null) {
					node = map.nodes[0][tileX][tileZ] = new SceneNode(0);
				}
				boolean bridged = map.nodes[0][tileX][tileZ].parent != null;
				// When the ground node has a parent, layer 3 is lowered to 2, and each node
				// created here reports a layer one above its index.
				if (layer == 3 && bridged) {
					layer--;
				}
				for (int index = 1; index <= layer; index++) {
					if (map.nodes[index][tileX][tileZ] == null) {
						node = map.nodes[index][tileX][tileZ] = new SceneNode(index);
						if (bridged) {
							node.layer++;
						}
					}
				}
				// If every node from 1 to layer already existed, the loop leaves node null, so it
				// is read back from the grid.
				if (node == null) {
					node = map.nodes[layer][tileX][tileZ];
				}
			}
			// Only configs with transparent set test object bounds. The primary, secondary and
			// anim objects and every scene entry are checked, and the first bounds that contain
			// the particle destroy it.
			if (config.transparent) {
				int px = this.width >> 12;
				int pz = this.level >> 12;
				if (node.primary != null) {
					CircleBounds bounds = node.primary.getTileInfo(canvas, 2045909396);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				if (node.secondary != null) {
					CircleBounds bounds = node.secondary.getTileInfo(canvas, 1290392958);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				if (node.anim != null) {
					CircleBounds bounds = node.anim.getTileInfo(canvas, 702009021);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				for (PoolNode entry = node.scene; entry != null; entry = entry.next) {
					CircleBounds bounds = entry.item.getTileInfo(canvas, 631841649);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
			}
			// The particle is queued for the camera scene, and returning here skips the destroy
			// below.
			session.scene.slots.add(this, 2115730532);
			return;
		}
		// This is reached only when the tile or vertical bounds check fails.
		this.destroy();
	}

	/**
	 * Clears the particle's ring entry so that register will not evict it again. It then stores
	 * this object in ClientState.buckets at the current index, advances that index by one with a
	 * wrap after 1024 slots (0x3ff), and unlinks the particle from its lists.
	 */
	void destroy() {
		this.world.camera.pages[this.slot] = null;
		// Each call overwrites whatever entry sits at the current bucket index.
		ClientState.buckets[ClientState.flags * -1065231659] = this;
		ClientState.flags = (ClientState.flags * -1065231659 + 1 & 0x3ff) * -1554084227;
		this.unlink(879251269);
		this.unlinkChecked(74005894);
	}

	/**
	 * Initial lifetime. Subtracting life from it gives the age that the ramps compare against.
	 */
	short startLife;
	/**
	 * Index in camera.pages, set by register and cleared by destroy.
	 */
	short slot;
	/**
	 * Velocity components are kept within ±32767. Their effect on position is scaled by speed.
	 */
	short velocityX;
	/**
	 * Remaining ticks. The particle is destroyed once this drops to zero or below.
	 */
	short life;
	/**
	 * The emitter whose camera, config, state and particle list this particle uses.
	 */
	ParticleEmitter world;
	/**
	 * Velocity scale. It doubles each time the velocity components are halved, so the step length
	 * is preserved.
	 */
	int speed;
	/**
	 * Added to id on each update, scaled by delta and wrapped to 14 bits.
	 */
	short angularVelocity;
	short velocityY;
	short velocityZ;
	/**
	 * Holds the low bytes of the alpha, red, green and blue channels, whose high bytes are in
	 * flags at the same bit positions.
	 */
	int colorB;

	/**
	 * Builds a particle with the same setup as configure and registers it, so construction alone
	 * places it in the camera ring and the emitter's list.
	 */
	Projectile(ParticleEmitter emitter, int posX, int posY, int posZ, int velX, int velY, int velZ, int speed, int lifetime, int flags, int y, int id, int angularVelocity, int x, boolean secondaryFlag, boolean visible) {
		this.world = emitter;
		width = posX << 12;
		height = posY << 12;
		level = posZ << 12;
		this.flags = flags;
		life = this.startLife = (short) lifetime;
		this.y = y;
		this.id = (short) id;
		this.angularVelocity = (short) angularVelocity;
		this.x = x;
		this.visible = visible;
		this.velocityX = (short) velX;
		this.velocityY = (short) velY;
		this.velocityZ = (short) velZ;
		this.speed = speed;
		this.register();
	}

	/**
	 * Gives the same initialisation as configure, including the ring registration, which may evict
	 * an older particle.
	 */
	void reset(ParticleEmitter emitter, int posX, int posY, int posZ, int velX, int velY, int velZ, int speed, int lifetime, int flags, int y, int id, int angularVelocity, int x, boolean secondaryFlag, boolean visible) {
		this.world = emitter;
		width = posX << 12;
		height = posY << 12;
		level = posZ << 12;
		this.flags = flags;
		life = this.startLife = (short) lifetime;
		this.y = y;
		this.id = (short) id;
		this.angularVelocity = (short) angularVelocity;
		this.x = x;
		this.visible = visible;
		this.velocityX = (short) velX;
		this.velocityY = (short) velY;
		this.velocityZ = (short) velZ;
		this.speed = speed;
		this.register();
	}

	/**
	 * Does the same removal as destroy: clears the ring entry, records the object in the bucket
	 * ring and unlinks it.
	 */
	void recycle() {
		this.world.camera.pages[this.slot] = null;
		ClientState.buckets[ClientState.flags * -1065231659] = this;
		ClientState.flags = (ClientState.flags * -1065231659 + 1 & 0x3ff) * -1554084227;
		this.unlink(1174791273);
		this.unlinkChecked(2138757487);
	}

	/**
	 * Gives the same initialisation as configure and registers again, so a slot is claimed on
	 * every call.
	 */
	void reinitialize(ParticleEmitter emitter, int posX, int posY, int posZ, int velX, int velY, int velZ, int speed, int lifetime, int flags, int y, int id, int angularVelocity, int x, boolean secondaryFlag, boolean visible) {
		this.world = emitter;
		width = posX << 12;
		height = posY << 12;
		level = posZ << 12;
		this.flags = flags;
		life = this.startLife = (short) lifetime;
		this.y = y;
		this.id = (short) id;
		this.angularVelocity = (short) angularVelocity;
		this.x = x;
		this.visible = visible;
		this.velocityX = (short) velX;
		this.velocityY = (short) velY;
		this.velocityZ = (short) velZ;
		this.speed = speed;
		this.register();
	}

	/**
	 * Repeats the update of advance and step with the same arithmetic. Each method keeps its own
	 * copy, so a change to one leaves the others as they are.
	 */
	void tick(long time, int delta) {
		// Negative delta values are not rejected, and one would raise life instead of lowering it.
		this.life -= delta;
		if (this.life <= 0) {
			this.destroy();
			return;
		}
		int posX = this.width >> 12;
		int posY = this.height >> 12;
		int posZ = this.level >> 12;
		ClientListener session = this.world.camera;
		EntityDefinition2 config = this.world.config;
		if (config.flags * 904519495 != 0) {
			if (this.startLife - this.life <= config.blendTarget * 27733959) {
				int red = (this.flags >> 8 & 0xff00) + (this.colorB >> 16 & 0xff) + config.blendOffsetA * -1743396521 * delta;
				int green = (this.flags & 0xff00) + (this.colorB >> 8 & 0xff) + config.blendOffsetB * -169145383 * delta;
				int blue = (this.flags << 8 & 0xff00) + (this.colorB & 0xff) + config.blendC * 1784469939 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				this.flags &= ~0xffffff;
				this.flags |= ((red & 0xff00) << 8) + (green & 0xff00) + ((blue & 0xff00) >> 8);
				this.colorB &= ~0xffffff;
				this.colorB |= ((red & 0xff) << 16) + ((green & 0xff) << 8) + (blue & 0xff);
			}
			if (this.startLife - this.life <= config.scaledH * 160545447) {
				// Alpha example: a top byte of 0x10 in flags and 0x20 in colorB give 0x1020 = 4128
				// before the per-tick change.
				int alpha = (this.flags >> 16 & 0xff00) + (this.colorB >> 24 & 0xff) + config.blendOffsetC * -797852293 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				this.flags &= 0xffffff;
				this.flags |= (alpha & 0xff00) << 16;
				this.colorB &= 0xffffff;
				this.colorB |= (alpha & 0xff) << 24;
			}
		}
		if (config.targetYaw * -784873385 != -1 && this.startLife - this.life <= config.blendedOffsetX * 1033338195) {
			this.speed += config.blendTargetA * -1785632997 * delta;
		}
		if (config.sizeScale * -958565849 != -1 && this.startLife - this.life <= config.heightTarget * 1409565673) {
			this.y += config.blendTargetB * -1236391183 * delta;
		}
		if (this.angularVelocity != 0) {
			// Rotation changes only id. It does not alter velocity or position.
			this.id = (short) (this.id + this.angularVelocity * delta & 0x3fff);
		}
		double vx = this.velocityX;
		double vy = this.velocityY;
		double vz = this.velocityZ;
		boolean velocityChanged = false;
		if (config.anchorX * 1351640017 == 1) {
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			// The root is divided by 4 through the shift, so a root of 10 gives a distance of 2.
			int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = config.anchorY * -124375779 * distance * delta;
			this.speed = (int) (this.speed - (this.speed * drag >> 18));
		} else if (config.anchorX * 1351640017 == 2) {
			int dx = posX - this.world.currentState.centerX * 1011127133;
			int dy = posY - this.world.currentState.centerY * -1606978023;
			int dz = posZ - this.world.currentState.centerZ * -2079476093;
			long drag = config.anchorY * -124375779 * (dx * dx + dy * dy + dz * dz) * delta;
			this.speed = (int) (this.speed - (this.speed * drag >> 28));
		}
		if (config.animationIds != null) {
			for (SceneAnchor source : (List<SceneAnchor>) session.entries) {
				Projectile2 force = source.anchor;
				if (force.pitch * 1789906553 == 1) {
					continue;
				}
				boolean matched = false;
				for (int index = 0; index < config.animationIds.length; index++) {
					if (config.animationIds[index] == force.tag * -545491005) {
						matched = true;
						break;
					}
				}
				if (matched) {
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > force.speed * -2542249696999412633L) {
						continue;
					}
					double dist = Math.sqrt(distSq);
					// Setting dist to 1 here also makes the radial push below equal to the raw
					// offset times force.distance.
					if (dist == 0.0) {
						dist = 1.0;
					}
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						continue;
					}
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					if (force.animId * 392637383 == 0) {
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
							continue;
						}
						this.width = (int) (this.width + (source.angleX - falloff) * delta);
						this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
						this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						continue;
					}
					double forceX = offX / dist * (force.distance * 1664201881);
					double forceY = offY / dist * (force.distance * 1664201881);
					double forceZ = offZ / dist * (force.distance * 1664201881);
					if (force.angle * 1649601475 == 0) {
						vx += forceX * delta;
						vy += forceY * delta;
						vz += forceZ * delta;
						velocityChanged = true;
						continue;
					}
					this.width = (int) (this.width + forceX * delta);
					this.height = (int) (this.height + forceY * delta);
					this.level = (int) (this.level + forceZ * delta);
				}
			}
		}
		if (config.modelIds != null) {
			for (int index = 0; index < config.modelIds.length; index++) {
				SceneAnchor source = (SceneAnchor) ClientState.pendingMap.findEntry(config.modelIds[index]);
				while (source != null) {
					Projectile2 force = source.anchor;
					double offX = posX - source.tileX * -45964313;
					double offY = posY - source.tileY * -192416689;
					double offZ = posZ - source.tileZ * -880449325;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > force.speed * -2542249696999412633L) {
						// The cursor advances here because the continue skips the fetch at the end
						// of the loop.
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2089112901);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (dist == 0.0) {
						dist = 1.0;
					}
					if ((offX * source.angleX + offY * (force.offsetY * -1912579577) + offZ * source.angleZ) * 65535.0 / (force.distance * 1664201881 * dist)
							< force.screenX * 264139357) {
						source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2110306906);
						continue;
					}
					double falloff = 0.0;
					if (force.mode * 1629351495 == 1) {
						falloff = dist / 16.0 * (force.divisor * 1793752529);
					} else if (force.mode * 1629351495 == 2) {
						falloff = dist / 16.0 * (dist / 16.0) * (force.divisor * 1793752529);
					}
					if (force.animId * 392637383 == 0) {
						if (force.angle * 1649601475 == 0) {
							vx += (source.angleX - falloff) * delta;
							vy += (force.offsetY * -1912579577 - falloff) * delta;
							vz += (source.angleZ - falloff) * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + (source.angleX - falloff) * delta);
							this.height = (int) (this.height + (force.offsetY * -1912579577 - falloff) * delta);
							this.level = (int) (this.level + (source.angleZ - falloff) * delta);
						}
					} else {
						double forceX = offX / dist * (force.distance * 1664201881);
						double forceY = offY / dist * (force.distance * 1664201881);
						double forceZ = offZ / dist * (force.distance * 1664201881);
						if (force.angle * 1649601475 == 0) {
							vx += forceX * delta;
							vy += forceY * delta;
							vz += forceZ * delta;
							velocityChanged = true;
						} else {
							this.width = (int) (this.width + forceX * delta);
							this.height = (int) (this.height + forceY * delta);
							this.level = (int) (this.level + forceZ * delta);
						}
					}
					source = (SceneAnchor) ClientState.pendingMap.nextMatchingNode(-2129931389);
				}
			}
		}
		if (config.extraOptions != null) {
			if (config.tempArray == null) {
				config.tempArray = new int[config.extraOptions.length];
				for (int index = 0; index < config.extraOptions.length; index++) {
					// Resolution happens once per config, on the first particle that reaches this
					// point with tempArray unset.
					Status.projectileSource.lookupByKey(config.extraOptions[index], -1802477309);
					config.tempArray[index] = ClientState.resolveSlot(config.extraOptions[index]);
				}
			}
			for (int index = 0; index < config.tempArray.length; index++) {
				Projectile2 force = ClientState.entries[config.tempArray[index]];
				if (force.angle * 1649601475 == 0) {
					vx += (double) (force.offsetX * 1773142395 * delta);
					vy += (double) (force.offsetY * -1912579577 * delta);
					vz += (double) (force.offsetZ * 1742180257 * delta);
					velocityChanged = true;
				} else {
					this.width += force.offsetX * 1773142395 * delta;
					this.height += force.offsetY * -1912579577 * delta;
					this.level += force.offsetZ * 1742180257 * delta;
				}
			}
		}
		if (velocityChanged) {
			// The loop stops once all three components lie within ±32767. Components already
			// inside are halved as well, which keeps the direction.
			while (vx > 32767.0 || vy > 32767.0 || vz > 32767.0 || vx < -32767.0 || vy < -32767.0 || vz < -32767.0) {
				vx /= 2.0;
				vy /= 2.0;
				vz /= 2.0;
				this.speed <<= 1;
			}
			this.velocityX = (short) (int) vx;
			this.velocityY = (short) (int) vy;
			this.velocityZ = (short) (int) vz;
		}
		// Position stays in fixed point; the whole-unit values used for this update's distances
		// are not refreshed here.
		this.width = (int) (this.width + ((long) this.velocityX * (this.speed << 2) >> 23) * delta);
		this.height = (int) (this.height + ((long) this.velocityY * (this.speed << 2) >> 23) * delta);
		this.level = (int) (this.level + ((long) this.velocityZ * (this.speed << 2) >> 23) * delta);
	}

	/**
	 * Performs the same removal as destroy.
	 */
	void discard() {
		this.world.camera.pages[this.slot] = null;
		ClientState.buckets[ClientState.flags * -1065231659] = this;
		ClientState.flags = (ClientState.flags * -1065231659 + 1 & 0x3ff) * -1554084227;
		this.unlink(1428945863);
		this.unlinkChecked(284297147);
	}

	/**
	 * Performs the same removal as destroy, so the bucket index advances on each call.
	 */
	void retire() {
		this.world.camera.pages[this.slot] = null;
		ClientState.buckets[ClientState.flags * -1065231659] = this;
		ClientState.flags = (ClientState.flags * -1065231659 + 1 & 0x3ff) * -1554084227;
		this.unlink(1175033876);
		this.unlinkChecked(479179744);
	}

	/**
	 * Performs the same removal as destroy. Calling it twice stores this object twice in buckets.
	 */
	void release() {
		this.world.camera.pages[this.slot] = null;
		ClientState.buckets[ClientState.flags * -1065231659] = this;
		ClientState.flags = (ClientState.flags * -1065231659 + 1 & 0x3ff) * -1554084227;
		this.unlink(1127742983);
		this.unlinkChecked(213666440);
	}

	/**
	 * Performs the same terrain and object test as collideTerrain, with identical arithmetic and
	 * outcomes.
	 */
	void collideTerrainAlt(World map, Canvas2 canvas, long time) {
		int tileX = this.width >> 12 + map.tileShift * -361780049;
		int tileZ = this.level >> 12 + map.tileShift * -361780049;
		int posY = this.height >> 12;
		// If the particle is outside the tile grid or beyond ±262144 vertically, it is destroyed
		// at the end without any height lookup.
		if (posY <= 262144 && posY >= -262144 && tileX >= 0 && tileX < map.tilesZ * 587140359 && tileZ >= 0 && tileZ < map.tilesX * -2136598347) {
			ClientListener session = this.world.camera;
			EntityDefinition2 config = this.world.config;
			TileGrid[] grids = map.heightMaps;
			// The plane comes from session.count unless a node already exists there, in which case
			// that node's layer is used.
			int plane = session.count;
			SceneNode currentNode = map.nodes[session.count][tileX][tileZ];
			if (currentNode != null) {
				plane = currentNode.layer;
			}
			int groundHeight = grids[plane].getHeight(tileX, tileZ, (byte) 90);
			int upperHeight;
			if (plane < map.planeCount * 1345628899 - 1) {
				upperHeight = grids[plane + 1].getHeight(tileX, tileZ, (byte) 11);
			} else {
				upperHeight = groundHeight - (8 << map.tileShift * -361780049);
			}
			// The floor and ceiling rules only apply when dirty is set. A value of -1 in either
			// sequence field means the current plane is used.
			if (config.dirty) {
				if (config.walkSequence * -37421589 == -1 && posY > groundHeight) {
					this.destroy();
					return;
				}
				if (config.walkSequence * -37421589 >= 0 && posY > grids[config.walkSequence * -37421589].getHeight(tileX, tileZ, (byte) 127)) {
					this.destroy();
					return;
				}
				if (config.readySequence * -322380975 == -1 && posY < upperHeight) {
					this.destroy();
					return;
				}
				if (config.readySequence * -322380975 >= 0 && posY < grids[config.readySequence * -322380975 + 1].getHeight(tileX, tileZ, (byte) 105)) {
					this.destroy();
					return;
				}
			}
			int layer;
			// Searches downward from the top plane for the first layer whose height posY does not
			// exceed.
			for (layer = map.planeCount * 1345628899 - 1; layer > 0 && posY > grids[layer].getHeight(tileX, tileZ, (byte) 122); layer--) {}
			if (config.lowDetail && layer == 0 && posY > grids[0].getHeight(tileX, tileZ, (byte) 27)) {
				this.destroy();
				return;
			}
			if (layer == map.planeCount * 1345628899 - 1 && grids[layer].getHeight(tileX, tileZ, (byte) 27) - posY > 8 << map.tileShift * -361780049) {
				this.destroy();
				return;
			}
			SceneNode node = map.nodes[layer][tileX][tileZ];
			if (node == null) {
				// The ground node is created when the search ended at layer 0 or the tile has no
				// ground node yet.
				if (layer == 0 || map.nodes[0][tileX][tileZ] == null) {
					node = map.nodes[0][tileX][tileZ] = new SceneNode(0);
				}
				boolean bridged = map.nodes[0][tileX][tileZ].parent != null;
				if (layer == 3 && bridged) {
					layer--;
				}
				for (int index = 1; index <= layer; index++) {
					if (map.nodes[index][tileX][tileZ] == null) {
						node = map.nodes[index][tileX][tileZ] = new SceneNode(index);
						if (bridged) {
							node.layer++;
						}
					}
				}
				if (node == null) {
					node = map.nodes[layer][tileX][tileZ];
				}
			}
			// The bounds tests use the whole-unit x and z from the fixed-point fields and the posY
			// computed above.
			if (config.transparent) {
				int px = this.width >> 12;
				int pz = this.level >> 12;
				if (node.primary != null) {
					CircleBounds bounds = node.primary.getTileInfo(canvas, 280603811);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				if (node.secondary != null) {
					CircleBounds bounds = node.secondary.getTileInfo(canvas, 689032591);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				if (node.anim != null) {
					CircleBounds bounds = node.anim.getTileInfo(canvas, 1874458015);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
				for (PoolNode entry = node.scene; entry != null; entry = entry.next) {
					CircleBounds bounds = entry.item.getTileInfo(canvas, 1359007592);
					if (bounds != null && bounds.isInside(px, posY, pz)) {
						this.destroy();
						return;
					}
				}
			}
			// Only particles that pass every test reach the scene slots.
			session.scene.slots.add(this, -2121053);
			return;
		}
		this.destroy();
	}
}
