package com.google.code.ai.speech.client.code.render;

import java.util.Random;

public class PortalPlacer {
    private final WorldAccess world;
    private final Random random;
    /**
     * Cached portal locations, keyed by the hashed floored X/Z column of the entity that searched
     * for them.
     */
    private final PortalMap portalCache = new PortalMapImpl(4096);

    public PortalPlacer(WorldAccess world) {
        this.world = world;
        // Seeded from the world seed, so frame orientations come from the same sequence for a
        // given seed.
        this.random = new Random(world.getSeed());
    }

    public void moveToPortal(Entity entity, float facing) {
        // Dimension 1 never uses the cache or portal blocks; it only carves a fixed 5x5 pad.
        if (this.world.provider.getDimensionType().getId() == 1) {
            // Dimension 1: clear a space above an obsidian platform and put the entity there
            int i = MathHelper.floor(entity.posX);
            int j = MathHelper.floor(entity.posY) - 1;
            int k = MathHelper.floor(entity.posZ);
            // With b0 = 1 and b1 = 0, the pad is axis-aligned: X runs with i1 and Z runs against
            // l.
            byte b0 = 1;
            byte b1 = 0;

            for (int l = -2; l <= 2; ++l) {
                for (int i1 = -2; i1 <= 2; ++i1) {
                    for (int j1 = -1; j1 < 3; ++j1) {
                        int k1 = i + i1 * b0 + l * b1;
                        int l1 = j + j1;
                        int i2 = k + i1 * b1 - l * b0;
                        boolean flag = j1 < 0;
                        BlockPos pos = new BlockPos(k1, l1, i2);
                        BlockState state = flag ? Constants.ObsidianBlock.getDefaultState() : Constants.AirBlock.getDefaultState();
                        this.world.setBlockState(pos, state);
                    }
                }
            }

            // The entity stands in row j, the lowest air row, directly on the obsidian floor at j
            // - 1.
            entity.setLocationAndAngles(i, j, k, entity.rotationYaw, 0.0F);
            entity.motionX = 0.0D;
            entity.motionY = 0.0D;
            entity.motionZ = 0.0D;
        } else {
            // Search first, build only if nothing is found, then search again. The second result
            // is not checked.
            if (!this.createPortal(entity, facing)) {
                this.buildPortalFrame(entity);
                this.createPortal(entity, facing);
            }
        }
    }

