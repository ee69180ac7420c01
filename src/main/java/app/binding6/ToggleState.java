/*
 * Holds one mutable boolean with value-based equality, hashing and string form, plus copy helpers
 * that build a new instance instead of changing the original.
 */
package app.binding6;

import com.guard.text.codec.StringDecoder;

public final class ToggleState {
  private boolean value;

  public ToggleState(boolean value) {
    this.value = value;
  }

  public final void setValue(boolean value) {
    this.value = value;
  }

  public final boolean getValue() {
    return this.value;
  }

  // Copies the state, keeping the current value when bit 0 of the mask is set.
  public static ToggleState copyDefault(ToggleState state, boolean value, int mask, Object ignored) {
    // Example: mask 3 has bit 0 set, so the copy takes state's own value. Mask 2 does not, so the
    // copy takes the value argument.
    return state.copy((mask & 1) != 0 ? state.value : value);
  }

  /**
   * Returns the same field as getValue.
   */
  public final boolean isValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    // Identical references skip the checks and count as equal. Otherwise only another ToggleState
    // holding the same value is equal.
    if (this != other) {
      if (!(other instanceof ToggleState)) {
        return false;
      }

      ToggleState that = (ToggleState) other;
      if (this.value != that.value) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // True hashes to 1 and false to 0, so equal states always share a hash.
    return this.value ? 1 : 0;
  }

  public final ToggleState copy(boolean value) {
    return new ToggleState(value);
  }

  @Override
  public String toString() {
    // The decoded prefix is followed by the value and a closing parenthesis.
    return StringDecoder.decode(new byte[]{}, 240) + this.value + ')';
  }
}
