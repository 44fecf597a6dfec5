// Stand-in for AE2's IUpgradeableObject: something with card slots.
package appeng.api.upgrades;

public interface IUpgradeableObject {
  IUpgradeInventory getUpgrades();
}
