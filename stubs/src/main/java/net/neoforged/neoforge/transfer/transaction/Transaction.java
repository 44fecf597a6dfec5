// Stand-in for NeoForge's Transaction: changes made in it are kept on commit and rolled back on close otherwise.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
  private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();
  @Nullable
  private final Transaction parent;
  final List<SnapshotJournal<?>> journals = new ArrayList<>();
  final List<Object> snapshots = new ArrayList<>();
  private boolean closed;

  private Transaction(@Nullable Transaction parent) {
    this.parent = parent;
  }

  public static Transaction openRoot() {
    if (CURRENT.get() != null) {
      throw new IllegalStateException("A transaction is already open");
    }
    var root = new Transaction(null);
    CURRENT.set(root);
    return root;
  }

  public static Transaction open(@Nullable TransactionContext parent) {
    if (parent == null) {
      return openRoot();
    }
    // The parent is not checked to be the innermost open transaction on this thread, which
    // NeoForge enforces.
    var nested = new Transaction((Transaction) parent);
    CURRENT.set(nested);
    return nested;
  }

  /**
   * Unlike NeoForge, committing an already closed transaction does not throw.
   */
  public void commit() {
    finish(true);
  }

  @Override
  public void close() {
    if (!closed) {
      finish(false);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void finish(boolean commit) {
    closed = true;
    CURRENT.set(parent);
    for (int i = journals.size() - 1; i >= 0; i--) {
      SnapshotJournal journal = journals.get(i);
      Object snapshot = snapshots.get(i);
      if (!commit) {
        journal.revertToSnapshot(snapshot);
      } else if (parent != null && !parent.journals.contains(journal)) {
        parent.journals.add(journal);
        parent.snapshots.add(snapshot);
      }
    }
  }
}