    public boolean createPortal(Entity entity, float facing) {
        double closestDistance = -1.0D;
        int i = MathHelper.floor(entity.posX);
        int j = MathHelper.floor(entity.posZ);
        boolean rebuild = true;
        BlockPos blockpos = BlockPos.ORIGIN;
        // The key ignores Y, so every height in the same X/Z column shares one cache entry.
        long k = ChunkKeys.hashCoords(i, j);

        if (!portalCache.containsKey(k)) {
            final BlockPos entityBlockpos = new BlockPos(entity);

            // This searches 257 x 257 columns, each over the full world height. The cache exists
            // to skip this scan.
            for (int l = -128; l <= 128; ++l) {
                for (int i1 = -128; i1 <= 128; ++i1) {
                    BlockPos blockpos2;
                    for (BlockPos blockpos1 = entityBlockpos.add(l, this.world.getHeight() - 1 - entityBlockpos.getY(),
                            i1); blockpos1.getY() >= 0; blockpos1 = blockpos2) {
                        // blockpos2 is advanced here and by the inner descent below. After a
                        // portal is found, the scan resumes under its lowest block, so one portal
                        // column counts once.
                        blockpos2 = blockpos1.down();
                        if (this.world.getBlockState(blockpos1).getBlock() == Constants.PortalBlock) {
                            // walk down to the lowest portal block of this column
                            for (blockpos2 = blockpos1.down(); this.world.getBlockState(blockpos2)
                                    .getBlock() == Constants.PortalBlock; blockpos2 = blockpos2.down()) {
                                blockpos1 = blockpos2;
                            }

                            final double d1 = blockpos1.distanceSq(entityBlockpos);
                            if (closestDistance < 0.0D || d1 < closestDistance) {
                                closestDistance = d1;
                                blockpos = blockpos1;
                            }
                        }
                    }
                }
            }
        } else {
            CachedPortal cp = (CachedPortal) portalCache.get(k);
            // A cache hit counts as distance 0 and is used without checking that a portal block is
            // still there.
            closestDistance = 0.0D;
            blockpos = cp;
            cp.lastUsed = this.world.getWorldTime();

            rebuild = false;
        }

        if (closestDistance >= 0) {
            if (rebuild) {
                // Only positions from a fresh scan are stored; a hit only refreshes lastUsed.
                this.portalCache.put(k, new CachedPortal(this, blockpos, this.world.getWorldTime()));
            }

            double x = blockpos.getX() + 0.5D;
            double z = blockpos.getZ() + 0.5D;
            final PortalShape b = Constants.PortalBlock.getPortalShape(this.world, blockpos);
            boolean flag1 = b.getBase().getDimension().getAxisDirection() == AxisDirection.NEGATIVE;
            double d2 = b.getBase().getAxis() == Axis.X ? (double) b.getFrontTopLeft().getZ() : b.getFrontTopLeft().getX();
            // Exit height is one above the frame's top-left minus a fraction of the portal height.
            // For example, top Y 66, attribute y 0.5 and height 3 give 67 - 1.5 = 65.5.
            double d3 = b.getFrontTopLeft().getY() + 1 - entity.getAttributes().y * b.getHeight();

            if (flag1) {
                ++d2;
            }

            if (b.getBase().getAxis() == Axis.X) {
                z = d2 + (1.0D - entity.getAttributes().x) * b.getWidth() * b.getBase().getDimension().getAxisDirection().getOffset();
            } else {
                x = d2 + (1.0D - entity.getAttributes().x) * b.getWidth() * b.getBase().getDimension().getAxisDirection().getOffset();
            }

            float xx = 0.0F;
            float xz = 0.0F;
            float zx = 0.0F;
            float zz = 0.0F;
            // This is a 2x2 rotation applied to horizontal motion. Same facing keeps it, the next
            // case negates it, and the 90-degree cases map (x, z) to (-z, x) or (z, -x).
            if (b.getBase().getFacing() == entity.getFacing()) {
                xx = 1.0F;
                zz = 1.0F;
            } else if (b.getBase().getFacing() == entity.getFacing().getFacing()) {
                xx = -1.0F;
                zz = -1.0F;
            } else if (b.getBase().getFacing() == entity.getFacing().getDimension()) {
                zx = 1.0F;
                xz = -1.0F;
            } else {
                zx = -1.0F;
                xz = 1.0F;
            }

            double d5 = entity.motionX;
            double d6 = entity.motionZ;
            entity.motionX = d5 * xx + d6 * xz;
            entity.motionZ = d5 * zx + d6 * zz;
            entity.rotationYaw = facing - entity.getFacing().getFacing().getHorizontalAngle() * 90 + b.getBase().getHorizontalAngle() * 90;

            if (entity instanceof ScorePlayer) {
                ((ScorePlayer) entity).connection.setPlayerLocation(x, d3, z, entity.rotationYaw, entity.rotationPitch);
            } else {
                entity.setLocationAndAngles(x, d3, z, entity.rotationYaw, entity.rotationPitch);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean buildPortalFrame(Entity entity) {
        double d0 = -1.0D;
        final int i = MathHelper.floor(entity.posX);
        final int j = MathHelper.floor(entity.posY);
        final int k = MathHelper.floor(entity.posZ);
        int l = i;
        int i1 = j;
        int j1 = k;
        int k1 = 0;
        final int l1 = this.random.nextInt(4);
        final MutableBlockPos mutablePos = new MutableBlockPos();

        for (int i2 = i - 16; i2 <= i + 16; ++i2) {
            final double d1 = (double) i2 + 0.5D - entity.posX;

            for (int j2 = k - 16; j2 <= k + 16; ++j2) {
                final double d2 = (double) j2 + 0.5D - entity.posZ;

                for (int k2 = this.world.getHeight() - 1; k2 >= 0; --k2) {
                    if (this.world.isAirBlock(mutablePos.set(i2, k2, j2))) {
                        // Drop to the lowest air block of this run, so the candidate sits directly
                        // on the first non-air block (or at Y 0).
                        while (k2 > 0 && this.world.isAirBlock(mutablePos.set(i2, k2 - 1, j2))) {
                            --k2;
                        }

                        label199:
                        for (int l2 = l1; l2 < l1 + 4; ++l2) {
                            // Direction from l2: 0 gives (0,1), 1 gives (1,0), 2 gives (0,-1), 3
                            // gives (-1,0). The l2 % 4 >= 2 check flips the sign.
                            int i3 = l2 % 2;
                            int j3 = 1 - i3;

                            if (l2 % 4 >= 2) {
                                i3 = -i3;
                                j3 = -j3;
                            }

                            // Needs 3 deep x 4 wide x 5 high: a solid floor row (i4 == -1) with
                            // air above it.
                            for (int k3 = 0; k3 < 3; ++k3) {
                                for (int l3 = 0; l3 < 4; ++l3) {
                                    for (int i4 = -1; i4 < 4; ++i4) {
                                        final int j4 = i2 + (l3 - 1) * i3 + k3 * j3;
                                        final int k4 = k2 + i4;
                                        final int l4 = j2 + (l3 - 1) * j3 - k3 * i3;
                                        mutablePos.set(j4, k4, l4);

                                        if (i4 < 0 && !this.world.getBlockState(mutablePos).getMaterial()
                                                .isSolid() || i4 >= 0 && !this.world.isAirBlock(mutablePos)) {
                                            // One failing block rules out this orientation only;
                                            // the next one is tried.
                                            continue label199;
                                        }
                                    }
                                }
                            }

                            double d3 = (double) k2 + 0.5D - entity.posY;
                            double d4 = d1 * d1 + d3 * d3 + d2 * d2;

                            if (d0 < 0.0D || d4 < d0) {
                                d0 = d4;
                                l = i2;
                                i1 = k2;
                                j1 = j2;
                                // The first pass stores 0..3 (sign and axis); the second pass
                                // stores only 0..1, so its frames never get a negative direction.
                                k1 = l2 % 4;
                            }
                        }
                    }
                }
            }
        }

        // The thinner 1-deep fallback runs only when the 3-deep search found nothing.
        if (d0 < 0.0D) {
            for (int j5 = i - 16; j5 <= i + 16; ++j5) {
                double d5 = (double) j5 + 0.5D - entity.posX;

                for (int j6 = k - 16; j6 <= k + 16; ++j6) {
                    double d7 = (double) j6 + 0.5D - entity.posZ;

                    for (int j7 = this.world.getHeight() - 1; j7 >= 0; --j7) {
                        if (this.world.isAirBlock(mutablePos.set(j5, j7, j6))) {
                            while (j7 > 0 && this.world.isAirBlock(mutablePos.set(j5, j7 - 1, j6))) {
                                --j7;
                            }

                            label245:
                            for (int k7 = l1; k7 < l1 + 2; ++k7) {
                                int l7 = k7 % 2;
                                int i8 = 1 - l7;

                                for (int j8 = 0; j8 < 4; ++j8) {
                                    for (int k8 = -1; k8 < 4; ++k8) {
                                        final int l8 = j5 + (j8 - 1) * l7;
                                        final int i9 = j7 + k8;
                                        final int j9 = j6 + (j8 - 1) * i8;
                                        mutablePos.set(l8, i9, j9);

                                        if (k8 < 0 && !this.world.getBlockState(mutablePos).getMaterial()
                                                .isSolid() || k8 >= 0 && !this.world.isAirBlock(mutablePos)) {
                                            continue label245;
                                        }
                                    }
                                }

                                double d6 = (double) j7 + 0.5D - entity.posY;
                                double d8 = d5 * d5 + d6 * d6 + d7 * d7;

                                if (d0 < 0.0D || d8 < d0) {
                                    d0 = d8;
                                    l = j5;
                                    i1 = j7;
                                    j1 = j6;
                                    k1 = k7 % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no spot found, these are still the entity's floored position, and k1 is 0.
        int k5 = l;
        int i6 = i1;
        int j6 = j1;
        int k6 = k1 % 2;
        int l6 = 1 - k6;

        if (k1 % 4 >= 2) {
            k6 = -k6;
            l6 = -l6;
        }

        if (d0 < 0.0D) {
            // no suitable spot found: force a platform at a clamped height
            i6 = MathHelper.clamp(i1, 70, this.world.getHeight() - 10);

            // Carves 3 deep x 2 wide: an obsidian floor row and three air rows above it.
            for (int j7 = -1; j7 <= 1; ++j7) {
                for (int k7 = 1; k7 < 3; ++k7) {
                    for (int l7 = -1; l7 < 3; ++l7) {
                        int i8 = k5 + (k7 - 1) * k6 + j7 * l6;
                        int j8 = i6 + l7;
                        int k8 = j6 + (k7 - 1) * l6 - j7 * k6;
                        boolean flag = l7 < 0;
                        BlockPos pos = new BlockPos(i8, j8, k8);
                        BlockState state = flag ? Constants.ObsidianBlock.getDefaultState() : Constants.AirBlock.getDefaultState();
                        this.world.setBlockState(pos, state);
                    }
                }
            }
        }

        final BlockState blockstate = Constants.PortalBlock.getDefaultState()
                .withProperty(BlockVerticalRotatable.AXIS, k6 == 0 ? Axis.Z : Axis.X);

        for (int k7 = 0; k7 < 4; ++k7) {
            for (int l7 = 0; l7 < 4; ++l7) {
                for (int i8 = -1; i8 < 4; ++i8) {
                    final int j8 = k5 + (l7 - 1) * k6;
                    final int k8 = i6 + i8;
                    final int l8 = j6 + (l7 - 1) * l6;
                    // Columns 0 and 3 and rows -1 and 3 form the obsidian frame. The inner 2 x 3
                    // area is filled with portal blocks.
                    boolean flag1 = l7 == 0 || l7 == 3 || i8 == -1 || i8 == 3;
                    BlockPos pos = new BlockPos(j8, k8, l8);
                    BlockState state = flag1 ? Constants.ObsidianBlock.getDefaultState() : blockstate;
                    this.world.setBlockState(pos, state, 2);
                }
            }

            // Neighbour updates run only after the whole frame is placed, so each update sees the
            // finished frame.
            for (int i9 = 0; i9 < 4; ++i9) {
                for (int j9 = -1; j9 < 4; ++j9) {
                    final BlockPos blockpos1 = new BlockPos(k5 + (i9 - 1) * k6, i6 + j9, j6 + (i9 - 1) * l6);
                    this.world.neighborChanged(blockpos1, this.world.getBlockState(blockpos1)
                            .getBlock(), false);
                }
            }
        }

        // Always reports success, even when the frame was forced in place.
        return true;
    }

    /**
     * gameMillis must be on the same clock as world.getWorldTime(), which sets lastUsed. Cleanup
     * runs only when gameMillis is a multiple of 100. For example, at 1000 it drops entries last
     * used before 700.
     */
    public void cleanupCache(long gameMillis) {
        if (gameMillis % 100L == 0L) {
            long time = gameMillis - 300L;
            CacheIterator iterator = portalCache.values().iterator();

            while (iterator.hasNext()) {
                CachedPortal t = (CachedPortal) iterator.next();
                // Null values are dropped along with stale ones.
                if (t == null || t.lastUsed < time) {
                    iterator.remove();
                }
            }
        }
    }
}
