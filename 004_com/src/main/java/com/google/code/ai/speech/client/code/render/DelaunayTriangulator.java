/*
 * Adds a point's connections to a quad-edge mesh. insertPoint first asks locateEdge whether two
 * segments in the vertex's onext ring cross; if they do, flipEdge relinks one side and returns.
 * Otherwise traverseEdges searches ring windows through triangulateRing for an acceptable new
 * diagonal, and spliceEdges adds it as two new arms. Results pass back through one-element int and
 * boolean arrays. The mesh.nodes buffer is shared scratch space: traverseEdges sizes it and
 * triangulateRing fills it.
 */
package com.google.code.ai.speech.client.code.render;

/**
 * Static helpers for inserting, flipping and splicing edges of a triangulated quad-edge mesh.
 */
class DelaunayTriangulator {
  /**
   * Returns false after either a flip or a splice, and true only when neither search finds
   * anything. wasAdded[0] is set true only on the splice path.
   */
  static boolean insertPoint(QuadEdgeMesh mesh,int pointIndex,int edgeIndex,boolean[] wasAdded) {
    int[] e1rev = new int[1];
    int[] e2rev = new int[1];
    int[] e3rev = new int[1];
    int[] e4rev = new int[1];
    int[] e1index = new int[1];
    int[] e2index = new int[1];
    int[] e3index = new int[1];
    int[] e4index = new int[1];

    wasAdded[0] = false;
    if (locateEdge(mesh,pointIndex,e1index,e1rev,e2index,e2rev,e3index,e3rev,e4index,e4rev)) {
      flipEdge(mesh,e1index[0],e1rev[0],e2index[0],e2rev[0],e3index[0],e3rev[0],e4index[0],e4rev[0]);
      return false;
    }

    // Capacity is ensured only on the splice path, never after a flip.
    EdgeOps.ensureCapacity(mesh,edgeIndex,edgeIndex+1);
    if (traverseEdges(mesh,pointIndex,e1index,e1rev,e2index,e2rev)) {
      spliceEdges(mesh,e1index[0],e1rev[0],e2index[0],e2rev[0]);
      wasAdded[0] = true;
      return false;
    }
    return true;
  }

  /**
   * Slides a window of four consecutive onext edges around the ring that starts at pointIndex. At
   * each step it tests the segment between the sym ends of the first two edges against the segment
   * between the last two. It stops at the first crossing, leaving that window in the output
   * arrays. After a full turn it returns false.
   */
  static boolean locateEdge(QuadEdgeMesh mesh, int pointIndex,
      int[] e1index, int[] e1rev, int[] e2index,
      int[] e2rev, int[] e3index, int[] e3rev,int[] e4index, int[] e4rev) {
    e1index[0] = pointIndex;
    e1rev[0] = mesh.sym(e1index[0]);
    e2index[0] = mesh.onext(e1index[0]);
    e2rev[0] = mesh.sym(e2index[0]);
    e3index[0] = mesh.onext(e2index[0]);
    e3rev[0] = mesh.sym(e3index[0]);
    e4index[0] = mesh.onext(e3index[0]);
    e4rev[0] = mesh.sym(e4index[0]);
    do {
      EdgeSegment es1 = new EdgeSegment(mesh,e1rev[0],e2rev[0]);
      EdgeSegment es2 = new EdgeSegment(mesh,e3rev[0],e4rev[0]);
      // The cheap intersects check runs first; Geometry.segmentsIntersect is evaluated only when
      // it passes.
      if (es1.intersects(es2) && Geometry.segmentsIntersect(mesh,es1.start,es1.end,es2.start,es2.end,-1)) {
        return true;
      }
      // Shifts the window one edge forward, so only e4 needs a fresh onext lookup.
      e1index[0] = e2index[0];
      e1rev[0] = e2rev[0];
      e2index[0] = e3index[0];
      e2rev[0] = e3rev[0];
      e3index[0] = e4index[0];
      e3rev[0] = e4rev[0];
      e4index[0] = mesh.onext(e3index[0]);
      e4rev[0] = mesh.sym(e4index[0]);
    } while (e1index[0] != pointIndex);
    return false;
  }

  /**
   * Chooses which inner edge to detach by comparing the data of the outer edges e1 and e4. For
   * example, data 0 on e1 and 2 on e4 gives addEdge true, so e2 is detached and e3 is marked 1.
   * Equal data falls back to the distance test when checkCircumcircle is on, and to addEdge
   * otherwise.
   */
  static void flipEdge(QuadEdgeMesh mesh, int e1index,int e1rev, int e2index, int e2rev, int e3index,int e3rev, int e4index, int e4rev) {
    boolean addEdge;
    int qe1orient = mesh.getEdgeData(e1index);
    int qe2orient = mesh.getEdgeData(e4index);
    if (qe1orient < qe2orient) {
      addEdge = true;
    } else {
      if (qe1orient > qe2orient) {
        addEdge = false;
      } else {
        if (mesh.checkCircumcircle) {
          // equal edge data: pick the side by comparing the two distances
          double distEC1 = Geometry.vertexDistance(mesh,e3rev,e4rev,e1rev);
          double distEC2 = Geometry.vertexDistance(mesh,e1rev,e2rev,e4rev);
          // A tie between the two distances keeps addEdge true.
          if (distEC2 < distEC1) {
            addEdge = false;
          } else {
            addEdge = true;
          }
        } else {
          addEdge = true;
        }
      }
    }

    if (addEdge) {
      mesh.detachEdge(e2index);
      mesh.link(e1index,e2index,e3index);
      mesh.setEdgeData(e3index,1);
      EdgeBuilder.build(mesh,0.0,e3index,e1index,e4index);
    } else {
      mesh.detachEdge(e3index);
      mesh.link(e2index,e3index,e4index);
      mesh.setEdgeData(e2index,1);
      EdgeBuilder.build(mesh,0.0,e2index,e1index,e4index);
    }
  }

