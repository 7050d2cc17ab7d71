/*
 * Stands in for the playback line of the sound card that has the stand-in microphone: the audio
 * library passes a line-in through a playback line, and where it finds none, its own replacement
 * may start before it is handed the input and then never reads it. What is written is dropped at
 * the line's rate: once started, write() waits until the frames fit into the line's buffer.
 */
package microphone;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

public class SpeakerLine extends StandInLine implements SourceDataLine {
  private long frames;
  private long played;
  private long playedNanos;

  public void open(AudioFormat format, int bufferSize) {
    this.format = format;
    this.bufferSize = bufferSize;
    open = true;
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

  public int getFramePosition() {
    return (int) played();
  }

  public long getLongFramePosition() {
    return played();
  }

  public long getMicrosecondPosition() {
    return (long) (played() * 1e6 / format.getFrameRate());
  }

  public Line.Info getLineInfo() {
    return MicrophoneMixer.SPEAKER_INFO;
  }
}
