/*
 * Part of the stand-in sound card: what its mixer (MicrophoneMixer) and its lines (StandInLine)
 * share: no controls or listeners.
 */
package microphone;

import javax.sound.sampled.Control;
import javax.sound.sampled.LineListener;

abstract class StandInPart {
  public Control[] getControls() {
    return new Control[0];
  }

  public boolean isControlSupported(Control.Type control) {
    return false;
  }

  public Control getControl(Control.Type control) {
    throw new IllegalArgumentException("Control not supported: " + control);
  }

  public void addLineListener(LineListener listener) {
  }

  public void removeLineListener(LineListener listener) {
  }
}
