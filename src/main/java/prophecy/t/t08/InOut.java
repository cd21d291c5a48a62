package prophecy.t.t08;

/**
 * The direction of a packet: read from the socket, or written to it.
 */
public enum InOut {
  /**
   * Packet shows in as "< " and out as "> ".
   */
  in, out
}
