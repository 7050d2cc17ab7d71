/*
 * Window that tails the file "./Narcissus-ui.log" and appends each new line to a read-only text
 * pane. start launches a background thread that reads lines, polls every 250 ms when it reaches
 * the end of the file, and hands each line to the Swing event thread for insertion. Closing the
 * window clears a shared volatile flag, which ends the polling loop.
 */
package com.google.code.p.narcissus.ui.components;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class LogFrame extends JFrame {
	private static final Logger LOGGER = Logger.getLogger(LogFrame.class);

	/**
	 * Written on the event thread when the window closes and read by the reader thread. It is
	 * volatile so the reader sees the change.
	 */
	private volatile boolean updateLogPane = true;
	private JScrollPane jScrollPane1;
	private JTextPane logPane;

	/** Creates new form LogFrame */
	public LogFrame() {
		initComponents();
	}

	/**
	 * Every call starts another reader thread that reads the file from its beginning, so calling
	 * it twice adds every line twice.
	 */
	public void start() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try (BufferedReader reader = new BufferedReader(new FileReader(
						new File("./Narcissus-ui.log")))) {

					String lineRead;
					// The flag is only checked between batches, so the thread stops at the next
					// poll after closing, at most about 250 ms later once it is idle.
					while (updateLogPane) {
						lineRead = reader.readLine();
						if (lineRead == null) {
							try {
								// Reaching the end of the file is not treated as finished. The
								// thread waits and retries so that lines written later are picked
								// up.
								Thread.sleep(250);
							} catch (InterruptedException ex) {
								LOGGER.warn("Interrupted", ex);
							}
						} else {
							// Drains every line currently available before polling again.
							while (lineRead != null) {
								addLineToLog(lineRead);
								lineRead = reader.readLine();
							}
						}
					}
				} catch (IOException fileNotReadableEx) {
					LOGGER.error(
							"Impossible to load log file!  Logs cannot be displayed on screen!",
                            fileNotReadableEx);
				}
			}

			// Document edits are queued on the event thread instead of made from the reader
			// thread. invokeLater runs them in submission order, so line order is kept.
			private void addLineToLog(final String lineRead) {
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						Document document = logPane.getDocument();
						try {
							document.insertString(document.getLength(),
									lineRead + "\n", null);
						} catch (BadLocationException ex) {
							LOGGER.error(
											"impossible to write to LogPane!  No message can be displayed on screen",
                                    ex);
						}
					}
				});
			}
		});
		thread.start();
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		logPane = new JTextPane();

		// Dispose rather than exit, so closing the log window does not end the application.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Logs");
		setMinimumSize(new Dimension(800, 600));
		setName("LogFrame"); // NOI18N
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		getContentPane().setLayout(new java.awt.GridBagLayout());

		logPane.setEditable(false);
		jScrollPane1.setViewportView(logPane);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(jScrollPane1, gridBagConstraints);

		pack();
	}

	/**
	 * Only stops the reader loop. The open file is closed when the try-with-resources block exits.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		updateLogPane = false;
	}

	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new LogFrame().setVisible(true);
			}
		});
	}
}
