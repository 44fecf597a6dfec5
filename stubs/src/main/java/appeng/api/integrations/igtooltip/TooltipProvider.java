// Stand-in for AE2's TooltipProvider: a service (found by ServiceLoader) adding in-world tooltip data and lines.
package appeng.api.integrations.igtooltip;

public interface TooltipProvider {
  default void registerCommon(CommonRegistration registration) {
  }

  default void registerClient(ClientRegistration registration) {
  }
}
