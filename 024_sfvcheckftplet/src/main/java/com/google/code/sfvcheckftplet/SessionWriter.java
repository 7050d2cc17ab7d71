/*
 * Declares an output channel that writes lines of text, one or several, with each write able to
 * fail with FtpException.
 */
package com.google.code.sfvcheckftplet;

import org.apache.ftpserver.ftplet.FtpException;

public interface SessionWriter
{
	public void println() throws FtpException;
	
	public void println(String line) throws FtpException;

	public void println(String[] lines) throws FtpException;
}
