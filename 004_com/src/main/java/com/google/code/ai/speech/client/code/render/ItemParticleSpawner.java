/*
 * Spawns particles for each non-empty slot of a container, at a block position or an entity's
 * coordinates. All three entry points end in spawnItemParticle, which breaks one stack into
 * particles that share one shared random start point.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Random;

public class ItemParticleSpawner {
    private static final Random RANDOM = new Random();

    public static void spawnItemParticles(World world, BlockPos pos, Container container) {
        spawnItemParticlesAt(world, pos.getX(), pos.getY(), pos.getZ(), container);
    }

    public static void spawnItemParticlesInBox(World world, Entity entity, Container container) {
        spawnItemParticlesAt(world, entity.x, entity.y, entity.z, container);
    }

    private static void spawnItemParticlesAt(World world, double baseX, double baseY, double baseZ, Container container) {
        for(int slot = 0; slot < container.getContainerSize(); ++slot) {
            ItemStack item = container.getItem(slot);
            if (!item.isEmpty()) {
                spawnItemParticle(world, baseX, baseY, baseZ, item);
            }
        }

    }

    public static void spawnItemParticle(World world, double x, double y, double z, ItemStack itemStack) {
        // Each offset lies in [0.1, 0.9), which keeps the start inside the unit cube above the
        // base point. All particles from one stack share it.
        float offsetX = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetY = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetZ = RANDOM.nextFloat() * 0.8F + 0.1F;

        // Takes randomly sized pieces off the stack until it is used up
        while(!itemStack.isEmpty()) {
            Particle particle = new Particle(world,
                    x + offsetX, y + offsetY, z + offsetZ,
                    itemStack.getItemParticle(RANDOM.nextInt(21) + 10
                    )
            );
            float speedMultiplier = 0.05F;
            particle.velocityX = RANDOM.nextGaussian() * speedMultiplier;
            // The extra 0.2 lifts every particle upward on top of the Gaussian spread.
            particle.velocityY = RANDOM.nextGaussian() * speedMultiplier + 0.2F;
            particle.velocityZ = RANDOM.nextGaussian() * speedMultiplier;
            world.addParticle(particle);
        }

    }
}
