/*
 * Provides screen capture, pointer movement and screen size through one of two back ends chosen
 * once in the constructor: a local java.awt.Robot, or a remote robot looked up over RMI. After
 * successful construction exactly one of the two fields is set, and every method tests robot for
 * null to pick the path, wrapping remote failures in NarcissusException.
 */
package com.google.code.p.narcissus.core;

import com.google.code.p.narcissus.core.remote.IRemoteRobot;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Class managing the Java robot used to take screenshots.
 *
 */
public class ScreenCaptureRobot {
    private static final Logger logger = Logger.getLogger(ScreenCaptureRobot.class.getName());
    private Robot robot;
    private IRemoteRobot remoteRobot;

    public ScreenCaptureRobot() throws NarcissusException {
        try {
            // The server type is compared case-insensitively; any value other than local,
            // including a misspelling, selects the remote path.
            if ("local".equals(getToLowerCaseProperty("narcissus.server.type", "local" ))) {
                robot = new Robot();
            } else {
                this.remoteRobot = (IRemoteRobot)Naming.lookup("//" + getToLowerCaseProperty("narcissus.server.host", "127.0.0.1") + ":" + getToLowerCaseProperty("narcissus.server.port", "2004") + "/" + System.getProperty("narcissus.service.name", "ScreenShooter"));
            }
        } catch (final Exception anyEx) {
            // Any failure, such as a headless local environment or an unreachable registry, is
            // logged and rethrown, so no half-built robot is returned.
            logger.error("Impossible to instanciate the robot to take screenshots!", anyEx);
            throw new NarcissusException("Impossible to instanciate the robot to take screenshots!", anyEx);
        }
    }

    private String getToLowerCaseProperty(final String propertyName, final String defaultValue) {
        return System.getProperty(propertyName, defaultValue).toLowerCase();
    }

    public BufferedImage createScreenCapture(final Rectangle snapRect) throws NarcissusException {
        if (robot != null) {
            return robot.createScreenCapture(snapRect);
        } else {
            try {
                // The remote side returns a wrapper, and turning it back into a BufferedImage can
                // raise IOException.
                return remoteRobot.createScreenCapture(snapRect).getBufferedImage();
            } catch (RemoteException e) {
                throw new NarcissusException(e);
            } catch (IOException e) {
                throw new NarcissusException(e);
            }
        }
    }

    public void mouseMove(final int x, final int y) throws NarcissusException {
        if (robot != null) {
            robot.mouseMove(x, y);
        } else {
            try {
                remoteRobot.mouseMove(x, y);
            } catch (RemoteException e) {
                throw new NarcissusException(e);
            }
        }
    }

    public Dimension getScreenSize() throws NarcissusException {
        Dimension size;
        if (robot != null) {
            // The local size comes from the default Toolkit, which on multi-display systems
            // reports the primary display of this JVM's machine.
            size = Toolkit.getDefaultToolkit().getScreenSize();
        } else {
            try {
                size = remoteRobot.getScreenSize();
            } catch (RemoteException e) {
                throw new NarcissusException(e);
            }
        }

        return size;
    }
}