  /**
   * Scans the onext ring from edgeIndex and builds from the first edge with positive data. If none
   * has positive data, it marks edgeIndex with 1 and builds from it instead. Either way it returns
   * true.
   */
  static boolean rotateEdgeRing(QuadEdgeMesh mesh,int edgeIndex) {
    int current = edgeIndex;
    mesh.sym(current);
    do {
      if (mesh.getEdgeData(current) > 0) {
        int rotIndex = mesh.rot(current);
        mesh.sym(rotIndex);
        int nextIndex = mesh.onext(current);
        mesh.sym(nextIndex);
        EdgeBuilder.build(mesh,0.0,current,rotIndex,nextIndex);
        return true;
      }
      current = mesh.onext(current);
      mesh.sym(current);
    } while (current != edgeIndex);
    mesh.setEdgeData(edgeIndex,1);
    int rotIndex = mesh.rot(edgeIndex);
    mesh.sym(rotIndex);
    int nextIndex = mesh.onext(edgeIndex);
    mesh.sym(nextIndex);
    EdgeBuilder.build(mesh,0.0,edgeIndex,rotIndex,nextIndex);
    mesh.sym(edgeIndex);
    return true;
  }

  /**
   * Runs triangulateRing first on a ring window starting two onext steps past vertexIndex and
   * stopping at its rot. It then shifts the window one edge at a time until the candidate edge
   * comes back to vertexIndex. The first success leaves the chosen base edge in edgeIndex/edgeRev
   * and the chosen partner in endIndex/endRev.
   */
  static boolean traverseEdges(QuadEdgeMesh mesh, int vertexIndex,int[] edgeIndex, int[] edgeRev, int[] endIndex, int[] endRev) {
    // grow the node buffer used by triangulateRing when needed
    if (mesh.requiredCapacity > mesh.capacity) {
      mesh.capacity = mesh.requiredCapacity;
      // Allocating a new array drops the old nodes. The buffer only grows here, never shrinks.
      mesh.nodes = new VertexNode[mesh.capacity];
      for (int i = 0; i < mesh.capacity; i++) {
        mesh.nodes[i] = new VertexNode();
      }
    }

    edgeIndex[0] = vertexIndex;
    edgeRev[0] = mesh.sym(edgeIndex[0]);
    int nextIndex = mesh.onext(edgeIndex[0]);
    int nextRev = mesh.sym(nextIndex);
    int farIndex = mesh.onext(nextIndex);
    int farRev = mesh.sym(farIndex);
    int rotIndex = mesh.rot(edgeIndex[0]);
    int rotRev = mesh.sym(rotIndex);
    if (triangulateRing(mesh, farIndex, farRev, rotIndex, edgeIndex[0], edgeRev[0], rotRev, nextRev, endIndex, endRev)) {
      return true;
    }
    int prevRev = edgeRev[0];
    edgeIndex[0] = nextIndex;
    edgeRev[0] = nextRev;
    int ringIndex = farIndex;
    int ringRev = farRev;
    int candIndex = mesh.onext(ringIndex);
    int candRev = mesh.sym(candIndex);
    // prevRev, edgeIndex, ringIndex and candIndex move forward together, so each call sees three
    // consecutive ring edges plus the candidate start.
    while (candIndex != vertexIndex) {
      if (triangulateRing(mesh, candIndex, candRev, vertexIndex, edgeIndex[0], edgeRev[0],
          prevRev, ringRev, endIndex, endRev)) {
        return true;
      }
      prevRev = edgeRev[0];
      edgeIndex[0] = ringIndex;
      edgeRev[0] = ringRev;
      ringIndex = candIndex;
      ringRev = candRev;
      candIndex = mesh.onext(ringIndex);
      candRev = mesh.sym(candIndex);
    }
    return false;
  }

