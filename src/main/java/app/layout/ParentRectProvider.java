/*
 * Supplies, through a(), a rect for a node computed from layout coordinates and a bounds source.
 * The rect is shifted by the negated result of the content node's Z1, and null is returned when V1
 * gives no rect.
 */
package app.layout;

import L.g_2;

import T0.Z_2;

import q1.l;

public final class ParentRectProvider implements K9.a_2 {
    public final g_2 node;
    public final Z_2 coordinates;
    public final Y0.b_2 boundsSource;

    public ParentRectProvider(g_2 node, Z_2 coordinates, Y0.b_2 boundsSource) {
        this.node = node;
        this.coordinates = coordinates;
        this.boundsSource = boundsSource;
    }

    @Override
    public final Object a() {
        Z_2 coordinates = this.coordinates;
        Y0.b_2 boundsSource = this.boundsSource;
        g_2 node = this.node;
        z0.c_2 rect = g_2.V1(node, coordinates, boundsSource);
        // A null rect from V1 ends the method with a null result, and the content node is never
        // read.
        if (rect != null) {
            C.g_2 contentNode = node.o;
            // The zero check on v runs before v is passed to Z1, so the message is raised whenever
            // v still equals 0.
            if (l.b(contentNode.v, 0L)) {
                F.c_2.c("Expected BringIntoViewRequester to not be used before parents are placed.");
            }
            // flips the sign bit of both packed float halves, i.e. negates the offset
            return rect.h(contentNode.Z1(rect, contentNode.v) ^ 0x8000000080000000L);
        }
        return null;
    }
}
