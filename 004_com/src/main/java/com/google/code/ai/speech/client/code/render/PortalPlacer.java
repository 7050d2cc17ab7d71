/*
 * Moves an entity to a portal after a dimension change. In dimension 1 it carves an obsidian pad
 * under the entity; elsewhere it looks for the nearest portal block, and if there is none it
 * builds a framed portal near the entity. moveToPortal is the entry point: when
 * placeInNearestPortal fails, it calls buildPortalFrame and then searches again, which finds the
 * new frame. placeInNearestPortal and cleanupCache share portalCache, where each found portal is
 * stored under the entity's hashed x/z column along with the world time it was last used.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Random;

public class PortalPlacer {
    private final WorldAccess world;
    private final Random random;
    /**
     * Keyed by ChunkKeys.hashCoords of a floored x/z column, so every height in one column shares
     * one entry; only cleanupCache removes entries.
     */
    private final PortalMap portalCache = new PortalMapImpl(4096);

    public PortalPlacer(WorldAccess world) {
        this.world = world;
        // Seeding from the world seed makes the sequence of starting orientations in
        // buildPortalFrame depend only on the seed and how many frames have been built.
        this.random = new Random(world.getSeed());
    }

    public void moveToPortal(Entity entity, float facing) {
        if (this.world.provider.getDimensionType().getId() == 1) {
            // Dimension 1: clear a space above an obsidian platform and put the entity there
            int x = MathHelper.floor(entity.posX);
            // Subtracting one puts the pad a block below the entity's feet: with posY 64.3, y is
            // 63, the obsidian floor goes at 62, air fills 63 to 65, and the entity is set down at
            // 63.
            int y = MathHelper.floor(entity.posY) - 1;
            int z = MathHelper.floor(entity.posZ);
            // With alongX = 1 and alongZ = 0, the pad is axis-aligned: X runs with column and Z runs
            // against row.
            byte alongX = 1;
            byte alongZ = 0;

            // Covers a 5 by 5 square around the entity, four levels high (one obsidian, three
            // air), so 100 blocks are set whatever stood there before.
            for (int row = -2; row <= 2; ++row) {
                for (int column = -2; column <= 2; ++column) {
                    for (int level = -1; level < 3; ++level) {
                        int blockX = x + column * alongX + row * alongZ;
                        int blockY = y + level;
                        int blockZ = z + column * alongZ - row * alongX;
                        boolean floor = level < 0;
                        BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                        BlockState state = floor ? Constants.ObsidianBlock.getDefaultState() : Constants.AirBlock.getDefaultState();
                        this.world.setBlockState(pos, state);
                    }
                }
            }

            // The entity stands in row y, the lowest air row, directly on the obsidian floor at y
            // - 1.
            entity.setLocationAndAngles(x, y, z, entity.rotationYaw, 0.0F);
            // Clearing motion keeps the entity from sliding off the small pad right after it
            // arrives.
            entity.motionX = 0.0D;
            entity.motionY = 0.0D;
            entity.motionZ = 0.0D;
        } else {
            // A cache hit always succeeds here, so a frame is built only when a fresh scan found
            // nothing. The second call's result is ignored because the new frame lies within 16
            // blocks, well inside the 128-block search radius.
            if (!this.placeInNearestPortal(entity, facing)) {
                this.buildPortalFrame(entity);
                this.placeInNearestPortal(entity, facing);
            }
        }
    }

    public boolean placeInNearestPortal(Entity entity, float facing) {
        // A negative distance means no portal found yet; the check after the search depends on
        // this sentinel.
        double closestDistance = -1.0D;
        int columnX = MathHelper.floor(entity.posX);
        int columnZ = MathHelper.floor(entity.posZ);
        boolean freshScan = true;
        BlockPos portalPos = BlockPos.ORIGIN;
        // Only x and z feed the key, so an entity arriving at any height in the same column reuses
        // the same cached portal.
        long cacheKey = ChunkKeys.hashCoords(columnX, columnZ);

        if (!portalCache.containsKey(cacheKey)) {
            final BlockPos entityPos = new BlockPos(entity);

            // A fresh scan visits 257 by 257 columns, each from the world's top down to 0, which
            // is why hits are cached.
            for (int dx = -128; dx <= 128; ++dx) {
                for (int dz = -128; dz <= 128; ++dz) {
                    BlockPos nextPos;
                    // Adding height - 1 - entityY to the entity's Y starts every column at world
                    // height - 1, whatever the entity's own Y.
                    for (BlockPos scanPos = entityPos.add(dx, this.world.getHeight() - 1 - entityPos.getY(),
                            dz); scanPos.getY() >= 0; scanPos = nextPos) {
                        // nextPos is advanced here and by the inner descent below. After a
                        // portal is found, the scan resumes under its lowest block, so one portal
                        // column counts once.
                        nextPos = scanPos.down();
                        if (this.world.getBlockState(scanPos).getBlock() == Constants.PortalBlock) {
                            // walk down to the lowest portal block of this column
                            for (nextPos = scanPos.down(); this.world.getBlockState(nextPos)
                                    .getBlock() == Constants.PortalBlock; nextPos = nextPos.down()) {
                                scanPos = nextPos;
                            }

                            // Squared distance orders candidates the same way as true distance,
                            // without a square root.
                            final double distance = scanPos.distanceSq(entityPos);
                            // The strict less-than keeps the first portal found on ties, in scan
                            // order: dx, then dz, then top down.
                            if (closestDistance < 0.0D || distance < closestDistance) {
                                closestDistance = distance;
                                portalPos = scanPos;
                            }
                        }
                    }
                }
            }
        } else {
            // A CachedPortal is stored and used as a BlockPos, so the cached entry itself becomes
            // the target position.
            CachedPortal cached = (CachedPortal) portalCache.get(cacheKey);
            // Setting the distance to 0 sends a cache hit into the placement branch below without
            // scanning.
            closestDistance = 0.0D;
            portalPos = cached;
            // Refreshing lastUsed keeps this entry from being evicted by cleanupCache for another
            // 300 time units.
            cached.lastUsed = this.world.getWorldTime();

            freshScan = false;
        }

        if (closestDistance >= 0) {
            if (freshScan) {
                // Only a fresh scan that found a portal is cached; a failed scan stores nothing,
                // so the search is repeated next time.
                this.portalCache.put(cacheKey, new CachedPortal(this, portalPos, this.world.getWorldTime()));
            }

            // The +0.5 puts the entity at the centre of the portal block; one of these two
            // coordinates is replaced below.
            double x = portalPos.getX() + 0.5D;
            double z = portalPos.getZ() + 0.5D;
            final PortalShape shape = Constants.PortalBlock.getPortalShape(this.world, portalPos);
            boolean negativeAxis = shape.getBase().getDimension().getAxisDirection() == AxisDirection.NEGATIVE;
            double edge = shape.getBase().getAxis() == Axis.X ? shape.getFrontTopLeft().getZ() : shape.getFrontTopLeft().getX();
            // For example, a top-left Y of 66, a height of 3 and an attributes y of 0.5 give an
            // exitY of 66 + 1 - 1.5 = 65.5.
            double exitY = shape.getFrontTopLeft().getY() + 1 - entity.getAttributes().y * shape.getHeight();

            // On a negative axis direction the reference edge moves up by one block before the
            // width offset is applied.
            if (negativeAxis) {
                ++edge;
            }

            // For example, an edge of 10, an attributes x of 0.25, a width of 2 and an offset of
            // +1 give 10 + 0.75 * 2 = 11.5.
            if (shape.getBase().getAxis() == Axis.X) {
                z = edge + (1.0D - entity.getAttributes().x) * shape.getWidth() * shape.getBase().getDimension().getAxisDirection().getOffset();
            } else {
                x = edge + (1.0D - entity.getAttributes().x) * shape.getWidth() * shape.getBase().getDimension().getAxisDirection().getOffset();
            }

            // These four values form a 2x2 matrix for horizontal motion. The branches below choose
            // identity, negation, or one of two quarter-turns that swap the X and Z components.
            float xx = 0.0F;
            float xz = 0.0F;
            float zx = 0.0F;
            float zz = 0.0F;
            if (shape.getBase().getFacing() == entity.getFacing()) {
                xx = 1.0F;
                zz = 1.0F;
            } else if (shape.getBase().getFacing() == entity.getFacing().getFacing()) {
                xx = -1.0F;
                zz = -1.0F;
            } else if (shape.getBase().getFacing() == entity.getFacing().getDimension()) {
                zx = 1.0F;
                xz = -1.0F;
            } else {
                zx = -1.0F;
                xz = 1.0F;
            }

            // Both components are copied first because the new motionZ still needs the old
            // motionX.
            double motionX = entity.motionX;
            double motionZ = entity.motionZ;
            entity.motionX = motionX * xx + motionZ * xz;
            entity.motionZ = motionX * zx + motionZ * zz;
            // For example, with facing 30, an entity angle of 1 and a base angle of 3, the new yaw
            // is 30 - 90 + 270 = 210.
            entity.rotationYaw = facing - entity.getFacing().getFacing().getHorizontalAngle() * 90 + shape.getBase().getHorizontalAngle() * 90;

            // Players are moved through their connection; every other entity is positioned
            // directly.
            if (entity instanceof ScorePlayer) {
                ((ScorePlayer) entity).connection.setPlayerLocation(x, exitY, z, entity.rotationYaw, entity.rotationPitch);
            } else {
                entity.setLocationAndAngles(x, exitY, z, entity.rotationYaw, entity.rotationPitch);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean buildPortalFrame(Entity entity) {
        // Stays negative until some spot passes the clearance check; both the fallback search and
        // the forced platform key off that.
        double closestDistance = -1.0D;
        final int entityX = MathHelper.floor(entity.posX);
        final int entityY = MathHelper.floor(entity.posY);
        final int entityZ = MathHelper.floor(entity.posZ);
        int bestX = entityX;
        int bestY = entityY;
        int bestZ = entityZ;
        int bestDirection = 0;
        // Orientations are tried starting from this random one, and ties keep the first found, so
        // the start affects which orientation wins.
        final int startDirection = this.random.nextInt(4);
        final MutableBlockPos mutablePos = new MutableBlockPos();

        for (int x = entityX - 16; x <= entityX + 16; ++x) {
            final double dx = x + 0.5D - entity.posX;

            for (int z = entityZ - 16; z <= entityZ + 16; ++z) {
                final double dz = z + 0.5D - entity.posZ;

                // Scanning top down, the first air block of each run is followed down to the run's
                // lowest air block, so each air pocket is tested once at its floor.
                for (int y = this.world.getHeight() - 1; y >= 0; --y) {
                    if (this.world.isAirBlock(mutablePos.set(x, y, z))) {
                        while (y > 0 && this.world.isAirBlock(mutablePos.set(x, y - 1, z))) {
                            --y;
                        }

                        nextDirection:
                        for (int direction = startDirection; direction < startDirection + 4; ++direction) {
                            // The step for each direction: 0 gives (0,1), 1 gives (1,0), 2 gives (0,-1), 3
                            // gives (-1,0). The direction % 4 >= 2 check flips the sign.
                            int stepX = direction % 2;
                            int stepZ = 1 - stepX;

                            if (direction % 4 >= 2) {
                                stepX = -stepX;
                                stepZ = -stepZ;
                            }

                            // Needs 3 deep x 4 wide x 5 high: a solid floor row (height == -1) with
                            // air above it.
                            for (int depth = 0; depth < 3; ++depth) {
                                for (int width = 0; width < 4; ++width) {
                                    for (int height = -1; height < 4; ++height) {
                                        // Width runs from -1 to 2 along the step direction and
                                        // depth from 0 to 2 across it, giving a footprint 4 wide
                                        // and 3 deep at the candidate.
                                        final int checkX = x + (width - 1) * stepX + depth * stepZ;
                                        final int checkY = y + height;
                                        final int checkZ = z + (width - 1) * stepZ - depth * stepX;
                                        mutablePos.set(checkX, checkY, checkZ);

                                        if (height < 0 && !this.world.getBlockState(mutablePos).getMaterial()
                                                .isSolid() || height >= 0 && !this.world.isAirBlock(mutablePos)) {
                                            // One failing block rules out this orientation only;
                                            // the next one is tried.
                                            continue nextDirection;
                                        }
                                    }
                                }
                            }

                            // Distance is measured squared, from the candidate block's centre to
                            // the entity's exact position.
                            double dy = y + 0.5D - entity.posY;
                            double distance = dx * dx + dy * dy + dz * dz;

                            if (closestDistance < 0.0D || distance < closestDistance) {
                                closestDistance = distance;
                                bestX = x;
                                bestY = y;
                                bestZ = z;
                                // direction can reach startDirection + 3, at most 6, so % 4 maps
                                // it back to 0..3 for the step calculation after the search.
                                bestDirection = direction % 4;
                            }
                        }
                    }
                }
            }
        }

        // The fallback needs only a single slice with no depth, tries two orientations, and never
        // flips the step sign, so it finds spots the first pass rejected.
        if (closestDistance < 0.0D) {
            for (int x = entityX - 16; x <= entityX + 16; ++x) {
                double dx = x + 0.5D - entity.posX;

                for (int z = entityZ - 16; z <= entityZ + 16; ++z) {
                    double dz = z + 0.5D - entity.posZ;

                    for (int y = this.world.getHeight() - 1; y >= 0; --y) {
                        if (this.world.isAirBlock(mutablePos.set(x, y, z))) {
                            while (y > 0 && this.world.isAirBlock(mutablePos.set(x, y - 1, z))) {
                                --y;
                            }

                            nextDirection:
                            for (int direction = startDirection; direction < startDirection + 2; ++direction) {
                                int stepX = direction % 2;
                                int stepZ = 1 - stepX;

                                for (int width = 0; width < 4; ++width) {
                                    for (int height = -1; height < 4; ++height) {
                                        final int checkX = x + (width - 1) * stepX;
                                        final int checkY = y + height;
                                        final int checkZ = z + (width - 1) * stepZ;
                                        mutablePos.set(checkX, checkY, checkZ);

                                        if (height < 0 && !this.world.getBlockState(mutablePos).getMaterial()
                                                .isSolid() || height >= 0 && !this.world.isAirBlock(mutablePos)) {
                                            continue nextDirection;
                                        }
                                    }
                                }

                                double dy = y + 0.5D - entity.posY;
                                double distance = dx * dx + dy * dy + dz * dz;

                                if (closestDistance < 0.0D || distance < closestDistance) {
                                    closestDistance = distance;
                                    bestX = x;
                                    bestY = y;
                                    bestZ = z;
                                    bestDirection = direction % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no spot found, these are still the entity's floored position, and bestDirection is 0.
        int frameX = bestX;
        int frameY = bestY;
        int frameZ = bestZ;
        // Steps are rebuilt from the stored direction in the same way as in the search, so the
        // frame's orientation matches the spot that was checked.
        int stepX = bestDirection % 2;
        int stepZ = 1 - stepX;

        if (bestDirection % 4 >= 2) {
            stepX = -stepX;
            stepZ = -stepZ;
        }

        if (closestDistance < 0.0D) {
            // no suitable spot found: force a platform at a clamped height
            frameY = MathHelper.clamp(bestY, 70, this.world.getHeight() - 10);

            // Lays 3 by 2 obsidian under the two inner columns of the frame and clears three
            // layers of air above it, so the frame stands on solid ground.
            for (int depth = -1; depth <= 1; ++depth) {
                for (int width = 1; width < 3; ++width) {
                    for (int height = -1; height < 3; ++height) {
                        int blockX = frameX + (width - 1) * stepX + depth * stepZ;
                        int blockY = frameY + height;
                        int blockZ = frameZ + (width - 1) * stepZ - depth * stepX;
                        boolean floor = height < 0;
                        BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                        BlockState state = floor ? Constants.ObsidianBlock.getDefaultState() : Constants.AirBlock.getDefaultState();
                        this.world.setBlockState(pos, state);
                    }
                }
            }
        }

        // The portal blocks' axis follows whichever step component is non-zero: a zero stepX means
        // the frame runs along Z.
        final BlockState portalState = Constants.PortalBlock.getDefaultState()
                .withProperty(BlockVerticalRotatable.AXIS, stepX == 0 ? Axis.Z : Axis.X);

        for (int pass = 0; pass < 4; ++pass) {
            for (int width = 0; width < 4; ++width) {
                for (int height = -1; height < 4; ++height) {
                    final int blockX = frameX + (width - 1) * stepX;
                    final int blockY = frameY + height;
                    final int blockZ = frameZ + (width - 1) * stepZ;
                    // Columns 0 and 3 and rows -1 and 3 form a 4 by 5 obsidian ring; the 2 by 3
                    // inside is filled with portal blocks.
                    boolean frame = width == 0 || width == 3 || height == -1 || height == 3;
                    BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                    BlockState state = frame ? Constants.ObsidianBlock.getDefaultState() : portalState;
                    this.world.setBlockState(pos, state, 2);
                }
            }

            // Neighbour updates run only after the whole frame is placed, so each block sees the
            // finished frame rather than a partial one.
            for (int width = 0; width < 4; ++width) {
                for (int height = -1; height < 4; ++height) {
                    final BlockPos pos = new BlockPos(frameX + (width - 1) * stepX, frameY + height, frameZ + (width - 1) * stepZ);
                    this.world.neighborChanged(pos, this.world.getBlockState(pos)
                            .getBlock(), false);
                }
            }
        }

        // Always reports success, because when no spot is found a platform is forced.
        return true;
    }

    /**
     * worldTime must be on the same clock as world.getWorldTime(), which sets lastUsed. Cleanup
     * runs only when worldTime is a multiple of 100. For example, at 1000 it drops entries last
     * used before 700.
     */
    public void cleanupCache(long worldTime) {
        if (worldTime % 100L == 0L) {
            long time = worldTime - 300L;
            // Entries are removed through the iterator itself, which permits removal while
            // iterating.
            CacheIterator iterator = portalCache.values().iterator();

            while (iterator.hasNext()) {
                CachedPortal portal = (CachedPortal) iterator.next();
                // Null values are dropped along with stale ones, so the cast entries read later
                // are never null.
                if (portal == null || portal.lastUsed < time) {
                    iterator.remove();
                }
            }
        }
    }
}
