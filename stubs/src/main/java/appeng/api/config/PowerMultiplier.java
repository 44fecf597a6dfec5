// Stand-in for AE2's PowerMultiplier: converts between AE and a caller's power unit (ONE is 1:1).
package appeng.api.config;

public enum PowerMultiplier {
  ONE(1);

  private final double multiplier;

  PowerMultiplier(double multiplier) {
    this.multiplier = multiplier;
  }

  public double multiply(double power) {
    return power * multiplier;
  }

  public double divide(double power) {
    return power / multiplier;
  }
}
