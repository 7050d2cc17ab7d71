/*
 * Stands in for the playback line of the sound card that has the stand-in microphone: the audio
 * library passes a line-in through a playback line, and where it finds none, its own replacement
 * may start before it is handed the input and then never reads it. What is written is dropped at
 * the line's rate: once started, write() waits until the frames fit into the line's buffer.
 */
package microphone;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public class SpeakerLine implements SourceDataLine {
  private AudioFormat format;
  private int bufferSize;
  private boolean open;
  private boolean running;
  private long frames;
  private long played;
  private long playedNanos;

  public void open(AudioFormat format, int bufferSize) {
    this.format = format;
    this.bufferSize = bufferSize;
    open = true;
  }

  public void open(AudioFormat format) {
    open(format, (int) format.getFrameRate() / 2 * format.getFrameSize());
  }

  public void open() {
    open(new AudioFormat(44100f, 16, 2, true, false));
  }

  // frames played by now: the line plays what it holds at its rate, and waits when it holds nothing
  private long played() {
    long now = System.nanoTime();
    long due = running ? (long) ((now - playedNanos) * format.getFrameRate() / 1e9) : 0;
    if (played + due < frames) {
      played += due;
      playedNanos += (long) (due * 1e9 / format.getFrameRate());
    } else {
      played = frames;
      playedNanos = now;
    }
    return played;
  }

  public int write(byte[] b, int off, int len) {
    int count = len / format.getFrameSize();
    long room = bufferSize / format.getFrameSize();
    try {
      for (long wait; running && (wait = (long) ((frames + count - played() - room) * 1e9 / format.getFrameRate())) > 0;)
        Thread.sleep(wait / 1000000, (int) (wait % 1000000));
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    if (!running)
      return 0;
    frames += count;
    return count * format.getFrameSize();
  }

  public void start() {
    playedNanos = System.nanoTime();
    running = true;
  }

  public void stop() {
    played();
    running = false;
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

  public void drain() {
    try {
      while (running && played() < frames)
        Thread.sleep(1);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public void flush() {
    frames = played();
  }

  public int available() {
    return (int) (bufferSize - (frames - played()) * format.getFrameSize());
  }

  public AudioFormat getFormat() {
    return format;
  }

  public int getBufferSize() {
    return bufferSize;
  }

  public int getFramePosition() {
    return (int) played();
  }

  public long getLongFramePosition() {
    return played();
  }

  public long getMicrosecondPosition() {
    return (long) (played() * 1e6 / format.getFrameRate());
  }

  public float getLevel() {
    return AudioSystem.NOT_SPECIFIED;
  }

  public Line.Info getLineInfo() {
    return MicrophoneMixer.SPEAKER_INFO;
  }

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
