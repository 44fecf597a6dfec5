// Stand-in for AE2's IInWorldGridNodeHost: a block entity that joins the grid of the node hosts next to it.
package appeng.api.networking;

public interface IInWorldGridNodeHost {
}