  /**
   * Sums the angles at point subtended by consecutive sym endpoints around the onext ring of
   * edgeIndex. A sum of 2π gives (3π)/(2π) = 1.5, which truncates to 1; a sum of 0 gives 0.5,
   * which truncates to 0.
   */
  static int windingNumber(QuadEdgeMesh mesh,int edgeIndex,
      PointAccumulator point) {
    int qeNext = mesh.sym(edgeIndex);
    int temp = mesh.onext(edgeIndex);
    int qeRev = mesh.sym(temp);
    double angle = Geometry.angle(mesh,point,mesh.points[qeNext],mesh.points[qeRev]);
    while (temp != edgeIndex) {
      int qeTemp = qeRev;
      temp = mesh.onext(temp);
      qeRev = mesh.sym(temp);
      angle += Geometry.angle(mesh,point, mesh.points[qeTemp],mesh.points[qeRev]);
    }
    // summed angle divided by a full turn, rounded
    return (int) ((angle + Math.PI) / (2 * Math.PI));
  }

  /**
   * Fills mesh.nodes with one entry per onext edge from startIndex up to stopIndex, so the buffer
   * must hold the whole ring; traverseEdges grows it beforehand. Each entry records the distance
   * from the base vertex to that edge's sym endpoint.
   */
  static boolean triangulateRing(QuadEdgeMesh mesh,int startIndex, int startRev, int stopIndex, int baseIndex,
      int baseRev,int prevRev, int ringRev, int[] outIndex, int[] outRev) {
    int numPts = 0;
    do {
      mesh.nodes[numPts].distance = Geometry.distance(mesh.points[baseRev],mesh.points[startRev]);
      mesh.nodes[numPts++].index = startIndex;
      startIndex = mesh.onext(startIndex);
      startRev = mesh.sym(startIndex);
    } while (startIndex != stopIndex);

    // Only the first numPts entries are sorted, so stale nodes left beyond them are ignored.
    NodeSorter.sortPrefix(mesh.nodes, numPts);
    for (int i = 0; i < numPts; i++) {
      outIndex[0] = mesh.nodes[i].index;
      outRev[0] = mesh.sym(outIndex[0]);
      // Skips a candidate that ends at the base vertex itself.
      if (baseRev == outRev[0]) {
        continue;
      }
      int rotRev = mesh.sym(mesh.rot(outIndex[0]));
      int nextRev = mesh.sym(mesh.onext(outIndex[0]));
      boolean outFlag = mesh.getEdgeData(outIndex[0]) > 0;
      if (!Geometry.isValidEdge(mesh,rotRev,outRev[0],nextRev,baseRev,outFlag)) {
        continue;
      }
      boolean baseFlag = mesh.getEdgeData(baseIndex) > 0;
      if (!Geometry.isValidEdge(mesh,prevRev,baseRev,ringRev,outRev[0],baseFlag)) {
        continue;
      }
      // A true result from checkSegment rejects the candidate.
      if (EdgeOps.checkSegment(mesh,new EdgeSegment(mesh,baseRev,outRev[0]),
          -1,-1,baseIndex,-1)) {
        continue;
      }
      PointAccumulator midPoint = new PointAccumulator();
      EdgeFactory.createEdge(mesh.points[baseRev],mesh.points[outRev[0]], midPoint);
      EdgeFactory.setWeight(0.5, midPoint);
      // Accepts a candidate only when the weighted point on the base-to-candidate segment has
      // winding number 1 around the stopIndex ring. On a false return, outIndex/outRev still hold
      // the last candidate tried.
      if (windingNumber(mesh,stopIndex, midPoint) == 1) {
        return true;
      }
    }
    return false;
  }

  /**
   * Creates one new arm from each of e1rev and e2rev and links it right after e1index or e2index
   * in onext. Each new arm copies that edge's next link before the four edges are spliced.
   */
  static void spliceEdges(QuadEdgeMesh mesh,int e1index, int e1rev, int e2index, int e2rev) {
    int e3index = mesh.newArm(e1rev);
    mesh.setOnext(e1index,e3index);
    mesh.quadEdges[e3index].setNext(mesh.quadEdges[e1index].getNext());
    int e4index = mesh.newArm(e2rev);
    mesh.setOnext(e2index,e4index);
    mesh.quadEdges[e4index].setNext(mesh.quadEdges[e2index].getNext());
    mesh.splice(e1index, e3index, e2index, e4index);
    mesh.clearEdge(e1index);
    mesh.clearEdge(e2index);

    // Edge data is recomputed only after the splice, because the rot and onext neighbours it reads
    // change during the splice.
    int nextRev = mesh.sym(mesh.onext(e1index));
    mesh.setEdgeData(e1index,Geometry.orientation(mesh,mesh.sym(mesh.rot(e1index)),e1rev,nextRev,e1index));
    nextRev = mesh.sym(mesh.onext(e3index));
    mesh.setEdgeData(e3index, Geometry.orientation(mesh,mesh.sym(mesh.rot(e3index)),e1rev,nextRev,e3index));
    nextRev = mesh.sym(mesh.onext(e2index));
    mesh.setEdgeData(e2index,Geometry.orientation(mesh,mesh.sym(mesh.rot(e2index)),e2rev,nextRev,e2index));
    nextRev = mesh.sym(mesh.onext(e4index));
    mesh.setEdgeData(e4index, Geometry.orientation(mesh,mesh.sym(mesh.rot(e4index)),e2rev,nextRev,e4index));
  }

}
