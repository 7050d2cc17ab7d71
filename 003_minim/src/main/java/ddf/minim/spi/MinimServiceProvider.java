package ddf.minim.spi;

import ddf.minim.AudioSample;
import ddf.minim.Recordable;

/**
 * A <code>MinimServiceProvider</code> is used when you want to use an audio 
 * engine other than Java Sound, which is the default engine to use with Minim.
 * Any implementations of MinimServiceProvider
 * will need to declare various methods of this class as <code>public</code>.
 */

public interface MinimServiceProvider
{	
	void start();
	
	void stop();
	
	void debugOn();
	
	void debugOff();
	
	AudioRecording getAudioRecording(String filename);
	
	AudioRecordingStream getAudioRecordingStream(String filename, int bufferSize);
	
	AudioStream getAudioStream(int type, int bufferSize, float sampleRate, int bitDepth);
	
	AudioSynthesizer getAudioSynthesizer(int type, int bufferSize, float sampleRate, int bitDepth);
	
	AudioSample getAudioSample(String filename, int bufferSize);
	
	SampleRecorder getSampleRecorder(Recordable recordable, String filePath, boolean buffered);
}
