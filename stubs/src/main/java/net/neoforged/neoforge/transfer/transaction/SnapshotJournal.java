// Stand-in for NeoForge's SnapshotJournal: keeps a participant's state from before each transaction it changes in.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<T> {
  protected abstract T createSnapshot();

  protected abstract void revertToSnapshot(T snapshot);

  /** Call before the first change in a transaction, so the change can be rolled back. */
  public void updateSnapshots(TransactionContext transaction) {
    var tx = (Transaction) transaction;
    if (!tx.journals.contains(this)) {
      tx.journals.add(this);
      tx.snapshots.add(createSnapshot());
    }
  }
}
