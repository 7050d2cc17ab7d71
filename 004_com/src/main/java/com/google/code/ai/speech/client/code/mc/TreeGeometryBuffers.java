package com.google.code.ai.speech.client.code.mc;

import javax.media.j3d.I66JNyU2JVUcpAAKlaxh7PhryfwVT8JbBejc8tifkAHlVxaXaUTwYQGlJR27giP3sprtVwe93JQVZvTh;

/**
 * Maps entries to nodes in the owner's node cache, reusing a cached node
 * where the key matches or adding a new node otherwise.
 */
class TreeGeometryBuffers extends GeometryBuffers {
    final BitSource owner;
    NodeStore nodeStore = new NodeStore();
    EntryStore entryStore = new EntryStore();

    TreeGeometryBuffers(BitSource owner, I66JNyU2JVUcpAAKlaxh7PhryfwVT8JbBejc8tifkAHlVxaXaUTwYQGlJR27giP3sprtVwe93JQVZvTh g) {
        super(owner, g, 0, g.getVertexCount());
        this.owner = owner;
        // Nodes are built here, so nodeStore is filled before any updateEntry call.
        owner.buildNodes(g, nodeStore);
    }

    @Override
    public void updateEntry(int entry, int vertexIndex) {
        // This fills entryStore's nodeIndex, keyIndex and slot, which every step below reads, so
        // it must run before the lookup.
        owner.updateNodeEntry(entry, nodeStore, entryStore);
        // either: 1) the key is found and the branch node is the hit
        //		   2) the key is found, but the value has an indirect node
        // 	          to which a branch node should be found and added
        //		   3) the key is not found, and need to be added
        int nodePosition = owner.extraNodes.findKeyDistance(entryStore.nodeIndex);
        // A position of -1 is a miss. With children, a stored key index that differs from this
        // entry's also counts as a miss, and a new node is added.
        if (nodePosition == -1
                || (owner.hasChildren && entryStore.keyIndex != owner.extraNodes.getKeyIndex(nodePosition))) {
            Vector3 ns = nodes[entryStore.nodeIndex];
            Point3 ls = owner.hasChildren ? leaves[entryStore.keyIndex] : null;
            // When both flags are set, isExtended wins and extraNodes is not read.
            Object bs = owner.isExtended ? branches[entryStore.slot] : owner.isSplit ? extraNodes[entryStore.slot] : null;
            owner.addNode(ns, ls, bs, vertexIndex, 1);
            // if added, then store the reference in the cache mapping
            // (so that others from this run that use the same source
            // value will have a cache hit)
            owner.extraNodes.setKeyValueStamp(entryStore.nodeIndex, entryStore.slot, entryStore.keyIndex);
        } else {
            if (owner.hasChildren) {
            }
            // if the slot in use is not the trailing slot, then the branch
            // for that slot is replaced
            if (owner.isExtended && entryStore.slot != owner.extraNodes.findLeaf(nodePosition)) {
                owner.setBranch(branches[entryStore.slot]);
            } else if (owner.isSplit && entryStore.slot != owner.extraNodes.findLeaf(nodePosition)) {
                owner.dropNode(extraNodes[entryStore.slot]);
            }
            // Reached only on a hit, so nodePosition is never -1 here.
            owner.updateDistance(vertexIndex, nodePosition);
        }
    }
}
