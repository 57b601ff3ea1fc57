package org.alrevio;

import java.util.Objects;

import org.draronix.Transport;

/**
 * A transport that equals another comparable transport with the same id, consumption and tank size.
 */
public class ComparableTransport extends Transport {

   public ComparableTransport(String id, float consumption, int tankSize) {
      super(id, consumption, tankSize);
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof ComparableTransport)) {
         return false;
      }
      Transport transport = (Transport) o;
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
      // boxed Float hash used below.
      return getId().equals(transport.getId()) && Float.compare(getConsumption(), transport.getConsumption()) == 0
            && getTankSize() == transport.getTankSize();
   }

   @Override
   public int hashCode() {
      // Uses the same three fields as equals.
      return Objects.hash(getId(), getConsumption(), getTankSize());
   }
}
