/*
 * Measures a rectangular obsidian frame around an opening of air, fire or portal blocks, and can
 * fill that opening with portal blocks. The constructor does all the measuring: it drops to the
 * floor of the opening, finds the corner column at the posDirection end, counts the width back
 * toward negDirection, then calls calculateHeight. A failed check leaves lowerLeft null and width
 * and height zero, which isValid reports. placePortal then writes portal blocks carrying the axis
 * across width by height from lowerLeft.
 */
package com.google.code.ai.speech.client.code.render;

public class PortalSize
{
    private final World            world;
    private final Axis             axis;
    final EnumFacing               negDirection;
    private final EnumFacing       posDirection;
    int                            portalBlockCount;
    BlockPos                       lowerLeft;
    int                            height;
    int                            width;

    /**
     * positionIn is reassigned while descending; start keeps the original so the 21-block limit is
     * measured from it.
     */
    public PortalSize(final World worldIn, BlockPos positionIn, final Axis axisIn)
    {
        this.world = worldIn;
        this.axis = axisIn;

        // Along X the frame runs east to west, and on any other axis north to south; posDirection
        // is the side lowerLeft is taken from.
        if (axisIn == Axis.X)
        {
            this.posDirection = EnumFacing.EAST;
            this.negDirection = EnumFacing.WEST;
        }
        else
        {
            this.posDirection = EnumFacing.NORTH;
            this.negDirection = EnumFacing.SOUTH;
        }

        final BlockPos start = positionIn;

        // Step down through fill blocks, at most 21 blocks below the start position
        while ((positionIn.getY() > start.getY() - 21) && (positionIn.getY() > 0) && this.isValidFillBlock(worldIn.getBlockState(positionIn.down()).getBlock()))
        {
            positionIn = positionIn.down();
        }

        // Example: if the columns at steps 0, 1 and 2 toward posDirection are fill over obsidian
        // and step 3 is obsidian, findDistance returns 3 and lowerLeft lands 2 steps over, on the
        // last open column. A result of 0 gives -1 and leaves lowerLeft null.
        final int offset = this.findDistance(positionIn, this.posDirection) - 1;

        if (offset >= 0)
        {
            this.lowerLeft = positionIn.offset(this.posDirection, offset);
            this.width = this.findDistance(this.lowerLeft, this.negDirection);

            if ((this.width < 2) || (this.width > 21))
            {
                this.lowerLeft = null;
                this.width = 0;
            }
        }

        if (this.lowerLeft != null)
        {
            this.height = this.calculateHeight();
        }
    }

    protected int findDistance(final BlockPos pos, final EnumFacing direction)
    {
        int i;

        for (i = 0; i < 22; ++i)
        {
            final BlockPos blockPos = pos.offset(direction, i);

            // A column is passed over only while it holds a fill block with obsidian directly
            // beneath it, for at most 22 steps.
            if (this.isValidFillBlock(this.world.getBlockState(blockPos).getBlock()) && (this.world.getBlockState(blockPos.down()).getBlock() == Constants.OBSIDIAN))
            {
                continue;
            }

            break;
        }

        // The distance counts only when the scan stops on an obsidian block; stopping on anything
        // else gives 0.
        return this.world.getBlockState(pos.offset(direction, i)).getBlock() == Constants.OBSIDIAN ? i : 0;
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getWidth()
    {
        return this.width;
    }

    protected int calculateHeight()
    {
        this.height = 0;

        outer:

        while (this.height < 21)
        {
            // portalBlockCount grows for every portal block seen, including any in a row that then
            // fails, and is never reset here.
            for (int i = 0; i < this.width; ++i)
            {
                final BlockPos blockPos = this.lowerLeft.offset(this.negDirection, i).up(this.height);
                final Block block = this.world.getBlockState(blockPos).getBlock();

                if (!this.isValidFillBlock(block))
                {
                    break outer;
                }

                if (block == Constants.PORTAL)
                {
                    ++this.portalBlockCount;
                }

                // Only the two edge columns need obsidian beside them on their outer side.
                if ((i != 0) && (i != (this.width - 1)))
                {
                    continue;
                }

                if (this.world.getBlockState(blockPos.offset(i == 0 ? this.posDirection : this.negDirection)).getBlock() != Constants.OBSIDIAN)
                {
                    break outer;
                }
            }

            ++this.height;
        }

        // The row just above the opening must be all obsidian, or the height drops to 0.
        for (int j = 0; j < this.width; ++j)
        {
            if (this.world.getBlockState(this.lowerLeft.offset(this.negDirection, j).up(this.height)).getBlock() == Constants.OBSIDIAN)
            {
                continue;
            }

            this.height = 0;
            break;
        }

        // The loop caps height at 21, so only the lower bound of 3 can fail here; failure clears
        // all three fields.
        if ((this.height <= 21) && (this.height >= 3))
        {
            return this.height;
        }
        else
        {
            this.lowerLeft = null;
            this.width = 0;
            this.height = 0;
            return 0;
        }
    }

    protected boolean isValidFillBlock(final Block blockIn)
    {
        return (blockIn.material == Material.AIR) || (blockIn == Constants.FIRE) || (blockIn == Constants.PORTAL);
    }

    public boolean isValid()
    {
        return !((this.lowerLeft == null) || (this.width < 2) || (this.width > 21) || (this.height < 3) || (this.height > 21));
    }

    /**
     * Meant for use after isValid is true; on a failed frame width is 0, so the loops place
     * nothing.
     */
    public void placePortal()
    {
        for (int i = 0; i < this.width; ++i)
        {
            final BlockPos blockPos = this.lowerLeft.offset(this.negDirection, i);

            for (int j = 0; j < this.height; ++j)
            {
                this.world.setBlockState(blockPos.up(j), Constants.PORTAL.getDefaultState().withProperty(PortalProperties.AXIS, this.axis), 2);
            }
        }
    }
}
