/*
 * A wooden block whose attached note entity holds the note state and a last-powered flag: a
 * redstone rising edge, a right-click or a left-click asks that entity to play. Right-clicks also
 * advance the note first. onBlockEventReceived turns an event id and param into a sound from the
 * five-entry instrument list plus a note particle.
 */
package com.google.code.ai.speech.client.code.render;

import com.google.common.collect.Lists;

import java.util.List;

public class NoteBlock extends AbstractBlock {

    /**
     * The event id passed to onBlockEventReceived indexes this five-entry list.
     */
    private static final List instruments = Lists.newArrayList(new Instrument[] {
        Instruments.INSTRUMENT_1, Instruments.INSTRUMENT_2,
        Instruments.INSTRUMENT_3, Instruments.INSTRUMENT_4,
        Instruments.INSTRUMENT_5
    });

    public NoteBlock() {
        super(Material.WOOD);
        setSoundType(SoundType.WOOD);
    }

    @Override
    public void neighborChanged(BlockModel blockModel, World world, BlockPos pos, Block block, BlockPos fromPos) {
        boolean powered = world.isBlockPowered(pos);
        TileEntity blockEntity = world.getBlockEntity(pos);

        if (blockEntity instanceof NoteBlockEntity) {
            NoteBlockEntity noteEntity = (NoteBlockEntity) blockEntity;

            // play only on the rising edge of the redstone signal
            if (noteEntity.lastPowered != powered) {
                if (powered) {
                    noteEntity.playNote(world, pos);
                }

                // The flag is stored on falling edges too; otherwise it would stay true after the
                // first pulse and later rises would never play.
                noteEntity.lastPowered = powered;
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockModel blockModel, Context context, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // On the client side the click is accepted without touching the note, so only the server
        // changes it.
        if (world.isRemote) {
            return true;
        }

        TileEntity blockEntity = world.getBlockEntity(pos);

        if (blockEntity instanceof NoteBlockEntity) {
            NoteBlockEntity noteEntity = (NoteBlockEntity) blockEntity;
            // Incrementing before playing means each click sounds the new note, not the previous
            // one.
            noteEntity.incrementNote();
            noteEntity.playNote(world, pos);
            context.playSound(SoundEvents.NOTE_PLAY);
        }

        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, Context context) {
        if (!world.isRemote) {
            TileEntity blockEntity = world.getBlockEntity(pos);

            if (blockEntity instanceof NoteBlockEntity) {
                ((NoteBlockEntity)blockEntity).playNote(world, pos);
                context.playSound(SoundEvents.NOTE_HIT);
            }
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new NoteBlockEntity();
    }

    // out-of-range indices fall back to the first instrument
    private Instrument instrumentAt(int index) {
        // For example, id 7 with five instruments falls back to index 0.
        if (index < 0 || index >= instruments.size()) {
            index = 0;
        }
        return (Instrument) instruments.get(index);
    }

    @Override
    public boolean onBlockEventReceived(BlockModel blockModel, World world, BlockPos pos, int id, int param) {
        // pitch in semitones relative to the base note (param 12 = pitch 1.0)
        float pitch = (float)Math.pow(2.0D, (param - 12) / 12.0D);
        // param 0 gives pitch 0.5 and param 24 gives 2.0, one octave either side of the base note.
        world.playSound(null, pos, this.instrumentAt(id), SoundCategory.RECORDS, 3.0F, pitch);
        // The particle sits centred 1.2 above the block; param/24 maps param 0..24 onto 0..1 for
        // the first motion argument.
        world.spawnParticle(EnumParticleTypes.NOTE, pos.getX() + 0.5D, pos.getY() + 1.2D, pos.getZ() + 0.5D, param / 24.0D, 0.0D, 0.0D, new int[0]);
        return true;
    }

    @Override
    public EnumBlockRenderType getRenderType(BlockModel blockModel) {
        return EnumBlockRenderType.MODEL;
    }
}
