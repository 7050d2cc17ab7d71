/*
 * Part of the stand-in sound card: what its capture line (MicrophoneLine) and playback line
 * (SpeakerLine) share: the format and buffer they are opened with, their open and running state,
 * and (from StandInPart) no controls or listeners.
 */
package microphone;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;

abstract class StandInLine extends StandInPart {
  protected AudioFormat format;
  protected int bufferSize;
  protected boolean open;
  protected boolean running;

  public abstract void open(AudioFormat format, int bufferSize) throws LineUnavailableException;

  public void open(AudioFormat format) throws LineUnavailableException {
    open(format, (int) format.getFrameRate() / 2 * format.getFrameSize());
  }

  public void open() throws LineUnavailableException {
    open(new AudioFormat(44100f, 16, 2, true, false));
  }

  public void close() {
    running = false;
    open = false;
  }

  public boolean isOpen() {
    return open;
  }

  public boolean isRunning() {
    return running;
  }

  public boolean isActive() {
    return running;
  }

  public AudioFormat getFormat() {
    return format;
  }

  public int getBufferSize() {
    return bufferSize;
  }

  public float getLevel() {
    return AudioSystem.NOT_SPECIFIED;
  }
}
