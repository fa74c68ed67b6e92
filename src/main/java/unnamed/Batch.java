/*
 * Immutable value holding a position, a source and an unmodifiable list of items.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Batch {
  public final int position;

  public final Source source;

  public final ImmutableList<Item> items;

  public Batch(int position, Source source, List<Item> items) {
    this.position = position;
    this.source = source;
    // Snapshot: later changes to the passed list are not seen here.
    this.items = ImmutableList.copyOf(items);
  }
}
