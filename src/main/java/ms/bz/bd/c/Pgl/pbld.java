package ms.bz.bd.c.Pgl;

/** Stand-in for one part of the vendor security SDK's start-up, not in the tree. */
public final class pbld implements e1.pblb {
}
