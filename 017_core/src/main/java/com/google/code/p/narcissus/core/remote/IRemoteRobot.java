package com.google.code.p.narcissus.core.remote;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A screen capture robot reached over RMI, for a browser that runs on another display than the
 * tests.
 */
public interface IRemoteRobot extends Remote {
    RemoteImage createScreenCapture(Rectangle screenRect) throws RemoteException;

    void mouseMove(int x, int y) throws RemoteException;

    Dimension getScreenSize() throws RemoteException;
}
