package com.google.code.p.narcissus.core.remote;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Server side of the remote robot: a java.awt.Robot of this machine's screen behind RMI. Started
 * on the machine that shows the browser; it makes an RMI registry on "narcissus.server.port"
 * (2004) and binds itself as "narcissus.service.name" (ScreenShooter), where ScreenCaptureRobot
 * looks it up when "narcissus.server.type" is not "local".
 */
public class RemoteRobot extends UnicastRemoteObject implements IRemoteRobot {
    private static final long serialVersionUID = 1L;

    private final transient Robot robot;

    /**
     * Exported on the registry's port, so that one port serves both.
     */
    public RemoteRobot() throws RemoteException, AWTException {
        super(Integer.parseInt(System.getProperty("narcissus.server.port", "2004")));
        robot = new Robot();
    }

    @Override
    public RemoteImage createScreenCapture(final Rectangle screenRect) throws RemoteException {
        try {
            return new RemoteImage(robot.createScreenCapture(screenRect));
        } catch (IOException impossibleToEncodeCaptureEx) {
            throw new RemoteException("Impossible to encode the screen capture", impossibleToEncodeCaptureEx);
        }
    }

    @Override
    public void mouseMove(final int x, final int y) {
        robot.mouseMove(x, y);
    }

    @Override
    public Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Starts the registry and binds the robot; returns the registry so that a caller can stop it.
     */
    public static Registry start() throws RemoteException, AWTException {
        final Registry registry = LocateRegistry.createRegistry(Integer.parseInt(System.getProperty("narcissus.server.port", "2004")));
        registry.rebind(System.getProperty("narcissus.service.name", "ScreenShooter"), new RemoteRobot());
        return registry;
    }

    public static void main(final String[] args) throws Exception {
        start();
        System.out.println("Remote robot ready on port " + System.getProperty("narcissus.server.port", "2004"));
    }
}
