package org.alrevio;

import org.draronix.Road;

/**
 * A road that equals another comparable road of the same length between the same two places, in
 * either direction.
 */
public class ComparableRoad extends Road {

   /**
    * Creates a road of no length between two unnamed places.
    */
   public ComparableRoad() {
      // Empty names rather than null keep equals and hashCode free of NullPointerException.
      this("", "", 0);
   }

   public ComparableRoad(String from, String to, int distance) {
      super(from, to, distance);
   }

   @Override
   public boolean equals(Object o) {
      // A plain Road never equals a ComparableRoad, so equality holds only between comparable
      // roads.
      if (!(o instanceof ComparableRoad)) {
         return false;
      }
      Road road = (Road) o;
      return getDistance() == road.getDistance()
            && (getFrom().equals(road.getFrom()) && getTo().equals(road.getTo())
                  || getFrom().equals(road.getTo()) && getTo().equals(road.getFrom()));
   }

   /**
    * Returns the same hash for both directions of the road.
    */
   @Override
   public int hashCode() {
      // Adding the two name hashes commutes, so A to B and B to A hash alike, as equals needs.
      // Overflow just wraps.
      return 31 * getDistance() + getFrom().hashCode() + getTo().hashCode();
   }
}
