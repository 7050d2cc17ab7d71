/*
 * Copies a window of per-item data out of a geometry object into parallel arrays, then reconciles
 * each index with the keyed ring that config holds. The constructor always fills nodes, fills
 * leaves when hasLeaves is set, and fills either branches or extraNodes. updateEntry(idx, ttl)
 * looks up nodes[idx] in the ring and either stores a fresh entry or detaches a stale companion
 * and refreshes the key's distance.
 */
package com.google.code.ai.speech.client.code.render;

class GeometryBuffers implements EntryUpdater {
  Vector3[] nodes;

  Point3[] leaves;

  PrimaryValue[] branches;

  SecondaryValue[] extraNodes;

  final BitSource config;

  /**
   * Delegates to the full constructor, using two int values read from geometry as pos and len.
   */
  GeometryBuffers(BitSource config,
      javax.media.j3d.I66JNyU2JVUcpAAKlaxh7PhryfwVT8JbBejc8tifkAHlVxaXaUTwYQGlJR27giP3sprtVwe93JQVZvTh geometry) {
    this(config, geometry,
         geometry.UNzxvx6tziabq2tOtP9zRLAJOUbDZfB6gax95j3iRVG7MxOGB6eI7vTrgRM3FZz3UArEGXYJnSORJnw3(),
         geometry.zinHsNXWqkhCZvj9F84zuZ1GknVOghZczbQeUHRWtKoVucH5IRJJ7P4ioDTkUVIE2f78ZL2Uo0K8w7Bx());
  }

  GeometryBuffers(BitSource config,
      javax.media.j3d.I66JNyU2JVUcpAAKlaxh7PhryfwVT8JbBejc8tifkAHlVxaXaUTwYQGlJR27giP3sprtVwe93JQVZvTh geometry,
      int pos, int len) {
    this.config = config;

    // Arrays for disabled features stay null, and updateEntry touches each one only under its
    // matching flag.
    nodes = null;
    leaves = null;
    branches = null;
    extraNodes = null;

    // Every slot gets an object before the geometry call, so that call receives len populated
    // elements starting at pos.
    nodes = new Vector3[len];
    for (int i = 0; i < len; i++) {
      nodes[i] = new Vector3();
    }
    geometry.ioUUVOXAP3Vu27OaCmwKf5fOqzk0miCog7xHEmzBaJf5EjkYWUGPiNgSkim4JKO9Pv8rXcKJ5aRatoBu(pos, nodes);
    
    if (config.hasLeaves) {
      leaves = new Point3[len];
      for (int i = 0; i < len; i++) {
        leaves[i] = new Point3();
      }
      geometry.H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(pos, leaves);
    }
    
    if (config.hasBranches) {
      branches = new PrimaryValue[len];
      for (int i = 0; i < len; i++) {
        branches[i] = new PrimaryValue();
      }
      geometry.H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(pos, branches);
    } else if (config.hasExtraNodes) {
      extraNodes = new SecondaryValue[len];
      for (int i = 0; i < len; i++) {
        extraNodes[i] = new SecondaryValue();
      }
      geometry.H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(pos, extraNodes);
    }
  }

  @Override
  public void updateEntry(int idx, int ttl) {
    Vector3 node = nodes[idx];
    int keyIdx = config.ring.indexOfKey(node);
    // A new entry is stored when the node has no key (-1) or its leaf does not contain the ring's
    // key view.
    if (keyIdx == -1
        || (config.hasLeaves &&
        !leaves[idx].contains((KeyView) config.ring.getKeyView(keyIdx)))) {
      Point3 leafNode = config.hasLeaves ? leaves[idx] : null;
      Object extraEntry = config.hasBranches ? branches[idx]
          : (config.hasExtraNodes ? extraNodes[idx] : null);
      config.storeEntry(node, leafNode, extraEntry, ttl, 1);
      if (config.hasLeaves) {
        config.ring.putValue(node,
                             extraEntry,
                             leafNode);
      }
      else {
        config.ring.putValue(node, extraEntry, null);
      }
    }
    else {
      if (config.hasLeaves) {
        // on this path the leaf already matches the key view
      }
      // Only one companion is checked, matching the constructor's branch-over-extra-node choice.
      if (config.hasBranches
          && !branches[idx].contains(config.ring.getPrimaryValue(keyIdx))) {
        config.detachBranch(branches[idx]);
      }
      else if (config.hasExtraNodes
          && !extraNodes[idx].contains(config.ring.getSecondaryValue(keyIdx))) {
        config.detachExtraNode(extraNodes[idx]);
      }
      // ttl is recorded on the existing key whether or not a detach happened.
      config.setKeyDistance(ttl, keyIdx);
    }
  }
}
