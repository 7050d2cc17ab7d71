package com.google.code.p.narcissus.core;

import static org.junit.Assert.assertEquals;

import com.google.code.p.narcissus.core.remote.RemoteRobot;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

/** Needs a display: the remote robot captures this machine's screen. */
public class RemoteRobotTest {

    @Test
    public void capturesThroughTheRemoteRobot() throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        System.setProperty("narcissus.server.port", "18300");
        Registry registry = RemoteRobot.start();
        System.setProperty("narcissus.server.type", "remote");
        try {
            ScreenCaptureRobot robot = new ScreenCaptureRobot();
            robot.mouseMove(3, 4);
            BufferedImage capture = robot.createScreenCapture(new Rectangle(0, 0, 20, 10));
            assertEquals(20, capture.getWidth());
            assertEquals(10, capture.getHeight());
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), robot.getScreenSize());
        } finally {
            System.clearProperty("narcissus.server.type");
            System.clearProperty("narcissus.server.port");
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
