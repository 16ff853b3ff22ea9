/*
 * Lets an adapter ask its list to smooth-scroll to a position, or to an item with a stable id.
 */
package com.elradex.cloud.adapters;

public interface ScrollHandler {
   void smoothScrollTo(int position);
  void setSmoothScrollStableId(long stableId);
}
