/*
 * Stands in for a microphone's capture line. Once started it records in real time: read() waits
 * until the frames asked for would have been captured. What it hears is the sound file named by
 * the system property microphone.file (any file Java Sound reads, e.g. WAV), mixed down to one
 * channel and played in a loop at the line's rate; without the property it hears silence.
 */
package microphone;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class MicrophoneLine extends StandInLine implements TargetDataLine {
  private long frames;
  private long startFrame;
  private long startNanos;
  private float[] heard = new float[] { 0f };
  private float heardRate = 1f;

  /**
   * Any format and buffer size are accepted here, while Java Sound's TargetDataLine.open throws
   * IllegalArgumentException for a format that is not fully specified or not supported, or for a
   * buffer that is not a whole number of frames.
   */
  public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
    this.format = format;
    this.bufferSize = bufferSize;
    String file = System.getProperty("microphone.file");
    if (file != null && !file.isEmpty()) {
      try {
        load(new File(file));
      } catch (IOException | UnsupportedAudioFileException e) {
        throw (LineUnavailableException) new LineUnavailableException("Cannot read " + file).initCause(e);
      }
    }
    open = true;
  }

  private void load(File file) throws IOException, UnsupportedAudioFileException {
    try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
      AudioFormat pcm = new AudioFormat(in.getFormat().getSampleRate(), 16, in.getFormat().getChannels(), true, false);
      byte[] data = AudioSystem.getAudioInputStream(pcm, in).readAllBytes();
      int channels = pcm.getChannels();
      float[] samples = new float[data.length / 2 / channels];
      for (int i = 0; i < samples.length * channels; i++)
        samples[i / channels] += (short) ((data[2 * i + 1] << 8) | (data[2 * i] & 0xff)) / 32768f / channels;
      if (samples.length > 0) {
        heard = samples;
        heardRate = pcm.getSampleRate();
      }
    }
  }

  public int read(byte[] b, int off, int len) {
    int frameSize = format.getFrameSize();
    // A length that is not a whole number of frames is rounded down here; Java Sound's
    // TargetDataLine.read throws IllegalArgumentException for such a length.
    int count = len / frameSize;
    long due = startNanos + (long) ((frames + count - startFrame) * 1e9 / format.getFrameRate());
    try {
      for (long wait; running && (wait = due - System.nanoTime()) > 0;)
        Thread.sleep(wait / 1000000, (int) (wait % 1000000));
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    if (!running)
      return 0;
    int sampleBytes = format.getSampleSizeInBits() / 8;
    for (int i = 0; i < count; i++, frames++) {
      float value = heard[(int) (frames * heardRate / format.getSampleRate() % heard.length)];
      int sample = Math.round(value * (sampleBytes == 2 ? 32767 : 127));
      for (int c = 0; c < format.getChannels(); c++) {
        int at = off + i * frameSize + c * sampleBytes;
        if (sampleBytes == 1) {
          b[at] = (byte) sample;
        } else if (format.isBigEndian()) {
          b[at] = (byte) (sample >> 8);
          b[at + 1] = (byte) sample;
        } else {
          b[at] = (byte) sample;
          b[at + 1] = (byte) (sample >> 8);
        }
      }
    }
    return count * frameSize;
  }

  public void start() {
    if (!running) {
      startFrame = frames;
      startNanos = System.nanoTime();
      running = true;
    }
  }

  public void stop() {
    running = false;
  }

  /**
   * Nothing is buffered, so drain() and flush() do nothing here; in Java Sound, flush() discards
   * the line's queued data.
   */
  public void drain() {
  }

  public void flush() {
  }

  public int available() {
    if (!running)
      return 0;
    long captured = (long) ((System.nanoTime() - startNanos) * format.getFrameRate() / 1e9) + startFrame - frames;
    return (int) Math.min(bufferSize, Math.max(0, captured) * format.getFrameSize());
  }

  public int getFramePosition() {
    return (int) frames;
  }

  public long getLongFramePosition() {
    return frames;
  }

  public long getMicrosecondPosition() {
    return (long) (frames * 1e6 / format.getFrameRate());
  }

  public Line.Info getLineInfo() {
    return MicrophoneMixer.LINE_INFO;
  }
}
