// Stand-in for NeoForge's EnergyHandler: an FE store changed inside transactions.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Only insert and extract; NeoForge's handler also reports its amount and capacity.
 */
public interface EnergyHandler {
  int insert(int amount, TransactionContext transaction);

  int extract(int amount, TransactionContext transaction);
}
