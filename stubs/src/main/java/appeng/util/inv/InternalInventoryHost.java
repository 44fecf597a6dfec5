// Stand-in for AE2's InternalInventoryHost: the owner an AppEngInternalInventory tells of its changes.
package appeng.util.inv;

public interface InternalInventoryHost {
  void saveChangesState();

  default void onChangeInventory(AppEngInternalInventory inv, int slot) {
  }

  boolean isClientSide();
}
