/*
 * Places a board template into a world at a stored position, using the rotation and mirror in its
 * options, then hands each rule entry the board reports to a subclass through applyRule. init sets
 * the board, position and options and derives the bounds, and update depends on init having set
 * them. move shifts the position along with the inherited bounds.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Map;
import java.util.Random;

public abstract class AbstractPiece extends AbstractTile {
    private static final Options DEFAULT_OPTIONS = new Options();
    protected Board board;
    protected Options options = DEFAULT_OPTIONS.setIgnoreBlocks(true).setReplacement(Blocks.STRUCTURE_VOID);
    protected BlockPos position;

    public AbstractPiece() {
    }

    public AbstractPiece(int id) {
        super(id);
    }

    protected void init(Board board, BlockPos position, Options options) {
        this.board = board;
        setFacing(EnumFacing.NORTH);
        this.position = position;
        this.options = options;
        // applyRotation has to run last because it reads the rotation and mirror from options and
        // ends by translating the bounds to position.
        applyRotation();
    }

    @Override
    protected void saveState(CompoundTag tag) {
        tag.putInt("TPX", position.getX());
        tag.putInt("TPY", position.getY());
        tag.putInt("TPZ", position.getZ());
    }

    @Override
    protected void loadState(CompoundTag tag, Deserializer deserializer) {
        position = new BlockPos(
                tag.getInt("TPX"),
                tag.getInt("TPY"),
                tag.getInt("TPZ")
        );
    }

    @Override
    public boolean update(World level, Random random, Box3D boundary) {
        // The boundary is stored in options before placing, so both place and getRules see the
        // current update boundary.
        options.setBounds(boundary);
        board.place(level, position, options, 0x12);
        // Each entry maps a block position to a rule string, and applyRule takes the rule first.
        for (Map.Entry<BlockPos, String> entry : board.getRules(position, options).entrySet()) {
            applyRule(entry.getValue(), entry.getKey(), level, random, boundary);
        }
        // Returns true on every call, whatever place or the rules did.
        return true;
    }

    protected abstract void applyRule(String rule, BlockPos pos, World level, Random random, Box3D boundary);

    // Computes the piece bounds from the template size, rotation and mirror, then moves them to the position.
    private void applyRotation() {
        Rotation rotation = options.getRotation();
        BlockPos size = board.getSize(rotation);
        Mirror mirror = options.getMirror();

        // Height is size Y minus one while X and Z keep their full size, so a size of (5, 4, 3)
        // gives a box from (0,0,0) to (5,3,3).
        bounds = new Box3D(0, 0, 0, size.getX(), size.getY() - 1, size.getZ());

        // With that size, CLOCKWISE_90 moves the box to x -5..0, and CLOCKWISE_180 moves it to x
        // -5..0 and z -3..0.
        switch (rotation) {
            case CLOCKWISE_90:
                bounds.move(-size.getX(), 0, 0);
                break;
            case CLOCKWISE_180:
                bounds.move(-size.getX(), 0, -size.getZ());
                break;
            case COUNTERCLOCKWISE_90:
                bounds.move(0, 0, -size.getZ());
                break;
            default:
                break;
        }

        // LEFT_RIGHT shifts by size Z, or by size X after a quarter turn. FRONT_BACK shifts by
        // size X, or by size Z after a quarter turn. The rotation decides the direction.
        switch (mirror) {
            case LEFT_RIGHT:
                BlockPos mirrored;
                if (rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90) {
                    mirrored = BlockPos.ZERO.offset(rotation.rotate(EnumFacing.NORTH), size.getX());
                } else if (rotation == Rotation.CLOCKWISE_180) {
                    mirrored = BlockPos.ZERO.offset(EnumFacing.SOUTH, size.getZ());
                } else {
                    mirrored = BlockPos.ZERO.offset(EnumFacing.NORTH, size.getZ());
                }
                bounds.move(mirrored.getX(), 0, mirrored.getZ());
                break;
            case FRONT_BACK:
                BlockPos rotated;
                if (rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90) {
                    rotated = BlockPos.ZERO.offset(rotation.rotate(EnumFacing.WEST), size.getZ());
                } else if (rotation == Rotation.CLOCKWISE_180) {
                    rotated = BlockPos.ZERO.offset(EnumFacing.EAST, size.getX());
                } else {
                    rotated = BlockPos.ZERO.offset(EnumFacing.WEST, size.getX());
                }
                bounds.move(rotated.getX(), 0, rotated.getZ());
                break;
            default:
                break;
        }

        // The translation comes last so every earlier shift stays relative to the template origin.
        bounds.move(position.getX(), position.getY(), position.getZ());
    }

    @Override
    public void move(int x, int y, int z) {
        super.move(x, y, z);
        // This keeps position in step with the moved bounds, so later updates place at the new
        // spot and saveState stores it.
        position = position.add(x, y, z);
    }
}
