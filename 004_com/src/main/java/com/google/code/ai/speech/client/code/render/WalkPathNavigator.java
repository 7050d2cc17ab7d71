/*
 * Keeps a walking mob on its current path and lets it skip ahead to nodes it can reach in a
 * straight line. findPath takes the mob's mid-height position as the start node, uses
 * canTraverse's ray cast to pick a shortcut, then calls finalizePath.
 */
package com.google.code.ai.speech.client.code.render;

public class WalkPathNavigator extends PathNavigation {
    public WalkPathNavigator(Mob entity, World level) {
        super(entity, level);
    }

    @Override
    protected PathFinder createNodeEvaluator() {
        return new PathFinder(new NodeEvaluator());
    }

    @Override
    protected boolean canFloat() {
        // Floating is allowed only while the mob is in liquid.
        return isInLiquid();
    }

    @Override
    protected PathNode getStartNode() {
        return new PathNode(entity.x, entity.y + entity.height * 0.5D, entity.z);
    }

    @Override
    protected void findPath() {
        PathNode startNode = this.getStartNode();
        float widthSquared = entity.width * entity.width;
        int lookAhead = 6;
        if (startNode.distanceTo(path.getNode(this.entity, path.getBottomY())) < widthSquared) {
            path.clearPath();
        }
        // Skip ahead to the farthest nearby node that can be reached in a straight line.
        for (int index = Math.min(path.getBottomY() + lookAhead,
                path.getTopY() - 1); index > path.getBottomY(); index--) {
            // With getBottomY 2 and getTopY 5, the scan starts at min(2 + 6, 4) = 4 and tries only
            // 4 and 3, so the first index that passes is the farthest one.
            PathNode node = path.getNode(this.entity, index);
            if (node.distanceTo(startNode) <= 36.0D
                    && this.canTraverse(startNode, node, 0, 0, 0)) {
                path.setNodeIndex(index);
                break;
            }
        }
        this.finalizePath(startNode);
    }

    @Override
    protected boolean canTraverse(
            PathNode startNode,
            PathNode targetNode,
            int ignoredA,
            int ignoredB,
            int ignoredC) {
        // The ray ends half the entity height above the target so it tests the mob's middle, and
        // any hit other than MISS blocks the move.
        HitResult hitResult = level.clip(startNode, new PathNode(targetNode.x,
                targetNode.y + entity.height * 0.5, targetNode.z),
                false, true, false);
        if (hitResult != null && hitResult.type != HitType.MISS) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isPositionClear(BlockPos blockPos) {
        return level.getBlockState(blockPos).isPassable();
    }
}
