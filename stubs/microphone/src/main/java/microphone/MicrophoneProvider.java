/*
 * Stands in for a microphone on a machine that has none: registered with Java Sound as a mixer
 * provider (META-INF/services), it offers one mixer whose capture line (TargetDataLine) records
 * the sound file named by the system property microphone.file, looped, or silence without it.
 * Java Sound lists the machine's own mixers first, so a real microphone is still preferred.
 */
package microphone;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class MicrophoneProvider extends MixerProvider {
  private static final MicrophoneMixer MIXER = new MicrophoneMixer();

  @Override
  public Mixer.Info[] getMixerInfo() {
    return new Mixer.Info[] { MIXER.getMixerInfo() };
  }

  @Override
  public Mixer getMixer(Mixer.Info info) {
    if (info == null || info.equals(MIXER.getMixerInfo()))
      return MIXER;
    throw new IllegalArgumentException("Mixer not provided: " + info);
  }
}
